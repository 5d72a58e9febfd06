/*
 * Sends ad statistics through EventStats as flat key/value string arrays. report sends a single
 * pair, while AdStatisticBuilder collects pairs in order, can be copied or started from entrance
 * and scene values, and sends them all with statistic(event). Show counts are read from
 * preferences under the key set with setSpShowCount.
 */
package com.zentetec.common.util;

import android.support.v7.app.ActionBarActivity.stats.EventStats;
import android.support.v7.app.ActionBarActivity.util.PrefsHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Ad scene statistics: event names and a builder of key/value pairs sent through EventStats. */
public class SceneStatistics {

    public static final String FAIL = "fail";
    public static final String SHOW = "show";
    public static final String SHOW_REQUEST = "show_request";
    public static final String EVENT_AD_REQUEST = "ad_request";
    public static final String EVENT_SOURCE_FILTERED = "source_filtered";
    public static final String EVENT_SOURCE_REQUEST = "source_request";
    public static final String EVENT_SOURCE_UNIT_REQUEST = "source_unit_request";

    public static void report(String event, String key, String value) {
        EventStats.track(event, new String[]{key, value});
    }

    public static class AdStatisticBuilder {

        /**
         * Carried over by the copying newInstance; the four-argument newInstance sets only
         * serviceFunEntry.
         */
        public String serviceAdScene;
        public String serviceFunEntry;

        /**
         * LinkedHashMap keeps the order in which keys were first added; adding a key again
         * replaces its value but keeps its place.
         */
        private final Map<String, String> values = new LinkedHashMap<>();
        private String spShowCountKey;

        public AdStatisticBuilder() {
        }

        /** A copy, so additions don't leak into the shared builder. */
        public static AdStatisticBuilder newInstance(AdStatisticBuilder from) {
            // A null source yields an empty builder.
            AdStatisticBuilder b = new AdStatisticBuilder();
            if (from != null) {
                b.serviceAdScene = from.serviceAdScene;
                b.serviceFunEntry = from.serviceFunEntry;
                b.spShowCountKey = from.spShowCountKey;
                b.values.putAll(from.values);
            }
            return b;
        }

        /**
         * Keys go in as entrance, ad_scene, outer_func_type (skipped when funcType is null) and
         * scene; a null scene is still stored.
         */
        public static AdStatisticBuilder newInstance(String entrance, String adScene, String funcType, String scene) {
            AdStatisticBuilder b = new AdStatisticBuilder();
            b.serviceFunEntry = entrance;
            b.addEntrance(entrance).addAdScene(adScene);
            if (funcType != null) {
                b.addOuterFuncType(funcType);
            }
            return b.addKeyValue("scene", scene);
        }

        public AdStatisticBuilder addKeyValue(String key, String value) {
            values.put(key, value);
            return this;
        }

        public AdStatisticBuilder addFail(String value) {
            return addKeyValue("fail", value);
        }

        public AdStatisticBuilder addError(String value) {
            return addKeyValue("error", value);
        }

        public AdStatisticBuilder addSdkName(String value) {
            return addKeyValue("sdk_name", value);
        }

        public AdStatisticBuilder addUnitId(String value) {
            return addKeyValue("unit_id", value);
        }

        public AdStatisticBuilder addEntrance(String value) {
            return addKeyValue("entrance", value);
        }

        public AdStatisticBuilder addAdScene(String value) {
            return addKeyValue("ad_scene", value);
        }

        public AdStatisticBuilder addActionType(String value) {
            return addKeyValue("action_type", value);
        }

        public AdStatisticBuilder addOuterFuncType(String value) {
            return addKeyValue("outer_func_type", value);
        }

        public void setSpShowCount(String key) {
            this.spShowCountKey = key;
        }

        public AdStatisticBuilder addShowCount() {
            return addKeyValue("show_count", String.valueOf(showCount()));
        }

        public AdStatisticBuilder addShowCountReward() {
            return addKeyValue("show_count_reward", String.valueOf(showCount()));
        }

        private int showCount() {
            // Read from the default preferences at call time, so it reflects the latest stored
            // value; with no key set it is 0.
            return spShowCountKey == null ? 0 : PrefsHelper.getDefault().getInt(spShowCountKey, 0);
        }

        /** Null if absent. */
        public String getValueByKey(String key) {
            return values.get(key);
        }

        /**
         * Flattens the map into alternating keys and values. For example, entrance=home followed
         * by scene=s gives ["entrance","home","scene","s"].
         */
        public void statistic(String event) {
            List<String> kv = new ArrayList<>();
            for (Map.Entry<String, String> e : values.entrySet()) {
                kv.add(e.getKey());
                kv.add(e.getValue());
            }
            EventStats.track(event, kv.toArray(new String[0]));
        }
    }
}

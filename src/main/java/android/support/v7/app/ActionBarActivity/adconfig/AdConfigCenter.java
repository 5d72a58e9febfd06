/*
 * A typed config section whose items, AdConfig, hold the splash switch, style, scene key, limits,
 * allowed scenes and timeout as plain public fields. Each getter returns the stored object itself,
 * so callers share and could change the maps and the array.
 */
package android.support.v7.app.ActionBarActivity.adconfig;

import android.support.v7.app.ActionBarActivity.config.BaseConfig;

import java.util.Map;

/** Remote config of the splash ad (id AppConfigCenter.getAdSettings().getAdConfigId()). Absent keys read 0/null. */
public class AdConfigCenter extends BaseConfig<AdConfigCenter.AdConfig> {

    public static class AdConfig extends BaseConfig.BaseItem {
        public boolean enabled;
        public int adStyle;
        public String sceneKey;
        /**
         * Show limits keyed by string with integer values, unlike clickLimits below, whose values
         * are strings.
         */
        public Map<String, Integer> showLimits;
        public Map<String, String> clickLimits;
        public Map<String, Integer> sceneLimits;
        /**
         * Null when the key is absent, so readers must check before iterating.
         */
        public String[] allowedSceneIds;
        /**
         * 0 when absent.
         */
        public long timeoutMillis;

        public boolean isEnabled() {
            return enabled;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public String getSceneKey() {
            return sceneKey;
        }

        public Map<String, Integer> getShowLimits() {
            return showLimits;
        }

        public Map<String, String> getClickLimits() {
            return clickLimits;
        }

        public Map<String, Integer> getSceneLimits() {
            return sceneLimits;
        }

        public String[] getAllowedSceneIds() {
            return allowedSceneIds;
        }

        public long getTimeoutMillis() {
            return timeoutMillis;
        }
    }
}

/*
 * Holds one ad scene's remote settings as public fields of a FlagConfig item, exposed through
 * plain getters. Nothing here checks the values or supplies defaults.
 */
package android.support.v7.app.ActionBarActivity.sceneconfig;

import android.support.v7.app.ActionBarActivity.u7.FlagConfig;

import java.util.Map;

/** Remote config of an ad scene: its unit, placement, limits and pacing. Absent keys read 0/null. */
public class SceneAdConfig extends FlagConfig<SceneAdConfig.Item> {

    public static class Item extends FlagConfig.FlagItem {
        public String unitId;
        public String placement;
        /**
         * The getters return these maps themselves, not copies, so a change made by a caller
         * changes this item for everyone holding it.
         */
        public Map<String, Integer> maxShowCounts;
        /** Minutes. */
        public Map<String, Float> intervals;
        public int maxLoadCount;
        public int loadRate;
        public int adChannel;
        public long timeout;

        public String getUnitId() {
            return unitId;
        }

        public String getPlacement() {
            return placement;
        }

        public Map<String, Integer> getMaxShowCounts() {
            return maxShowCounts;
        }

        public Map<String, Float> getIntervals() {
            return intervals;
        }

        public int getMaxLoadCount() {
            return maxLoadCount;
        }

        public int getLoadRate() {
            return loadRate;
        }

        public int getAdChannel() {
            return adChannel;
        }

        public long getTimeout() {
            return timeout;
        }
    }
}

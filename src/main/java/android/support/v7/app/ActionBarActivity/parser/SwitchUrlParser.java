/*
 * Declares only the item type that BaseConfig fills for this config: a page url and an integer
 * switch.
 */
package android.support.v7.app.ActionBarActivity.parser;

import android.support.v7.app.ActionBarActivity.config.BaseConfig;

/**
 * Config 126: the home gift box's switch and the page it opens.
 */
public class SwitchUrlParser extends BaseConfig<SwitchUrlParser.SwitchUrlInfo> {

    public static class SwitchUrlInfo extends BaseConfig.BaseItem {
        public String url;
        /** 1 = on. */
        public int switchOn;

        public String getUrl() {
            return url;
        }

        /**
         * Any other value, including a missing field read as 0, means off.
         */
        public boolean isSwitchOn() {
            return switchOn == 1;
        }
    }
}

/*
 * A typed config whose items each hold an on/off value and a guide choice beside the shared
 * version and pattern fields; parseFromString decodes it when given this class.
 */
package android.support.v7.app.ActionBarActivity.config;

/**
 * Config 138: whether the home page guides to the live wallpaper (guide 0) or the float window.
 */
public class GuideSwitchParser extends BaseConfig<GuideSwitchParser.GuideSwitchInfo> {

    public static class GuideSwitchInfo extends BaseConfig.BaseItem {
        /** 1 = on. */
        public int switchValue;
        /** 0 = wallpaper preview, else the float permission dialog. */
        public int guide;

        public int getSwitchValue() {
            return switchValue;
        }

        public int getGuide() {
            return guide;
        }
    }
}

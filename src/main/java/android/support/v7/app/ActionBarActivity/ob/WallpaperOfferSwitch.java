/*
 * isOn has no state or input, so every call returns the same false.
 */
package android.support.v7.app.ActionBarActivity.ob;

/**
 * The special channel's wallpaper-offer switch. Nothing delivers it, so it stays off.
 */
public class WallpaperOfferSwitch {

    public static boolean isOn() {
        return false;
    }
}

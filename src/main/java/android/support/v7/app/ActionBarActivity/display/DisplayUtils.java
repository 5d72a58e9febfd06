/*
 * Converts dp and sp to pixels and reports the screen size and navigation bar height. Most methods
 * read Resources.getSystem() rather than an app Context.
 */
package android.support.v7.app.ActionBarActivity.display;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Screen sizes and unit conversion; the methods without a Context use the system resources. */
public class DisplayUtils {

    public static int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which is 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * getDensity(context) + 0.5f);
    }

    public static float spToPx(float sp) {
        // Returns a float with no rounding, unlike the dp methods.
        return sp * Resources.getSystem().getDisplayMetrics().scaledDensity;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidthDp() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        // Truncates: 1080 px at density 2.75 is 392.7, which is returned as 392.
        return (int) (dm.widthPixels / dm.density);
    }

    /** The system navigation-bar height, else 0. */
    public static int getNavigationBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource name is not found, and that maps to a height
        // of 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** {width, height} in px. */
    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}

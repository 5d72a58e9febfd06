/*
 * Each switch reads a boolean from the default preferences on every call, so a newly stored value
 * takes effect at the next check.
 */
package android.support.v7.app.ActionBarActivity.ma;

import android.support.v7.app.ActionBarActivity.util.PrefsHelper;

/**
 * Strategy switches. Nothing in the app delivers a strategy, so each switch reads the value a
 * strategy would store, off until one stores true.
 */
public class AppStrategy {

    /** Wallpaper before the splash ad; compact result layout. */
    public static boolean k() {
        return PrefsHelper.getDefault().getBoolean("strategy.k", false);
    }

    /** News feed on the result page. */
    public static boolean isNewsFeedOn() {
        // The key letters do not follow the method names; writers must use exactly strategy.l,
        // strategy.n and strategy.o.
        return PrefsHelper.getDefault().getBoolean("strategy.l", false);
    }

    /** Short-video entry on the result page. */
    public static boolean isVideoEntryOn() {
        return PrefsHelper.getDefault().getBoolean("strategy.n", false);
    }

    /** Service suspended. */
    public static boolean isServiceSuspended() {
        return PrefsHelper.getDefault().getBoolean("strategy.o", false);
    }
}

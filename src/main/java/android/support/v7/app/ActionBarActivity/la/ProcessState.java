/*
 * Fills a RunningAppProcessInfo for this process and reports true only when its importance equals
 * IMPORTANCE_FOREGROUND; every other level counts as not foreground.
 */
package android.support.v7.app.ActionBarActivity.la;

import android.app.ActivityManager;

/**
 * Whether this app's process runs in the foreground.
 */
public class ProcessState {

    public static boolean isForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}

/*
 * Delegates to ActivityFilter.isMainProcess, so the answer depends only on which process makes the
 * call.
 */
package android.support.v7.app.ActionBarActivity.env;

import android.content.Context;
import android.support.v7.app.ActionBarActivity.statistics.ActivityFilter;

/** Whether this process fetches remote config: only the main process does. */
public class ConfigSwitch {
    public static boolean isEnabled(Context context) {
        return ActivityFilter.isMainProcess(context);
    }
}

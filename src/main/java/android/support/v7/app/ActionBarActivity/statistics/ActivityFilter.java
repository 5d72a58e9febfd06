/*
 * Gives a visitor id that is made once and then kept in default preferences. It also decides
 * whether the running process is the app's main one by comparing the process name with the package
 * name.
 */
package android.support.v7.app.ActionBarActivity.statistics;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.support.v7.app.ActionBarActivity.app.AppContext;
import android.support.v7.app.ActionBarActivity.util.PrefsHelper;
import android.text.TextUtils;

import java.util.List;
import java.util.UUID;

// The visitor id kept for statistics, and whether this is the app's main process.
public class ActivityFilter {

    public static final String KEY_VISIT_USER_ID = "visit_user_id";

    /**
     * Synchronized, so two first calls cannot each make and store a different id; an empty stored
     * value counts as missing and is replaced.
     */
    public static synchronized String getVisitUserId() {
        String id = PrefsHelper.getDefault().getString(KEY_VISIT_USER_ID, null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            PrefsHelper.getDefault().putString(KEY_VISIT_USER_ID, id);
        }
        return id;
    }

    public static String getId() {
        return getVisitUserId();
    }

    // Asks the application context: the activities forwarded from other processes have no context of their own.
    public static boolean isMainProcess(Context context) {
        Context app = AppContext.getContext();
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // The main process is the one named exactly after the package, so a secondary
                // process, named the package plus a suffix such as ":remote", gives false.
                if (info.pid == pid) {
                    return TextUtils.equals(info.processName, app.getPackageName());
                }
            }
        }
        // Also false when the system gives no process list or this pid is not in it, so an unknown
        // process counts as not main.
        return false;
    }
}

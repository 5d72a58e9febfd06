/*
 * Static helpers for crash reporting. App.getProcessName finds this process's name by matching its
 * pid among the running processes. Events.fill builds a "filters" object from the crash type and
 * two header fields. fill reads the header as it stands, so device_id and version_name must be
 * merged into it beforehand.
 */
package android.support.v7.app.ActionBarActivity.crashutil;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.support.v7.app.ActionBarActivity.crashdata.CrashEvent;
import android.support.v7.app.ActionBarActivity.crashdata.CrashHeader;

import com.bytedance.tea.crash.c;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class CrashUtils {

    private CrashUtils() {
    }

    public static final class App {
        /** This process's name, or "" when the system does not list it. */
        public static String getProcessName(Context context) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // A missing service and a null list both fall through to the empty-string result.
            List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
            if (processes != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
            return "";
        }
    }

    public static final class Events {
        /** The keys a report is searched by, read from the header already set. */
        public static void fill(CrashEvent event, CrashHeader header, c crashType) {
            JSONObject filters = new JSONObject();
            try {
                filters.put("crash_type", crashType.name());
                // opt gives null for an absent key, and JSONObject.put with null removes the key.
                // A header without device_id therefore yields filters without it.
                filters.put("device_id", header.getJson().opt("device_id"));
                filters.put("version_name", header.getJson().opt("version_name"));
            } catch (JSONException ignored) {
            }
            event.put("filters", filters);
        }
    }
}

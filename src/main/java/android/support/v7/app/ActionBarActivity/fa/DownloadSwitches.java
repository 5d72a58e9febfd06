/*
 * Reads per-download on/off switches from DownloadSettings, keyed by the download's id. Each call
 * looks the setting up again, so a change is seen on the next call.
 */
package android.support.v7.app.ActionBarActivity.fa;

public class DownloadSwitches {
    // Whether the "optimize_head_request" setting is on for this download
    public static boolean isHeadRequestOptimized(android.support.v7.app.ActionBarActivity.model.DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return false;
        }
        // Settings are looked up through downloadInfo.getId(); only the value 1 means on, so other
        // values and a null download mean off.
        return android.support.v7.app.ActionBarActivity.da.DownloadSettings.get(downloadInfo.getId()).getInt("optimize_head_request") == 1;
    }

    // Whether the "optimize_save_path" setting is on for this download
    public static boolean isSavePathOptimized(android.support.v7.app.ActionBarActivity.model.DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return false;
        }
        // Same rule as the head-request switch: only the int value 1 counts as on.
        return android.support.v7.app.ActionBarActivity.da.DownloadSettings.get(downloadInfo.getId()).getInt("optimize_save_path") == 1;
    }
}

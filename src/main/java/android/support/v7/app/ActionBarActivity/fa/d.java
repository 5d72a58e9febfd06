package android.support.v7.app.ActionBarActivity.fa;

public class d {
    // Whether the "optimize_head_request" setting is on for this download
    public static boolean a(android.support.v7.app.ActionBarActivity.model.DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return false;
        }
        // Settings are looked up through downloadInfo.getId(); only the value 1 means on, so other
        // values and a null download mean off.
        return android.support.v7.app.ActionBarActivity.da.a.a(downloadInfo.getId()).b("optimize_head_request") == 1;
    }

    // Whether the "optimize_save_path" setting is on for this download
    public static boolean b(android.support.v7.app.ActionBarActivity.model.DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return false;
        }
        return android.support.v7.app.ActionBarActivity.da.a.a(downloadInfo.getId()).b("optimize_save_path") == 1;
    }
}

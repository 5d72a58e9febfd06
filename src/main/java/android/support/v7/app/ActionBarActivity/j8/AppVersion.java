/*
 * Reads this package's version name from the package manager and turns both a null name and any
 * lookup failure into an empty string.
 */
package android.support.v7.app.ActionBarActivity.j8;

import android.content.Context;

/** App version helper. */
public class AppVersion {

    /** The app's version name, "" if unknown (the crash reporter's version argument). */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}

/*
 * Reads this package's version name and code from the PackageManager into a fresh JSON object, so
 * they can be merged into a crash header.
 */
package android.support.v7.app.ActionBarActivity.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

/** The app's version, for the crash header. */
public class CrashInfoProvider {

    private final Context context;

    public CrashInfoProvider(Context context) {
        this.context = context;
    }

    /** A new object each call; empty when the package is not found. */
    public JSONObject getInfo() {
        JSONObject info = new JSONObject();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A null versionName becomes "", so the key is always present when the lookup
            // succeeds.
            info.put("version_name", packageInfo.versionName == null ? "" : packageInfo.versionName);
            info.put("version_code", packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException | JSONException ignored) {
        }
        return info;
    }
}

/*
 * Reads int download settings from the SharedPreferences file named SettingsProvider.PREFS. get
 * ignores the download id and always returns the single shared instance.
 */
package android.support.v7.app.ActionBarActivity.da;

import android.content.Context;
import android.support.v7.app.ActionBarActivity.app.AppContext;
import android.support.v7.app.ActionBarActivity.settings.SettingsProvider;

/**
 * A download's int settings. Nothing keeps values per download, so one store serves every id.
 */
public class DownloadSettings {
    private static final DownloadSettings INSTANCE = new DownloadSettings();

    public static DownloadSettings get(int downloadId) {
        return INSTANCE;
    }

    // The key's int in the download settings, or 0.
    public int getInt(String key) {
        // The preferences are looked up through AppContext on every call rather than kept.
        return AppContext.getContext().getSharedPreferences(SettingsProvider.PREFS, Context.MODE_PRIVATE).getInt(key, 0);
    }
}

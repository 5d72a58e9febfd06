/*
 * Gives one lazily made instance that reads boolean switches straight from private shared
 * preferences on every call.
 */
package android.support.v7.app.ActionBarActivity.settings;

import android.content.Context;
import android.support.v7.app.ActionBarActivity.app.AppContext;

/**
 * The downloader's switches, read from the "download_settings" preferences the host writes.
 */
public class SettingsProvider {
    public static final String PREFS = "download_settings";
    private static volatile SettingsProvider instance;

    public static SettingsProvider getInstance() {
        // Double-checked locking: the volatile field lets the second null check under the lock see
        // an instance another thread just built, so only one is ever made.
        if (instance == null) {
            synchronized (SettingsProvider.class) {
                if (instance == null) {
                    instance = new SettingsProvider();
                }
            }
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean def) {
        // No value is cached, so a switch the host changes is seen on the next read; a key that is
        // absent gives def.
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, def);
    }
}

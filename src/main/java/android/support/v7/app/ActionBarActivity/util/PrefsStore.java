/*
 * Wraps the app's default SharedPreferences in overloads chosen by the type of the default or the
 * value. Each read catches ClassCastException, and each write commits alone with apply().
 */
package android.support.v7.app.ActionBarActivity.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity.app.AppContext;

import java.util.Set;

/** The default SharedPreferences, saved with apply(). A value stored as another type reads as the default. */
public class PrefsStore {

    private static final PrefsStore INSTANCE = new PrefsStore();

    public static PrefsStore getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on every call through AppContext.getContext(), so AppContext must hold a context
     * before the first read or write.
     */
    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppContext.getContext());
    }

    public long get(String key, long def) {
        try {
            // Example: for a key written as int 5, get(key, 0L) gives 0L, because getLong throws
            // on an int.
            return prefs().getLong(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public String get(String key, String def) {
        try {
            return prefs().getString(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    /** Null when absent. */
    public String get(String key) {
        // The cast picks the String overload. A bare null would match both the String and the Set
        // overloads.
        return get(key, (String) null);
    }

    public boolean get(String key, boolean def) {
        try {
            return prefs().getBoolean(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public int get(String key, int def) {
        try {
            return prefs().getInt(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public float get(String key, float def) {
        try {
            return prefs().getFloat(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    /** The stored set itself. */
    public Set<String> get(String key, Set<String> def) {
        try {
            return prefs().getStringSet(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    /**
     * Same as get(key, boolean).
     */
    public boolean getBoolean(String key, boolean def) {
        return get(key, def);
    }

    public void put(String key, long value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the value.
        prefs().edit().putLong(key, value).apply();
    }

    /**
     * In SharedPreferences, putting a null string removes the key.
     */
    public void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public void put(String key, float value) {
        prefs().edit().putFloat(key, value).apply();
    }

    /**
     * Each put opens its own editor, so two puts in a row are two separate commits.
     */
    public void put(String key, Set<String> value) {
        prefs().edit().putStringSet(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }
}

/*
 * A singleton front over PrefsStore with typed getters and setters. Every call goes straight
 * through, so a value stored as another type reads as the default.
 */
package android.support.v7.app.ActionBarActivity.util;

/** The same store as PrefsStore. */
public class PrefsHelper {

    private static final PrefsHelper INSTANCE = new PrefsHelper();

    private final PrefsStore store = PrefsStore.getInstance();

    public static PrefsHelper getDefault() {
        return INSTANCE;
    }

    public boolean getBoolean(String key, boolean def) {
        return store.get(key, def);
    }

    public int getInt(String key) {
        // A missing key reads as 0.
        return getInt(key, 0);
    }

    public int getInt(String key, int def) {
        return store.get(key, def);
    }

    public long getLong(String key) {
        // A missing key reads as -1, not 0.
        return getLong(key, -1L);
    }

    public long getLong(String key, long def) {
        return store.get(key, def);
    }

    public String getString(String key) {
        // A missing key reads as an empty string, not null.
        return getString(key, "");
    }

    public String getString(String key, String def) {
        return store.get(key, def);
    }

    public void putBoolean(String key, boolean value) {
        store.put(key, value);
    }

    public void putInt(String key, int value) {
        store.put(key, value);
    }

    public void putLong(String key, long value) {
        store.put(key, value);
    }

    public void putString(String key, String value) {
        store.put(key, value);
    }
}

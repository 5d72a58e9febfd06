/*
 * Deletes junk by asking CacheStore for each group again and calling clean on it, so what goes is
 * what a scan finds at that moment, not what a page showed earlier.
 */
package android.support.v7.app.ActionBarActivity.cleaner;

import android.support.v7.app.ActionBarActivity.clean.service.CacheStore;

/** Cleans what a fresh scan finds, on the caller's thread. */
public class CacheCleaner {

    /** The quick junk page's groups: app caches and system junk. */
    public static void cleanCache() {
        CacheStore store = CacheStore.getInstance();
        store.getCacheJunk().clean();
        store.getSystemJunk().clean();
    }

    /** All six groups of the deep clean page. */
    public static void resetCache() {
        CacheStore store = CacheStore.getInstance();
        store.getCacheJunk().clean();
        store.getResidualJunk().clean();
        store.getApkJunk().clean();
        store.getAdJunk().clean();
        // This group holds packages rather than files, added through addPackage.
        store.getMemoryJunk().clean();
        store.getSystemJunk().clean();
    }
}

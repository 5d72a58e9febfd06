/*
 * Builds bitmap caches wrapped in an ObservedCache with no listener, either around a new
 * BitmapLruCache of size bytes or around a cache the caller supplies.
 */
package android.support.v7.app.ActionBarActivity.cache;

import android.support.v7.app.ActionBarActivity.imageloader2.BitmapCache;

/**
 * a BitmapCache factory
 *
 */
public class CacheFactory {
    public static BitmapCache createBitmapCache(int size) {
        return new ObservedCache(new BitmapLruCache(size, Integer.MAX_VALUE));
    }

    public static BitmapCache wrapCache(BitmapCache cache) {
        return new ObservedCache(cache);
    }
}

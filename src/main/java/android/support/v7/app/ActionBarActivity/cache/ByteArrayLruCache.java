/*
 * Holds byte arrays in an LruCache weighted by array length, so cacheSize caps the total bytes
 * stored and the least recently used arrays are dropped first.
 */
package android.support.v7.app.ActionBarActivity.cache;

import android.support.annotation.Nullable;
import android.support.v7.app.ActionBarActivity.imageloader2.MemoryByteCache;
import android.util.LruCache;

public class ByteArrayLruCache implements MemoryByteCache {
    public LruCache<String, byte[]> lruCache;
    public int maxSize;

    public ByteArrayLruCache(int cacheSize, int maxSize) {
        this.maxSize = maxSize;
        lruCache = new LruCache<String, byte[]>(cacheSize) {
            @Override
            protected int sizeOf(String key, byte[] value) {
                return value.length;
            }
        };
    }

    @Nullable
    @Override
    public boolean put(String key, byte[] imgArray) {
        // Returns false instead of storing nulls, which LruCache.put would reject with an
        // exception.
        if (key == null || imgArray == null) {
            return false;
        }
        lruCache.put(key, imgArray);
        return true;
    }

    @Nullable
    @Override
    public byte[] get(String key) {
        // A null key throws from LruCache.get, while a miss or an evicted entry returns null.
        return lruCache.get(key);
    }
}

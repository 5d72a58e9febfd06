/*
 * Creates a ByteArrayLruCache whose total array length is capped at size bytes, with maxSize set
 * to Integer.MAX_VALUE.
 */
package android.support.v7.app.ActionBarActivity.cache;

import android.support.v7.app.ActionBarActivity.imageloader2.MemoryByteCache;

public class ByteArrayCacheFactory {
    public static MemoryByteCache createByteArrayCache(int size) {
        return new ByteArrayLruCache(size, Integer.MAX_VALUE);
    }
}

/*
 * Keeps bitmaps in an android.util.LruCache whose budget is counted in bytes, because each entry's
 * weight comes from getBitmapSize. When the total passes cacheSize, the least recently used
 * bitmaps are evicted first.
 */
package android.support.v7.app.ActionBarActivity.cache;

import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBarActivity.imageloader2.BitmapCache;
import android.util.LruCache;

public class BitmapLruCache implements BitmapCache {
    public LruCache<String, Bitmap> lruCache;

    public int maxSize;

    public BitmapLruCache(int cacheSize, int maxSize) {
        this.maxSize = maxSize;
        // Overriding sizeOf makes cacheSize a byte budget rather than an entry count.
        lruCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return getBitmapSize(value);
            }
        };
    }

    @Nullable
    @Override
    public boolean put(String key, Bitmap bitmap) {
        // Null keys or bitmaps are refused with false here, because LruCache.put throws on null.
        if (key == null || bitmap == null) {
            return false;
        }
        lruCache.put(key, bitmap);
        return true;
    }

    @Nullable
    @Override
    public Bitmap get(String key) {
        return lruCache.get(key);
    }

    /**
     * Returns 0 for null, and otherwise uses the byte-size API available on the running platform.
     * For example, on the oldest path a bitmap with 400 row bytes and height 100 gives 400 * 100 =
     * 40000.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        int ret = 0;
        if (bitmap == null) {
            return 0;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 4.4
            ret = bitmap.getAllocationByteCount();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) { // 3.1
            ret = bitmap.getByteCount();
        } else {
            ret = bitmap.getRowBytes() * bitmap.getHeight();
        }
        return ret;
    }
}

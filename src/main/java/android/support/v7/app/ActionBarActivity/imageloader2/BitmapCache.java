package android.support.v7.app.ActionBarActivity.imageloader2;

import android.graphics.Bitmap;
import android.support.v7.app.ActionBarActivity.imageloader.KeyValueCache;

/**
 * Decoded bitmaps kept in memory, keyed by DisplayOptions.cacheKey.
 */
public interface BitmapCache extends KeyValueCache<String, Bitmap> {
}

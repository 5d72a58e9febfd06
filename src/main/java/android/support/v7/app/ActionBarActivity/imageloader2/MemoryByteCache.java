package android.support.v7.app.ActionBarActivity.imageloader2;

import android.support.v7.app.ActionBarActivity.imageloader.KeyValueCache;

/**
 * Raw image bytes kept in memory (ImageFactory.getMemoryByteCache).
 */
public interface MemoryByteCache extends KeyValueCache<String, byte[]> {
}

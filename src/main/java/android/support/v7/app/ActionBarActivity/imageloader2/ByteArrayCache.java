package android.support.v7.app.ActionBarActivity.imageloader2;

import android.support.v7.app.ActionBarActivity.imageloader.KeyValueCache;

/**
 * Raw image bytes kept on disk (ImageFactory.getDiskCache).
 */
public interface ByteArrayCache extends KeyValueCache<String, byte[]> {
}

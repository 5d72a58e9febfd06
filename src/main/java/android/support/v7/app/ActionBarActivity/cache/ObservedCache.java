/*
 * Decorates another BitmapCache, forwarding each put and get to it and then reporting the key and
 * the outcome to an optional CacheEventListener.
 */
package android.support.v7.app.ActionBarActivity.cache;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBarActivity.imageloader.CacheEventListener;
import android.support.v7.app.ActionBarActivity.imageloader2.BitmapCache;

public class ObservedCache implements BitmapCache {

    public final BitmapCache delegate;
    public final CacheEventListener listener;

    public ObservedCache(BitmapCache delegate) {
        // With a null listener, every call passes straight through to the delegate and no events
        // are sent.
        this(delegate, null);
    }

    public ObservedCache(BitmapCache delegate, CacheEventListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Nullable
    @Override
    public boolean put(String key, Bitmap value) {
        boolean succ = delegate.put(key, value);
        if (listener != null) {
            // The listener is told after the delegate runs, so it learns whether the put was
            // accepted.
            listener.onPut(key, succ);
        }
        return succ;
    }

    @Nullable
    @Override
    public Bitmap get(String key) {
        Bitmap bitmap = delegate.get(key);
        if (listener != null) {
            // A null bitmap passed here signals a miss.
            listener.onGet(key, bitmap);
        }
        return bitmap;
    }
}

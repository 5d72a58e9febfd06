/*
 * Decides a request's first move from the cheapest source. A ready bitmap in memory goes straight
 * to the listener, cached bytes from memory or disk get a DecodeTask, and otherwise a fetch task
 * is queued. The request's cache policy decides which caches are tried.
 */
package android.support.v7.app.ActionBarActivity.tasks;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.support.v7.app.ActionBarActivity.imageloader.CacheStrategy;
import android.support.v7.app.ActionBarActivity.imageloader.ImageFactory;
import android.support.v7.app.ActionBarActivity.imageloader.ImageRequest;
import android.support.v7.app.ActionBarActivity.imageloader2.LoadResult;

/**
 * First step: a decoded bitmap from memory, else bytes from memory or disk to decode, else a
 * fetch.
 */
public class StartTask implements Task {

    @Override
    public String getName() {
        return "start";
    }

    @Override
    public void process(ImageRequest request) {
        // An empty or null url fails at once, before any cache is touched.
        if (TextUtils.isEmpty(request.getImageUrl())) {
            throw new IllegalArgumentException("url is empty");
        }
        ImageFactory factory = ImageFactory.getInstance();
        // A custom cache key, when set, replaces the url as the key source, so different urls can
        // share one entry.
        String key = factory.getKeyGenerator().generateKey(
                request.getCacheKey() != null ? request.getCacheKey() : request.getImageUrl());
        CacheStrategy policy = request.getCachePolicy();
        if (policy.memoryCache) {
            // Looked up under the options-based key that DecodeTask stores under, so a hit means a
            // decode for these display options already finished.
            Bitmap bitmap = factory.getBitmapCache().get(factory.createDisplayOptions(request).cacheKey(key));
            if (bitmap != null) {
                request.getListener().onResult(new LoadResult(bitmap));
                return;
            }
            byte[] bytes = factory.getMemoryByteCache().get(key);
            if (bytes != null) {
                request.enqueue(new DecodeTask(key, bytes));
                return;
            }
        }
        if (policy.diskCache) {
            byte[] bytes = factory.getDiskCache().get(key);
            if (bytes != null) {
                // Disk bytes are copied up to memory only when memory caching is allowed, so the
                // next request for this key skips the disk.
                if (policy.memoryCache) {
                    factory.getMemoryByteCache().put(key, bytes);
                }
                request.enqueue(new DecodeTask(key, bytes));
                return;
            }
        }
        request.enqueue(factory.getTaskFactory().createFetchTask(key));
    }
}

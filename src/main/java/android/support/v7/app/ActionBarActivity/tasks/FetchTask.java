/*
 * Fetches a key's bytes once for all requests that reach this step together. The first request
 * registers a list under the key in the factory's shared map and does the read; later ones join
 * that list and return. On success the bytes go to whichever caches the policy allows, the owner
 * queues a DecodeTask, and joiners decode on this thread. On failure the joiners are failed and
 * the owner's exception is rethrown.
 */
package android.support.v7.app.ActionBarActivity.tasks;

import android.support.v7.app.ActionBarActivity.imageloader.CacheStrategy;
import android.support.v7.app.ActionBarActivity.imageloader.ImageFactory;
import android.support.v7.app.ActionBarActivity.imageloader.ImageRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads the url's bytes (file: or http:). Requests for the same key made while a fetch runs
 * join it and get the same bytes.
 */
public class FetchTask implements Task {
    public final String key;

    public FetchTask(String key) {
        this.key = key;
    }

    @Override
    public String getName() {
        return "fetch";
    }

    @Override
    public void process(ImageRequest request) throws Exception {
        ImageFactory factory = ImageFactory.getInstance();
        Map<String, List<ImageRequest>> requestsByKey = factory.getRequestsByKey();
        List<ImageRequest> sharing;
        // Checking and registering under one lock means exactly one request per key owns the fetch
        // at any time.
        synchronized (requestsByKey) {
            sharing = requestsByKey.get(key);
            if (sharing != null) {
                // The request that owns the fetch completes this one.
                sharing.add(request);
                return;
            }
            sharing = new ArrayList<>();
            sharing.add(request);
            requestsByKey.put(key, sharing);
        }
        byte[] bytes;
        try {
            bytes = read(request.getImageUrl());
        } catch (Exception e) {
            // others runs here too, so the list is removed even on failure and the next request
            // for the key can try a fresh fetch.
            for (ImageRequest r : others(requestsByKey, request)) {
                r.failRequest(2000, e.getMessage(), e);
            }
            // Rethrown so the owner fails through whatever runs its steps, just as the joiners
            // were failed through failRequest.
            throw e;
        }
        // Removed before caching and decoding, so a request that arrives from now on starts its
        // own fetch rather than joining a list nobody will complete.
        List<ImageRequest> others = others(requestsByKey, request);
        CacheStrategy policy = request.getCachePolicy();
        if (policy.diskCache) {
            factory.getDiskCache().put(key, bytes);
        }
        if (policy.memoryCache) {
            factory.getMemoryByteCache().put(key, bytes);
        }
        request.enqueue(new DecodeTask(key, bytes));
        for (ImageRequest r : others) {
            try {
                // Joiners decode right here, one after another, each with its own display options;
                // a failure for one joiner is caught and does not stop the rest.
                new DecodeTask(key, bytes).process(r);
            } catch (Throwable t) {
                r.failRequest(2000, t.getMessage(), t);
            }
        }
    }

    /**
     * Ends the sharing and returns the requests that joined this one.
     */
    public List<ImageRequest> others(Map<String, List<ImageRequest>> requestsByKey, ImageRequest owner) {
        // Uses the same lock as registration, so no request can join after the list has been
        // taken.
        synchronized (requestsByKey) {
            List<ImageRequest> list = requestsByKey.remove(key);
            List<ImageRequest> others = new ArrayList<>();
            if (list != null) {
                for (ImageRequest r : list) {
                    if (r != owner) {
                        others.add(r);
                    }
                }
            }
            return others;
        }
    }

    public static byte[] read(String url) throws Exception {
        URLConnection connection = new URL(url).openConnection();
        // Connecting and each read wait at most 15000 ms (15 seconds) before throwing.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        // An HTTP error status throws here (FileNotFoundException for 404).
        InputStream in = connection.getInputStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            // Closed in finally, so a failed read still releases the stream.
            in.close();
        }
    }
}

/*
 * Stores and loads upload batches, each as one serialized file under the app cache directory,
 * named after the URL-encoded key. All three public methods lock the one shared instance, so
 * within this process a read never sees a file another thread is still writing.
 */
package android.support.v7.app.ActionBarActivity.store;

import android.support.v7.app.ActionBarActivity.app.AppContext;
import android.support.v7.app.ActionBarActivity.model.CacheBatch;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Stored upload batches: one Java-serialized file per key in <cacheDir>/upload_cache/. */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /** Null when missing or unreadable. */
    public synchronized CacheBatch get(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        // Read errors, unknown classes and objects of the wrong type all give null, just like a
        // missing file. A corrupt file stays on disk until put or remove replaces or deletes it.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (CacheBatch) in.readObject();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            return null;
        }
    }

    public synchronized void put(String key, CacheBatch batch) {
        File file = file(key);
        // Creates the directory on first use. A failed write deletes the partial file, so get
        // later reports no entry rather than a broken one.
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(batch);
        } catch (IOException e) {
            file.delete();
        }
    }

    /** Removes the entry and returns it, or null. */
    public synchronized CacheBatch remove(String key) {
        // The lock is reentrant, so calling get from inside this method does not block. The file
        // is deleted even when it could not be read.
        CacheBatch batch = get(key);
        file(key).delete();
        return batch;
    }

    private File file(String key) {
        String name;
        try {
            // Encoding keeps any key a single file name: "a/b" becomes "a%2Fb" rather than a
            // subdirectory, and a null key becomes the name "null".
            name = URLEncoder.encode(String.valueOf(key), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            name = String.valueOf(key.hashCode());
        }
        return new File(new File(AppContext.getContext().getCacheDir(), "upload_cache"), name);
    }
}

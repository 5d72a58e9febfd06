/*
 * A disk store for image bytes. put writes a temp file, renames it onto the key's name and queues
 * a trim. get reads the whole file and bumps its modified time. Keys become file names unchanged,
 * so they must be valid file names.
 */
package android.support.v7.app.ActionBarActivity.disk;

import android.support.v7.app.ActionBarActivity.imageloader2.ByteArrayCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.ExecutorService;

/**
 * Image bytes as files named by key in one directory, trimmed to maxSize bytes, least recently
 * used first (a read refreshes the file's modified time).
 */
public class DefaultByteArrayCache implements ByteArrayCache {
    public final File directory;
    public final long maxSize;
    public final ExecutorService executor;

    public DefaultByteArrayCache(File directory, long maxSize, ExecutorService executor) {
        this.directory = directory;
        this.maxSize = maxSize;
        this.executor = executor;
    }

    @Override
    public boolean put(String key, byte[] value) {
        if (key == null || value == null) {
            return false;
        }
        File tmp = null;
        try {
            if (!directory.isDirectory() && !directory.mkdirs()) {
                return false;
            }
            // Written aside and renamed, so a reader never sees half a file.
            tmp = File.createTempFile(key, ".tmp", directory);
            OutputStream out = new FileOutputStream(tmp);
            try {
                out.write(value);
            } finally {
                out.close();
            }
            File file = new File(directory, key);
            // When renameTo won't replace an existing file, the old file is deleted and the rename
            // is tried once more.
            if (!tmp.renameTo(file)) {
                file.delete();
                if (!tmp.renameTo(file)) {
                    throw new IOException("rename failed: " + file);
                }
            }
        } catch (IOException e) {
            if (tmp != null) {
                tmp.delete();
            }
            return false;
        }
        // Trim runs on the executor after each successful put, so the directory can exceed maxSize
        // until it finishes.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                trim();
            }
        });
        return true;
    }

    @Override
    public byte[] get(String key) {
        if (key == null) {
            return null;
        }
        File file = new File(directory, key);
        if (!file.isFile()) {
            return null;
        }
        try {
            byte[] data = Files.readAllBytes(file.toPath());
            // Refreshing the modified time is what makes trim evict the least recently read files
            // first; a failed update is ignored.
            file.setLastModified(System.currentTimeMillis());
            return data;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Synchronized so that two queued trims never run their delete loops at once.
     */
    public synchronized void trim() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        // Example: with maxSize 100 and files of 60, 50 and 40 bytes, oldest first, the total of
        // 150 drops to 90 after the 60-byte file is deleted, and the loop stops. A file that won't
        // delete keeps its bytes in the total, and the next oldest is tried.
        for (int i = 0; i < files.length && total > maxSize; i++) {
            long length = files[i].length();
            if (files[i].delete()) {
                total -= length;
            }
        }
    }
}

/*
 * Holds the results of one storage scan and the user's image selection in a single shared instance
 * used by the scanning code and the image screen. scan builds fresh lists on the side and swaps
 * them in under the object lock, so readers see either the old set or the new one, never a
 * half-built one. The size getters and cleanJunk lock the same monitor. The selection set is
 * handed out directly and edited by the adapter; code that iterates it locks the set itself, and
 * deleteSelectedImages takes the object lock first and the set second.
 */
package android.support.v7.app.ActionBarActivity.lb;

import android.os.Environment;

import com.zentetec.common.utils.thread.ThreadPool;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * WeChat's files on shared storage: junk (under a cache folder), useless cache (.log, .xlog, .tmp)
 * and chat images (under an image2 folder), with the images the user picked for deletion.
 */
public class WxFileStore {

    private static final WxFileStore INSTANCE = new WxFileStore();

    /**
     * Holds files found under a folder named cache; scan and cleanJunk replace this list rather
     * than clearing it.
     */
    private List<File> junk = new ArrayList<>();
    private List<File> cache = new ArrayList<>();
    /**
     * Maps a day string to that day's files; the newest day comes first because images are
     * inserted after sorting.
     */
    private LinkedHashMap<String, List<File>> images = new LinkedHashMap<>();
    private final Set<File> selected = Collections.synchronizedSet(new HashSet<File>());
    /**
     * There is only one listener; each setOnChangedListener call replaces the previous one.
     */
    private Runnable onChanged;

    public static WxFileStore getInstance() {
        return INSTANCE;
    }

    /** Walks WeChat's folders on the caller's thread; clears the selection. */
    public void scan() {
        List<File> newJunk = new ArrayList<>();
        List<File> newCache = new ArrayList<>();
        List<File> newImages = new ArrayList<>();
        File root = Environment.getExternalStorageDirectory();
        walk(new File(root, "tencent/MicroMsg"), false, false, newJunk, newCache, newImages);
        walk(new File(root, "Android/data/com.tencent.mm"), false, false, newJunk, newCache, newImages);
        // Sorts newest first by modification time; the grouping below keeps this order within each
        // day and across days.
        Collections.sort(newImages, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        // Days are formatted in the device's default time zone, and Locale.US keeps the digits
        // ASCII.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        LinkedHashMap<String, List<File>> byDay = new LinkedHashMap<>();
        for (File f : newImages) {
            String day = format.format(new Date(f.lastModified()));
            List<File> list = byDay.get(day);
            if (list == null) {
                list = new ArrayList<>();
                byDay.put(day, list);
            }
            list.add(f);
        }
        // The swap and the selection reset happen together, so a selection never refers to files
        // from an older scan.
        synchronized (this) {
            junk = newJunk;
            cache = newCache;
            images = byDay;
            selected.clear();
        }
    }

    private static void walk(File dir, boolean inImages, boolean inCache, List<File> junk, List<File> cache, List<File> images) {
        // listFiles returns null for a missing or unreadable folder, so an absent root is simply
        // skipped.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // The flags are inherited: once inside an image2 or cache folder, every deeper
                // file keeps that classification.
                walk(f, inImages || f.getName().equals("image2"), inCache || f.getName().equals("cache"), junk, cache, images);
                continue;
            }
            String name = f.getName().toLowerCase();
            // image2 is checked first, so a file under both, such as cache/image2/a.jpg, counts as
            // an image. Files outside both folders are kept only for the three extensions, in any
            // letter case.
            if (inImages) {
                images.add(f);
            } else if (inCache) {
                junk.add(f);
            } else if (name.endsWith(".log") || name.endsWith(".xlog") || name.endsWith(".tmp")) {
                cache.add(f);
            }
        }
    }

    public synchronized long getJunkSize() {
        return sum(junk);
    }

    public synchronized long getCacheSize() {
        return sum(cache);
    }

    public synchronized long getImageSize() {
        long size = 0;
        for (List<File> day : images.values()) {
            size += sum(day);
        }
        return size;
    }

    /** Deletes the junk and the useless cache. */
    public synchronized void cleanJunk() {
        // The lists are emptied after the loops, so the junk and cache sizes read 0 afterwards.
        for (File f : junk) {
            f.delete();
        }
        for (File f : cache) {
            f.delete();
        }
        junk = new ArrayList<>();
        cache = new ArrayList<>();
    }

    /** Chat images by day (yyyy-MM-dd), newest first. */
    public synchronized LinkedHashMap<String, List<File>> getImagesByDay() {
        return images;
    }

    public Set<File> getSelected() {
        return selected;
    }

    /** Bytes of the selected images. */
    public long getSelectedSize() {
        // Iterating a synchronized set requires holding its lock; the adapter's add and remove
        // calls take that same lock.
        synchronized (selected) {
            return sum(selected);
        }
    }

    /** Deletes the selected images, drops them and emptied days, then tells the listener on the main thread. */
    public void deleteSelectedImages() {
        // The lock order is this, then selected; any other code that takes both must follow the
        // same order.
        synchronized (this) {
            synchronized (selected) {
                for (File f : selected) {
                    f.delete();
                }
                LinkedHashMap<String, List<File>> left = new LinkedHashMap<>();
                for (Map.Entry<String, List<File>> day : images.entrySet()) {
                    // Each day's list is copied, so lists the adapter obtained earlier keep their
                    // contents.
                    List<File> kept = new ArrayList<>(day.getValue());
                    kept.removeAll(selected);
                    if (!kept.isEmpty()) {
                        left.put(day.getKey(), kept);
                    }
                }
                images = left;
                selected.clear();
            }
        }
        // The listener is read once and posted only after both locks have been released.
        final Runnable listener = onChanged;
        if (listener != null) {
            ThreadPool.runOnUiThread(listener);
        }
    }

    public void setOnChangedListener(Runnable listener) {
        onChanged = listener;
    }

    /**
     * File.length() returns 0 for a file that no longer exists, so stale entries add nothing to
     * the total.
     */
    private static long sum(Iterable<File> files) {
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        return size;
    }
}

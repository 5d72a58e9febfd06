/*
 * Collects files and package names for one junk category and keeps a running byte total as files
 * are added. Sizes are measured when add() is called, not at clean time, so later changes on disk
 * are not reflected in getSize. clean() removes every file recursively, then asks ActivityManager
 * to stop each package's background processes.
 */
package android.support.v7.app.ActionBarActivity.entity;

import android.app.ActivityManager;
import android.content.Context;
import android.support.v7.app.ActionBarActivity.app.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * One kind of junk a scan found: files or folders (a folder counts with all it holds) and running
 * packages. clean() deletes the files and stops the packages' background processes.
 */
public class JunkGroup {

    private final List<File> files = new ArrayList<>();
    /**
     * LinkedHashSet drops duplicate package names and keeps insertion order, so each package is
     * counted once and stopped once.
     */
    private final Set<String> packages = new LinkedHashSet<>();
    private long size;

    /**
     * Files are not deduplicated: adding the same folder twice adds its size twice.
     */
    public void add(File file) {
        files.add(file);
        size += sizeOf(file);
    }

    public void addPackage(String packageName) {
        packages.add(packageName);
    }

    public long getSize() {
        return size;
    }

    public int getCount() {
        // A folder counts as one item, however many entries it holds.
        return files.size() + packages.size();
    }

    public void clean() {
        for (File f : files) {
            delete(f);
        }
        if (!packages.isEmpty()) {
            ActivityManager am = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            for (String pkg : packages) {
                am.killBackgroundProcesses(pkg);
            }
        }
    }

    /**
     * listFiles returns null for a plain file or an unreadable folder, and that case uses the
     * file's own length. A folder sums its children recursively, e.g. files of 100 and 300 bytes
     * give 400.
     */
    static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long sum = 0;
        for (File c : children) {
            sum += sizeOf(c);
        }
        return sum;
    }

    /**
     * Children are deleted first because File.delete removes only an empty directory. The return
     * value is not checked, so a failed delete goes unnoticed.
     */
    static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        file.delete();
    }
}

/*
 * Sorts what lies under the external storage root into junk kinds. These are per-app cache folders
 * and leftover folders under Android/data, APKs, ad folders and log or tmp files found by one
 * recursive walk, plus running user apps as packages. The walk-based getters share walk, which a
 * kind constant steers, and the Android/data getters share appDataDirs and an install check
 * through the package manager. Nothing is kept between calls, so two getters called back to back
 * each scan from scratch.
 */
package android.support.v7.app.ActionBarActivity.clean.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v7.app.ActionBarActivity.app.AppContext;
import android.support.v7.app.ActionBarActivity.entity.JunkGroup;

import java.io.File;
import java.util.List;

/**
 * Finds the junk of shared storage. Each getter scans on the caller's thread and returns a new group.
 * Walks of the storage root skip its Android folder, which only the per-app getters read.
 */
public class CacheStore {

    private static final CacheStore INSTANCE = new CacheStore();

    public static CacheStore getInstance() {
        return INSTANCE;
    }

    /** The cache folders of installed apps under Android/data. */
    public JunkGroup getCacheJunk() {
        JunkGroup group = new JunkGroup();
        for (File dir : appDataDirs()) {
            File cache = new File(dir, "cache");
            // Folders of packages that are not installed go to getResidualJunk instead, so with no
            // install in between the two groups do not overlap.
            if (isInstalled(dir.getName()) && cache.isDirectory()) {
                group.add(cache);
            }
        }
        return group;
    }

    /** Android/data folders of packages no longer installed. */
    public JunkGroup getResidualJunk() {
        JunkGroup group = new JunkGroup();
        for (File dir : appDataDirs()) {
            if (!isInstalled(dir.getName())) {
                // Takes the whole folder, not just its cache, since isInstalled found no package
                // by that name.
                group.add(dir);
            }
        }
        return group;
    }

    public JunkGroup getApkJunk() {
        JunkGroup group = new JunkGroup();
        walk(root(), group, KIND_APK);
        return group;
    }

    /** Folders named ad or ads (case and leading dots ignored). */
    public JunkGroup getAdJunk() {
        JunkGroup group = new JunkGroup();
        walk(root(), group, KIND_AD);
        return group;
    }

    /** Running installed user apps but this one. */
    public JunkGroup getMemoryJunk() {
        JunkGroup group = new JunkGroup();
        Context context = AppContext.getContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // getRunningAppProcesses can return null, and then the group stays empty.
        if (processes == null) {
            return group;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pkgList == null) {
                continue;
            }
            for (String pkg : info.pkgList) {
                // A process may host several packages, and each is tested on its own. The same
                // package seen in two processes is passed to addPackage each time.
                if (!pkg.equals(context.getPackageName()) && isUserApp(pkg)) {
                    group.addPackage(pkg);
                }
            }
        }
        return group;
    }

    /** .log and .tmp files, and the gallery's thumbnail folder. */
    public JunkGroup getSystemJunk() {
        JunkGroup group = new JunkGroup();
        walk(root(), group, KIND_SYSTEM);
        // Added whole here because walk skips this folder, so its files are never also picked up
        // one by one.
        File thumbnails = new File(root(), "DCIM/.thumbnails");
        if (thumbnails.isDirectory()) {
            group.add(thumbnails);
        }
        return group;
    }

    /**
     * Select what walk collects. Any other value still recurses through every folder but collects
     * nothing.
     */
    private static final int KIND_APK = 0;
    private static final int KIND_AD = 1;
    private static final int KIND_SYSTEM = 2;

    private static File root() {
        return Environment.getExternalStorageDirectory();
    }

    private static void walk(File dir, JunkGroup group, int kind) {
        File[] files = dir.listFiles();
        // listFiles gives null for an unreadable path or one that is not a directory, which
        // quietly ends this branch.
        if (files == null) {
            return;
        }
        // Rebuilt on every call, recursion included. File.equals compares paths, so these match
        // only the exact folders under the root.
        File android = new File(root(), "Android");
        File thumbnails = new File(root(), "DCIM/.thumbnails");
        for (File f : files) {
            if (f.isDirectory()) {
                if (f.equals(android) || f.equals(thumbnails)) {
                    continue;
                }
                // Strips leading dots and lowercases the name, so .Ads and ADS both match. An ad
                // folder is taken whole and not entered.
                String name = f.getName().replaceFirst("^\\.+", "").toLowerCase();
                if (kind == KIND_AD && (name.equals("ad") || name.equals("ads"))) {
                    group.add(f);
                } else {
                    walk(f, group, kind);
                }
                continue;
            }
            String name = f.getName().toLowerCase();
            // && binds tighter than ||, so an APK walk wants .apk and a system walk wants .log or
            // .tmp, while an ad walk takes no single files.
            if (kind == KIND_APK && name.endsWith(".apk")
                    || kind == KIND_SYSTEM && (name.endsWith(".log") || name.endsWith(".tmp"))) {
                group.add(f);
            }
        }
    }

    private static File[] appDataDirs() {
        File[] dirs = new File(root(), "Android/data").listFiles();
        // When Android/data is missing or unreadable, callers get an empty array and loop over
        // nothing.
        return dirs == null ? new File[0] : dirs;
    }

    private static boolean isInstalled(String pkg) {
        try {
            AppContext.getContext().getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static boolean isUserApp(String pkg) {
        try {
            PackageInfo info = AppContext.getContext().getPackageManager().getPackageInfo(pkg, 0);
            // A package without ApplicationInfo counts as not a user app.
            return info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

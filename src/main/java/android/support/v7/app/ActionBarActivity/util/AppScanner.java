/*
 * Walks PackageManager's installed apps and fills an AppEntry with the label and sizes of each
 * one. Every entry is reported to the callback as soon as it is built, and the full list is
 * reported at the end. Sizes come from StorageStatsManager when it answers, and otherwise from the
 * APK file alone.
 */
package android.support.v7.app.ActionBarActivity.util;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the installed apps with their label and sizes. Runs on the caller's thread.
 */
public class AppScanner {

    /**
     * onUpdate runs once for each app, always before onFinished, which runs once.
     */
    public interface Callback {
        void onFinished(List<AppEntry> list);

        void onUpdate(List<AppEntry> list, int count);
    }

    public static class AppEntry {
        public String packageName;
        public String label;
        public long codeSize;
        /** Data without the cache, so code + data + cache is the app's total. */
        public long dataSize;
        public long cacheSize;
    }

    /**
     * Every callback runs on the calling thread, in the order the apps are listed, and the method
     * returns only after onFinished.
     */
    public static void scan(Context context, Callback callback) {
        PackageManager pm = context.getPackageManager();
        List<AppEntry> all = new ArrayList<>();
        for (ApplicationInfo ai : pm.getInstalledApplications(0)) {
            AppEntry entry = new AppEntry();
            entry.packageName = ai.packageName;
            entry.label = pm.getApplicationLabel(ai).toString();
            if (!readStorageStats(context, ai, entry)) {
                // Fallback: APK size only. A null sourceDir gives 0, and File.length gives 0 for a
                // missing file.
                entry.codeSize = ai.sourceDir == null ? 0L : new File(ai.sourceDir).length();
                entry.dataSize = 0L;
                entry.cacheSize = 0L;
            }
            all.add(entry);
            // Example: the third app gives onUpdate with a one-element list and a count of 3.
            callback.onUpdate(Collections.singletonList(entry), all.size());
        }
        callback.onFinished(all);
    }

    /** False below API 26, or when the stats are not readable (no usage access, package gone). */
    private static boolean readStorageStats(Context context, ApplicationInfo ai, AppEntry entry) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        try {
            StorageStatsManager ssm = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
            StorageStats stats = ssm.queryStatsForPackage(ai.storageUuid, ai.packageName, Process.myUserHandle());
            entry.codeSize = stats.getAppBytes();
            entry.cacheSize = stats.getCacheBytes();
            // Example: 50 MB of data that include 10 MB of cache give a dataSize of 40 MB.
            entry.dataSize = stats.getDataBytes() - entry.cacheSize;
            return true;
        } catch (Exception e) {
            // Any failure sends only this app to the fallback, and the scan goes on.
            return false;
        }
    }
}

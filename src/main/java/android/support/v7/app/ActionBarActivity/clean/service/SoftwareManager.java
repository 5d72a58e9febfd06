/*
 * A singleton per application context that keeps the scanned user apps and a selection drawn from
 * them. setListChangedListener registers the listener and also starts an AppScanner scan on
 * ThreadPool. When the scan finishes, the entries become SoftInfo objects sorted by size, replace
 * the installed list and clear the selection, and the listener is told on that worker thread.
 * Every read and write of the two lists is synchronized on this object, and every getter returns a
 * copy, so callers can iterate while a scan replaces the lists.
 */
package android.support.v7.app.ActionBarActivity.clean.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v7.app.ActionBarActivity.util.AppScanner;

import com.weldatec.clean.bean.softwaremanagement.SoftInfo;
import com.zentetec.common.utils.thread.ThreadPool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The app manager's state: the installed user apps (largest first) and the user's selection.
 * Setting a listener reloads the list on a worker and reports there.
 */
public class SoftwareManager {

    /** 100 MiB: the least size of a large app. */
    public static final long LARGE_SIZE = 104857600L;

    /**
     * Replaced, not reused, when getInstance sees a different application context.
     */
    private static SoftwareManager instance;

    private final Context context;
    private final List<SoftInfo> installed = new ArrayList<>();
    private final List<SoftInfo> selected = new ArrayList<>();
    private OnListChangedListener listener;

    public interface OnListChangedListener {
        void onListChanged();
    }

    private SoftwareManager(Context context) {
        this.context = context;
    }

    public static synchronized SoftwareManager getInstance(Context context) {
        // A new application context (only a test host makes one) gets a new instance.
        if (instance == null || instance.context != context.getApplicationContext()) {
            // Stores the application context, never the one passed in, so the singleton does not
            // keep an activity alive.
            instance = new SoftwareManager(context.getApplicationContext());
        }
        return instance;
    }

    public void setListChangedListener(OnListChangedListener l) {
        this.listener = l;
        // Every call starts another full scan, even with the same listener. When scans overlap,
        // the lists end up as the one that finishes last left them.
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                AppScanner.scan(context, new AppScanner.Callback() {
                    @Override
                    public void onFinished(List<AppScanner.AppEntry> list) {
                        // Clears the selection along with the list, so a selection never outlives
                        // the list it was picked from.
                        replaceInstalled(toSoftInfos(list));
                        // Read once into a local, so the null check and the call see the same
                        // listener.
                        OnListChangedListener current = listener;
                        if (current != null) {
                            current.onListChanged();
                        }
                    }

                    @Override
                    public void onUpdate(List<AppScanner.AppEntry> list, int count) {
                    }
                });
            }
        });
    }

    private List<SoftInfo> toSoftInfos(List<AppScanner.AppEntry> entries) {
        PackageManager pm = context.getPackageManager();
        // Running packages are gathered once, up front, so each running flag reflects this moment
        // and is not updated later.
        Set<String> running = new HashSet<>();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pkgList != null) {
                    running.addAll(Arrays.asList(process.pkgList));
                }
            }
        }
        List<SoftInfo> list = new ArrayList<>();
        for (AppScanner.AppEntry entry : entries) {
            try {
                ApplicationInfo ai = pm.getApplicationInfo(entry.packageName, 0);
                // System apps and this app are dropped here, whatever the scanner returned.
                if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || context.getPackageName().equals(entry.packageName)) {
                    continue;
                }
                // Size is code plus data plus cache; for example, 40 + 70 + 5 MiB gives 115 MiB,
                // which counts as large.
                list.add(new SoftInfo(entry.packageName, entry.label, entry.codeSize + entry.dataSize + entry.cacheSize,
                        pm.getApplicationIcon(ai), running.contains(entry.packageName)));
            } catch (PackageManager.NameNotFoundException e) {
                // uninstalled while scanning
            }
        }
        Collections.sort(list, new Comparator<SoftInfo>() {
            @Override
            public int compare(SoftInfo a, SoftInfo b) {
                // Comparing b before a gives descending order, so sizes 5, 200 and 30 sort to 200,
                // 30, 5. Long.compare avoids the overflow a subtraction could hit.
                return Long.compare(b.getSize(), a.getSize());
            }
        });
        return list;
    }

    private synchronized void replaceInstalled(List<SoftInfo> list) {
        installed.clear();
        installed.addAll(list);
        selected.clear();
    }

    public synchronized List<SoftInfo> getCleanableSoftList() {
        return new ArrayList<>(installed);
    }

    public synchronized List<SoftInfo> getLargeSoftList() {
        List<SoftInfo> list = new ArrayList<>();
        for (SoftInfo info : installed) {
            // Uses >=, so an app of exactly 104857600 bytes counts as large.
            if (info.getSize() >= LARGE_SIZE) {
                list.add(info);
            }
        }
        return list;
    }

    public synchronized List<SoftInfo> getRunningSoftList() {
        List<SoftInfo> list = new ArrayList<>();
        for (SoftInfo info : installed) {
            if (info.isRunning()) {
                list.add(info);
            }
        }
        return list;
    }

    public synchronized List<SoftInfo> getSelectedSoftList() {
        return new ArrayList<>(selected);
    }

    public synchronized void addSoftInfo(SoftInfo softInfo) {
        // contains goes by SoftInfo.equals, so what counts as a duplicate depends on that class.
        if (!selected.contains(softInfo)) {
            selected.add(softInfo);
        }
    }

    public synchronized void removeSoftInfo(SoftInfo softInfo) {
        // Removes the first match only; addSoftInfo keeps one of each, so one is all there is.
        selected.remove(softInfo);
    }

    public synchronized void clearSoftInfos() {
        selected.clear();
    }

    public synchronized void removeSelected(String packageName) {
        removeByName(selected, packageName);
    }

    /**
     * Touches only the installed list; a caller that also wants the app unselected must call
     * removeSelected as well.
     */
    public synchronized void removeInstalled(String packageName) {
        removeByName(installed, packageName);
    }

    private static void removeByName(List<SoftInfo> list, String packageName) {
        // Iterator.remove deletes during the loop without a ConcurrentModificationException, and
        // every entry with that name goes, not just the first.
        Iterator<SoftInfo> it = list.iterator();
        while (it.hasNext()) {
            if (it.next().getPackageName().equals(packageName)) {
                it.remove();
            }
        }
    }
}

/*
 * Keeps two process-wide, synchronized maps keyed by package name: one holds display labels, the
 * other each app's code, data and cache sizes added together. refreshAppCache clears both maps on
 * a new thread and then starts AppScanner.scan. Its onUpdate and onFinished callbacks fill the
 * maps from each non-empty list, skipping one fixed package, and post an AppRefreshEvent on the
 * default EventBus. The lookup methods read the maps directly, so during a scan they can see empty
 * or partly filled data.
 */
package android.support.v7.app.ActionBarActivity.storage;

import android.content.Context;
import android.support.v7.app.ActionBarActivity.app.AppContext;
import android.support.v7.app.ActionBarActivity.util.AppScanner;

import com.weldatec.clean.bean.event.AppRefreshEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AppCache {

    /**
     * The synchronized wrapper makes single put and get calls exclusive between the scan thread
     * and readers; iterating over the map would still need a manual lock on it.
     */
    public static Map<String, String> appLabels = Collections.synchronizedMap(new HashMap<String, String>());
    public static Map<String, Long> appSizes = Collections.synchronizedMap(new HashMap<String, Long>());

    public static Map getAppLabels() {
        return appLabels;
    }

    public static Map getAppSizes() {
        return appSizes;
    }

    public static void refreshAppCache(Context context) {
        new Thread() {
            @Override
            public void run() {
                // Both maps are emptied before scanning starts, so until the first callback
                // arrives getAppSize returns 0 and getAppLabel returns null for every package.
                getAppLabels().clear();
                getAppSizes().clear();
                AppScanner.scan(
                    AppContext.get(), new AppScanner.Callback() {
                        @Override
                        public void onFinished(List<AppScanner.AppEntry> list) {
                            if (list != null && list.size() != 0) {
                                Iterator it = list.iterator();
                                while (it.hasNext()) {
                                    AppScanner.AppEntry infos = (AppScanner.AppEntry) it.next();
                                    // skips this app's own package
                                    if (!"com.ellaria.clean".equals(infos.packageName)) {
                                        getAppLabels().put(infos.packageName, infos.label);
                                        // The three sizes are summed into one boxed Long; for
                                        // example 10 + 20 + 5 stores 35.
                                        getAppSizes().put(infos.packageName, infos.codeSize + infos.dataSize + infos.cacheSize);
                                    }
                                }

                                // The event is posted only for a non-empty list; a null or empty
                                // list leaves the maps as they were and notifies nobody.
                                EventBus.getDefault().post(new AppRefreshEvent());
                            }
                        }

                        @Override
                        public void onUpdate(List<AppScanner.AppEntry> list, int i) {
                            // onUpdate repeats the onFinished work and ignores its int argument; a
                            // later put for the same package overwrites the earlier label and
                            // size.
                            if (list != null && list.size() != 0) {
                                Iterator it = list.iterator();
                                while (it.hasNext()) {
                                    AppScanner.AppEntry infos = (AppScanner.AppEntry) it.next();
                                    if (!"com.ellaria.clean".equals(infos.packageName)) {
                                        getAppLabels().put(infos.packageName, infos.label);
                                        getAppSizes().put(infos.packageName, infos.codeSize + infos.dataSize + infos.cacheSize);
                                    }
                                }

                                EventBus.getDefault().post(new AppRefreshEvent());
                            }
                        }
                    }
                );
            }
        }.start();
    }

    public static long getAppSize(String pkgName) {
        // An empty map short-circuits to 0, which is the same answer as an unknown package below.
        if (appSizes.size() == 0) {
            return 0L;
        }
        Long size = appSizes.get(pkgName);
        return size == null ? 0L : size;
    }

    public static String getAppLabel(String pkgName) {
        // Unlike getAppSize, this returns null when the package is not cached.
        return appLabels.get(pkgName);
    }
}

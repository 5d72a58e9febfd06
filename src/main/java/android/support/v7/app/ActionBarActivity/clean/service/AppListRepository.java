/*
 * Keeps a singleton list of AppItem entries built from the PackageManager. loadItems wraps a lazy
 * check of the loaded flag in an Observable, and reloadItems forces a new scan. Both go through
 * the synchronized load, which swaps in a fresh list and then sets the flag.
 */
package android.support.v7.app.ActionBarActivity.clean.service;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.app.ActionBarActivity.app.AppContext;
import android.support.v7.app.ActionBarActivity.entity.AppItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * The installed user apps (no system app, not this app) for the app-lock list, held after the
 * first load. A load runs on the subscribing thread.
 */
public class AppListRepository {

    private static final AppListRepository INSTANCE = new AppListRepository();

    /**
     * Volatile, so a list swapped in on one thread is seen by the others. load replaces the
     * reference and never edits a list it has already published.
     */
    private volatile List<AppItem> items = new ArrayList<>();
    private volatile boolean loaded;

    public static AppListRepository getInstance() {
        return INSTANCE;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** The held list itself. */
    public List<AppItem> getCachedItems() {
        return items;
    }

    /** Loads on the first call, then gives the held list. */
    public Observable<List<AppItem>> loadItems() {
        return Observable.fromCallable(new Callable<List<AppItem>>() {
            @Override
            public List<AppItem> call() {
                // Two first subscriptions can both see loaded as false. Because load is
                // synchronized, the second one waits and then scans again rather than running
                // alongside the first.
                return loaded ? items : load();
            }
        });
    }

    /** Always loads. */
    public Observable<List<AppItem>> reloadItems() {
        return Observable.fromCallable(new Callable<List<AppItem>>() {
            @Override
            public List<AppItem> call() {
                return load();
            }
        });
    }

    private synchronized List<AppItem> load() {
        Context context = AppContext.getContext();
        PackageManager pm = context.getPackageManager();
        List<AppItem> list = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo ai = info.applicationInfo;
            // FLAG_SYSTEM stays set on preinstalled apps after they are updated, so those updates
            // are left out too.
            if (ai == null || (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    || context.getPackageName().equals(info.packageName)) {
                continue;
            }
            list.add(new AppItem(info.packageName, ai.loadLabel(pm).toString(), ai.loadIcon(pm)));
        }
        // items is written before loaded, so a reader that sees loaded as true also sees the new
        // list.
        items = list;
        loaded = true;
        return list;
    }
}

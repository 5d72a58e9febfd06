/*
 * Exercises AppManagerActivity against Robolectric's package-manager and storage-stats shadows.
 * Before each test, installApps registers three packages with code sizes. The activity fills its
 * list off the main thread, so waitForRows polls while idling the looper. rows() reads each
 * attached row as "label size". The tests check ordering by size, the large and running tab
 * filters, and that the system-flagged package never appears. They also check that the uninstall
 * button follows the checked rows. Finally, a package-removed broadcast must drop the row and post
 * exactly one UpdateSoftListEvent, which onUpdate counts while this object is registered.
 */
package com.weldatec.clean.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ellaria.clean.R;
import com.weldatec.clean.bean.event.UpdateSoftListEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppManagerActivityTest {

    /**
     * One mebibyte in bytes. A size of 150 * MIB shows as "150.0MB".
     */
    private static final long MIB = 1024 * 1024;
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Counted by onUpdate, and only while this object is registered on the default bus inside the
     * first test.
     */
    private int updates;

    @Subscribe
    public void onUpdate(UpdateSoftListEvent event) {
        updates++;
    }

    @Before
    public void installApps() {
        install("com.example.big", "Big", 150 * MIB, 0);
        install("com.example.small", "Small", 10 * MIB, 0);
        // The system package is the largest at 500 MiB, yet no expected list includes it, so
        // system apps are filtered out.
        install("com.example.sys", "Sys", 500 * MIB, ApplicationInfo.FLAG_SYSTEM);
    }

    @Test
    public void listsUserAppsBySizeAndUninstallsTheCheckedOne() {
        AppManagerActivity a = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        List<String> r = waitForRows(a, 2);
        // Big comes before Small, so rows are sorted by size, largest first.
        assertEquals(list("Big 150.0MB", "Small 10.0MB"), r);
        View button = a.findViewById(R.id.btn_uninstall);
        // The button stays disabled until some row is checked.
        assertFalse(button.isEnabled());

        row(a, "Small").findViewById(R.id.cb_select).performClick();
        // Idles so the state change posted by the click is applied before the button is read.
        idle();
        assertTrue(button.isEnabled());
        button.performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, started.getAction());
        assertEquals("package:com.example.small", started.getDataString());

        // Registering only around the removal limits the count to this broadcast. The finally
        // block unregisters even on failure, so the default bus does not keep this object for
        // later tests.
        EventBus.getDefault().register(this);
        try {
            // The package leaves the package manager before the broadcast, so any reload the
            // broadcast triggers no longer sees it.
            shadowOf(app.getPackageManager()).removePackage("com.example.small");
            app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.small")));
            idle();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(list("Big 150.0MB"), rows(a));
        // The only checked package is gone, so the button returns to disabled.
        assertFalse(button.isEnabled());
        assertEquals(1, updates);
    }

    @Test
    public void tabsFilterLargeAndRunningAppsAndUncheckingTheLastDisables() {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = "com.example.small";
        process.pkgList = new String[]{"com.example.small"};
        // Only Small has a running process, so the running tab is expected to list it alone.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        AppManagerActivity a = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        waitForRows(a, 2);

        a.findViewById(R.id.tab_large).performClick();
        idle();
        // The large tab keeps Big (150 MiB) and drops Small (10 MiB).
        assertEquals(list("Big 150.0MB"), rows(a));
        a.findViewById(R.id.tab_running).performClick();
        idle();
        assertEquals(list("Small 10.0MB"), rows(a));

        View check = row(a, "Small").findViewById(R.id.cb_select);
        // Checking and then unchecking the only checked row enables the button and then disables
        // it again.
        check.performClick();
        idle();
        assertTrue(a.findViewById(R.id.btn_uninstall).isEnabled());
        check.performClick();
        idle();
        assertFalse(a.findViewById(R.id.btn_uninstall).isEnabled());
    }

    private void install(String pkg, String label, long size, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        // This matches the volume under which the stats are added below, so a size lookup by
        // volume, package and user finds them.
        info.applicationInfo.storageUuid = StorageManager.UUID_DEFAULT;
        shadowOf(app.getPackageManager()).installPackage(info);
        StorageStats stats = new StorageStats();
        stats.codeBytes = size;
        shadowOf((StorageStatsManager) app.getSystemService(Context.STORAGE_STATS_SERVICE))
                .addStorageStats(StorageManager.UUID_DEFAULT, pkg, Process.myUserHandle(), stats);
    }

    private static List<String> waitForRows(AppManagerActivity a, int count) {
        // At most 200 polls of 20 ms, about 4 s of real time. The method then returns whatever
        // rows exist and leaves the caller's assertion to fail.
        for (int i = 0; i < 200 && rows(a).size() < count; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The method cannot throw a checked exception, so an interrupt becomes a test
                // failure.
                throw new AssertionError(e);
            }
            idle();
        }
        return rows(a);
    }

    private static List<String> rows(AppManagerActivity a) {
        RecyclerView rv = a.findViewById(R.id.rv_apps);
        List<String> texts = new ArrayList<>();
        // Only attached child views are read. A row scrolled out of the RecyclerView would not be
        // listed.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            texts.add(((TextView) row.findViewById(R.id.tv_name)).getText() + " " + ((TextView) row.findViewById(R.id.tv_size)).getText());
        }
        return texts;
    }

    private static View row(AppManagerActivity a, String name) {
        RecyclerView rv = a.findViewById(R.id.rv_apps);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (name.equals(((TextView) rv.getChildAt(i).findViewById(R.id.tv_name)).getText().toString())) {
                return rv.getChildAt(i);
            }
        }
        // Failing here names the label that was missing instead of giving a bare null pointer.
        throw new AssertionError("no row " + name);
    }

    private static List<String> list(String... rows) {
        List<String> l = new ArrayList<>();
        Collections.addAll(l, rows);
        return l;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

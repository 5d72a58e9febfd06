/*
 * Checks that refreshing the app cache fills its static label and size maps for installed
 * packages. Two packages are installed through Robolectric's package manager, one with a label and
 * storage stats and one with only an APK file. onRefresh counts a latch down for each
 * AppRefreshEvent, and the test waits on that latch before it reads the maps.
 */
package android.support.v7.app.ActionBarActivity.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.os.storage.StorageManager;

import com.weldatec.clean.bean.event.AppRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppCacheTest {

    private CountDownLatch refreshes;

    @Subscribe
    public void onRefresh(AppRefreshEvent event) {
        refreshes.countDown();
    }

    @Test
    public void refreshFillsLabelsAndTotalSizesOfOtherApps() throws Exception {
        // The maps are static, so entries left by earlier tests are cleared before the refresh.
        AppCache.appLabels.clear();
        AppCache.appSizes.clear();
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        ApplicationInfo notes = install(pm, "com.example.notes", "Notes", null);
        File apk = new File(app.getCacheDir(), "bare.apk");
        // The bare package has no label and no stats, only a 123-byte source file, so its expected
        // size of 123 can come only from that file.
        Files.write(apk.toPath(), new byte[123]);
        install(pm, "com.example.bare", null, apk.getPath());
        // Code 10 plus data 25 gives the expected 35; the 5 cache bytes are left out of the total.
        StorageStats stats = new StorageStats();
        stats.codeBytes = 10;
        stats.dataBytes = 25;
        stats.cacheBytes = 5;
        shadowOf((StorageStatsManager) app.getSystemService(Context.STORAGE_STATS_SERVICE))
                .addStorageStats(notes.storageUuid, "com.example.notes", Process.myUserHandle(), stats);
        // one event per scanned app, then the one after onFinished
        refreshes = new CountDownLatch(pm.getInstalledApplications(0).size() + 1);

        // The test registers before the refresh so that no event is missed, and unregisters in
        // finally so the object leaves the default bus even if the wait fails.
        EventBus.getDefault().register(this);
        try {
            AppCache.refreshAppCache(app);
            assertTrue(refreshes.await(10, TimeUnit.SECONDS));
        } finally {
            EventBus.getDefault().unregister(this);
        }

        assertEquals("Notes", AppCache.getAppLabel("com.example.notes"));
        assertEquals(35L, AppCache.getAppSize("com.example.notes"));
        assertTrue(AppCache.getAppLabels().containsKey("com.example.bare"));
        assertEquals(123L, AppCache.getAppSize("com.example.bare"));
        assertFalse(AppCache.getAppLabels().containsKey("com.ellaria.clean"));
        assertEquals(0L, AppCache.getAppSize("x.unknown"));
    }

    /**
     * Returns the manager's own ApplicationInfo, whose storageUuid keys the storage stats; label
     * and apk may be null.
     */
    private static ApplicationInfo install(PackageManager pm, String pkg, String label, String apk)
            throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apk;
        info.applicationInfo.storageUuid = StorageManager.UUID_DEFAULT;
        shadowOf(pm).installPackage(info);
        return pm.getApplicationInfo(pkg, 0);
    }
}

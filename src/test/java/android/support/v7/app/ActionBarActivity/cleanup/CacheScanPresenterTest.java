/*
 * Tests the cache scan presenters. The first test swaps RxJava's computation scheduler for a
 * TestScheduler to drive startScan(false), then checks the view gets exactly one "not scanning,
 * empty path" call once time and the main looper move on. The second writes 1 MiB files under
 * Android/data for an installed and an uninstalled package, and checks that only the uninstalled
 * one counts as residual junk and is deleted by clean. The After hook resets RxJava plugins so the
 * scheduler swap does not leak into other tests.
 */
package android.support.v7.app.ActionBarActivity.cleanup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.ActionBarActivity.contract.CacheScanView;
import android.support.v7.app.ActionBarActivity.entity.JunkGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class CacheScanPresenterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    /**
     * Writes a 1 MiB zero-filled file under external storage, creating missing parent directories
     * first.
     */
    static File file(String path) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[1024 * 1024]);
        }
        return f;
    }

    @Test
    public void scanWithFalseReportsOnceAndThenNothing() {
        final TestScheduler scheduler = new TestScheduler();
        // Every request for the computation scheduler gets the test scheduler, so delays only pass
        // when advanceTimeBy is called.
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
        final List<String> calls = new ArrayList<>();
        CacheScanPresenter presenter = new CacheScanPresenter(context);
        presenter.attachView((CacheScanView) (scanning, path) -> calls.add(scanning + ":" + path));

        presenter.startScan(false);
        // Advancing one second and then idling the main looper lets the timed work run and also
        // its delivery on the main thread.
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, calls.size());
        // The view call is recorded as scanning:path, so this is false with an empty path.
        assertEquals("false:", calls.get(0));
    }

    @Test
    public void installedPackagesDataIsNeverResidual() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "kept.pkg";
        shadowOf(context.getPackageManager()).installPackage(info);
        File kept = file("Android/data/kept.pkg/files/k.dat");
        File gone = file("Android/data/gone.pkg/files/b.dat");

        // Only gone.pkg's directory counts, giving 1 item of 1024*1024 bytes. kept.pkg is
        // installed, so its data is skipped.
        JunkGroup residual = new CacheScanPresenterV2(context).getResidualJunk();
        assertEquals(1, residual.getCount());
        assertEquals(1024 * 1024, residual.getSize());

        residual.clean();
        assertTrue(kept.exists());
        assertFalse(gone.exists());
    }
}

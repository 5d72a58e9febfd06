/*
 * Checks that DownloadSwitches reads its optimisation switches from the "download_settings" shared
 * preferences, and that FlagChecker.hasAll tests a mask against the static DownloadFlags.flags
 * word.
 */
package android.support.v7.app.ActionBarActivity.fa;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.app.ActionBarActivity.model.DownloadInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DownloadSwitches read the download settings; FlagChecker checks the global flag word. */
@RunWith(RobolectricTestRunner.class)
public class SwitchesTest {

    @After
    public void tearDown() {
        // flags is static, so it is reset after each test to keep a value set here from reaching
        // other tests.
        android.support.v7.app.ActionBarActivity.aa.DownloadFlags.flags = 0;
    }

    @Test
    public void optimizeSwitchesFollowTheDownloadSettings() {
        RuntimeEnvironment.getApplication().getSharedPreferences("download_settings", Context.MODE_PRIVATE)
                .edit().putInt("optimize_head_request", 1).commit();
        DownloadInfo info = new DownloadInfo();
        // optimize_head_request is 1, so the head-request switch is on. The save-path switch has
        // no stored value and stays off, and a null info reports off.
        assertTrue(DownloadSwitches.isHeadRequestOptimized(info));
        assertFalse(DownloadSwitches.isSavePathOptimized(info));
        assertFalse(DownloadSwitches.isHeadRequestOptimized(null));
    }

    @Test
    public void maskPassesOnlyWhenEveryBitIsSet() {
        // 0b110 has bits 1 and 2 set: 0b100 is covered, 0b001 is not, and an empty mask passes
        // because no bit is missing.
        android.support.v7.app.ActionBarActivity.aa.DownloadFlags.flags = 0b110;
        assertTrue(FlagChecker.hasAll(0b100));
        assertFalse(FlagChecker.hasAll(0b001));
        assertTrue(FlagChecker.hasAll(0));
    }
}

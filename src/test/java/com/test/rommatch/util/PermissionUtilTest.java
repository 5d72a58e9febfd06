/*
 * Checks PermissionUtil under Robolectric by changing the shadowed manufacturer, the overlay
 * permission and app-op modes, then reading isAllGranted or watching whether showPermissionPage
 * starts an activity. Each test sets the manufacturer before the calls that depend on it, because
 * the recognised ROM decides which checks and pages apply.
 */
package com.test.rommatch.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {

    /**
     * The app-op mode below is keyed to this application's package name and uid.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void xiaomiNeedsOverlayAndEveryAppOp() {
        // With the recognised manufacturer and overlay allowed, every app op is still at its
        // default mode, so everything counts as granted.
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(PermissionUtil.isAllGranted());

        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Setting one op to MODE_IGNORED for this uid and package is enough to turn the result
        // false, which shows the app ops are checked as well as the overlay.
        shadowOf(ops).setMode(10021, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertFalse(PermissionUtil.isAllGranted());
    }

    @Test
    public void permissionPageOpensOnlyOnAKnownRomWithSomethingMissing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionUtil.showPermissionPage(activity);
        // Under the default manufacturer no ROM is recognised, so nothing is started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ShadowBuild.setManufacturer("Xiaomi");
        // The same activity with the recognised manufacturer and the overlay not granted now opens
        // the app details settings page for the app's own package URI.
        PermissionUtil.showPermissionPage(activity);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, page.getAction());
        assertEquals("package:com.ellaria.clean", page.getDataString());
    }
}

/*
 * Tests how PermissionGuideActivity picks its card from the manufacturer and the app-op state, and
 * how FloatPermissionDialogActivity hands off to the overlay settings page. xiaomiMissing sets the
 * manufacturer and marks the given ops as ignored for this app's uid, so the guide reads them as
 * off. The start() helpers are called with the application context. The intent they started is
 * then used to build the activity, so their extras reach it.
 */
package com.weldatec.clean.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellaria.clean.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivitiesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A Xiaomi phone with these app ops off: 10020 show on the lock screen, 10021 pop-ups from the background. */
    private void xiaomiMissing(int... ops) {
        ShadowBuild.setManufacturer("Xiaomi");
        AppOpsManager manager = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        for (int op : ops) {
            // MODE_IGNORED is set per op, for this uid and package only. Ops that are not listed
            // keep the shadow's default mode.
            shadowOf(manager).setMode(op, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        }
    }

    @Test
    public void xiaomiGuideShowsTheCombinedCardAndAnyClickCloses() {
        xiaomiMissing(10020, 10021);
        // The entrance name passed to start() ends up in permissionEntrance, as checked below.
        PermissionGuideActivity.start(app, "PermitPopup");
        Intent started = shadowOf(app).getNextStartedActivity();
        PermissionGuideActivity guide = Robolectric.buildActivity(PermissionGuideActivity.class, started).setup().get();

        // With both ops off, the combined card qs shows and the single cards q3 and q4 stay
        // hidden.
        assertEquals(View.VISIBLE, guide.findViewById(R.id.qs).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.q3).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.q4).getVisibility());
        assertEquals("PermitPopup", guide.permissionEntrance);
        ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void xiaomiWithOnlyBackgroundPopupsMissingGuidesToThem() {
        xiaomiMissing(10021);
        PermissionGuideActivity guide = Robolectric.buildActivity(PermissionGuideActivity.class).setup().get();
        // With only 10021 off, card q3 shows instead of the combined card, and x2 carries its
        // label.
        assertEquals(View.VISIBLE, guide.findViewById(R.id.q3).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.qs).getVisibility());
        assertEquals("后台弹出界面", ((TextView) guide.findViewById(R.id.x2)).getText().toString());
    }

    @Test
    public void oppoGuideShowsItsCard() {
        // No ops are set here. The manufacturer alone selects card q4.
        ShadowBuild.setManufacturer("OPPO");
        PermissionGuideActivity guide = Robolectric.buildActivity(PermissionGuideActivity.class).setup().get();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.q4).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.qs).getVisibility());
    }

    @Test
    public void floatRequestOpensTheOverlayPageAndCloses() {
        FloatPermissionDialogActivity.start(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        FloatPermissionDialogActivity page = Robolectric.buildActivity(FloatPermissionDialogActivity.class, started).setup().get();
        // Confirming opens the overlay permission page for this package and finishes the dialog
        // page.
        page.findViewById(R.id.btn_confirm).performClick();

        Intent overlay = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertEquals("package:com.ellaria.clean", overlay.getDataString());
        assertTrue(page.isFinishing());
    }
}

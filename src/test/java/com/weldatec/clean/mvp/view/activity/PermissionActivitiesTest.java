package com.weldatec.clean.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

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

    @Test
    public void xiaomiGuideShowsTheCombinedCardAndAnyClickCloses() {
        ShadowBuild.setManufacturer("Xiaomi");
        PermissionGuideActivity.start(app, "PermitPopup");
        Intent started = shadowOf(app).getNextStartedActivity();
        PermissionGuideActivity guide = Robolectric.buildActivity(PermissionGuideActivity.class, started).setup().get();

        assertEquals(View.VISIBLE, guide.findViewById(R.id.qs).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.q3).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.q4).getVisibility());
        assertEquals("PermitPopup", guide.permissionEntrance);
        ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void oppoGuideShowsItsCard() {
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
        page.findViewById(R.id.btn_confirm).performClick();

        Intent overlay = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertEquals("package:com.ellaria.clean", overlay.getDataString());
        assertTrue(page.isFinishing());
    }
}

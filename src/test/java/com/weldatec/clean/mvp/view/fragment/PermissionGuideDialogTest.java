/*
 * Robolectric tests for the permission guide dialog. show puts the dialog in a bare
 * FragmentActivity under the tag the home page tests look up. A test sets the manufacturer through
 * ShadowBuild and clicks R.id.cf or R.id.j1. Depending on the manufacturer, the click starts a
 * settings screen and then the guide activity, or the guide activity alone, or shows the toast
 * kept in MainPageFragment.permissionToast.
 */
package com.weldatec.clean.mvp.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ellaria.clean.R;
import com.weldatec.clean.bean.event.IsAppBackEvent;
import com.weldatec.clean.mvp.view.activity.PermissionGuideActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PermissionGuideDialogTest {

    /**
     * A new host per test; each call to show adds a fresh dialog to it.
     */
    private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void xiaomiOpensTheSettingsThenTheGuide() {
        ShadowBuild.setManufacturer("Xiaomi");
        PermissionGuideDialog dialog = show();
        dialog.getView().findViewById(R.id.cf).performClick();
        // Idled 300 ms before reading, so starts posted with a delay are in the queue.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // The latest start comes first.
        Intent guide = shadowOf(host).getNextStartedActivity();
        assertEquals(PermissionGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("PermitPopup", guide.getStringExtra("permissionguideEntrance"));
        Intent settings = shadowOf(host).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent points at this app's package through a package: URI.
        assertEquals("package:com.ellaria.clean", settings.getDataString());
        // The dialog removes itself after the click.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void otherRomsAndTheCloseButton() {
        ShadowBuild.setManufacturer("OPPO");
        // No idle is run, so this manufacturer starts the guide activity directly in the click.
        show().getView().findViewById(R.id.cf).performClick();
        assertEquals(PermissionGuideActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        ShadowBuild.setManufacturer("vivo");
        show().getView().findViewById(R.id.cf).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // For this manufacturer the click shows the toast instead, within the 300 ms.
        assertEquals(View.VISIBLE, MainPageFragment.permissionToast.getView().findViewById(R.id.qs).getVisibility());

        PermissionGuideDialog dialog = show();
        EventBus.getDefault().post(new IsAppBackEvent());
        // The open dialog handles IsAppBackEvent once and logs it under that tag.
        assertEquals(1, ShadowLog.getLogsForTag("IsAppBackEvent").size());
        // Cleared so the final null check sees only starts made by the close button.
        shadowOf(host).clearNextStartedActivities();
        dialog.getView().findViewById(R.id.j1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().post(new IsAppBackEvent());
        // Still one entry: once closed, the dialog no longer handles the event.
        assertEquals(1, ShadowLog.getLogsForTag("IsAppBackEvent").size());
        assertFalse(dialog.isAdded());
        // After the close button, MainPageFragment.retainPopupAllowed reads false and no activity
        // has been started.
        assertFalse(MainPageFragment.retainPopupAllowed);
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    private PermissionGuideDialog show() {
        PermissionGuideDialog dialog = PermissionGuideDialog.newInstance();
        // The same tag that MainPageFragmentTest looks up.
        dialog.show(host.getSupportFragmentManager(), "permissionGuideDialog");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }
}

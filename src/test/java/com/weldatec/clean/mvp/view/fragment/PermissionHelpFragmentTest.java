/*
 * Shows PermissionHelpFragment in a bare BaseMvpActivity under Robolectric and checks how it
 * counts and offers three unmet conditions: the storage permission, the overlay setting and the
 * app's own live wallpaper. nothingGranted leaves the overlay and the live wallpaper unmet, and a
 * fresh Robolectric application has no permissions granted, so every test starts from a count of
 * 3. Each test calls open() before view() or text(). Every click that follows an earlier one first
 * moves the main looper on by 100 ms.
 */
package com.weldatec.clean.mvp.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.service.wallpaper.WallpaperService;
import android.support.v7.app.ActionBarActivity.sdk.AppConfigCenter;
import android.support.v7.app.ActionBarActivity.wallpaper.PreviewWallpaperRenderer;
import android.support.v7.app.ActionBarActivity.wallpaper.WallpaperCache;
import android.view.View;
import android.widget.TextView;

import com.ellaria.clean.R;
import com.ellaria.clean.shadows.BitmapSurfaceHolder;
import com.ellaria.clean.shadows.EngineShadow;
import com.ellaria.clean.shadows.WallpaperManagerShadow;
import com.ellaria.clean.wallpaper.LiveWallpaperService;
import com.weldatec.clean.base.BaseMvpActivity;
import com.weldatec.clean.mvp.view.activity.FloatPermissionDialogActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelpFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<Host> controller;
    private PermissionHelpFragment page;

    @Before
    public void nothingGranted() throws Exception {
        // Robolectric keeps these from test to test.
        ShadowSettings.setCanDrawOverlays(false);
        WallpaperManagerShadow.setLiveWallpaper(app, null);
    }

    @After
    public void noWallpaperForTheNextTests() {
        WallpaperManagerShadow.reset();
        // ButterKnife's click debounce (a static) re-arms from the looper; left queued, it blocks later tests' clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void countsTheMissingPermissions() {
        open();
        // 3 is one per condition that nothingGranted leaves unmet, and q7, q8 and q9 each stay
        // visible while theirs is unmet.
        assertEquals("3", text(R.id.vo));
        assertEquals(View.VISIBLE, view(R.id.q7).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.q8).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.q9).getVisibility());
    }

    /**
     * One host is walked through every row in turn, and each step relies on the state the one
     * before left behind.
     */
    @Test
    public void rowsAskAndRecountOnResume() throws Exception {
        open();
        view(R.id.q8).performClick();
        ShadowActivity host = shadowOf(controller.get());
        assertTrue(Arrays.asList(host.getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // Granting through the shadow does not refresh the page; pause().resume() does, and the
        // test expects 3 minus the storage condition, "2", with q8 and z1 hidden.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller.pause().resume();
        assertEquals(View.GONE, view(R.id.q8).getVisibility());
        assertEquals(View.GONE, view(R.id.z1).getVisibility());
        assertEquals("2", text(R.id.vo));

        // getNextStartedActivityForResult removes what it returns, so looping until null empties
        // the queue and the next read gets the chooser started by q7.
        while (host.getNextStartedActivityForResult() != null) {
            // The storage request.
        }
        // Set to 0 so that reading 1 after the click shows the click changed it, whatever an
        // earlier test left in this singleton.
        WallpaperCache.getInstance().setDisplayMode(0);
        // ButterKnife's debounce lets the next click through once the looper has moved on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Frames on the looper's clock from here: the wallpaper guide's animation loops for ever.
        ShadowChoreographer.setPaused(true);
        view(R.id.q7).performClick();
        ShadowActivity.IntentForResult chooser = host.getNextStartedActivityForResult();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.intent.getAction());
        assertEquals(new ComponentName("com.ellaria.clean", "com.ellaria.clean.wallpaper.LiveWallpaperService"),
                chooser.intent.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
        assertEquals(1, WallpaperCache.getInstance().getDisplayMode());
        assertTrue(WallpaperCache.getInstance().getListener() instanceof PreviewWallpaperRenderer);
        // Enabled before either answer: a cancelled chooser must leave isWallpaperDisabled false,
        // while an OK after the second click must make it true.
        AppConfigCenter.getInstance().setLiveWallpaperEnabled(true);
        host.receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertFalse(AppConfigCenter.isWallpaperDisabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        view(R.id.q7).performClick();
        host.receiveResult(host.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(AppConfigCenter.isWallpaperDisabled());

        // With the live wallpaper now in this package, the next resume must find the condition
        // met, toast its message and hide q7.
        WallpaperManagerShadow.setLiveWallpaper(app, app.getPackageName());
        controller.pause().resume();
        assertEquals("实时后台清理已开启", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(R.id.q7).getVisibility());

        // Empties the started-activity queue so the next read returns what the q9 click starts,
        // not an intent queued earlier in this test.
        host.clearNextStartedActivities();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        view(R.id.q9).performClick();
        assertEquals(FloatPermissionDialogActivity.class.getName(),
                host.getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        view(R.id.q6).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, host.getNextStartedActivity().getAction());
    }

    /**
     * No pause or resume happens here, so the drop from 3 to "2" must come from the permission
     * result callback alone.
     */
    @Test
    public void theStorageAnswerRecountsAtOnce() {
        open();
        view(R.id.q8).performClick();
        ShadowActivity.PermissionsRequest ask = shadowOf(controller.get()).getLastRequestedPermission();
        shadowOf(app).grantPermissions(ask.requestedPermissions);
        // A new int array is all zeros, PackageManager.PERMISSION_GRANTED, so every requested
        // permission is answered as granted, matching the shadow grant just made.
        controller.get().onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[ask.requestedPermissions.length]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", text(R.id.vo));
    }

    /**
     * With a red ColorDrawable as the phone's wallpaper and q7 clicked, an engine from
     * LiveWallpaperService must draw at least one frame into a 60 by 120 holder.
     */
    @Test
    public void wallpaperRowsPreviewDrawsThePhonesWallpaper() {
        WallpaperCache.getInstance().setWallpaperBitmap(null);
        WallpaperManagerShadow.setWallpaper(new ColorDrawable(Color.RED));
        open();
        ShadowChoreographer.setPaused(true);
        view(R.id.q7).performClick();
        WallpaperService.Engine preview = Robolectric.buildService(LiveWallpaperService.class).create().get().onCreateEngine();
        BitmapSurfaceHolder holder = new BitmapSurfaceHolder(60, 120);
        EngineShadow.start(preview, true, holder);
        assertTrue(holder.frames > 0);
    }

    /**
     * All three conditions are met before open(): the count must read "0", and the page gets 2 s
     * of looper time to remove itself before isAdded is checked.
     */
    @Test
    public void nothingMissingClosesThePage() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(true);
        WallpaperManagerShadow.setLiveWallpaper(app, app.getPackageName());
        open();
        assertEquals("0", text(R.id.vo));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(page.isAdded());
    }

    /**
     * setup() takes Host through create, start and resume; the idle then runs whatever
     * showFragment posted before any view is read.
     */
    private void open() {
        controller = Robolectric.buildActivity(Host.class).setup();
        page = PermissionHelpFragment.newInstance();
        controller.get().showFragment(null, page);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View view(int id) {
        return page.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Public and static so Robolectric can build it by reflection; it gives the fragment a
     * BaseMvpActivity and overrides only getLayoutId.
     */
    public static class Host extends BaseMvpActivity {
        @Override
        public int getLayoutId() {
            return R.layout.aa;
        }
    }
}

/*
 * Tests SplashActivity's route: the wait before the consent dialog, the dialog itself, the
 * live-wallpaper offer after the storage permission, and the hand-off to MainActivity. setUp turns
 * the wallpaper setting off and pauses the choreographer so the guide's animation runs on looper
 * time. tearDown clears the guide, the wallpaper shadow and the singletons. Time moves either
 * through idle(ms) or through StartApp.advance with a condition and a limit in milliseconds.
 * started and chooser then read what the splash launched.
 */
package com.weldatec.clean.mvp.view.activity;

import static com.weldatec.clean.StartApp.advance;
import static com.weldatec.clean.StartApp.chooser;
import static com.weldatec.clean.StartApp.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBarActivity.remoteconfig.RemoteConfigManager;
import android.support.v7.app.ActionBarActivity.sdk.AppConfigCenter;
import android.support.v7.app.ActionBarActivity.storage.AppSettings;
import android.support.v7.app.ActionBarActivity.ta.StrategyAfterActiveEvent;
import android.support.v7.app.ActionBarActivity.timesync.TimeSync;

import com.ellaria.clean.R;
import com.ellaria.clean.shadows.WallpaperManagerShadow;
import com.ellaria.clean.wallpaper.LiveWallpaperService;
import com.weldatec.clean.bean.event.IsAppBackEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The only permission the splash is expected to request.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private ActivityController<SplashActivity> controller;

    @Before
    public void setUp() {
        // The wallpaper setting starts off in every test. The offer depends on xiaomiWithConfig's
        // config instead.
        AppConfigCenter.getInstance().setLiveWallpaperEnabled(false);
        // The wallpaper guide's animation loops for ever: frames on the looper's clock.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        // Hides the guide and clears its scheduled flag so no overlay carries into the next test.
        LiveWallpaperService.hideGuide();
        LiveWallpaperService.setGuideScheduled(false);
        WallpaperManagerShadow.reset();
        RemoteConfigManager.instance = null;
        TimeSync.instance = null;
    }

    private SplashActivity launch() {
        controller = Robolectric.buildActivity(SplashActivity.class).setup();
        return controller.get();
    }

    private static DialogFragment dialog(SplashActivity splash) {
        // Returns null while the consent dialog has not been added.
        return (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("userAgreementPrivacyFragment");
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Follows the splash to the screen it opens next; null if none within 10 s. */
    private static Intent next(SplashActivity splash) {
        // A one-element array lets the lambda store the intent it found.
        Intent[] next = new Intent[1];
        advance(() -> (next[0] = started(shadowOf(splash))) != null, 10000);
        return next[0];
    }

    /** A Xiaomi phone with config 139 switching consent, the wallpaper offer and Xiaomi's condition on. */
    private static void xiaomiWithConfig() {
        ShadowBuild.setManufacturer("Xiaomi");
        RemoteConfigManager config = RemoteConfigManager.getInstance();
        // The config stored under key 139 turns on consent, the wallpaper offer and the
        // manufacturer condition in one item.
        config.storeValue(config.getPrefKey(139),
                "{\"items\":[{\"isAgreementShown\":true,\"isWallpaperEnabled\":true,\"isImeiEmptyOff\":true}]}", false);
    }

    private static void returningUserWhoAgreed() {
        // Marks the first open as done, so the splash does not treat this launch as a first
        // launch.
        AppSettings.markNewOpenDone();
        AppSettings.setAgreePrivacyAndAgreement("Agree");
    }

    @Test
    public void consentThenHome() {
        AppSettings.markNewOpenDone();
        SplashActivity splash = launch();
        // 2500 ms of looper time is enough for the dialog to appear for a user who has not agreed.
        idle(2500);
        DialogFragment dialog = dialog(splash);
        assertNotNull(dialog);
        dialog.getDialog().findViewById(R.id.btn_agree).performClick();
        // Agreeing stores "Agree", and the splash then opens MainActivity and finishes.
        assertEquals("Agree", AppSettings.getAgreePrivacyAndAgreement());

        Intent home = next(splash);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedConsentGoesHomeWithoutTheDialog() {
        returningUserWhoAgreed();
        SplashActivity splash = launch();
        Intent home = next(splash);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Stored consent means the dialog is never added.
        assertNull(dialog(splash));
    }

    @Test
    public void strategyEventOnFirstLaunchEndsTheWaitEarly() {
        SplashActivity splash = launch();
        // After the event, the dialog is still absent at 2400 ms and present by 2500 ms.
        assertTrue(splash.firstLaunch);
        EventBus.getDefault().post(new StrategyAfterActiveEvent());
        idle(2400);
        assertNull(dialog(splash));
        idle(100);
        assertNotNull(dialog(splash));
    }

    @Test
    public void xiaomiWithConfigOffersOurWallpaperAfterStoragePermission() {
        xiaomiWithConfig();
        returningUserWhoAgreed();
        SplashActivity splash = launch();
        ShadowActivity shadow = shadowOf(splash);
        // On launch, the storage permission is the first thing requested.
        assertArrayEquals(STORAGE, shadow.getLastRequestedPermission().requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Robolectric does not answer the request on its own, so the grant is delivered by hand
        // with request code 100.
        splash.onRequestPermissionsResult(100, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        advance(() -> chooser(shadow) != null, 10000);
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.intent.getAction());
        // The chooser is started for result with code 10 and names LiveWallpaperService. The offer
        // count becomes 1.
        assertEquals(10, chooser.requestCode);
        ComponentName ours = chooser.intent.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT");
        assertEquals(LiveWallpaperService.class.getName(), ours.getClassName());
        assertEquals(1, AppSettings.getWallpaperTimes());

        // RESULT_OK from the chooser leads on to MainActivity and sets the disabled flag, so the
        // offer is not made again.
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), started(shadow).getComponent().getClassName());
        assertTrue(AppConfigCenter.isWallpaperDisabled());
    }

    @Test
    public void noWallpaperOfferWithoutConfigAfterThreeOffersOrWithOursActive() throws Exception {
        returningUserWhoAgreed();
        SplashActivity splash = launch();
        // False without the config. True once the config is stored. False again after 3 offers,
        // and false when the live wallpaper is ours even with the count back at 0.
        assertFalse(splash.canSetWallpaper());
        xiaomiWithConfig();
        assertTrue(splash.canSetWallpaper());
        AppSettings.setWallpaperTimes(3);
        assertFalse(splash.canSetWallpaper());
        AppSettings.setWallpaperTimes(0);
        WallpaperManagerShadow.setLiveWallpaper(splash, splash.getPackageName());
        assertFalse(splash.canSetWallpaper());
    }

    @Test
    public void deniedStorageAfterHomeKeyStaysElseMovesOn() {
        xiaomiWithConfig();
        returningUserWhoAgreed();
        SplashActivity splash = launch();
        ShadowActivity shadow = shadowOf(splash);
        int[] denied = {PackageManager.PERMISSION_DENIED};

        // After a home-key event, a denial leaves the splash where it is: 3 s pass with no chooser
        // and no started screen.
        EventBus.getDefault().post(new IsAppBackEvent());
        splash.onRequestPermissionsResult(100, STORAGE, denied);
        advance(() -> false, 3000);
        assertNull(chooser(shadow));
        assertNull(started(shadow));

        // After a pause and resume, the same denial moves on, and the chooser still opens with
        // request code 10.
        controller.pause().resume();
        splash.onRequestPermissionsResult(100, STORAGE, denied);
        advance(() -> chooser(shadow) != null, 10000);
        assertEquals(10, chooser(shadow).requestCode);
    }
}

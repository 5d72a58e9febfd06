/*
 * Runs the app's start end to end under Robolectric against a local ConfigServer and prints each
 * screen's class and visible texts. start prepares the phone and the server; firstLaunch then
 * takes the splash through consent, the storage permission, the wallpaper chooser and on to
 * MainActivity, and secondLaunch checks that a later splash goes straight to MainActivity. Every
 * wait goes through advance, which mixes looper time with real sleeps so worker threads and timers
 * can finish. chooser and started skip the intents the splash starts along the way, and the
 * finally block stops the server and clears the property even when an assertion fails.
 */
package com.weldatec.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBarActivity.timesync.TimeSync;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellaria.clean.R;
import com.ellaria.clean.server.ConfigServer;
import com.ellaria.clean.shadows.BitmapSurfaceHolder;
import com.ellaria.clean.shadows.EngineShadow;
import com.ellaria.clean.shadows.WallpaperManagerShadow;
import com.ellaria.clean.wallpaper.LiveWallpaperService;
import com.weldatec.clean.mvp.view.activity.MainActivity;
import com.weldatec.clean.mvp.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The app's start, run from its launcher as a user would pass it (README "Start"):
 * {@code mvn -q test -Dtest=StartApp}. Prints each screen's class and visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Used for resources, for granting permissions and as the package of the launch intent.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        // The phone: a Xiaomi with a plain wallpaper; config 139 (consent, wallpaper offer, Xiaomi's
        // condition) on the config server.
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowBuild.setBrand("Xiaomi");
        // A solid blue 90x160 bitmap is what the shadowed wallpaper manager hands back as the
        // current wallpaper.
        Bitmap wallpaper = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        wallpaper.eraseColor(Color.BLUE);
        WallpaperManagerShadow.setWallpaper(new BitmapDrawable(app.getResources(), wallpaper));
        ConfigServer server = new ConfigServer();
        server.start();
        // The JSON is served under config id 139, so the app reads these four flags when it
        // starts.
        server.putConfig(139, "{\"items\":[{\"isAgreementShown\":true,\"isWallpaperEnabled\":true,"
                + "\"isImeiEmptyOff\":true,\"isCrashReportEnabled\":true}]}");
        // The app takes the server address from this system property, so it is set before any
        // launch and cleared afterwards.
        System.setProperty(TimeSync.SERVER_URL_PROPERTY, server.url());
        // The wallpaper guide's animation loops for ever: frames on the looper's clock.
        ShadowChoreographer.setPaused(true);
        try {
            System.out.println("#### first launch (fresh install)");
            Activity home = firstLaunch();
            assertEquals(MainActivity.class, home.getClass());
            System.out.println("#### second launch");
            home = secondLaunch();
            assertEquals(MainActivity.class, home.getClass());
        } finally {
            server.stop();
            System.clearProperty(TimeSync.SERVER_URL_PROPERTY);
        }
    }

    private Activity firstLaunch() throws Exception {
        // Each launch builds a new SplashActivity, so the first and second launch share only the
        // stored app state.
        ActivityController<SplashActivity> controller = launch();
        SplashActivity splash = controller.get();
        ShadowActivity shadow = shadowOf(splash);
        print(splash);

        // Consent: the dialog comes once the 4 s start and the config retry have passed.
        advance(() -> dialog(splash) != null, 15000);
        // advance returns either when the dialog exists or after 15 s, so it is looked up again
        // here.
        Dialog dialog = dialog(splash);
        print("UserAgreementPrivacyFragment", dialog.getWindow().getDecorView());
        System.out.println("-> click 同意");
        dialog.findViewById(R.id.btn_agree).performClick();
        // Idling runs the work the click posted, which leads to the permission request.
        idle();

        // Storage permission, asked with the splash's code 100.
        advance(() -> shadow.getLastRequestedPermission() != null, 5000);
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        System.out.println("== permission request: " + String.join(", ", shadow.getLastRequestedPermission().requestedPermissions));
        System.out.println("-> grant");
        // The permission is granted on the shadow application and the result callback is then
        // called by hand with code 100, as the system would deliver it.
        shadowOf(app).grantPermissions(asked);
        splash.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_GRANTED});

        // The splash ad: no source answers here, so the waterfall ends and the chooser opens.
        advance(() -> chooser(shadow) != null, 10000);
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        System.out.println("== chooser " + chooser.intent.getAction() + " (code " + chooser.requestCode + ") for "
                + chooser.intent.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
        pickOurWallpaper();
        System.out.println("-> set wallpaper");
        // Returning RESULT_OK for the chooser's intent acts as if the user set the wallpaper;
        // idling lets the splash then start its next activity.
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, null);
        idle();
        // started drops intents without a component, so follow gets the one that names
        // MainActivity.
        return follow(splash, started(shadow));
    }

    private Activity secondLaunch() throws Exception {
        ActivityController<SplashActivity> controller = launch();
        SplashActivity splash = controller.get();
        print(splash);
        // A one-element array lets the lambda store the intent it found, since a local variable
        // captured by a lambda must be effectively final.
        Intent[] next = new Intent[1];
        // Consent and permission were given in the first launch, so this splash is expected to go
        // on within 10 s.
        advance(() -> (next[0] = started(shadowOf(splash))) != null, 10000);
        return follow(splash, next[0]);
    }

    private ActivityController<SplashActivity> launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, SplashActivity.class.getName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup();
    }

    /** The system's picker: a preview of our wallpaper, "set", then the real one. */
    private void pickOurWallpaper() throws Exception {
        // Only created, never bound; engines are made directly from the service.
        LiveWallpaperService service = Robolectric.buildService(LiveWallpaperService.class).create().get();
        // The preview engine runs first, and the wait gives the guide toast up to 3 s to appear.
        LiveWallpaperService.WallpaperEngine preview = drive(service, true);
        advance(() -> ShadowToast.shownToastCount() > 0, 3000);
        System.out.println("== wallpaper guide toast shown: " + (ShadowToast.shownToastCount() > 0));
        // The app's package is recorded as the live wallpaper before the preview engine is torn
        // down, so the real engine starts after the wallpaper is set.
        WallpaperManagerShadow.setLiveWallpaper(app, app.getPackageName());
        // Teardown follows the system's order: hidden, surface destroyed, then the engine
        // destroyed.
        preview.onVisibilityChanged(false);
        preview.onSurfaceDestroyed(preview.getSurfaceHolder());
        preview.onDestroy();
        LiveWallpaperService.WallpaperEngine real = drive(service, false);
        real.onVisibilityChanged(true);
        idle();
        System.out.println("== guide active after set: " + LiveWallpaperService.guideActive);
    }

    private LiveWallpaperService.WallpaperEngine drive(LiveWallpaperService service, boolean isPreview) {
        LiveWallpaperService.WallpaperEngine engine = (LiveWallpaperService.WallpaperEngine) service.onCreateEngine();
        // The holder draws into a 90x160 bitmap and counts frames; (45,80) is its centre pixel.
        BitmapSurfaceHolder holder = new BitmapSurfaceHolder(90, 160);
        EngineShadow.start(engine, isPreview, holder);
        System.out.printf("== LiveWallpaperService %s engine: %d frame(s), centre pixel #%08x%n",
                isPreview ? "preview" : "real", holder.frames, holder.bitmap.getPixel(45, 80));
        return engine;
    }

    /** Opens the activity the splash started and prints it. */
    private Activity follow(Activity from, Intent next) {
        // The regex removes everything up to the last dot, leaving the simple class name.
        System.out.println("-> " + next.getComponent().getClassName().replaceAll(".*\\.", "")
                + (from.isFinishing() ? " (splash finished)" : ""));
        assertTrue(from.isFinishing());
        // MainActivity is built with the splash's own intent, so the extras the splash set reach
        // it.
        Activity activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // A condition that never holds makes advance run its full second of looper and real time.
        advance(() -> false, 1000);
        print(activity);
        return activity;
    }

    /** The next activity started for a result, past the permission requests. */
    public static ShadowActivity.IntentForResult chooser(ShadowActivity shadow) {
        ShadowActivity.IntentForResult next;
        // Peeking first leaves the first entry that is not a permission request in the queue for
        // the caller to take.
        while ((next = shadow.peekNextStartedActivityForResult()) != null
                && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.intent.getAction())) {
            shadow.getNextStartedActivityForResult();
        }
        return next;
    }

    /** The next started activity of ours (permission requests and the chooser name none). */
    public static Intent started(ShadowActivity shadow) {
        Intent next;
        // Consumes intents without a component and returns the first that has one, or null once
        // the queue is empty.
        while ((next = shadow.getNextStartedActivity()) != null && next.getComponent() == null) {
        }
        return next;
    }

    private static Dialog dialog(SplashActivity splash) {
        // The fragment is found by its tag, so this returns null until the consent dialog has been
        // shown.
        DialogFragment fragment = (DialogFragment) splash.getSupportFragmentManager()
                .findFragmentByTag("userAgreementPrivacyFragment");
        return fragment == null ? null : fragment.getDialog();
    }

    /** Main-looper time plus a little real time for the worker threads and the 4 s Rx timer. */
    public static void advance(Callable<Boolean> done, long maxMs) {
        try {
            // spent counts looper time, 100 ms per pass, while each pass sleeps only 60 ms of real
            // time; a maxMs of 15000 allows up to 150 passes.
            for (long spent = 0; spent < maxMs && !done.call(); spent += 100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(60);
            }
        } catch (Exception e) {
            // Lets callers pass lambdas that throw checked exceptions without declaring them.
            throw new RuntimeException(e);
        }
    }

    private static void idle() {
        // Runs only what is already due; the looper clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(Activity activity) {
        print(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    private static void print(String name, View root) {
        System.out.println("== " + name);
        texts(root);
    }

    private static void texts(View view) {
        // A hidden view is skipped with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Empty text views print nothing.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i));
            }
        }
    }
}

/*
 * Drives the wallpaper guide flow under Robolectric. The offer dialog is launched through its
 * static start method, and its confirm button starts the preview activity with "force" set, then
 * finishes. Opening the preview alone starts the system live-wallpaper chooser for a result with
 * request code 10. That same step switches the shared WallpaperCache to display mode 1 with a
 * PreviewWallpaperRenderer as its listener. Each test builds the next activity from the intent the
 * shadows recorded. The chooser's result code then decides what AppConfigCenter reports, and the
 * preview finishes either way.
 */
package com.weldatec.clean.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.app.ActionBarActivity.sdk.AppConfigCenter;
import android.support.v7.app.ActionBarActivity.wallpaper.PreviewWallpaperRenderer;
import android.support.v7.app.ActionBarActivity.wallpaper.WallpaperCache;

import com.ellaria.clean.R;
import com.ellaria.clean.shadows.WallpaperManagerShadow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class WallpaperGuideTest {

    /**
     * The Robolectric application; its shadow records activities started from the app context,
     * which the first test reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void noWallpaperAndFramesOnTheLoopersClock() throws Exception {
        // Robolectric keeps the wallpaper from test to test; the guide's animation loops for ever.
        WallpaperManagerShadow.setLiveWallpaper(app, null);
        // With the Choreographer paused, frame callbacks run only as the main looper's clock
        // moves, so setup() can return while the animation keeps repeating.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void offerOpensTheForcedPreviewAndCloses() {
        WallpaperGuideDialogActivity.start(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        // Built from the recorded intent, so the dialog sees exactly the extras that start put in.
        WallpaperGuideDialogActivity offer = Robolectric.buildActivity(WallpaperGuideDialogActivity.class, started).setup().get();
        offer.findViewById(R.id.btn_confirm).performClick();

        // Read from the dialog's own shadow, because the dialog is what starts the preview.
        Intent preview = shadowOf(offer).getNextStartedActivity();
        assertEquals(WallpaperPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getBooleanExtra("force", false));
        assertTrue(offer.isFinishing());
    }

    @Test
    public void previewGoesToTheChooserAndStoresItsResult() {
        // WallpaperCache is a singleton that outlives one test, so mode and listener are reset
        // first; the later checks for mode 1 and the renderer then prove that opening the preview
        // set them.
        WallpaperCache.getInstance().setDisplayMode(0);
        WallpaperCache.getInstance().setListener(null);
        WallpaperPreviewActivity preview = open();
        ShadowActivity.IntentForResult chooser = shadowOf(preview).getNextStartedActivityForResult();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.intent.getAction());
        assertEquals(new ComponentName("com.ellaria.clean", "com.ellaria.clean.wallpaper.LiveWallpaperService"),
                chooser.intent.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
        assertEquals(10, chooser.requestCode);
        assertEquals(1, WallpaperCache.getInstance().getDisplayMode());
        assertTrue(WallpaperCache.getInstance().getListener() instanceof PreviewWallpaperRenderer);

        // Returns RESULT_OK for the chooser's intent, as the system would after the user picks.
        shadowOf(preview).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertTrue(AppConfigCenter.isWallpaperDisabled());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void cancelledChooserWithoutOurWallpaperStoresOff() {
        // The setting starts on while setUp has cleared any live wallpaper, so a cancel is checked
        // with this app's wallpaper absent.
        AppConfigCenter.getInstance().setLiveWallpaperEnabled(true);
        WallpaperPreviewActivity preview = open();
        ShadowActivity.IntentForResult chooser = shadowOf(preview).getNextStartedActivityForResult();
        shadowOf(preview).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertFalse(AppConfigCenter.isWallpaperDisabled());
        assertTrue(preview.isFinishing());
    }

    /**
     * Opens the preview directly with the same "force" extra the dialog sends, skipping the
     * dialog.
     */
    private WallpaperPreviewActivity open() {
        Intent intent = new Intent(app, WallpaperPreviewActivity.class).putExtra("force", true);
        return Robolectric.buildActivity(WallpaperPreviewActivity.class, intent).setup().get();
    }
}

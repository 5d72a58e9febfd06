/*
 * Runs the live wallpaper engine against a red phone wallpaper on bitmap-backed surfaces, with
 * native graphics so drawn pixels can be read. Each test starts an engine through run, then checks
 * pixels, posted frames, toasts or the looper clock. The Before method resets the WallpaperCache
 * values and the guide flag that tests change.
 */
package com.ellaria.clean.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.ActionBarActivity.sdk.AppConfigCenter;
import android.support.v7.app.ActionBarActivity.wallpaper.PreviewWallpaperRenderer;
import android.support.v7.app.ActionBarActivity.wallpaper.WallpaperCache;
import android.view.MotionEvent;

import com.ellaria.clean.shadows.BitmapSurfaceHolder;
import com.ellaria.clean.shadows.EngineShadow;
import com.ellaria.clean.shadows.WallpaperManagerShadow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveWallpaperServiceTest {

    private final WallpaperCache cache = WallpaperCache.getInstance();
    private LiveWallpaperService.WallpaperEngine engine;

    @Before
    public void phoneWithARedWallpaper() {
        Bitmap wallpaper = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        wallpaper.eraseColor(Color.RED);
        WallpaperManagerShadow.setWallpaper(new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), wallpaper));
        cache.setListener(null);
        cache.setWallpaperBitmap(null);
        cache.setDisplayMode(0);
        LiveWallpaperService.setGuideScheduled(false);
        // Frames on the looper's clock: the guide's animation loops for ever.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Builds and creates the service, asks it for an engine and starts that engine on a new holder
     * of the given size; the engine is kept so tests can touch or trim it.
     */
    private BitmapSurfaceHolder run(boolean preview, int width, int height) {
        LiveWallpaperService service = Robolectric.buildService(LiveWallpaperService.class).create().get();
        LiveWallpaperService.WallpaperEngine engine = (LiveWallpaperService.WallpaperEngine) service.onCreateEngine();
        BitmapSurfaceHolder holder = new BitmapSurfaceHolder(width, height);
        EngineShadow.start(engine, preview, holder);
        this.engine = engine;
        return holder;
    }

    @Test
    public void realEngineDrawsThePhonesWallpaper() {
        BitmapSurfaceHolder holder = run(false, 60, 120);
        // A 60x120 surface is red both at its centre and at its corner.
        assertEquals(Color.RED, holder.bitmap.getPixel(30, 60));
        assertEquals(Color.RED, holder.bitmap.getPixel(0, 0));
        // Running a non-preview engine also leaves the wallpaper marked disabled in
        // AppConfigCenter.
        assertTrue(AppConfigCenter.isWallpaperDisabled());
    }

    @Test
    public void trimmedWallpaperWithNoBitmapToReloadStillRedraws() {
        cache.setDisplayMode(2);
        BitmapSurfaceHolder holder = run(false, 60, 120);
        // Removing the phone's wallpaper before the trim leaves the engine nothing to reload, yet
        // a redraw must still post a frame.
        WallpaperManagerShadow.setWallpaper(null);
        engine.releaseOnTrim(android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        int frames = holder.frames;
        engine.onSurfaceRedrawNeeded(holder);
        assertTrue(holder.frames > frames);
    }

    @Test
    public void previewRendererFillsTheBandBetweenTheBars() {
        cache.setReloadPending(true);
        cache.setStatusBarHeight(20);
        cache.setListener(new PreviewWallpaperRenderer(null, 30));
        BitmapSurfaceHolder holder = run(true, 60, 120);
        // The checked rows bracket a band from the status-bar height 20 down to 120 − 30 = 90:
        // rows 10 and 100 stay transparent, while rows 20 and 89 are red.
        assertEquals(0, holder.bitmap.getPixel(30, 10));
        assertEquals(Color.RED, holder.bitmap.getPixel(30, 20));
        assertEquals(Color.RED, holder.bitmap.getPixel(30, 89));
        assertEquals(0, holder.bitmap.getPixel(30, 100));
    }

    @Test
    public void tapOnTheCleanButtonSpinsThenToasts() {
        cache.setDisplayMode(2);
        BitmapSurfaceHolder holder = run(false, 1080, 1920);
        Rect button = engine.buttonRect;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the button centre make a tap.
        engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, button.centerX(), button.centerY(), 0));
        engine.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, button.centerX(), button.centerY(), 0));
        int frames = holder.frames;
        // With the choreographer paused, 290 ms on the looper clock is not enough for the toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(290));
        assertNull(ShadowToast.getTextOfLatestToast());
        // Unpaused, Robolectric's choreographer runs each animation frame at once, moving the clock on.
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals("已为你清理后台垃圾", ShadowToast.getTextOfLatestToast());
        // The clock must have moved at least 300 + 2700 = 3000 ms, and more than 100 frames must
        // have been posted during the spin.
        assertTrue(SystemClock.uptimeMillis() - now >= 300 + 2700);
        assertTrue(holder.frames > frames + 100);
    }

    @Test
    public void guideToastRepeatsUntilHidden() {
        // After 2100 ms the guide has shown one toast.
        LiveWallpaperService.scheduleGuide();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(1, ShadowToast.shownToastCount());
        LiveWallpaperService.hideGuide();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // Hiding stops the repeats: the count stays at 1, and the toast is cancelled.
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(shadowOf(LiveWallpaperService.getToast()).isCancelled());

        // With this manufacturer value, scheduling shows no further toast.
        ShadowBuild.setManufacturer("vivo");
        LiveWallpaperService.scheduleGuide();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(1, ShadowToast.shownToastCount());
    }
}

/*
 * Checks that the live wallpaper counts as active only when the system reports one whose package
 * is this app's. No live wallpaper, or one from another package, reads as inactive.
 */
package android.support.v7.app.ActionBarActivity.wallpaper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ellaria.clean.shadows.WallpaperManagerShadow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperCacheTest {

    @Test
    public void liveWallpaperIsActiveOnlyWhenItIsOurs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(WallpaperCache.isLiveWallpaperActive(app));
        // The shadow reuses this app's wallpaper service but reports it under the given package.
        WallpaperManagerShadow.setLiveWallpaper(app, "com.other.wallpaper");
        assertFalse(WallpaperCache.isLiveWallpaperActive(app));
        WallpaperManagerShadow.setLiveWallpaper(app, app.getPackageName());
        assertTrue(WallpaperCache.isLiveWallpaperActive(app));
    }
}

package android.support.v7.app.ActionBarActivity.qb;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Renderer hook of the live wallpaper's engines (set on {@link
 * android.support.v7.app.ActionBarActivity.wallpaper.WallpaperCache}).
 */
public interface b {

    /** An engine was created. */
    void b(WallpaperService.Engine engine);

    /** An engine's surface changed. */
    void a(WallpaperService.Engine engine, SurfaceHolder holder, boolean landscape);

    /** An engine was destroyed. */
    void a(WallpaperService.Engine engine);

    /** Draws the engine's frame; true when it did, false to let the engine draw. */
    boolean a(WallpaperService.Engine engine, SurfaceHolder holder);
}

package android.support.v7.app.ActionBarActivity.qb;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Renderer hook of the live wallpaper's engines (set on {@link
 * android.support.v7.app.ActionBarActivity.wallpaper.WallpaperCache}).
 */
public interface WallpaperEngineWrapper {

    /** An engine was created. */
    void onCreate(WallpaperService.Engine engine);

    /** An engine's surface changed. */
    void onSurfaceChanged(WallpaperService.Engine engine, SurfaceHolder holder, boolean landscape);

    /** An engine was destroyed. */
    void onDestroy(WallpaperService.Engine engine);

    /** Draws the engine's frame; true when it did, false to let the engine draw. */
    boolean draw(WallpaperService.Engine engine, SurfaceHolder holder);
}

/*
 * Draws the live wallpaper's preview frame, using the bitmap and status bar height kept in the
 * shared WallpaperCache. onSurfaceChanged records the orientation, and draw reads it to decide
 * which edge loses the navigation bar strip. draw locks the surface, centre-crops the bitmap into
 * the remaining band and always posts the canvas back. Only preview engines are painted; for any
 * other engine draw returns false without touching the surface.
 */
package android.support.v7.app.ActionBarActivity.wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.support.v7.app.ActionBarActivity.qb.WallpaperEngineWrapper;
import android.view.SurfaceHolder;

/**
 * Draws the preview engine's frame: the cached wallpaper, centre-cropped into the band between the
 * status bar and the navigation bar. Real engines draw themselves.
 */
public class PreviewWallpaperRenderer implements WallpaperEngineWrapper {

    /**
     * Height in pixels of the strip cut from the band: from the right edge in landscape and from
     * the bottom in portrait.
     */
    private final int navigationBarHeight;
    /**
     * Stays false until the first onSurfaceChanged call, so draw assumes portrait before then.
     */
    private boolean landscape;

    public PreviewWallpaperRenderer(Object unused, int navigationBarHeight) {
        this.navigationBarHeight = navigationBarHeight;
    }

    @Override
    public void onCreate(WallpaperService.Engine engine) {
    }

    @Override
    public void onSurfaceChanged(WallpaperService.Engine engine, SurfaceHolder holder, boolean landscape) {
        this.landscape = landscape;
    }

    @Override
    public void onDestroy(WallpaperService.Engine engine) {
    }

    @Override
    public boolean draw(WallpaperService.Engine engine, SurfaceHolder holder) {
        Bitmap bitmap = WallpaperCache.getInstance().getPreviewBitmap();
        // Each early return happens before lockCanvas, so no lock is left open.
        if (bitmap == null || holder == null || !engine.isPreview()) {
            return false;
        }
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
            return false;
        }
        try {
            Rect frame = holder.getSurfaceFrame();
            // Example: a 1080x2340 portrait frame with a 72 px status bar and a 144 px navigation
            // bar gives top 72 and, after the next step, bottom 2196, so the band is 1080x2124.
            Rect band = new Rect(0, WallpaperCache.getInstance().getStatusBarHeight(), frame.width(), frame.height());
            if (landscape) {
                band.right -= navigationBarHeight;
            } else {
                band.bottom -= navigationBarHeight;
            }
            // A status bar or navigation bar as large as the frame leaves an empty band; nothing
            // is drawn, but the canvas is still posted and true is returned.
            if (band.width() > 0 && band.height() > 0) {
                // Centre-crop: the largest part of the bitmap with the band's aspect ratio.
                Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                // Compares aspect ratios by cross-multiplying in long, so large sizes cannot
                // overflow int. Example: a 1080x1920 bitmap in a 1080x2124 band gives 2,293,920
                // against 2,073,600, so the bitmap is relatively wider.
                if ((long) bitmap.getWidth() * band.height() > (long) band.width() * bitmap.getHeight()) {
                    // For that example, w = 1920 * 1080 / 2124 = 976 after integer division, so
                    // left = 52 and right = 1028.
                    int w = (int) ((long) bitmap.getHeight() * band.width() / band.height());
                    src.left = (bitmap.getWidth() - w) / 2;
                    src.right = src.left + w;
                } else {
                    int h = (int) ((long) bitmap.getWidth() * band.height() / band.width());
                    src.top = (bitmap.getHeight() - h) / 2;
                    src.bottom = src.top + h;
                }
                canvas.drawBitmap(bitmap, src, band, null);
            }
        } finally {
            // In finally so the surface is unlocked even if drawing throws; a surface left locked
            // would make later lockCanvas calls fail.
            holder.unlockCanvasAndPost(canvas);
        }
        return true;
    }
}

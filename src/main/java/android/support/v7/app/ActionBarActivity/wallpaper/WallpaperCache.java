/*
 * Holds one in-memory WallpaperCache that the wallpaper engines and the settings screens read and
 * write. The screens set the display mode, the renderer that acts as listener, the status bar
 * height and the reload flag; the engines read them back. The wallpaper bitmap is set explicitly,
 * or loaded from WallpaperManager on the first preview request and kept from then on. Nothing is
 * saved, so every value falls back to its Java default when the process restarts.
 */
package android.support.v7.app.ActionBarActivity.wallpaper;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.app.ActionBarActivity.app.AppContext;
import android.support.v7.app.ActionBarActivity.qb.WallpaperEngineWrapper;

/**
 * What the live wallpaper's engines share with the screens that offer it: the phone's wallpaper
 * bitmap, the display mode, the renderer and the bar sizes. In memory only.
 */
public class WallpaperCache {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final WallpaperCache INSTANCE = new WallpaperCache();

    private int displayMode;
    private WallpaperEngineWrapper listener;
    private int statusBarHeight;
    private boolean reloadPending;
    /**
     * Read and filled lazily by getPreviewBitmap; setWallpaperBitmap(null) makes the next preview
     * reload the phone's wallpaper.
     */
    private Bitmap wallpaperBitmap;

    public static WallpaperCache getInstance() {
        return INSTANCE;
    }

    /** True when the phone's live wallpaper is ours. */
    public static boolean isLiveWallpaperActive(Context context) {
        try {
            // getWallpaperInfo returns null while a static image is set, so only a live wallpaper
            // from this app's own package counts as ours.
            WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
            return info != null && context.getPackageName().equals(info.getPackageName());
        } catch (Throwable e) {
            return false;
        }
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setListener(WallpaperEngineWrapper listener) {
        this.listener = listener;
    }

    public WallpaperEngineWrapper getListener() {
        return listener;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public void setReloadPending(boolean reloadPending) {
        this.reloadPending = reloadPending;
    }

    public boolean isReloadPending() {
        return reloadPending;
    }

    public boolean isForceReload() {
        return false;
    }

    /** The phone's current wallpaper, or null when there is none or it may not be read. */
    public Bitmap loadSystemWallpaper(Context context) {
        try {
            Drawable drawable = WallpaperManager.getInstance(context).getDrawable();
            if (drawable == null) {
                return null;
            }
            // A BitmapDrawable's own bitmap is returned as is, without copying.
            if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
            // Other drawables are drawn into a new ARGB_8888 bitmap of their intrinsic size;
            // Math.max(1, ...) keeps the size positive when a drawable reports -1 (no intrinsic
            // size), because createBitmap rejects zero or negative sizes.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                    Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Throwable e) {
            return null;
        }
    }

    public void setWallpaperBitmap(Bitmap wallpaperBitmap) {
        this.wallpaperBitmap = wallpaperBitmap;
    }

    public Bitmap getWallpaperBitmap() {
        return wallpaperBitmap;
    }

    /** The preview shows the same wallpaper; with none cached, the phone's is loaded and kept. */
    public Bitmap getPreviewBitmap() {
        if (wallpaperBitmap == null) {
            // If loading fails the field stays null, so the next call tries again.
            wallpaperBitmap = loadSystemWallpaper(AppContext.getContext());
        }
        return wallpaperBitmap;
    }
}

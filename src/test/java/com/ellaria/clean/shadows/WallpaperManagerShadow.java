/*
 * Stands in for WallpaperManager. Static fields hold the wallpaper drawable and the live wallpaper
 * info that tests set, the two getters return them, and reset clears both after each test.
 */
package com.ellaria.clean.shadows;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.service.wallpaper.WallpaperService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The phone's wallpaper for tests (every test, through robolectric.properties): Robolectric's own
 * WallpaperManager shadow needs an SDK 36 class and cannot load on SDK 35.
 */
@Implements(WallpaperManager.class)
public class WallpaperManagerShadow {

    /**
     * These are static, so every WallpaperManager instance sees the same values; the resetter
     * keeps them from leaking into the next test.
     */
    private static Drawable wallpaper;
    private static WallpaperInfo liveWallpaper;

    /** The phone's (static) wallpaper; null for none. */
    public static void setWallpaper(Drawable drawable) {
        wallpaper = drawable;
    }

    /** Sets the live wallpaper to this app's service, reported as packageName's; null for none. */
    public static void setLiveWallpaper(Context context, String packageName) throws Exception {
        // Cleared first, so a null package leaves no live wallpaper.
        liveWallpaper = null;
        if (packageName != null) {
            Intent intent = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(context.getPackageName());
            // The app must declare a wallpaper service. GET_META_DATA supplies the meta-data that
            // WallpaperInfo is built from, and get(0) fails if no service matches.
            ResolveInfo service = context.getPackageManager()
                    .queryIntentServices(intent, PackageManager.GET_META_DATA).get(0);
            liveWallpaper = new WallpaperInfo(context, service);
            // Overwriting the package lets a test report the app's service as another package's.
            liveWallpaper.getServiceInfo().packageName = packageName;
        }
    }

    @Implementation
    protected Drawable getDrawable() {
        return wallpaper;
    }

    @Implementation
    protected WallpaperInfo getWallpaperInfo() {
        return liveWallpaper;
    }

    @Resetter
    public static void reset() {
        wallpaper = null;
        liveWallpaper = null;
    }
}

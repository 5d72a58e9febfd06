/*
 * Gathers app-wide switches in one shared instance. The ad-off, live-wallpaper, splash-time and
 * status-bar values are volatile fields that one part of the app sets and another reads. The app
 * id, test mode, SDK switches, the listener and the ad config id are computed on each call or
 * fixed. The static helpers read the shared instance or the app context directly.
 */
package android.support.v7.app.ActionBarActivity.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.v7.app.ActionBarActivity.analytics.AnalyticsTracker;
import android.support.v7.app.ActionBarActivity.app.AppContext;

/** App-wide settings the SDK parts read. */
public class AppConfigCenter {
    public static final AppConfigCenter INSTANCE = new AppConfigCenter();

    public static AppConfigCenter getInstance() {
        return INSTANCE;
    }

    /** The package name: the config scene id and the session app id. */
    public String getAppId() {
        // Asks the app context on each call, so AppContext must already hold a context.
        return AppContext.getContext().getPackageName();
    }

    /** No listener is set here yet. */
    public AnalyticsTracker.TrackerListener getAnalyticsListener() {
        return null;
    }

    /**
     * Volatile, so a value written on one thread is seen at once by readers on any other thread
     * without locking; the other volatile fields below work the same way.
     */
    private volatile boolean adOff;

    /** Nothing turns test mode on. */
    public boolean isTestMode() {
        return false;
    }

    /** The test-mode switch of an ad SDK; none is set. */
    public String getSdkSwitch(String sdkName) {
        return null;
    }

    /** True switches ads off (SplashActivity its shouldDisableSDK, AdSceneController when ads are not allowed). */
    public void setAdOff(boolean adOff) {
        this.adOff = adOff;
    }

    /** The flag setAdOff stored: true while ads are switched off. */
    public boolean isAdOff() {
        return adOff;
    }

    private volatile long splashRequestTime;

    private final AdSettings adSettings = new AdSettings();

    /** The time of the last splash-ad request. */
    public void setSplashRequestTime(long time) {
        this.splashRequestTime = time;
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public static class AdSettings {
        /** The remote-config id of the splash ad config (AdConfigCenter); no other config uses it. */
        public int getAdConfigId() {
            return 140;
        }
    }

    private volatile int statusBarHeight;

    /** The status-bar height the splash measured; stored only. */
    public void setStatusBarHeight(int height) {
        statusBarHeight = height;
    }

    private volatile boolean liveWallpaperEnabled;

    /** Set while our live wallpaper runs (its service) or has just been chosen (the splash). */
    public void setLiveWallpaperEnabled(boolean enabled) {
        liveWallpaperEnabled = enabled;
    }

    /** No wallpaper offer while ours is set; false on a fresh install. */
    public static boolean isWallpaperDisabled() {
        // Static, so callers need no instance; it reads the shared INSTANCE, so only that object's
        // setter changes the answer.
        return INSTANCE.liveWallpaperEnabled;
    }

    public static class BuildInfo {
        /** The app's FLAG_DEBUGGABLE. */
        public static boolean isDebugBuild() {
            Context context = AppContext.getContext();
            // Returns false while no context is held, instead of failing; otherwise it tests the
            // debuggable bit of the application flags.
            return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
    }
}

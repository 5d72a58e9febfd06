/*
 * Prepares the shared WallpaperCache for a preview: the reload flag, display mode 1, the status
 * bar height, and a PreviewWallpaperRenderer given the navigation bar height. It then opens the
 * system chooser for LiveWallpaperService with startActivityForResult. Statistics are switched on
 * while the chooser is open and off again in onActivityResult, which also stores whether the live
 * wallpaper is enabled and then finishes.
 */
package com.weldatec.clean.mvp.view.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity.sdk.AppConfigCenter;
import android.support.v7.app.ActionBarActivity.wallpaper.PreviewWallpaperRenderer;
import android.support.v7.app.ActionBarActivity.wallpaper.WallpaperCache;
import android.support.v7.app.AppCompatActivity;

import com.ellaria.clean.wallpaper.LiveWallpaperService;
import com.gyf.immersionbar.ImmersionBar;
import com.weldatec.clean.MyApplication;

/**
 * Without a view of its own: only the forced form (extra "force") is started, so it goes straight
 * to the system's live-wallpaper chooser, whose preview is our engine, and stores the outcome.
 */
public class WallpaperPreviewActivity extends AppCompatActivity {

    public static final int WALLPAPER_REQUEST_CODE = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A re-created activity skips setup and does not launch the chooser again; it only waits
        // for onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        WallpaperCache.getInstance().setReloadPending(true);
        WallpaperCache.getInstance().setDisplayMode(1);
        WallpaperCache.getInstance().setStatusBarHeight(ImmersionBar.getStatusBarHeight(this));
        WallpaperCache.getInstance().setListener(new PreviewWallpaperRenderer(null, ImmersionBar.getNavigationBarHeight(this)));
        Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
        intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this, LiveWallpaperService.class));
        try {
            // The guide is shown and scheduled, and statistics are enabled, only if
            // startActivityForResult returned without throwing.
            startActivityForResult(intent, WALLPAPER_REQUEST_CODE);
            LiveWallpaperService.showGuide();
            LiveWallpaperService.scheduleGuide();
            MyApplication.getInstance().setStatisticsEnabled(true);
        } catch (Throwable e) {
            // No chooser on this phone.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == WALLPAPER_REQUEST_CODE) {
            MyApplication.getInstance().setStatisticsEnabled(false);
            // Stored as enabled when the chooser returned RESULT_OK, or, for any other result,
            // when isLiveWallpaperActive reports the wallpaper is set anyway; for example,
            // RESULT_CANCELED with the wallpaper active still stores true.
            AppConfigCenter.getInstance().setLiveWallpaperEnabled(resultCode == RESULT_OK
                    || WallpaperCache.isLiveWallpaperActive(this));
            finish();
        }
    }
}

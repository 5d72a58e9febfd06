/*
 * Application startup in two stages. onCreate stores the instance, initialises the app context
 * before anything that may read it, then sets up storage, remote config, connectivity, activity
 * callbacks and image loading in a fixed order. initSdks is a separate second stage that starts
 * analytics, the stats reporter and ad scenes; sdkStarted records that it has run.
 * isSpecialChannel reads a manifest flag through the stored instance.
 */
package com.weldatec.clean;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v7.app.ActionBarActivity.analytics.AdStatsReporter;
import android.support.v7.app.ActionBarActivity.adscene.AdSceneController;
import android.support.v7.app.ActionBarActivity.app.AppContext;
import android.support.v7.app.ActionBarActivity.clean.service.CloudCleanRepository;
import android.support.v7.app.ActionBarActivity.config.AppConfig;
import android.support.v7.app.ActionBarActivity.crash.CrashContextAssembly;
import android.support.v7.app.ActionBarActivity.debug.DebugFlags;
import android.support.v7.app.ActionBarActivity.statistics.Analytics;
import android.support.v7.app.ActionBarActivity.imageloader.ImageFactory;
import android.support.v7.app.ActionBarActivity.imageloader2.ImageConfig;
import android.support.v7.app.ActionBarActivity.remoteconfig.RemoteConfigManager;
import android.support.v7.app.ActionBarActivity.report.Dispatcher;
import android.support.v7.app.ActionBarActivity.sdk.AppConfigCenter;

import com.tencent.mmkv.MMKV;
import com.ui.ConnectivityReceiver;
import com.ui.AppContextLauncher;

/**
 * The application: keeps the app context first, then starts each part. Every line here runs
 * offline, because Robolectric boots it in every test.
 */
public class MyApplication extends Application {

    /**
     * Null until onCreate runs; getInstance and isSpecialChannel both depend on it being set.
     */
    private static MyApplication instance;

    /** Set once SplashActivity has started the crash reporter. */
    public static boolean crashReportEnabled;

    private boolean statisticsEnabled;
    /**
     * Only ever set, never cleared, so it stays true from the first initSdks call on.
     */
    private boolean sdkStarted;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any init call, so code reached from those calls can already use
        // getInstance.
        instance = this;
        // First: static initialisers elsewhere read the context.
        AppContext.init(this);
        Dispatcher.getInstance().setListener(CloudCleanRepository.getInstance());
        CrashContextAssembly.init(this);
        MMKV.initialize(this);
        RemoteConfigManager.getInstance().initialize(AppConfigCenter.getInstance().getAppId(), 10000);
        ConnectivityReceiver.register();
        // Registered during onCreate, so the callbacks see every activity created afterwards, the
        // first one included.
        registerActivityLifecycleCallbacks(new AppContextLauncher());
        ImageFactory.init(this, new ImageConfig());
    }

    /** Stored only; nothing reads the flag yet. */
    public void setStatisticsEnabled(boolean enabled) {
        this.statisticsEnabled = enabled;
    }

    /** The application meta-data "special_channel"; false when absent. */
    public static boolean isSpecialChannel() {
        // Dereferences instance, so a call before onCreate throws a NullPointerException instead
        // of returning false.
        try {
            ApplicationInfo info = instance.getPackageManager()
                    .getApplicationInfo(instance.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no application meta-data, and that case
            // also yields false.
            return info.metaData != null && info.metaData.getBoolean("special_channel", false);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isSdkStarted() {
        return sdkStarted;
    }

    /** Starts the SDKs; SplashActivity.initApp calls it once. */
    public void initSdks() {
        // Set before the init calls, so isSdkStarted already reports true even if one of them
        // throws.
        sdkStarted = true;
        Analytics.init(this, DebugFlags.isDebug(), AppConfig.current().getChannel(), 0);
        AdStatsReporter.getInstance().init(this, getPackageName(), AppConfig.current().getAppName());
        // Ad scenes are marked ready only after analytics and the stats reporter have been
        // initialised.
        AdSceneController.setSdkReady(true);
    }
}

/*
 * Runs the launch screen. It decides whether to show a privacy agreement dialog, request storage
 * and sometimes phone-state permission, show a splash ad, or open the system live-wallpaper
 * picker, and then opens MainActivity. On a first launch, findViews starts a 4000 ms timeout and
 * waits for a StrategyAfterActiveEvent on the EventBus; whichever comes first runs initApp,
 * loadAdConfig, handleConfigReady and initCrashReport. handleConfigReady ends in the agreement
 * dialog or requestStoragePermission, whose outcome reaches scheduleNext, which picks
 * launchLiveWallpaper or createSplashAd; both ad finish and the picker result end in goToMain.
 * Remote config 139 is re-read at many steps into the shared config field, so each step sees the
 * latest value.
 */
package com.weldatec.clean.mvp.view.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBarActivity.j8.AppVersion;
import android.support.v7.app.ActionBarActivity.permission.PermissionHelper;
import android.support.v7.app.ActionBarActivity.ob.WallpaperOfferSwitch;
import android.support.v7.app.ActionBarActivity.rom.RomPermissionChecker;
import android.support.v7.app.ActionBarActivity.wallpaper.WallpaperCache;
import android.support.v7.app.ActionBarActivity.storage.AppSettings;
import android.support.v7.app.ActionBarActivity.remoteconfig.RemoteConfigManager;
import android.support.v7.app.ActionBarActivity.event.UserAgreeEvent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.gyf.immersionbar.ImmersionBar;
import com.zentetec.common.utils.thread.ThreadPool;
import com.ellaria.clean.R;
import com.ellaria.clean.wallpaper.LiveWallpaperService;
import com.weldatec.clean.MyApplication;
import com.weldatec.clean.bean.event.IsAppBackEvent;
import com.weldatec.clean.mvp.view.fragment.UserAgreementPrivacyFragment;
import com.tencent.bugly.crashreport.CrashInstance;
import com.ui.BaseSplashAdActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends BaseSplashAdActivity {
    /**
     * Request code for the storage/phone-state request; onRequestPermissionsResult acts only on
     * this value, and WALLPAPER_RESULT plays the same role for the picker in onActivityResult.
     */
    private static final int REQUEST_PERM = 100;
    private static final int WALLPAPER_RESULT = 10;
    /**
     * Disposed in onDestroy if it is set and still live.
     */
    public Disposable disposable;
    /**
     * Set by onAdShow; until it is true, onBackPressed does nothing.
     */
    public boolean adShown;
    /**
     * Stamped just before each createSplashAd call so onAdShow can report how long the ad took to
     * appear.
     */
    public long adStartTime;
    /**
     * Starts at 1 and is replaced by loadAdConfig when the ad config is found; a value of 0 makes
     * scheduleNext open the wallpaper picker instead of the splash ad.
     */
    public int adStyle = 1;
    /**
     * Set in findViews; the LoadingTime event reports the time from here to
     * requestStoragePermission.
     */
    public long startTime;
    public ProgressBar progressBar;
    public ObjectAnimator progressAnimator;
    public Disposable timeoutDisposable;
    /**
     * Also used as the progress animation duration, so the bar reaches its 95% target just as the
     * timeout fires.
     */
    private static final int TIMEOUT_MS = 4000;
    /**
     * True once the timeout has fired, or straight away on a non-first launch; after that,
     * onStrategyAfterActiveEvent ignores events.
     */
    public boolean timedOut;

    /**
     * True only on a first launch while waiting for the event or the timeout; launchLiveWallpaper
     * refuses to run while it is set.
     */
    public boolean loadPending = false;
    /**
     * Captured before findViews calls markNewOpenDone, so it keeps the pre-launch value for the
     * whole session.
     */
    public boolean firstLaunch;
    public boolean specialChannel;
    /**
     * Shared result of config 139, overwritten by handleConfigReady, canSetWallpaper and
     * loadAdConfig, and by initCrashReport when null; it stays null while remote config is
     * unavailable.
     */
    public android.support.v7.app.ActionBarActivity.commonconfig.CommonAdConfig.Item config;
    /**
     * Set by IsAppBackEvent and cleared in onStart and onResume; while set, a denied permission
     * result neither advances the flow nor is tracked.
     */
    public boolean homePressed;
    /**
     * Computed in requestStoragePermission and read again when the permission result arrives.
     */
    public boolean imeiPermissionNeeded;
    /**
     * Stops the picker from being opened twice; onActivityResult clears it.
     */
    public boolean wallpaperLaunched;
    /**
     * True when the picker was opened with a stored wallpaper count of zero; used to tag the
     * wallpaperResult event.
     */
    public boolean firstWallpaperSet;
    /**
     * Set by onPause when the pause was not caused by this screen's own permission dialog, ad
     * click or picker; it suppresses NewSplashWallpaper tracking.
     */
    public boolean pausedOut;
    /**
     * Set once loadAdConfig finds the ad config and never cleared; scheduleNext uses it to decide
     * whether to wait and reload.
     */
    public boolean configLoaded = false;
    /**
     * Along with wallpaperStarted and permissionRequested, this marks a pause this screen caused
     * itself; onPause clears all three at once.
     */
    public boolean adClicked;
    public boolean wallpaperStarted;
    public boolean permissionRequested;
    /**
     * Set by showUserAgreement so that a later StrategyAfterActiveEvent takes the normal path
     * instead of reopening the agreement.
     */
    public boolean userAgreementChecked;
    /**
     * True while the agreement dialog is open; onUserAgreeEvent clears it on acceptance.
     */
    public boolean agreementShowing;

    @Override
    public boolean shouldShowAd() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ad;
    }

    @Override
    public long getDelay() {
        return 0L;
    }

    @Override
    public String[] getCustomParams() {
        return new String[]{"tt_splash", "YOUR_TT_SPLASH_ID", "gdt_splash", "YOUR_GDT_SPLASH_ID"};
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Must run before super.onCreate and before markNewOpenDone in findViews, or a first
        // launch would read as a repeat launch.
        firstLaunch = AppSettings.isNewOpen();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void findViews() {
        super.findViews();
        startTime = System.currentTimeMillis();
        // EventBus throws when the same subscriber is registered twice, so the check keeps
        // repeated findViews calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Statistics stay off during the splash; they are turned back on when the picker opens or
        // on a first splash-ad click, and off again on destroy or picker result.
        MyApplication.getInstance().setStatisticsEnabled(false);
        specialChannel = MyApplication.isSpecialChannel();

        if (firstLaunch) {
            // The stored flag is cleared at once, so the next launch reads false while this
            // session keeps firstLaunch true.
            AppSettings.markNewOpenDone();
        }

        // Special channel goes to the user agreement first
        if (MyApplication.isSpecialChannel()) {
            showUserAgreement();
            return;
        }

        initApp();

        // First launch waits for StrategyAfterActiveEvent or the timeout, showing a progress bar
        // meanwhile; a repeat launch runs the config chain immediately.
        if (firstLaunch) {
            showProgress();
            loadPending = true;
            startTimeout();
            android.support.v7.app.ActionBarActivity.stats.EventStats.track("StartUpShow", new String[]{"ifFirst", "firstin"});
        } else {
            // Marks the wait as over so any later StrategyAfterActiveEvent is ignored; loadPending
            // stays false, so launchLiveWallpaper is not blocked.
            timedOut = true;
            loadAdConfig();
            handleConfigReady(false);
            initCrashReport();
            hideProgress();
            android.support.v7.app.ActionBarActivity.stats.EventStats.track("StartUpShow", new String[]{"ifFirst", "UnFirstin"});
        }
    }

    @Override
    public void loadAd() {
    }

    @Override
    public void initData() {
    }

    /**
     * The force flag lets the first branch run without config; every call in this file passes
     * false, so a missing config takes the delayed retry. Example: not special channel, config
     * present, force false → ads are switched off, then the stored agreement decides between
     * permission and dialog.
     */
    public final void handleConfigReady(boolean force) {
        // Hidden first, so the bar disappears whether or not config has arrived.
        hideProgress();
        config = RemoteConfigManager.getInstance()
                .getConfig(139, android.support.v7.app.ActionBarActivity.commonconfig.CommonAdConfig.class);
        if (force || config != null) {
            boolean shouldDisableSDK = false;
            // SDK flag: specialChannel with config uses !config.isAdAllowed(), specialChannel without config gives
            // false, and otherwise it is true.
            if (specialChannel && config != null) {
                shouldDisableSDK = !config.isAdAllowed();
            } else if (specialChannel) {
                shouldDisableSDK = false;
            } else {
                shouldDisableSDK = true;
            }
            android.support.v7.app.ActionBarActivity.sdk.AppConfigCenter.getInstance().setAdOff(shouldDisableSDK);
        } else {
            // One retry after 2500 ms: config is re-read once and the agreement-or-permission
            // decision is made with whatever is found, with no further retries; a still-null
            // config leads to the dialog unless an agreement is stored.
            ThreadPool.postDelayed(new Runnable() {
                @Override
                public void run() {
                    config = RemoteConfigManager.getInstance()
                            .getConfig(139, android.support.v7.app.ActionBarActivity.commonconfig.CommonAdConfig.class);
                    // Example: special channel with config still null gives false; any non-special
                    // channel gives true.
                    android.support.v7.app.ActionBarActivity.sdk.AppConfigCenter.getInstance().setAdOff((!specialChannel || config != null && !config.isAdAllowed()));
                    if ((config == null || config.isAgreementShown())
                            && TextUtils.isEmpty(AppSettings.getAgreePrivacyAndAgreement())) {
                        if (!agreementShowing) {
                            agreementShowing = true;
                            DialogFragment userAgreementPrivacyFragment = UserAgreementPrivacyFragment.newInstance(firstLaunch);
                            userAgreementPrivacyFragment.setCancelable(false);
                            userAgreementPrivacyFragment.show(getSupportFragmentManager(), "userAgreementPrivacyFragment");
                        }
                    } else {
                        // No dialog is needed, so agreement is recorded and the permission step
                        // follows directly.
                        AppSettings.setAgreePrivacyAndAgreement("Agree");
                        requestStoragePermission();
                    }
                }
            }, 2500L);
            // Returns so the immediate agreement check below does not also run before the retry.
            return;
        }
        // A non-empty AppSettings.getAgreePrivacyAndAgreement() skips the dialog whatever the config says.
        if (!TextUtils.isEmpty(AppSettings.getAgreePrivacyAndAgreement())) {
            // Any stored non-empty value is rewritten as "Agree" before continuing.
            AppSettings.setAgreePrivacyAndAgreement("Agree");
            requestStoragePermission();
            return;
        }
        // The dialog shows when config is missing or config.isAgreementShown() is true; agreementShowing keeps a
        // second copy from opening before onUserAgreeEvent clears it.
        if (config == null || config.isAgreementShown()) {
            if (!agreementShowing) {
                agreementShowing = true;
                DialogFragment userAgreementPrivacyFragment = UserAgreementPrivacyFragment.newInstance(firstLaunch);
                userAgreementPrivacyFragment.setCancelable(false);
                userAgreementPrivacyFragment.show(getSupportFragmentManager(), "userAgreementPrivacyFragment");
            }
        } else {
            AppSettings.setAgreePrivacyAndAgreement("Agree");
            requestStoragePermission();
        }
    }

    /**
     * Any earlier timer is cancelled first, so only one timeout is pending. delay runs on RxJava's
     * computation scheduler by default and observeOn brings the result back to the main thread.
     * Success and error run the same chain, so the flow continues after 4000 ms whichever way the
     * observable ends.
     */
    public final void startTimeout() {
        cancelTimeout();
        timeoutDisposable = Observable.just("")
                .delay(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.trampoline())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // timedOut and loadPending are updated before the chain so a later event is
                    // ignored and launchLiveWallpaper is no longer blocked.
                    timedOut = true;
                    loadPending = false;
                    loadAdConfig();
                    handleConfigReady(false);
                    initCrashReport();
                }, error -> {
                    timedOut = true;
                    loadPending = false;
                    loadAdConfig();
                    handleConfigReady(false);
                    initCrashReport();
                });
    }

    /**
     * Safe to call repeatedly; onStrategyAfterActiveEvent calls it so the timeout cannot also run
     * the chain.
     */
    public final void cancelTimeout() {
        if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
        }
    }

    public final void showProgress() {
        if (progressBar == null) {
            // The view is looked up lazily on first use and reused afterwards.
            progressBar = findViewById(R.id.nw);
        }
        progressBar.setVisibility(View.VISIBLE);
        // Example: max 100 gives a target of 95, so the bar never shows complete before
        // hideProgress hides it.
        int targetProgress = (int) (progressBar.getMax() * 0.95f);
        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, targetProgress);
        progressAnimator.setDuration(TIMEOUT_MS);
        progressAnimator.start();
    }

    public final void hideProgress() {
        if (progressBar != null) {
            // INVISIBLE keeps the bar's layout space; the animator keeps running until
            // cancelAnimation is called.
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    public final void cancelAnimation() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }

    public final void showUserAgreement() {
        userAgreementChecked = true;
        // A stored agreement skips the dialog and goes straight to the permission step.
        if (!TextUtils.isEmpty(AppSettings.getAgreePrivacyAndAgreement())) {
            AppSettings.setAgreePrivacyAndAgreement("Agree");
            requestPermissionsWithDelay();
            return;
        }
        // Prevents a second dialog while one is already open.
        if (!agreementShowing) {
            agreementShowing = true;
            DialogFragment userAgreementPrivacyFragment = UserAgreementPrivacyFragment.newInstance(firstLaunch);
            userAgreementPrivacyFragment.setCancelable(false);
            userAgreementPrivacyFragment.show(getSupportFragmentManager(), "userAgreementPrivacyFragment");
        }
    }

    /**
     * With config 139 missing, it waits 2500 ms once, then cancels the progress animation and asks
     * for permission without checking config again; with config present it asks at once.
     */
    public final void requestPermissionsWithDelay() {
        android.support.v7.app.ActionBarActivity.commonconfig.CommonAdConfig.Item agreementConfig =
                RemoteConfigManager.getInstance()
                        .getConfig(139, android.support.v7.app.ActionBarActivity.commonconfig.CommonAdConfig.class);
        if (agreementConfig == null) {
            ThreadPool.postDelayed(() -> {
                cancelAnimation();
                requestStoragePermission();
            }, 2500L);
        } else {
            requestStoragePermission();
        }
    }

    public static void doNothing() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStrategyAfterActiveEvent(android.support.v7.app.ActionBarActivity.ta.StrategyAfterActiveEvent event) {
        cancelTimeout();
        // Acts only during a first-launch wait that has not yet timed out; otherwise the event is
        // ignored.
        if (!timedOut && loadPending) {
            if (!userAgreementChecked && MyApplication.isSpecialChannel()) {
                showUserAgreement();
            } else {
                loadPending = false;
                initApp();
                loadAdConfig();
                handleConfigReady(false);
                initCrashReport();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserAgreeEvent(UserAgreeEvent event) {
        // Only an accepted agreement advances the flow; any other event leaves the screen as it
        // is.
        if (event.isAgreed()) {
            agreementShowing = false;
            // initApp does nothing once the SDKs are started, so this is harmless after an earlier
            // call.
            initApp();
            loadAdConfig();
            requestStoragePermission();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IsAppBackEvent event) {
        android.support.v7.app.ActionBarActivity.log.Logger.info("wsLog", "onHomePressed");
        // Marks that the user left via home, so the permission result handler skips its
        // denied-path advance and its tracking.
        homePressed = true;
    }

    /**
     * When canSetWallpaper is false, permissions are skipped entirely and scheduleNext runs;
     * LoadingTime is tracked only when the wallpaper step is possible.
     */
    public final void requestStoragePermission() {
        if (!canSetWallpaper()) {
            scheduleNext(true);
            return;
        }

        android.support.v7.app.ActionBarActivity.stats.EventStats.track("LoadingTime", new String[]{"timeMill",
                String.valueOf(System.currentTimeMillis() - startTime), "ifFirst", firstLaunch ? "firstin" : "UnFirstin"});

        // Storage already granted means no dialog is shown and the flow advances at once.
        if (PermissionHelper.hasStoragePermission(this)) {
            scheduleNext(true);
            return;
        }

        List<String> permissions = new ArrayList<>();
        permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");

        android.support.v7.app.ActionBarActivity.commonconfig.CommonAdConfig.Item config = RemoteConfigManager.getInstance()
                .getConfig(139, android.support.v7.app.ActionBarActivity.commonconfig.CommonAdConfig.class);
        // READ_PHONE_STATE is added only below API 29 and when config.isPhoneStateRequested() is true.
        imeiPermissionNeeded = Build.VERSION.SDK_INT < 29 && config != null && config.isPhoneStateRequested();
        if (imeiPermissionNeeded) {
            permissions.add("android.permission.READ_PHONE_STATE");
        }

        // The ActivityCompat request carries REQUEST_PERM, which onRequestPermissionsResult
        // matches to continue the flow.
        ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), REQUEST_PERM);
        PermissionHelper.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, this);
        // Marks the coming pause from the system permission dialog as expected so onPause does not
        // set pausedOut.
        permissionRequested = true;

        boolean isFirst = AppSettings.isPermissionShowFirst();
        android.support.v7.app.ActionBarActivity.stats.EventStats.track("RequestStoragePermissionShow",
                new String[]{"ifFirst", isFirst ? "firstin" : "UnFirstin"});
        if (imeiPermissionNeeded) {
            android.support.v7.app.ActionBarActivity.stats.EventStats.track("IMEIPermissionShow",
                    new String[]{"ifFirst", isFirst ? "firstin" : "UnFirstin"});
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERM) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                android.support.v7.app.ActionBarActivity.log.Logger.info("wsLog", "grant");
                scheduleNext(true);
                android.support.v7.app.ActionBarActivity.stats.EventStats.track("RequestStoragePermissionYes");
            } else {
                android.support.v7.app.ActionBarActivity.log.Logger.info("wsLog", "disgrant");
                // After a denial with home pressed, nothing advances here; the flow waits for the
                // user to return.
                if (!homePressed) {
                    scheduleNext(true);
                    android.support.v7.app.ActionBarActivity.stats.EventStats.track("RequestStoragePermissionNo");
                }
            }

            // The phone-state outcome is read back through PermissionHelper rather than from
            // grantResults.
            boolean imeiGranted = PermissionHelper.hasPermission("android.permission.READ_PHONE_STATE", this);
            if (!homePressed) {
                boolean isFirst = AppSettings.isPermissionResultFirst();
                android.support.v7.app.ActionBarActivity.stats.EventStats.track("RequestStoragePermissionResult",
                        new String[]{"ifFirst", isFirst ? "firstin" : "UnFirstin", "success",
                        String.valueOf(PermissionHelper.hasPermission("android.permission.READ_EXTERNAL_STORAGE", this))});
                if (imeiPermissionNeeded) {
                    android.support.v7.app.ActionBarActivity.stats.EventStats.track("IMEIPermissionResult",
                            new String[]{"ifFirst", isFirst ? "firstin" : "UnFirstin", "success",
                            String.valueOf(imeiGranted)});
                }
            }
        }
    }

    /**
     * Example: first launch, config loaded, style 0 → picker after 800 ms. First launch, config
     * not loaded → after 1000 ms it reloads, then picks the picker for style 0, or the ad
     * otherwise, with style still 1 if nothing loaded. Any other case starts the ad at once.
     * AppStrategy.k() returning true also selects the picker.
     */
    public final void scheduleNext(boolean isAfterPermission) {
        if ((firstLaunch && configLoaded && adStyle == 0) || android.support.v7.app.ActionBarActivity.ma.AppStrategy.k()) {
            runDelayed(() -> launchLiveWallpaper(), 800L);
        } else if (firstLaunch && !configLoaded) {
            runDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAdConfig();
                    if (adStyle == 0) {
                        launchLiveWallpaper();
                    } else {
                        adStartTime = System.currentTimeMillis();
                        createSplashAd();
                    }
                }
            }, 1000L);
        } else {
            adStartTime = System.currentTimeMillis();
            createSplashAd();
        }
    }

    /**
     * config is re-read only when null. The static MyApplication.crashReportEnabled flag keeps the
     * crash reporter from initialising more than once per process, however often this runs.
     */
    public final void initCrashReport() {
        if (config == null) {
            config = RemoteConfigManager.getInstance()
                    .getConfig(139, android.support.v7.app.ActionBarActivity.commonconfig.CommonAdConfig.class);
        }
        if (config != null && config.isCrashReportEnabled() && !MyApplication.crashReportEnabled) {
            AppSettings.markInitialized();
            MyApplication.crashReportEnabled = true;
            CrashInstance.it(MyApplication.getInstance(), "com.ellaria.clean", SplashActivity.class, AppVersion.getVersionName(this));
        }
    }

    /**
     * Runs only when the Application is a MyApplication whose SDKs have not started, so the
     * repeated calls from findViews, the event handlers and the timeout do the work once.
     */
    public final void initApp() {
        Application application = this.getApplication();
        if (application instanceof MyApplication) {
            MyApplication app = (MyApplication) application;
            if (!app.isSdkStarted()) {
                app.initSdks();
                // Passes the status-bar height to AppConfigCenter once, while the SDKs are
                // started.
                android.support.v7.app.ActionBarActivity.sdk.AppConfigCenter.getInstance().setStatusBarHeight(ImmersionBar.getStatusBarHeight(this));
                super.recordShowAndLoad();
            }
        }
    }

    @Override
    public void onAdClick() {
        // Statistics are turned back on only when AppSettings.isSplashAdClickFirst() is true.
        if (AppSettings.isSplashAdClickFirst()) {
            MyApplication.getInstance().setStatisticsEnabled(true);
        }
        // Marks the pause caused by the ad click as expected.
        adClicked = true;
        android.support.v7.app.ActionBarActivity.stats.EventStats.track("OpenADBtn", new String[]{"ifFirst",
                AppSettings.isSplashOpenAdClickFirst() ? "firstin" : "UnFirstin"});
        if (firstLaunch) {
            android.support.v7.app.ActionBarActivity.stats.EventStats.track("SplashAdClick");
        }
        super.onAdClick();
    }

    @Override
    public void onAdShow() {
        super.onAdShow();
        adShown = true;
        // Measured from adStartTime, set in scheduleNext right before createSplashAd.
        long elapsed = System.currentTimeMillis() - adStartTime;
        android.support.v7.app.ActionBarActivity.stats.EventStats.track("OpenADShow", new String[]{"ifFirst",
                AppSettings.isSplashAdShowFirst() ? "firstin" : "UnFirstin",
                "timeMill", String.valueOf(elapsed)});
        android.support.v7.app.ActionBarActivity.stats.EventStats.track("newFlashShow", new String[]{"ifFirst",
                AppSettings.consumeFirstKey("newFlashShow") ? "firstin" : "UnFirstin"});
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back cannot close the splash; once an ad is
        // showing, back cancels it and continues as if it had finished.
        if (adShown) {
            cancelSplashAd();
            onSplashFinish();
        }
    }

    @Override
    public void onSplashFinish() {
        // Every ad finish goes through launchLiveWallpaper, which itself falls back to goToMain
        // when the picker cannot be opened.
        launchLiveWallpaper();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause with none of the three flags means the user left; otherwise this expected pause
        // consumes all three flags.
        if (!permissionRequested && !adClicked && !wallpaperStarted) {
            pausedOut = true;
        } else {
            permissionRequested = false;
            adClicked = false;
            wallpaperStarted = false;
        }
        android.support.v7.app.ActionBarActivity.log.Logger.info("wsLog", "onPause");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-runs the config chain, then reads the extras. Example: no extras gives skipAd false
        // and style 0, so nothing more happens; style 2 without skip finishes the splash.
        loadAdConfig();
        handleConfigReady(false);
        initCrashReport();

        android.support.v7.app.ActionBarActivity.log.Logger.info("wsLog", "onNewIntent");

        boolean skipAd = false;
        // This local adStyle shadows the field, which keeps its value.
        int adStyle = 0;
        if (intent != null) {
            skipAd = intent.getBooleanExtra("Key_n_s_s", false);
            adStyle = intent.getIntExtra("Key_s_s_style", 0);
        }
        if (!skipAd && adStyle != 0) {
            onSplashFinish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == WALLPAPER_RESULT) {
            // Cleared so a later call can open the picker again.
            wallpaperLaunched = false;
            MyApplication.getInstance().setStatisticsEnabled(false);
            // goToMain calls finish, but the rest of this method still runs and reports the
            // result.
            goToMain();
            // Counts as success on RESULT_OK or when WallpaperCache.isLiveWallpaperActive(this) is true.
            if (resultCode == Activity.RESULT_OK || WallpaperCache.isLiveWallpaperActive(this)) {
                android.support.v7.app.ActionBarActivity.stats.EventStats.track("wallpaperResult", new String[]{"success", "true",
                        "ifFirst", firstWallpaperSet ? "firstin" : "UnFirstin"});
                android.support.v7.app.ActionBarActivity.sdk.AppConfigCenter.getInstance().setLiveWallpaperEnabled(true);
            } else {
                android.support.v7.app.ActionBarActivity.stats.EventStats.track("wallpaperResult", new String[]{"success", "false",
                        "ifFirst", firstWallpaperSet ? "firstin" : "UnFirstin"});
                android.support.v7.app.ActionBarActivity.sdk.AppConfigCenter.getInstance().setLiveWallpaperEnabled(false);
            }
        }
    }

    public void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        addStyleExtras(intent);
        startActivity(intent);
        finish();
    }

    public final void launchLiveWallpaper() {
        // Guards run in order: already opened, activity destroyed, first-launch wait still
        // pending. Each returns without going to main, leaving a later call to proceed.
        if (wallpaperLaunched) {
            return;
        }
        if (isDestroyed()) {
            return;
        }
        if (firstLaunch && loadPending) {
            return;
        }
        if (specialChannel) {
            // With the switch on, a special channel falls through to the normal checks; with it
            // off, it goes straight to main.
            if (WallpaperOfferSwitch.isOn()) {
            } else {
                goToMain();
                return;
            }
        }
        if (!canSetWallpaper()) {
            // On a first launch that was not left by the user, the state reports wallpaperOff when
            // config loaded and wallpaperGetCfgFailed when it did not.
            if (firstLaunch && !pausedOut) {
                android.support.v7.app.ActionBarActivity.stats.EventStats.track("NewSplashWallpaper", new String[]{"wallpaperState",
                        configLoaded ? "wallpaperOff" : "wallpaperGetCfgFailed"});
            }
            goToMain();
            return;
        }
        // Both permissions are sampled before the picker opens, for the wallpaperShow event only.
        boolean storagePermission = PermissionHelper.hasStoragePermission(getApplicationContext());
        boolean imeiPermission = PermissionHelper.hasPermission("android.permission.READ_PHONE_STATE", getApplicationContext());

        // The wallpaper cache is prepared before the picker starts so the preview has its mode,
        // bar heights and renderer.
        WallpaperCache.getInstance().setReloadPending(true);
        WallpaperCache.getInstance().setDisplayMode(1);
        WallpaperCache.getInstance().setStatusBarHeight(ImmersionBar.getStatusBarHeight(this));
        WallpaperCache.getInstance().setListener(new android.support.v7.app.ActionBarActivity.wallpaper.PreviewWallpaperRenderer(null, ImmersionBar.getNavigationBarHeight(this)));

        Intent intent = new Intent();
        // Standard Android change-live-wallpaper action, with the component extra pointing at this
        // app's LiveWallpaperService.
        intent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
        intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                new ComponentName(getPackageName(), LiveWallpaperService.class.getCanonicalName()));

        // Any Throwable, such as no activity handling the action, is reported and falls back to
        // main.
        try {
            startActivityForResult(intent, WALLPAPER_RESULT);

            // Read before the count is incremented. Example: a stored count of 0 gives firstin,
            // then 1 is stored.
            firstWallpaperSet = AppSettings.getWallpaperTimes() == 0;
            android.support.v7.app.ActionBarActivity.stats.EventStats.track("wallpaperShow", new String[]{"ifFirst",
                    firstWallpaperSet ? "firstin" : "UnFirstin", "storagePermission", String.valueOf(storagePermission),
                    "IMEIPermission", String.valueOf(imeiPermission)});

            // This count feeds the limit in canSetWallpaper; once it reaches 3, the picker is no
            // longer offered.
            AppSettings.setWallpaperTimes(AppSettings.getWallpaperTimes() + 1);
            LiveWallpaperService.showGuide();
            LiveWallpaperService.scheduleGuide();
            MyApplication.getInstance().setStatisticsEnabled(true);
            wallpaperLaunched = true;
            // Marks the pause caused by the picker as expected for onPause.
            wallpaperStarted = true;

            if (firstLaunch && !pausedOut) {
                android.support.v7.app.ActionBarActivity.stats.EventStats.track("NewSplashWallpaper",
                        new String[]{"wallpaperState", "wallpaperOn"});
            }
        } catch (Throwable t) {
            if (firstLaunch && !pausedOut) {
                android.support.v7.app.ActionBarActivity.stats.EventStats.track("NewSplashWallpaper",
                        new String[]{"wallpaperState", "wallpaperException"});
            }
            goToMain();
        }
    }

    public final boolean canSetWallpaper() {
        // Also refreshes the shared config field as a side effect.
        config = RemoteConfigManager.getInstance()
                .getConfig(139, android.support.v7.app.ActionBarActivity.commonconfig.CommonAdConfig.class);
        boolean wallpaperEnabled = config != null && config.isWallpaperEnabled();
        boolean storageInvalid = config != null && config.isStorageInvalid();
        boolean storageEmptyOff = config != null && config.isStorageEmptyOff();
        boolean imeiInvalid = config != null && config.isImeiInvalid();
        boolean imeiEmptyOff = config != null && config.isImeiEmptyOff();
        // Read from storage on every call, so increments made by launchLiveWallpaper apply at
        // once.
        int wallpaperTimes = AppSettings.getWallpaperTimes();

        boolean fullyOff = android.support.v7.app.ActionBarActivity.sdk.AppConfigCenter.isWallpaperDisabled();
        // Off at once when isWallpaperDisabled() is true or config is missing or has isWallpaperEnabled() false.
        if (fullyOff || !wallpaperEnabled) {
            return false;
        }
        // No configured condition matches the current permission state
        boolean noConditionMatched = (!RomPermissionChecker.isRomB() || !storageInvalid)
                && (!RomPermissionChecker.isRomA() || !storageInvalid)
                && (!RomPermissionChecker.isVivo() || !imeiInvalid)
                && (!RomPermissionChecker.isOppo() || Build.VERSION.SDK_INT < 29 || !storageEmptyOff)
                && (!RomPermissionChecker.isXiaomi() || Build.VERSION.SDK_INT < 29 || !imeiEmptyOff);
        // Even with a matching condition, it refuses below API 23, when WallpaperCache.isLiveWallpaperActive(...) is true, or after
        // three launches.
        if (noConditionMatched || Build.VERSION.SDK_INT < 23 || WallpaperCache.isLiveWallpaperActive(getApplicationContext()) || wallpaperTimes >= 3) {
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Unregistered here to match the register in findViews.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Stops the animator and the pending timeout so neither touches a destroyed activity.
        cancelAnimation();
        cancelTimeout();
        MyApplication.getInstance().setStatisticsEnabled(false);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back in front clears the home-pressed state, so later permission results are
        // handled normally.
        homePressed = false;
        android.support.v7.app.ActionBarActivity.log.Logger.info("wsLog", "onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        homePressed = false;
        android.support.v7.app.ActionBarActivity.log.Logger.info("wsLog", "onStart");
    }

    public final void loadAdConfig() {
        // Reads two configs: 139 into the shared field, and the ad config whose id comes from
        // AppConfigCenter's ad settings.
        config = RemoteConfigManager.getInstance()
                .getConfig(139, android.support.v7.app.ActionBarActivity.commonconfig.CommonAdConfig.class);
        android.support.v7.app.ActionBarActivity.adconfig.AdConfigCenter.AdConfig adConfig = RemoteConfigManager.getInstance()
                .getConfig(android.support.v7.app.ActionBarActivity.sdk.AppConfigCenter.getInstance().getAdSettings().getAdConfigId(),
                android.support.v7.app.ActionBarActivity.adconfig.AdConfigCenter.class);
        // When the ad config is missing, configLoaded and adStyle keep their earlier values,
        // starting at false and 1.
        if (adConfig != null) {
            configLoaded = true;
            if (!adConfig.isEnabled()) {
                // When isEnabled() is false, the base class's splash timeout drops to 3000 ms.
                BaseSplashAdActivity.splashTimeout = 3000L;
            }
            // The style read here is what scheduleNext checks against 0 to choose the picker over
            // the ad.
            adStyle = adConfig.getAdStyle();
        }
    }
}

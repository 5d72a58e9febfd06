/*
 * Loads and shows a fullscreen interstitial ad for one scene through an AdSceneController, keeping
 * load and show state in flags that the public methods and the controller's listener callbacks
 * share. Callers normally use showAdOrLoad: a cached ad goes straight to showLoadedAd, otherwise
 * loadAd starts a load and marks the show as pending so onAdLoaded can show it later. When the
 * scene config has not been fetched yet, loadAd records pendingLoad and the activity, and
 * onAdSourcesLoaded retries once the sources arrive. The DelayedTask handed in is started when the
 * ad is refused, fails to load, or closes, so the caller can continue.
 */
package com.weldatec.clean.mvp.presenter;

import android.app.Activity;
import android.support.v7.app.ActionBarActivity.adlaunch.AdCacheManager;
import android.support.v7.app.ActionBarActivity.adlaunch.AdLaunchIntents;
import android.support.v7.app.ActionBarActivity.app.AppContext;
import android.support.v7.app.ActionBarActivity.adview.AdLoadCallback;
import android.support.v7.app.ActionBarActivity.floatball.FloatBallManager;
import android.support.v7.app.ActionBarActivity.floatball.ResultPageController;
import android.support.v7.app.ActionBarActivity.adscene.AdSceneController;
import android.support.v7.app.ActionBarActivity.display.DisplayUtils;
import android.arch.lifecycle.LifecycleOwner;
import android.support.v7.app.ActionBarActivity.stats.EventStats;
import android.support.v7.app.ActionBarActivity.network.NetworkUtils;
import android.support.v7.app.ActionBarActivity.sceneconfig.SceneAdConfig;
import android.support.v7.app.ActionBarActivity.base.BasePresenter;
import android.support.v7.app.ActionBarActivity.util.DelayedTask;
import android.support.v7.app.ActionBarActivity.util.RateChecker;
import android.text.TextUtils;
import android.widget.Toast;

import com.zentetec.common.util.SceneStatistics;
import com.ellaria.clean.R;
import com.weldatec.clean.MyApplication;
import com.weldatec.clean.mvp.contract.IFullscreenAdProviderContract;
import com.weldatec.clean.mvp.view.fragment.PhoneAccelerationFragment;
import com.ui.InterstitialAdActivity;

import java.lang.ref.WeakReference;

/**
 * Presenter for displaying fullscreen interstitial ads
 */
public class FullscreenAdProviderPresenter extends BasePresenter<AdLoadCallback> implements IFullscreenAdProviderContract.Presenter {

    /**
     * Key into AdCacheManager for every cache lookup; null until onAdLoaded stores the loaded
     * channel here.
     */
    public String placementName;
    /**
     * Passed to the launch builder as setSkipAd.
     */
    public boolean autoClose = false;
    /**
     * Passed to RateChecker.isAllowed before each load; refreshed from the scene config whenever
     * one is available.
     */
    public int loadRate;

    /**
     * May be null; then no observer is registered and onDestroy leaves adLoader undestroyed.
     */
    public LifecycleOwner lifecycleOwner;
    public AdSceneController adLoader;
    /**
     * The caller's continuation; showLoadedAd and showAdOrLoad replace it, and the listener starts
     * it when the ad closes or cannot be shown.
     */
    public DelayedTask displayCallback;
    /**
     * Set in onAdShown to whether the float ball is showing, and cleared again when the ad closes.
     */
    public boolean adDisplayed;
    /**
     * Guards loadAd so only one load runs at a time.
     */
    public boolean loadingAd;
    /**
     * Default of 99 applies until a scene config supplies its own value; canLoadAd compares the
     * controller's show count against it.
     */
    public int maxLoadCount = 99;
    /**
     * Passed to the launch builder as setIndex.
     */
    public int adChannel;
    // in seconds
    public int showIntervalSeconds = 1;

    public boolean pendingLoad; // Load requested while the ad sources are not yet available
    public boolean showPending; // Whether a show request is waiting for the ad to load
    // Whether the last load request was started successfully
    public boolean loadSucceeded;
    /**
     * Held weakly so a deferred load or show does not keep a finished activity alive; both users
     * check get() for null.
     */
    public WeakReference<Activity> activityRef;
    public String scene;
    public String sourcePage;

    /**
     * Sources are fetched immediately, so a later loadAd usually finds the config ready; if not,
     * the listener handles the deferred load.
     */
    public FullscreenAdProviderPresenter(LifecycleOwner lifecycleOwner, long timeout, String scene, String sourcePage) {
        super(AppContext.getContext());
        this.lifecycleOwner = lifecycleOwner;
        if (this.lifecycleOwner != null) {
            this.lifecycleOwner.getLifecycle().addObserver(this);
        }
        this.scene = scene;
        this.sourcePage = sourcePage;
        adLoader = new AdSceneController(125, timeout, scene, sourcePage, null);
        adLoader.loadAdSources();
        adLoader.setListener(new AdSceneController.AdListener() {
            @Override
            public void onAdSourcesLoaded(boolean success) {
                // Continues only when a load was deferred and its activity is still alive.
                if (success && pendingLoad && activityRef != null && activityRef.get() != null) {
                    SceneAdConfig.Item adConfig = adLoader.getAdConfig();
                    if (adConfig != null ) {
                        FullscreenAdProviderPresenter.this.maxLoadCount = adConfig.getMaxLoadCount();
                        FullscreenAdProviderPresenter.this.loadRate = adConfig.getLoadRate();
                        FullscreenAdProviderPresenter.this.adChannel = adConfig.getAdChannel();
                    }
                    // loadAd may defer again if the config is still missing; if it does not start
                    // a load, the waiting show is dropped and the caller released.
                    if (!loadAd(activityRef.get())) {
                        showPending = false;
                        if (displayCallback != null) displayCallback.start();
                    }
                } else {
                    // Any other outcome, including a successful fetch that no load was waiting
                    // for, clears both flags; the callback is started only if no load has started
                    // since the last loadAd call.
                    loadingAd = false;
                    pendingLoad = false;
                    if (displayCallback != null && !loadSucceeded) {
                        displayCallback.start();
                    }
                }
            }

            @Override
            public void onAdClosed(String channel) {
                super.onAdClosed(channel);
                if(displayCallback != null) {
                    displayCallback.start();
                }
                // Closing ends the ad cycle: the result page is dismissed, the display and pending
                // flags reset, and statistics disabled.
                ResultPageController.getInstance().dismiss();
                adDisplayed = false;
                showPending = false;
                MyApplication.getInstance().setStatisticsEnabled(false);
            }

            @Override
            public void onAdShown(String channel) {
                super.onAdShown(channel);
                // Only banner channels in these three scenes show the result page, or a toast when
                // there is no network.
                if (AdCacheManager.getInstance().isBanner(channel)
                        && (TextUtils.equals(scene, "inappinterstitial")
                        || TextUtils.equals(scene, "resultpageinterstitial")
                        || TextUtils.equals(scene, "getDeepCleanad"))) {
                    adDisplayed = FloatBallManager.getInstance().isBallShowing();
                    if (NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
                        ResultPageController.getInstance().showResult();
                    } else {
                        Toast.makeText(AppContext.getContext(), R.string.j3, Toast.LENGTH_LONG).show();
                    }
                }
                if (PhoneAccelerationFragment.isFirstResult && TextUtils.equals(scene, "resultpageinterstitial")
                        && TextUtils.equals(sourcePage, "speedingResultPage")) {
                    EventStats.logEvent("firstResultInAdShow",
                            new String[]{"adSdkName", AdCacheManager.getInstance().getKey(AdCacheManager.getInstance().get(channel))});
                }
            }

            @Override
            public void onAdLoadFailed(String channel) {
                super.onAdLoadFailed(channel);
                loadingAd = false;
                showPending = false;
                if(displayCallback != null) {
                    displayCallback.start();
                }
                MyApplication.getInstance().setStatisticsEnabled(false);
            }

            @Override
            public void onAdLoaded(String channel) {
                super.onAdLoaded(channel);
                loadingAd = false;
                placementName = channel;
                // The view is told about every fill, whether or not a show is waiting.
                AdLoadCallback view = getView();
                if (view != null) {
                    view.onAdLoad(scene);
                }
                // A show requested through showAdOrLoad before the ad existed is carried out now
                // with the stored callback.
                if (showPending && activityRef != null) {
                    showPending = false;
                    Activity activity = activityRef.get();
                    if (activity != null) {
                        showLoadedAd(activity, displayCallback);
                    }
                }
                if (PhoneAccelerationFragment.isFirstResult && TextUtils.equals(scene, "resultpageinterstitial")
                        && TextUtils.equals(sourcePage, "speedingResultPage")) {
                    EventStats.logEvent("firstResultInAdFill",
                            new String[]{"adSdkName", AdCacheManager.getInstance().getKey(AdCacheManager.getInstance().get(channel))});
                }
            }
        });
        SceneAdConfig.Item adConfig = adLoader.getAdConfig();
        if (adConfig != null) {
            maxLoadCount = adConfig.getMaxLoadCount();
            loadRate = adConfig.getLoadRate();
            adChannel = adConfig.getAdChannel();
        }
    }

    @Override
    public void onDestroy() {
        // The controller is destroyed only when a lifecycle owner was given.
        if (adLoader != null && lifecycleOwner != null) {
            adLoader.destroy();
        }
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
        if (activityRef != null) {
            activityRef.clear();
        }
    }

    /**
     * @return Ad load timeout time (millisecond)
     */
    public long getLoadTimeout() {
        SceneAdConfig.Item adConfig = adLoader.getAdConfig();
        if (adConfig != null) {
            return adConfig.getTimeout();
        }
        // With no config the timeout falls back to 15 * 1000 = 15000 ms.
        return 15 * 1000l;
    }

    /**
     * @return Whether no ad config is available yet
     */
    public boolean hasNoAd() {
        SceneAdConfig.Item adConfig = adLoader.getAdConfig();
        return adConfig == null;
    }

    public final boolean canLoadAd() {
        // With the default maxLoadCount of 99, a show count of 99 already refuses the load and
        // logs load_ad_max.
        if (adLoader.getShowCount() >= maxLoadCount) {
            adLoader.getStatisticBuilder().addFail("load_ad_max").statistic(SceneStatistics.FAIL);
            return false;
        }
        return true;
    }

    /**
     * Display ad
     *
     * @return Whether the ad is about to be displayed
     */
    public boolean showLoadedAd(Activity activity, DelayedTask displayCallback) {
        // Checks accumulate in allow and each failure logs its own reason; the null-activity and
        // cache checks both run, while later checks run only if all earlier ones passed.
        boolean allow = true;
        adLoader.getStatisticBuilder().statistic(SceneStatistics.SHOW_REQUEST);
        if(activity == null) {
            adLoader.getStatisticBuilder().addFail("activity_null").statistic(SceneStatistics.FAIL);
            allow = false;
        }
        if(!AdCacheManager.getInstance().discardExpired(placementName, adLoader.getStatisticBuilder())) {
            adLoader.getStatisticBuilder().addFail("show_no_ad").statistic(SceneStatistics.FAIL);
            allow = false;
        }
        if(allow) {
            // With showIntervalSeconds = 1, a last show 400 ms ago gives 400 < 1000 and the show
            // is refused.
            if(System.currentTimeMillis() - adLoader.getLastShowTime() < showIntervalSeconds * 1000L) {
                adLoader.getStatisticBuilder().addFail("show_interval").statistic(SceneStatistics.FAIL);
                allow = false;
            }
        }
        Object adObject = AdCacheManager.getInstance().get(placementName);
        if (allow && adObject == null) {
            adLoader.getStatisticBuilder().addFail("show_ad_null").statistic(SceneStatistics.FAIL);
            allow = false;
        }
        if (allow) {
            this.displayCallback = displayCallback;
            AdLaunchIntents.AdLaunchBuilder builder = new AdLaunchIntents.AdLaunchBuilder(activity, InterstitialAdActivity.class);
            builder.setSkipAd(autoClose);
            builder.setSourceId(placementName);
            builder.setIndex(adChannel);
            builder.setLayoutRes(R.layout.ax);
            // For a 360 dp screen the width is 320 dp; at density 3 that is 960 px, and 960 *
            // 0.5625 = 540 is passed as the position.
            int width = DisplayUtils.getScreenWidthDp() - 40;
            builder.setPosition((int) (DisplayUtils.dpToPx(width) * 0.5625));
            builder.setEnabled(true);
            builder.setStatisticBuilder(adLoader.getStatisticBuilder());
            // The result of builder.show becomes the return value, yet the SHOW statistic is
            // recorded either way.
            allow = builder.show(adObject);
            adLoader.getStatisticBuilder()
                    .addSdkName(AdCacheManager.getInstance().getKey(adObject))
                    .addUnitId(AdCacheManager.getInstance().getSlotId(adObject))
                    .statistic(SceneStatistics.SHOW);
            if (PhoneAccelerationFragment.isFirstResult
                    && TextUtils.equals(scene, "resultpageinterstitial")
                    && TextUtils.equals(sourcePage, "speedingResultPage")) {
                EventStats.logEvent("firstResultInAd2Show",
                        new String[]{"adSdkName", AdCacheManager.getInstance().getKey(adObject)});
            }
        }
        // On success the callback is not started here; it is kept and started from onAdClosed.
        if (!allow && displayCallback != null) {
            displayCallback.start();
        }
        return allow;
    }

    /**
     * Lets callers log a failure reason in the same scene statistics.
     */
    public void recordFailure(String desc) {
        adLoader.getStatisticBuilder().addFail(desc).statistic(SceneStatistics.FAIL);
    }

    /**
     * Request to load an ad
     *
     * @return Whether the ad loading is started
     */
    public boolean loadAd(Activity activity) {
        // A blocked controller refuses the load without touching any flag.
        if (AdSceneController.isBlocked()) {
            return false;
        }
        // Reset so that a failed source fetch after this call starts the caller's callback.
        loadSucceeded = false;
        SceneAdConfig.Item adConfig = adLoader.getAdConfig();
        if (adConfig == null) {
            // No load runs yet, but true is returned so showAdOrLoad treats it as started and
            // waits; onAdSourcesLoaded retries with this activity.
            pendingLoad = true;
            adLoader.loadAdSources();
            activityRef = new WeakReference<>(activity);
            return true;
        }
        maxLoadCount = adConfig.getMaxLoadCount();
        loadRate = adConfig.getLoadRate();
        adChannel = adConfig.getAdChannel();
        // Only one load at a time. onAdLoaded, onAdLoadFailed, a failed source fetch or a load that
        // could not start clears this flag.
        if(loadingAd) {
            return false;
        }
        // A usable cached ad that is loaded and not yet shown blocks the load. Any other is
        // logged and then replaced by the load below.
        if (AdCacheManager.getInstance().discardExpired(placementName, adLoader.getStatisticBuilder())) {
            if (AdCacheManager.getInstance().isLoadedNotShown(placementName)) {
                adLoader.getStatisticBuilder().addFail("load_has_ad").statistic(SceneStatistics.FAIL);
                return false;
            }
            adLoader.getStatisticBuilder().addFail("has_ad_but_not_loaded").statistic(SceneStatistics.FAIL);
        }
        // The rate check comes after the cache check, so a refused rate leaves an existing cached
        // entry in place.
        if (!RateChecker.isAllowed(loadRate)) {
            adLoader.getStatisticBuilder().addFail("load_rate").statistic(SceneStatistics.FAIL);
            return false;
        }
        // The old cache entry for this placement is dropped before a new load replaces it.
        adLoader.removeSource(placementName);
        if (!canLoadAd()) {
            return false;
        }
        loadingAd = true;
        int width = DisplayUtils.getScreenWidthDp() - 40;
        loadSucceeded = adLoader.showAdInActivity(activity, width);
        // If the load could not start, fetch the sources again, and onAdSourcesLoaded retries
        // while the activity lives; no load is running, so the retry is not refused.
        pendingLoad = !loadSucceeded;
        if (pendingLoad) {
            loadingAd = false;
            adLoader.loadAdSources();
        }
        if (PhoneAccelerationFragment.isFirstResult
                && TextUtils.equals(scene, "resultpageinterstitial")
                && TextUtils.equals(sourcePage, "speedingResultPage")) {
            EventStats.logEvent("firstResultInAdLoad");
        }
        return loadSucceeded;
    }

    /**
     * Display ad or request to load ad
     *
     * @return Whether the ad is about to be displayed
     */
    public boolean showAdOrLoad(Activity activity, DelayedTask displayCallback) {
        boolean result = false;
        // A usable cached ad is shown at once; showLoadedAd runs its own cache, interval and
        // activity checks again.
        if (AdCacheManager.getInstance().discardExpired(placementName, adLoader.getStatisticBuilder())) {
            showPending = false;
            result = showLoadedAd(activity, displayCallback);
        } else {
            result = loadAd(activity);
            if(result) {
                // The activity and callback are stored so onAdLoaded can show the ad when it
                // arrives.
                activityRef = new WeakReference<>(activity);
                showPending = true;
                this.displayCallback = displayCallback;
            }
            // A refused load releases the caller at once, since no listener callback will.
            if(!result && displayCallback != null) {
                displayCallback.start();
            }
        }
        return result;
    }
}

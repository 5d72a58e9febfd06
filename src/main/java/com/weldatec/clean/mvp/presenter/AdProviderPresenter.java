/*
 * Drives one ad slot from request to display. requestAd asks the AdSceneController to load; its
 * listener records the loaded cache key, retries a request parked for lack of a unit id, and shows
 * the ad at once when showPending is set. showLoadedAd wraps that key in an AdViewHolder inside
 * the view's container. release, which also runs when the ad closes, detaches and destroys the
 * holder and clears the keys.
 */
package com.weldatec.clean.mvp.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBarActivity.adlaunch.AdCacheManager;
import android.support.v7.app.ActionBarActivity.adscene.AdSceneController;
import android.support.v7.app.ActionBarActivity.base.BasePresenter;
import android.support.v7.app.ActionBarActivity.listener.AdContainerListener;
import android.support.v7.app.ActionBarActivity.view.AdViewHolder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellaria.clean.R;

import java.lang.ref.WeakReference;

/**
 * Presenter of one ad slot: loads the scene's ad and puts it into the view's container. It outlives pages
 * (AdPresenterManager keeps it), so release() frees the shown ad and leaves the presenter usable.
 */
public class AdProviderPresenter extends BasePresenter<AdContainerListener> {

    public AdSceneController adLoader;
    // Cache key of the loaded ad, and of the ad in the container
    public String loadedKey;
    public String shownKey;
    public AdViewHolder holder;
    /**
     * True while adLoader reports a load in progress. onAdLoaded and onAdLoadFailed clear it, and
     * requestAd refuses while it is set.
     */
    public boolean loadingAd;
    // A request refused for lack of a unit id, repeated once the scene config arrives
    public WeakReference<Context> pendingContext;
    public int pendingWidth;
    /**
     * When set, onAdLoaded shows the ad straight away; a successful show and release both clear
     * it.
     */
    public boolean showPending;

    public AdProviderPresenter(Context context, int moduleId, long sourceFlag, String adCode, String page,
                               LifecycleOwner owner) {
        super(context);
        adLoader = new AdSceneController(moduleId, sourceFlag, adCode, page, null);
        adLoader.setListener(new AdSceneController.AdListener() {
            @Override
            public void onAdSourcesLoaded(boolean result) {
                // The context is held weakly, so a parked request never keeps a page alive. If the
                // context was collected, the retry is dropped.
                Context pending = pendingContext != null ? pendingContext.get() : null;
                if (result && pending != null) {
                    // Cleared before the retry, so requestAd can park the request again if it is
                    // refused once more.
                    pendingContext = null;
                    requestAd(pending, pendingWidth);
                }
            }

            @Override
            public void onAdLoaded(String id) {
                loadingAd = false;
                loadedKey = id;
                if (showPending) {
                    showLoadedAd();
                }
            }

            @Override
            public void onAdLoadFailed(String id) {
                loadingAd = false;
                pendingContext = null;
            }

            @Override
            public void onAdClicked(String id) {
                onAdClick();
            }

            @Override
            public void onAdClosed(String id) {
                // Released before the view hears of the close, so its container no longer holds
                // the ad view; the subclass hook runs last.
                release();
                AdContainerListener view = getView();
                if (view != null) {
                    view.onAdClose();
                }
                onAdClose();
            }
        });
        if (owner != null) {
            owner.getLifecycle().addObserver(this);
        }
    }

    /** Loads the scene's ad unless one is in flight or loaded and still usable. */
    public boolean requestAd(Context context, int widthDp) {
        // Refuses while a load is in flight, and also whenever discardExpired reports true for
        // loadedKey, which is the same test isAdUsable returns.
        if (loadingAd || AdCacheManager.getInstance().discardExpired(loadedKey, adLoader.getStatisticBuilder())) {
            return false;
        }
        loadingAd = adLoader.showAd(context, widthDp);
        // Only a refusal with an empty unit id is parked. onAdSourcesLoaded(true) later retries it
        // with the same width.
        if (!loadingAd && TextUtils.isEmpty(adLoader.getAdUnitId())) {
            pendingContext = new WeakReference<>(context);
            pendingWidth = widthDp;
        }
        return loadingAd;
    }

    public boolean isAdUsable() {
        return AdCacheManager.getInstance().discardExpired(loadedKey, adLoader.getStatisticBuilder());
    }

    /** Puts the loaded ad into the view's container; false when there is no container or no usable ad. */
    public boolean showLoadedAd() {
        AdContainerListener view = getView();
        ViewGroup container = view != null ? view.getAdContainerView() : null;
        if (container == null || !isAdUsable()) {
            return false;
        }
        // A fresh holder with the default layout is built each time. If it cannot resolve the key,
        // false is returned and the current holder, keys and container stay as they were.
        AdViewHolder adHolder = new AdViewHolder(LayoutInflater.from(container.getContext()), R.layout.ax, null);
        if (!adHolder.handleIntent(new Intent().putExtra("key", loadedKey))) {
            return false;
        }
        showPending = false;
        holder = adHolder;
        shownKey = loadedKey;
        // Emptied first, so the new ad view replaces whatever the container held instead of
        // joining it.
        container.removeAllViews();
        container.addView(holder.getDetachedAdView());
        onAdShow(container);
        return true;
    }

    /**
     * A shown ad is resumed. Otherwise a loaded ad is shown now, which does nothing while there is
     * no container yet.
     */
    public void onResume() {
        if (holder != null) {
            holder.onAdResume();
        } else if (loadedKey != null) {
            showLoadedAd();
        }
    }

    /** Frees the shown ad; the presenter stays usable for the next page. */
    public void release() {
        if (holder != null) {
            View adView = holder.getAdView();
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            holder.destroy();
            holder = null;
        }
        if (shownKey != null) {
            // Only the shown key is removed from adLoader; a loaded but never shown ad just loses
            // its key here.
            adLoader.removeSource(shownKey);
            shownKey = null;
        }
        loadedKey = null;
        showPending = false;
    }

    /** Hooks for the subclass: the ad went into the container, was clicked, closed. */
    public void onAdShow(ViewGroup container) {
    }

    public void onAdClick() {
    }

    public void onAdClose() {
    }
}

/*
 * Bridges an ad provider (scene type 127, with no final argument) to a ResultAdView container.
 * loadAd requests an ad for a width only. showAd shows a loaded ad at once, or sets showPending
 * when showLoadedAd returns false. The show, click and close callbacks forward to the view.
 * onResume starts each new ResultAdView once and remembers it in startedView. onDestroy releases
 * the ad before clearing that reference and handing on to the parent.
 */
package com.weldatec.clean.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.ActionBarActivity.eb.ResultAdView;
import android.support.v7.app.ActionBarActivity.listener.AdContainerListener;
import android.view.ViewGroup;

/**
 * The result-page ad: preloaded by the speed-up page, shown in the result page's container (a ResultAdView).
 */
public class CleanResultAdPresenter extends AdProviderPresenter {
    // The result page this presenter has started (onAdStart called)
    public ResultAdView startedView;

    public CleanResultAdPresenter(Context context, long sourceFlag, String adCode, String page) {
        super(context, 127, sourceFlag, adCode, page, null);
    }

    /** heightDp is not used by the scene controller. */
    public void loadAd(Activity activity, int widthDp, int heightDp) {
        requestAd(activity, widthDp);
    }

    /** Shows the loaded ad now, or as soon as it loads. */
    public void showAd() {
        if (!showLoadedAd()) {
            showPending = true;
        }
    }

    @Override
    public void onResume() {
        AdContainerListener view = getView();
        // A view seen for the first time gets onAdStart but not super.onResume. A view that was
        // already started resumes the provider only while isAdPlaying is true, so a returning page
        // with no playing ad does nothing here.
        if (view instanceof ResultAdView && view != startedView) {
            startedView = (ResultAdView) view;
            startedView.onAdStart();
        } else if (view instanceof ResultAdView && ((ResultAdView) view).isAdPlaying()) {
            super.onResume();
        }
    }

    @Override
    public void onAdShow(ViewGroup container) {
        if (getView() instanceof ResultAdView) {
            ((ResultAdView) getView()).onAdStateChanged(true, container.getHeight());
        }
    }

    @Override
    public void onAdClick() {
        if (getView() instanceof ResultAdView) {
            ((ResultAdView) getView()).onAdProgress(0);
        }
    }

    @Override
    public void onAdClose() {
        if (getView() instanceof ResultAdView) {
            ((ResultAdView) getView()).resetAdLayout();
        }
    }

    @Override
    public void onDestroy() {
        release();
        startedView = null;
        super.onDestroy();
    }
}

/*
 * Six abstract callbacks carry the source that raised them. Dismiss, expire, close, render and the
 * two video callbacks carry nothing. Three no-argument defaults do nothing, so implementers
 * override only what they need.
 */
package android.support.v7.app.ActionBarActivity.admodel;

/**
 * Ad events from an adapter (AdAdapterBase) or a waterfall (ItemLoader): onAdRequested = request started,
 * onAdDismissed = dislike, onAdRewarded = consumed, onAdError = failed.
 */
public interface AdListener {
    void onAdImpression(AdSourceInfo adSourceInfo);

    void onAdRequested(AdSourceInfo adSourceInfo);

    void onAdClicked(AdSourceInfo adSourceInfo);

    void onAdLoaded(AdSourceInfo adSourceInfo);

    void onAdRewarded(AdSourceInfo adSourceInfo);

    void onAdError(AdSourceInfo adSourceInfo, String msg);

    void onAdDismissed();

    void onAdExpired();

    void onAdClosed();

    void onRenderSuccess();

    void onVideoComplete();

    void onSkippedVideo();

    default void onAdLoaded() {
    }

    default void onAdStart() {
    }

    default void onAdEvent() {
    }
}

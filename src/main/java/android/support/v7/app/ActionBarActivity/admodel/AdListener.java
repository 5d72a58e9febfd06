package android.support.v7.app.ActionBarActivity.admodel;

/**
 * Ad events from an adapter (AdAdapterBase) or a waterfall (ItemLoader). The names are as the callers use them:
 * onAdClosed = loaded, onAdReady = impression, onAdShown = click, onAdClicked = request started,
 * onAdRequested = closed, onAdDismissed = dislike, onAdRewarded = consumed, onAdError = failed.
 */
public interface AdListener {
    void onAdReady(AdSourceInfo adSourceInfo);

    void onAdClicked(AdSourceInfo adSourceInfo);

    void onAdShown(AdSourceInfo adSourceInfo);

    void onAdClosed(AdSourceInfo adSourceInfo);

    void onAdRewarded(AdSourceInfo adSourceInfo);

    void onAdError(AdSourceInfo adSourceInfo, String msg);

    void onAdDismissed();

    void onAdExpired();

    void onAdRequested();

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

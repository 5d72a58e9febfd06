package android.support.v7.app.ActionBarActivity.admodel;

/**
 * Turns every abstract AdListener callback into a no-op, so a subclass overrides only the events
 * it handles.
 */
public abstract class AdListenerAdapter implements AdListener {
    @Override
    public void onAdImpression(AdSourceInfo adSourceInfo) {
    }

    @Override
    public void onAdRequested(AdSourceInfo adSourceInfo) {
    }

    @Override
    public void onAdClicked(AdSourceInfo adSourceInfo) {
    }

    /**
     * Only this one-argument onAdLoaded is stubbed here; the no-argument overload keeps the
     * interface default, and overriding one does not change calls to the other.
     */
    @Override
    public void onAdLoaded(AdSourceInfo adSourceInfo) {
    }

    @Override
    public void onAdRewarded(AdSourceInfo adSourceInfo) {
    }

    @Override
    public void onAdError(AdSourceInfo adSourceInfo, String msg) {
    }

    @Override
    public void onAdDismissed() {
    }

    @Override
    public void onAdExpired() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onRenderSuccess() {
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onSkippedVideo() {
    }
}

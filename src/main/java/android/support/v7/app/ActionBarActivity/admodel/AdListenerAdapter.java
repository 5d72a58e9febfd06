package android.support.v7.app.ActionBarActivity.admodel;

public abstract class AdListenerAdapter implements AdListener {
    @Override
    public void onAdReady(AdSourceInfo adSourceInfo) {
    }

    @Override
    public void onAdClicked(AdSourceInfo adSourceInfo) {
    }

    @Override
    public void onAdShown(AdSourceInfo adSourceInfo) {
    }

    @Override
    public void onAdClosed(AdSourceInfo adSourceInfo) {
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
    public void onAdRequested() {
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

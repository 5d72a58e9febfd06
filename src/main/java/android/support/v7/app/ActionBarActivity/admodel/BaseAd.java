/*
 * The base of the splash ad sources. It holds the callback, the stats builder, the placement, the
 * unit and the container, and runs one timeout per load. A subclass calls loadAd first. When the
 * SDK answers, it calls onSplashRendered, adds its view, then calls onSplashReady; failures go to
 * reportError. The ended flag makes an SDK error, an SDK timeout and the local timeout yield one
 * onAdError per load. onSplashRendered also sets ended, so an error after rendering is dropped.
 * Every stat starts from the shared builder with the SDK name added.
 */
package android.support.v7.app.ActionBarActivity.admodel;

import android.view.ViewGroup;

import com.weldatec.clean.MyApplication;
import com.zentetec.common.util.SceneStatistics;
import com.zentetec.common.utils.thread.ThreadPool;

/**
 * One splash-ad source of AdLoader's waterfall. A subclass loads its SDK's splash into the container and
 * reports through the hooks below; each hook reaches the AdCallback with getSdkName() and the placement id.
 */
public abstract class BaseAd {

    /** AdLoader's side: error moves to the next source, ended lets the splash end, placed stops the countdown. */
    public interface AdCallback {
        void onAdError();

        void onAdShown(String sdk, String scene);

        void onAdEnded();

        void onAdClicked(String sdk, String scene);

        void onAdPlaced();
    }

    protected AdCallback adCallback;
    protected SceneStatistics.AdStatisticBuilder statisticBuilder;
    protected String placementId;
    protected String adSource;
    protected String codeId;
    protected ViewGroup container;

    /** Set by each load; ended once it has answered, failed or timed out, after which an SDK error is late. */
    private boolean loadStarted;
    private boolean ended;

    /**
     * A single instance, so ThreadPool.remove can cancel the pending timer; when it fires, it goes
     * through the same ended guard as SDK errors.
     */
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            reportError("timeout");
        }
    };

    public void setAdCallback(AdCallback adCallback) {
        this.adCallback = adCallback;
    }

    public void setStatisticBuilder(SceneStatistics.AdStatisticBuilder statisticBuilder) {
        this.statisticBuilder = statisticBuilder;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public abstract String getSdkName();

    public int getActionType() {
        return 0;
    }

    /** Whether the ad SDKs have been started (after consent). */
    public boolean isAdAvailable() {
        return MyApplication.getInstance() != null && MyApplication.getInstance().isSdkStarted();
    }

    /** Keeps the unit and container, sends the request stat and starts the ad's own timeout. */
    public void loadAd(String codeId, long timeout, ViewGroup container) {
        this.codeId = codeId;
        this.container = container;
        // Resetting both flags on each load reopens error reporting for a source that is reused.
        loadStarted = true;
        ended = false;
        stat().addUnitId(codeId).statistic(SceneStatistics.EVENT_SOURCE_REQUEST);
        // Cancels a timer left from the previous load. For example, a 3000 ms load followed at
        // 1000 ms by a 5000 ms load leaves only the new timer, firing at 6000 ms.
        ThreadPool.remove(timeoutTask);
        // A timeout of 0 or less sets no local timer, so only the SDK can end the load.
        if (timeout > 0) {
            ThreadPool.postDelayed(timeoutTask, timeout);
        }
    }

    /**
     * Cancels the timer and drops the callback; every hook checks for null, so later SDK events
     * reach no one.
     */
    public void release() {
        ThreadPool.remove(timeoutTask);
        adCallback = null;
        container = null;
    }

    /** Passed on once per load; a check that fails before the load starts always is. */
    public void reportError(String msg) {
        if (ended) {
            return;
        }
        // Before any load, loadStarted is false, so ended stays false and each such pre-load error
        // is passed on.
        ended = loadStarted;
        ThreadPool.remove(timeoutTask);
        stat().addFail(msg).statistic(SceneStatistics.FAIL);
        if (adCallback != null) {
            adCallback.onAdError();
        }
    }

    public void reportShow() {
        // Not guarded by ended; every SDK show is logged with the action type.
        stat().addActionType(String.valueOf(getActionType())).statistic(SceneStatistics.SHOW);
        if (adCallback != null) {
            adCallback.onAdShown(getSdkName(), placementId);
        }
    }

    public void reportClick() {
        if (adCallback != null) {
            adCallback.onAdClicked(getSdkName(), placementId);
        }
    }

    /** Skip or time-over: the ad is done. */
    public void reportEnd() {
        if (adCallback != null) {
            adCallback.onAdEnded();
        }
    }

    /** The SDK answered with its splash. */
    public void onSplashRendered() {
        // Marks the load as answered, so a later SDK error or timeout is dropped.
        ended = true;
        ThreadPool.remove(timeoutTask);
    }

    /** The splash is in the container. */
    public void onSplashReady() {
        if (adCallback != null) {
            adCallback.onAdPlaced();
        }
    }

    /** Download finished. */
    public void reportDownloadFinished() {
    }

    /** App installed. */
    public void reportInstalled() {
    }

    /**
     * Each stat starts from the shared statisticBuilder, tagged with this source's SDK name.
     */
    private SceneStatistics.AdStatisticBuilder stat() {
        return SceneStatistics.AdStatisticBuilder.newInstance(statisticBuilder).addSdkName(getSdkName());
    }
}

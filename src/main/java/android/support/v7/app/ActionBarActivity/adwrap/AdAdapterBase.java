/*
 * Wraps one ad network's load, show, click and reward lifecycle behind a common base: subclasses
 * supply doLoad and release, and this class handles the load timeout, status codes, statistics
 * reporting and listener callbacks. load checks permission and the unit id, arms a one-shot Timer,
 * then on the main thread reports the request and calls doLoad. The subclass answers through
 * onLoaded or onError, unless onTimeout fires first. Later, handleShow, handleClick,
 * handleRewarded and the report methods record events, most of them guarded by flags that onLoaded
 * clears and finish resets. The integer status field records the last lifecycle step and decides
 * how late load results and validity checks behave.
 */
package android.support.v7.app.ActionBarActivity.adwrap;

import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBarActivity.admodel.AdListener;
import android.support.v7.app.ActionBarActivity.admodel.AdSourceInfo;
import android.support.v7.app.ActionBarActivity.analytics.AdStatsReporter;
import android.support.v7.app.ActionBarActivity.analytics.AnalyticsTracker;
import android.support.v7.app.ActionBarActivity.debug.DebugFlags;
import android.support.v7.app.ActionBarActivity.event.AdEventDispatcher;
import android.support.v7.app.ActionBarActivity.log.Logger;
import android.support.v7.app.ActionBarActivity.sdk.AppConfigCenter;
import android.support.v7.app.ActionBarActivity.sdk.Strings;
import android.support.v7.app.ActionBarActivity.util.DelayedTask;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.zentetec.common.util.SceneStatistics;
import com.zentetec.common.utils.thread.ThreadPool;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Subclasses implement doLoad to start the network request and release to free the network's ad
 * object. getSdkName, used in every log and report, is not implemented in this class.
 */
public abstract class AdAdapterBase implements AdSourceInfo {
    
    /**
     * Log tag used by all the info logs in this class.
     */
    public static final String TAG = Strings.decode("");

    /**
     * Lifecycle code: 0 before any load, 1 set by load, 2 by onError, 3 by onLoaded, 4 by
     * handleShow, 5 by handleClick, 6 by handleRewarded, 7 by onTimeout, 8 by finish, 10 by
     * handleVideoComplete and 11 by handleSkipped.
     */
    public int status;
    public Object adObject;
    public String adSource;
    public String adUnitId;
    public AdListener listener;
    /**
     * Pending timeout for the current load; cancelTimer cancels it and sets it back to null.
     */
    public Timer timeoutTimer;
    /**
     * Default answer of isLoadAllowed when the test-mode switch does not decide.
     */
    public boolean loadAllowed = true;
    public long loadStartTime;
    public long loadEndTime;
    /**
     * Time onLoaded accepted the ad, or 0 after finish; isValid measures the ad's age from this
     * value.
     */
    public long loadedAt = 0;
    /**
     * Load timeout in milliseconds, 60 seconds by default; zero or a negative value arms no timer.
     */
    public long timeoutMillis = 60000;
    public String placement;
    /**
     * Once-per-ad guards: onLoaded clears them for a fresh ad and finish resets them.
     */
    public boolean impressed = false;
    public boolean clicked = false;
    public boolean expired = false;
    public boolean closed = false;
    public boolean dismissed = false;
    public boolean rewarded = false;
    public String slotId;
    public SceneStatistics.AdStatisticBuilder statBuilder;
    /**
     * Evaluated once, when the instance is constructed, so later changes to the debug or test-mode
     * settings do not affect this adapter.
     */
    public boolean debugEnabled = DebugFlags.isDebug() || AppConfigCenter.INSTANCE.isTestMode();
    public boolean shown;
    public String cacheKey;

    public String getAdSource() {
        return adSource;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public int getInteractionType() {
        return 0;
    }

    // The base keeps no download statistics.
    public void reportDownloadActive() {
    }

    public void reportDownloadFinished() {
    }

    public void reportInstalled() {
    }

    /**
     * 60 * 60 * 1000 = 3,600,000 ms, which is one hour; isValid compares the ad's age against this
     * value.
     */
    public long getValidMillis() {
        return 60 * 60 * 1000;
    }

    /**
     * Default ad type, passed to every tracker call and stat action type; it is -1 until a
     * subclass overrides it.
     */
    public int getAdType() {
        return -1;
    }

    /**
     * Sub types 120 and 122 make show, click, reward and expire add an extra key-value to the
     * stats.
     */
    public int getAdSubType() {
        return 0;
    }

    /**
     * In test mode, a per-SDK switch read from AppConfigCenter can force the answer: matching the
     * first constant blocks loading, matching the second allows it, and any other value falls
     * through to loadAllowed.
     */
    public boolean isLoadAllowed() {
        if (AppConfigCenter.INSTANCE.isTestMode()) {
            String sdkName = AppConfigCenter.INSTANCE.getSdkSwitch(getSdkName());
            if (TextUtils.equals(sdkName, Strings.decode(""))) return false;
            if (TextUtils.equals(sdkName, Strings.decode(""))) return true;
        }

        return loadAllowed;
    }


    public void setStatBuilder(SceneStatistics.AdStatisticBuilder statBuilder) {
        this.statBuilder = statBuilder;
    }

    @Override
    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void bindListener(@NonNull AdListener listener) {
        this.listener = listener;
    }

    /**
     * Runs inline when called on the main looper, so main-thread callers get synchronous
     * execution. Calls from any other thread are posted and run later.
     */
    public void runOnMainThread(Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            ThreadPool.postToMainThread(runnable);
        }
    }

    /**
     * Captures adObject before posting, so a finish that nulls the field in the meantime does not
     * change the object logState receives. handleRewarded then runs on the main thread.
     */
    public final void completeLoad() {
        final Object snapshot = adObject;
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                logState(snapshot);
                handleRewarded();
            }
        });
    }

    /**
     * Logs and then tears down through finish, which releases the ad and resets all per-ad state.
     */
    public void destroy() {
        if (debugEnabled) {
            Logger.info(TAG, getSdkName() + Strings.decode("") + slotId + Strings.decode("") + adUnitId);
        }
        finish();
    }

    public void notifyAdEvent() {
        if (listener != null) {
            listener.onAdEvent();
        }
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void logState(Object adObject) {
        if (debugEnabled) {
            Logger.info(TAG, getSdkName() + Strings.decode("") + slotId + Strings.decode("") + adUnitId);
        }
    }

    /**
     * Reports a close only after a click, and only once per loaded ad. closed is set before any
     * reporting, so a re-entrant call returns early.
     */
    public void reportClose() {
        if (!clicked) return;
        if (closed) return;
        closed = true;

        if (debugEnabled) {
            Logger.info(TAG, getSdkName() + Strings.decode("") + slotId + Strings.decode("") + adUnitId);
        }

        // Default scene values are used when no statBuilder is set; otherwise they are replaced by
        // the builder's values after its statistic call.
        String serviceAdScene = Strings.decode("");
        String serviceFunEntry = Strings.decode("");
        if (statBuilder != null) {
            String serviceEvent = Strings.decode("");
            statBuilder.addSdkName(getSdkName())
                    .addUnitId(adUnitId)
                    .statistic(serviceEvent);

            serviceAdScene = statBuilder.serviceAdScene;
            serviceFunEntry = statBuilder.serviceFunEntry;
        }
        
        AnalyticsTracker.getInstance().recordClose(
            serviceAdScene,
            getSdkName(),
            adUnitId,
            getAdType(),
            placement,
            adSource
        );

        if (listener != null) {
            listener.onAdClosed();
        }
    }

    /**
     * Same guards as reportClose: requires a prior click, then fires at most once per loaded ad.
     */
    public void reportDismiss() {
        if (!clicked) return;
        if (dismissed) return;
        dismissed = true;

        if (debugEnabled) {
            Logger.info(TAG, getSdkName() + Strings.decode("") + slotId + Strings.decode("") + adUnitId);
        }

        if (listener != null) {
            listener.onAdDismissed();
        }
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * A refused load or an empty unit id goes straight to onError, with status still at its old
     * value and no timer armed.
     */
    @Override
    public void load(String adUnitId) {
        if (!isLoadAllowed()) {
            onError(Strings.decode(""));
            return;
        }

        if (TextUtils.isEmpty(adUnitId)) {
            onError(Strings.decode(""));
            return;
        }

        status = 1;

        // Stored before the timer and request start, so the timeout, stats and callbacks all see
        // the new unit id.
        this.adUnitId = adUnitId;
        if (debugEnabled) {
            Logger.info(TAG, getSdkName() + Strings.decode("") + slotId + Strings.decode("") + (adUnitId == null ? Strings.decode("") : adUnitId) + Strings.decode("") + placement);
        }

        loadStartTime = System.currentTimeMillis();
        // Clears any timer from an earlier load first, so a repeated load never leaves two
        // timeouts running.
        cancelTimer();
        if (timeoutMillis > 0) {
            timeoutTimer = new Timer();
            // If scheduling throws, the throwable is swallowed and the load continues with no
            // timeout.
            try {
                // Runs on the Timer's own thread. onTimeout is handed to a DelayedTask built with
                // 1, and the timer is then cancelled so its thread can end.
                timeoutTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        new DelayedTask(1) {
                            @Override
                            public void run() {
                                onTimeout();
                            }
                        }.start();

                        cancelTimer();
                    }
                }, timeoutMillis);
            } catch (Throwable ignored) {

            }
        }

        // The request stat and doLoad run on the main thread. Any Exception from either becomes
        // onError with the exception text as the message.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    reportRequest();
                    doLoad();
                } catch (Exception e) {
                    onError(e.toString());
                    if (debugEnabled) {
                        Logger.error(Strings.decode(""), Strings.decode("") + e.toString());
                    }
                }
            }
        });
    }

    public int getStatus() {
        return status;
    }

    /**
     * Only the first click per loaded ad is processed; a later click only logs and returns.
     */
    public void handleClick() {
        if (clicked) {
            if (debugEnabled) {
                Logger.info(TAG, getSdkName() + Strings.decode("") + slotId + Strings.decode("") + adUnitId);
            }
            return;
        } else {
            if (debugEnabled) {
                Logger.info(TAG, getSdkName() + Strings.decode("") + slotId + Strings.decode("") + adUnitId);
            }
        }
        onStatEvent(adUnitId, Strings.decode(""));
        
        String serviceAdScene = Strings.decode("");
        String serviceFunEntry = Strings.decode("");
        int cpm = 0;
        if (statBuilder != null) {
            String serviceEvent = Strings.decode("");
            statBuilder.addActionType(String.valueOf(getAdType()));
            // For sub types 120 or 122, an extra key is added whose value depends on whether the
            // ad type is 4.
            if (getAdSubType() == 120 || getAdSubType() == 122) {
                statBuilder.addKeyValue(Strings.decode(""), Strings.decode(getAdType() == 4 ? "" : ""));
            }
            SceneStatistics.AdStatisticBuilder.newInstance(statBuilder)
                              .addShowCount()
                              .addShowCountReward()
                              .statistic(serviceEvent);
            
            serviceAdScene = statBuilder.serviceAdScene;
            serviceFunEntry = statBuilder.serviceFunEntry;
            
            // If the stored value is missing or not numeric, parseInt throws NumberFormatException
            // and cpm stays 0, which selects the plain report below.
            String cpmStr = statBuilder.getValueByKey(Strings.decode(""));
            try {
                cpm = Integer.parseInt(cpmStr);
            } catch (NumberFormatException ignored) {}
        }
        
        AnalyticsTracker.getInstance().recordAction(
            serviceAdScene,
            getSdkName(),
            adUnitId,
            getAdType(),
            placement,
            adSource
        );
        
        // A non-zero cpm is scaled by 100000 and sent as a string; for example, cpm 12 is reported
        // as "1200000".
        if (cpm != 0) {
            AdStatsReporter.getInstance().reportEvent(adUnitId, UROIAdEnum.Operate.ad_click, getSdkName(), UROIAdEnum.UnionType.waterfall_floor, String.valueOf(cpm * 100000));
        } else {
            AdStatsReporter.getInstance().report(adUnitId, UROIAdEnum.Operate.ad_click, getSdkName());
        }

        // A click on an ad that isValid rejects (no object, finished or rewarded, or older than
        // getValidMillis) emits one more stat event.
        if (!isValid()) {
            this.onStatEvent(adUnitId, Strings.decode(""));
        }
        status = 5;
        if (listener != null) {
            listener.onAdClicked(this);
        }

        // Set only after the listener returns, so onAdClicked still sees clicked as false.
        clicked = true;
    }

    /**
     * The base only logs the three views, on the main thread.
     */
    public void registerViews(final View adView, final View mediaView, final List<View> clickViews) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                logViews(adView, mediaView, clickViews);
            }
        });
    }

    public void logViews(View adView, View mediaView, List<View> clickViews) {
        if (debugEnabled) {
            Logger.info(TAG, getSdkName() + Strings.decode("") + slotId + Strings.decode("") + adUnitId);
        }
    }

    /**
     * Logs the render success and forwards it to the listener, if one is bound.
     */
    public void handleRenderSuccess() {
        if (debugEnabled) {
            Logger.info(TAG, getSdkName() + Strings.decode("") + slotId + Strings.decode("") + adUnitId);
        }
        if (listener != null) {
            listener.onRenderSuccess();
        }
    }

    /**
     * Synchronized, so concurrent callers cannot both pass the impressed check, since impressed is
     * set at the end while the lock is held. Only the first show per loaded ad is reported.
     */
    public synchronized void handleShow() {
        if (impressed) {
            if (debugEnabled) {
                Logger.info(TAG, getSdkName() + Strings.decode("") + slotId + Strings.decode("") + adUnitId);
            }
            return;
        } else {
            if (debugEnabled) {
                Logger.info(TAG, getSdkName() + Strings.decode("") + slotId + Strings.decode("") + adUnitId);
            }
        }
        onStatEvent(adUnitId, Strings.decode(""));

        status = 4;
        if (listener != null) {
            // The listener hears the impression before any statistics are sent.
            listener.onAdImpression(this);
        }

        String serviceAdScene = Strings.decode("");
        String serviceFunEntry = Strings.decode("");
        int cpm = 0;
        if (statBuilder != null) {
            String serviceEvent = Strings.decode("");
            statBuilder.addActionType(String.valueOf(getAdType()));
            if (getAdSubType() == 120 || getAdSubType() == 122) {
                statBuilder.addKeyValue(Strings.decode(""), Strings.decode(getAdType() == 4 ? "" : ""));
            }
            SceneStatistics.AdStatisticBuilder.newInstance(statBuilder)
                              .addShowCount()
                              .addShowCountReward()
                              .statistic(serviceEvent);
            
            serviceAdScene = statBuilder.serviceAdScene;
            serviceFunEntry = statBuilder.serviceFunEntry;

            // Passes the builder returned by addShowCount to the event dispatcher's impression
            // callback.
            AdEventDispatcher.getInstance().onAdImpression(statBuilder.addShowCount());
            
            String cpmStr = statBuilder.getValueByKey(Strings.decode(""));
            try {
                cpm = Integer.parseInt(cpmStr);
            } catch (NumberFormatException ignored) {}
        }
        
        AnalyticsTracker.getInstance().recordEvent(
            serviceAdScene,
            getSdkName(),
            adUnitId,
            getAdType(),
            placement,
            adSource
        );
        
        // Uses the same cpm scaling as handleClick; for example, cpm 5 becomes "500000".
        if (cpm != 0) {
            AdStatsReporter.getInstance().reportEvent(adUnitId, UROIAdEnum.Operate.ad_show, getSdkName(), UROIAdEnum.UnionType.waterfall_floor, String.valueOf(cpm * 100000));
        } else {
            AdStatsReporter.getInstance().report(adUnitId, UROIAdEnum.Operate.ad_show, getSdkName());
        }

        impressed = true;
    }

    /**
     * Status 7 means a timeout was already reported as an error, so a late result is discarded
     * through finish instead of being delivered.
     */
    public void onLoaded(Object adObject) {
        if (status == 7) {
            finish();
            return;
        }

        cancelTimer();

        // Clears the per-ad guards so the new ad can again be shown, clicked, closed, dismissed
        // and expired once each.
        impressed = false;
        rewarded = false;
        closed = false;
        dismissed = false;
        expired = false;
        clicked = false;
        loadedAt = System.currentTimeMillis();
        if (debugEnabled) {
            Logger.info(TAG, getSdkName() + Strings.decode("") + slotId + Strings.decode("") + adObject.getClass().getName() + "   " + adUnitId);
        }
        onStatEvent(adUnitId, Strings.decode(""));

        String serviceAdScene = Strings.decode("");
        String serviceFunEntry = Strings.decode("");
        if (statBuilder != null) {
            String serviceEvent = Strings.decode("");
            statBuilder.addSdkName(getSdkName())
                    .addUnitId(adUnitId)
                    .addActionType(String.valueOf(getAdType()))
                    .statistic(serviceEvent);

            serviceAdScene = statBuilder.serviceAdScene;
            serviceFunEntry = statBuilder.serviceFunEntry;

            loadEndTime = System.currentTimeMillis();
            // Load time is bucketed; for example, a start at 1000 and an end at 1800 give 800 ms,
            // which falls in the second bucket (500 to 999 ms). The timing stat is sent only when
            // bucketOf returns a non-empty label.
            String timecost = bucketOf(loadEndTime - loadStartTime);
            if (!TextUtils.isEmpty(timecost)) {
                SceneStatistics.AdStatisticBuilder.newInstance(statBuilder)
                                  .addKeyValue(Strings.decode(""), timecost)
                                  .addKeyValue(Strings.decode(""), Strings.decode(""))
                                  .statistic(Strings.decode(""));
            }
        }
        
        AnalyticsTracker.getInstance().recordNetwork(
            serviceAdScene,
            getSdkName(),
            adUnitId,
            getAdType(),
            placement,
            adSource
        );

        // Status and adObject are set after the stats and before the callback, so onAdLoaded sees
        // a loaded adapter with status 3.
        status = 3;
        this.adObject = adObject;

        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    /**
     * As in onLoaded, an error arriving after a timeout is not reported again; the adapter is
     * finished instead.
     */
    public void onError(String msg) {
        if (status == 7) {
            finish();
            return;
        }

        cancelTimer();

        if (debugEnabled) {
            Logger.info(TAG, getSdkName() + Strings.decode("") + slotId + Strings.decode("") + msg + Strings.decode("") + adUnitId);
        }
        onStatError(adUnitId, msg);
        if (statBuilder != null) {
            SceneStatistics.AdStatisticBuilder.newInstance(statBuilder)
                              .addError(msg)
                              .addUnitId(adUnitId)
                              .addSdkName(getSdkName())
                              .statistic(Strings.decode(""));
        }

        // Status 2 is set before the callback, so the listener sees the failed state.
        status = 2;
        if (listener != null) {
            listener.onAdError(this, msg);
        }
    }

    /**
     * Tells the dispatcher first, while statBuilder is still set. The ad object is captured before
     * adObject is nulled below, so release always receives it. When called off the main thread,
     * release runs after these fields are reset.
     */
    public final void finish() {
        AdEventDispatcher.getInstance().onAdFinished(statBuilder);
        final Object snapshot = adObject;
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Exceptions from the subclass's release are swallowed and are logged only in
                    // debug mode.
                    release(snapshot);
                } catch (Exception e) {
                    if (debugEnabled) {
                        Logger.error(Strings.decode(""), Strings.decode("") + e.toString());
                    }
                }
            }
        });
        status = 8;
        // Dropping the listener stops every later callback until a new listener is bound.
        listener = null;
        adUnitId = null;
        placement = null;
        adObject = null;
        impressed = false;
        rewarded = false;
        expired = false;
        dismissed = false;
        closed = false;
        clicked = false;
        loadedAt = 0;

        cancelTimer();
    }

    /**
     * onError runs while status is not yet 7, so the timeout is reported as a normal error.
     * Setting 7 afterwards makes any later onLoaded or onError finish the adapter instead.
     */
    public void onTimeout() {
        cancelTimer();
        onError(Strings.decode(""));
        status = 7;
    }

    /**
     * Synchronized because the Timer thread, the main thread and load's caller can all reach it.
     */
    public final synchronized void cancelTimer() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    /**
     * Like close and dismiss, expiry is reported only after a click, and only once per loaded ad.
     */
    public void reportExpire() {
        if (!clicked) return;
        if (expired) return;
        expired = true;
        if (debugEnabled) {
            Logger.info(TAG, getSdkName() + Strings.decode("") + slotId + Strings.decode("") + adUnitId);
        }

        String serviceAdScene = Strings.decode("");
        String serviceFunEntry = Strings.decode("");
        if (statBuilder != null) {
            String serviceEvent = Strings.decode("");
            statBuilder.addSdkName(getSdkName())
                    .addUnitId(adUnitId);

            if (getAdSubType() == 120 || getAdSubType() == 122) {
                statBuilder.addKeyValue(Strings.decode(""), Strings.decode(getAdType() == 4 ? "" : ""));
            }


            statBuilder.statistic(serviceEvent);

            serviceAdScene = statBuilder.serviceAdScene;
            serviceFunEntry = statBuilder.serviceFunEntry;
        }
        
        AnalyticsTracker.getInstance().recordLaunch(
            serviceAdScene,
            getSdkName(),
            adUnitId,
            getAdType(),
            placement,
            adSource
        );

        if (listener != null) {
            listener.onAdExpired();
        }
    }

    /**
     * Runs inside load's main-thread task, just before doLoad. The request goes to
     * AnalyticsTracker.recordError, which receives no ad type.
     */
    public void reportRequest() {
        if (debugEnabled) {
            Logger.info(TAG, getSdkName() + Strings.decode("") + slotId + Strings.decode("") + adUnitId);
        }

        this.onStatEvent(adUnitId, Strings.decode(""));

        String serviceAdScene = Strings.decode("");
        String serviceFunEntry = Strings.decode("");
        if (statBuilder != null) {
            String serviceEvent = Strings.decode("");
            statBuilder.addSdkName(getSdkName())
                    .addUnitId(adUnitId)
                    .statistic(serviceEvent);
            
            serviceAdScene = statBuilder.serviceAdScene;
            serviceFunEntry = statBuilder.serviceFunEntry;
        }
        
        AnalyticsTracker.getInstance().recordError(
            serviceAdScene,
            getSdkName(),
            adUnitId,
            placement,
            adSource
        );

        if (listener != null) {
            listener.onAdRequested(this);
        }
    }

    /**
     * Empty hook, called with the unit id and an event label at each lifecycle step; subclasses
     * may override it.
     */
    public void onStatEvent(String unitId, String msg) {

    }

    /**
     * Empty hook that receives the unit id and error message from onError.
     */
    public void onStatError(String unitId, String msg) {

    }

    public void onStatus(String msg) {

    }

    /**
     * Sets status 10, which moves the adapter out of 6 and 8, so a later handleRewarded can report
     * again.
     */
    public void handleVideoComplete() {
        if (debugEnabled) {
            Logger.info(TAG, getSdkName() + Strings.decode("") + slotId + Strings.decode("") + adUnitId);
        }
        this.onStatEvent(adUnitId, Strings.decode(""));

        status = 10;
        if (listener != null) {
            listener.onVideoComplete();
        }
    }

    /**
     * Skipped when the reward was already handled (status 6) or the adapter is finished (status
     * 8). The listener is told only if the ad was impressed or marked rewarded, but the stat is
     * sent either way.
     */
    public void handleRewarded() {
        if (status != 6 && status != 8) {
            if (debugEnabled) {
                Logger.info(TAG, getSdkName() + Strings.decode("") + slotId + Strings.decode("") + adUnitId);
            }
            status = 6;

            if (listener != null && isImpressed()) {
                listener.onAdRewarded(this);
            }

            if (statBuilder != null) {
                String serviceEvent = Strings.decode("");
                statBuilder.addActionType(String.valueOf(getAdType()));
                if (getAdSubType() == 120 || getAdSubType() == 122) {
                    statBuilder.addKeyValue(Strings.decode(""), Strings.decode(getAdType() == 4 ? "" : ""));
                }
                SceneStatistics.AdStatisticBuilder.newInstance(statBuilder)
                                  .statistic(serviceEvent);
            }
        }
    }

    /**
     * True once handleShow has run for the current ad, or when the rewarded flag is set.
     */
    public boolean isImpressed() {
        return impressed || rewarded;
    }

    /**
     * Sets status 11 and forwards the skip to the listener, if one is bound.
     */
    public void handleSkipped() {
        if (debugEnabled) {
            Logger.info(TAG, getSdkName() + Strings.decode("") + slotId + Strings.decode("") + adUnitId);
        }
        this.onStatEvent(adUnitId, Strings.decode(""));
        status = 11;
        if (listener != null) {
            listener.onSkippedVideo();
        }
    }

    /**
     * Called on the main thread after reportRequest. It must answer through onLoaded or onError,
     * and any Exception it throws is turned into onError.
     */
    public abstract void doLoad();

    /**
     * Receives the object captured by finish, on the main thread; it is null when no ad was
     * loaded.
     */
    public abstract void release(Object adObject);

    // True while a loaded ad is still within its validity window.
    public boolean isValid() {
        // A missing ad object is never valid, whatever its status or age.
        if (adObject == null) {
            if (debugEnabled) {
                Logger.info(TAG, getSdkName() + Strings.decode("") + slotId + Strings.decode(""));
            }
            return false;
        }

        // Finished (8) and already-rewarded (6) ads are treated as used up.
        if (status == 8 || status == 6)  {
            if (debugEnabled) {
                Logger.info(TAG, getSdkName() + Strings.decode("") + slotId + Strings.decode(""));
            }
            return false;
        }

        // Example: loadedAt 1,000,000 and now 4,500,000 give an age of 3,500,000 ms, which is
        // under the default 3,600,000, so the ad is valid.
        boolean valid = (System.currentTimeMillis() - loadedAt) < getValidMillis();
        if (debugEnabled) {
            Logger.info(TAG, getSdkName() + Strings.decode("") + slotId + Strings.decode("") + valid);
        }
        return valid;
    }

    // Maps a load duration in milliseconds to a statistics bucket label; null for negative durations.
    public static String bucketOf(long timecost) {
        String timecostThs = null;
        // Upper bounds are exclusive; for example, 1500 ms falls in the third bucket (1000 to 1999
        // ms), and 20000 ms or more falls in the last one.
        if (timecost >= 0) {
            if (timecost < 500) {
                timecostThs = Strings.decode("");
            } else if (timecost < 1000) {
                timecostThs = Strings.decode("");
            } else if (timecost < 2000) {
                timecostThs = Strings.decode("");
            } else if (timecost < 5000) {
                timecostThs = Strings.decode("");
            } else if (timecost < 10000) {
                timecostThs = Strings.decode("");
            } else if (timecost < 20000) {
                timecostThs = Strings.decode("");
            } else {
                timecostThs = Strings.decode("");
            }
        }
        return timecostThs;
    }
}

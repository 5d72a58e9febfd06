/*
 * Keeps one process-wide tracker that builds ActionEvent records and hands each to a new
 * UploadTask. It also holds TrackerListener objects that accept record lists or an item together
 * with a ResultCallback. Each record method fills an ActionEvent with a fixed kind string
 * ("timing", "close", "action", "event", "network", "launch" or "error") plus its arguments, then
 * calls send on a fresh UploadTask. Nothing is kept on the tracker between these calls. The
 * listener list grows only through addListener, and the nested ResultCallback reports an upload's
 * success or error.
 */
package android.support.v7.app.ActionBarActivity.analytics;

import android.content.Context;
import android.support.v7.app.ActionBarActivity.cache2.UploadTask;
import android.support.v7.app.ActionBarActivity.log.Logger;
import android.support.v7.app.ActionBarActivity.model.ActionEvent;
import android.support.v7.app.ActionBarActivity.model.AppRecord;
import android.support.v7.app.ActionBarActivity.model.BannerItem;
import android.support.v7.app.ActionBarActivity.model.BoostRecord;
import android.support.v7.app.ActionBarActivity.model.CacheRecord;
import android.support.v7.app.ActionBarActivity.model.CrashEvent;
import android.support.v7.app.ActionBarActivity.model.EventRecord;
import android.support.v7.app.ActionBarActivity.model.ExceptionEvent;
import android.support.v7.app.ActionBarActivity.model.JunkRecord;
import android.support.v7.app.ActionBarActivity.sdk.Strings;

import java.util.ArrayList;
import java.util.List;

/** Hands statistics records to its listeners. */
public class AnalyticsTracker {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    /**
     * In this class only addListener changes the list, and it does so under the tracker's lock.
     */
    public final List<TrackerListener> listeners = new ArrayList<>();

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    /** Null and repeats are ignored. */
    public synchronized void addListener(TrackerListener listener) {
        // contains compares with equals, so a listener equal to one already registered is skipped
        // too; registration order is kept.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** A waterfall starts (tag = channel, name = slot). */
    public void recordTiming(String tag, String name) {
        // tag fills the scene position and name the placement position; the SDK name, unit id and
        // source are null and the ad type is 0.
        new UploadTask<>(Strings.decode(""), new ActionEvent("timing", tag, null, null, 0, name, null)).send();
    }

    /** Ad records: closed, clicked, impression, loaded, expired, requested (AdAdapterBase). */
    public void recordClose(String scene, String sdkName, String unitId, int adType, String placement, String source) {
        // Each call builds a new task and sends it at once; the tracker keeps no queue of its own.
        new UploadTask<>(Strings.decode(""), new ActionEvent("close", scene, sdkName, unitId, adType, placement, source)).send();
    }

    public void recordAction(String scene, String sdkName, String unitId, int adType, String placement, String source) {
        new UploadTask<>(Strings.decode(""), new ActionEvent("action", scene, sdkName, unitId, adType, placement, source)).send();
    }

    public void recordEvent(String scene, String sdkName, String unitId, int adType, String placement, String source) {
        new UploadTask<>(Strings.decode(""), new ActionEvent("event", scene, sdkName, unitId, adType, placement, source)).send();
    }

    public void recordNetwork(String scene, String sdkName, String unitId, int adType, String placement, String source) {
        new UploadTask<>(Strings.decode(""), new ActionEvent("network", scene, sdkName, unitId, adType, placement, source)).send();
    }

    public void recordLaunch(String scene, String sdkName, String unitId, int adType, String placement, String source) {
        new UploadTask<>(Strings.decode(""), new ActionEvent("launch", scene, sdkName, unitId, adType, placement, source)).send();
    }

    public void recordError(String scene, String sdkName, String unitId, String placement, String source) {
        // recordError has no ad type parameter, so 0 is passed in that position.
        new UploadTask<>(Strings.decode(""), new ActionEvent("error", scene, sdkName, unitId, 0, placement, source)).send();
    }

    public Context getContext() {
        // Fetches the context from AppContext on every call instead of holding it in a field.
        return android.support.v7.app.ActionBarActivity.app.AppContext.getContext();
    }

    /** The tracker's log; the upload path writes its progress here. */
    public void log(String msg) {
        Logger.debug("AnalyticsTracker", msg);
    }

    /** The outcome of one upload. */
    public interface ResultCallback {
        void onSuccess(Object result);

        void onError(String error);

        /**
         * The default forwards onFailure to onError, so an implementer needs to write only
         * onSuccess and onError.
         */
        default void onFailure(String message) {
            onError(message);
        }
    }

    /** Sends each kind of upload batch (CloudCleanRepository); Dispatcher routes to it. */
    public interface TrackerListener {
        /**
         * Each record kind has its own method with a ResultCallback for that upload's outcome;
         * onBannerItem alone takes a single item instead of a list.
         */
        void onJunkRecords(List<JunkRecord> list, ResultCallback callback);

        void onAppRecords(List<AppRecord> list, ResultCallback callback);

        void onCrashEvents(List<CrashEvent> list, ResultCallback callback);

        void onExceptionEvents(List<ExceptionEvent> list, ResultCallback callback);

        void onActionEvents(List<ActionEvent> list, ResultCallback callback);

        void onBannerItem(BannerItem item, ResultCallback callback);

        void onBoostRecords(List<BoostRecord> list, ResultCallback callback);

        void onEventRecords(List<EventRecord> list, ResultCallback callback);

        void onCacheRecords(List<CacheRecord> list, ResultCallback callback);
    }
}

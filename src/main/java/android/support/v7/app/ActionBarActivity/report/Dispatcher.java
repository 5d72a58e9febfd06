/*
 * Routes reporting records to a single AnalyticsTracker.TrackerListener. Code gets the shared
 * instance via getInstance and installs a listener with setListener. Each upload method then hands
 * its payload and result callback to the listener method of the same kind. While no listener is
 * installed, every upload reports failure at once through callback.onError, with a message from
 * Strings.decode.
 */
package android.support.v7.app.ActionBarActivity.report;

import android.support.v7.app.ActionBarActivity.model.ActionEvent;
import android.support.v7.app.ActionBarActivity.model.BannerItem;
import android.support.v7.app.ActionBarActivity.model.CrashEvent;
import android.support.v7.app.ActionBarActivity.model.BoostRecord;
import android.support.v7.app.ActionBarActivity.model.EventRecord;
import android.support.v7.app.ActionBarActivity.model.ExceptionEvent;
import android.support.v7.app.ActionBarActivity.model.AppRecord;
import android.support.v7.app.ActionBarActivity.model.CacheRecord;
import android.support.v7.app.ActionBarActivity.model.JunkRecord;
import android.support.v7.app.ActionBarActivity.sdk.Strings;
import android.support.v7.app.ActionBarActivity.analytics.AnalyticsTracker;

import java.util.List;

public class Dispatcher {
    /**
     * Returns the holder's instance. The constructor is public, so other Dispatcher objects with
     * their own listeners can exist apart from this one.
     */
    public static Dispatcher getInstance() {
        return DispatcherHolder.INSTANCE;
    }

    public Dispatcher() {

    }

    /**
     * Null until setListener is called. Each upload checks it at call time, so a listener set
     * later applies to all following uploads.
     */
    public AnalyticsTracker.TrackerListener listener;

    public void setListener(AnalyticsTracker.TrackerListener listener) {
        this.listener = listener;
    }

    /**
     * Takes one BannerItem rather than a list. The callback must be non-null when no listener is
     * set, because onError is called on it directly.
     */
    public void uploadBannerItem(BannerItem item, AnalyticsTracker.ResultCallback callback) {
        if (listener != null) {
            listener.onBannerItem(item, callback);
        } else {
            callback.onError(Strings.decode(""));
        }
    }

    /**
     * The list is passed along unchanged, with no check for null or empty. In this branch
     * Dispatcher never calls the callback itself.
     */
    public void uploadCacheRecords(List<CacheRecord> list, AnalyticsTracker.ResultCallback callback) {
        if (listener != null) {
            listener.onCacheRecords(list, callback);
        } else {
            callback.onError(Strings.decode(""));
        }
    }

    public void uploadEventRecords(List<EventRecord> list, AnalyticsTracker.ResultCallback callback) {
        if (listener != null) {
            listener.onEventRecords(list, callback);
        } else {
            callback.onError(Strings.decode(""));
        }
    }

    public void uploadJunkRecords(List<JunkRecord> list, AnalyticsTracker.ResultCallback callback) {
        if (listener != null) {
            listener.onJunkRecords(list, callback);
        } else {
            callback.onError(Strings.decode(""));
        }
    }

    public void uploadActionEvents(List<ActionEvent> list, AnalyticsTracker.ResultCallback callback) {
        if (listener != null) {
            listener.onActionEvents(list, callback);
        } else {
            callback.onError(Strings.decode(""));
        }
    }

    public void uploadBoostRecords(List<BoostRecord> list, AnalyticsTracker.ResultCallback callback) {
        if (listener != null) {
            listener.onBoostRecords(list, callback);
        } else {
            callback.onError(Strings.decode(""));
        }
    }

    public void uploadAppRecords(List<AppRecord> list, AnalyticsTracker.ResultCallback callback) {
        if (listener != null) {
            listener.onAppRecords(list, callback);
        } else {
            callback.onError(Strings.decode(""));
        }
    }

    public void uploadExceptionEvents(List<ExceptionEvent> list, AnalyticsTracker.ResultCallback callback) {
        if (listener != null) {
            listener.onExceptionEvents(list, callback);
        } else {
            callback.onError(Strings.decode(""));
        }
    }

    /**
     * Each record type maps to its own listener method, here onCrashEvents. A new record type
     * therefore needs both an upload method here and a matching listener method.
     */
    public void uploadCrashEvents(List<CrashEvent> list, AnalyticsTracker.ResultCallback callback) {
        if (listener != null) {
            listener.onCrashEvents(list, callback);
        } else {
            callback.onError(Strings.decode(""));
        }
    }

    /**
     * INSTANCE is created when DispatcherHolder is first initialized, which the first getInstance
     * call triggers.
     */
    public static class DispatcherHolder {
        public static Dispatcher INSTANCE = new Dispatcher();
    }
}

package android.support.v7.app.ActionBarActivity.report;

import android.support.v7.app.ActionBarActivity.event.ActionEvent;
import android.support.v7.app.ActionBarActivity.event.BannerItem;
import android.support.v7.app.ActionBarActivity.event.CrashEvent;
import android.support.v7.app.ActionBarActivity.event.ErrorEvent;
import android.support.v7.app.ActionBarActivity.event.EventRecord;
import android.support.v7.app.ActionBarActivity.event.ExceptionEvent;
import android.support.v7.app.ActionBarActivity.event.NetworkEvent;
import android.support.v7.app.ActionBarActivity.event.PageEvent;
import android.support.v7.app.ActionBarActivity.event.TimingEvent;
import android.support.v7.app.ActionBarActivity.sdk.Strings;
import android.support.v7.app.ActionBarActivity.upload.Uploader;

import java.util.List;

public class Dispatcher {
    public static Dispatcher getInstance() {
        return DispatcherHolder.INSTANCE;
    }

    public Dispatcher() {

    }

    public Uploader.TrackerListener listener;

    public void setListener(Uploader.TrackerListener listener) {
        this.listener = listener;
    }

    public void sendSingle(BannerItem visitorInfo, Uploader.ResultCallback callback) {
        if (listener != null) {
            listener.onUploadReady(visitorInfo, callback);
        } else {
            callback.onError(Strings.decode(""));
        }
    }

    public void sendBatch(List<PageEvent> list, Uploader.ResultCallback callback) {
        if (listener != null) {
            listener.onPageEvents(list, callback);
        } else {
            callback.onError(Strings.decode(""));
        }
    }

    public void removeItems(List<EventRecord> list, Uploader.ResultCallback callback) {
        if (listener != null) {
            listener.onEventRecords(list, callback);
        } else {
            callback.onError(Strings.decode(""));
        }
    }

    public void loadItems(List<TimingEvent> list, Uploader.ResultCallback callback) {
        if (listener != null) {
            listener.onTimingEvents(list, callback);
        } else {
            callback.onError(Strings.decode(""));
        }
    }

    public void saveItems(List<ActionEvent> list, Uploader.ResultCallback callback) {
        if (listener != null) {
            listener.onActionEvents(list, callback);
        } else {
            callback.onError(Strings.decode(""));
        }
    }

    public void checkItems(List<ErrorEvent> list, Uploader.ResultCallback callback) {
        if (listener != null) {
            listener.onErrorEvents(list, callback);
        } else {
            callback.onError(Strings.decode(""));
        }
    }

    public void updateItems(List<NetworkEvent> list, Uploader.ResultCallback callback) {
        if (listener != null) {
            listener.onNetworkEvents(list, callback);
        } else {
            callback.onError(Strings.decode(""));
        }
    }

    public void reportItems(List<ExceptionEvent> list, Uploader.ResultCallback callback) {
        if (listener != null) {
            listener.onExceptionEvents(list, callback);
        } else {
            callback.onError(Strings.decode(""));
        }
    }

    public void syncItems(List<CrashEvent> list, Uploader.ResultCallback callback) {
        if (listener != null) {
            listener.onCrashEvents(list, callback);
        } else {
            callback.onError(Strings.decode(""));
        }
    }

    public static class DispatcherHolder {
        public static Dispatcher INSTANCE = new Dispatcher();
    }
}

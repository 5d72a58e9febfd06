/*
 * Uploads batches of junk, app, crash, exception, action, boost, event and cache records, plus
 * single banner items, to the server as a TrackerListener, one method per record kind. Each list
 * method wraps the list in a CleanRequest stamped with this device's id, sends it through the
 * upload API and runs both the request and the callbacks on RxJava's io scheduler. Results reach
 * the caller only through ResultCallback: a response goes to onSuccess, an ApiException with code
 * "802" also goes to onSuccess with null, and any other error goes to onFailure with a message.
 */
package android.support.v7.app.ActionBarActivity.clean.service;

import android.support.v7.app.ActionBarActivity.analytics.AnalyticsTracker.ResultCallback;
import android.support.v7.app.ActionBarActivity.analytics.AnalyticsTracker.TrackerListener;
import android.support.v7.app.ActionBarActivity.app.AppContext;
import android.support.v7.app.ActionBarActivity.device.DeviceIdUtil;
import android.support.v7.app.ActionBarActivity.model.AckResponse;
import android.support.v7.app.ActionBarActivity.model.ActionEvent;
import android.support.v7.app.ActionBarActivity.model.AppRecord;
import android.support.v7.app.ActionBarActivity.model.BannerItem;
import android.support.v7.app.ActionBarActivity.model.BoostRecord;
import android.support.v7.app.ActionBarActivity.model.CacheRecord;
import android.support.v7.app.ActionBarActivity.model.CleanRequest;
import android.support.v7.app.ActionBarActivity.model.CrashEvent;
import android.support.v7.app.ActionBarActivity.model.EventRecord;
import android.support.v7.app.ActionBarActivity.model.ExceptionEvent;
import android.support.v7.app.ActionBarActivity.model.JunkRecord;
import android.support.v7.app.ActionBarActivity.network.ApiClient;
import android.support.v7.app.ActionBarActivity.response.ResponseMapper;
import android.support.v7.app.ActionBarActivity.response.ResponseTransformer;
import android.text.TextUtils;

import com.weldatec.clean.http.Exception.ApiException;

import java.util.List;

import io.reactivex.schedulers.Schedulers;

/**
 * Shared through the Holder's static instance, though the public constructor also lets other
 * instances be made.
 */
public class CloudCleanRepository implements TrackerListener {

    /**
     * Holder.instance is created when the Holder class is first initialized, which the JVM
     * performs once under its class-init lock.
     */
    public static CloudCleanRepository getInstance() {
        return CloudCleanRepository.Holder.instance;
    }

    /**
     * Sends junk records as one batch; the result arrives later on an io thread, not on the
     * calling thread.
     */
    @Override
    public void onJunkRecords(List<JunkRecord> junkRecords, ResultCallback resultCallback) {
        // A null list returns at once without calling resultCallback, so the caller gets neither
        // success nor failure.
        if (junkRecords == null) {
            return;
        }

        CleanRequest<List<JunkRecord>> request = new CleanRequest<>();
        // Fetched once before the loop; the loop assigns it on the first record, and after that
        // the empty check is false.
        final String deviceId = DeviceIdUtil.getDeviceId(AppContext.getContext());
        for (JunkRecord record : junkRecords) {
            if (TextUtils.isEmpty(request.deviceId)) {
                request.deviceId = deviceId;
            }
        }
        // The request holds the caller's own list object, so changes the caller makes before the
        // upload serializes it can appear in the upload.
        request.data = junkRecords;

        // subscribeOn runs the call on an io thread and observeOn keeps the callbacks there, so a
        // ResultCallback that touches UI must switch threads itself.
        ApiClient.getUploadApi().uploadJunkRecords(request)
            .compose(ResponseTransformer.create())
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(response -> {
            resultCallback.onSuccess(response);
        },throwable -> {
                if(throwable instanceof ApiException) {
                    ApiException exception = (ApiException)throwable;
                    // Code "802" is reported as a success with a null response, so onSuccess must
                    // accept null.
                    if(isSessionExpired(exception.getCode())) {
                        resultCallback.onSuccess(null);
                    }else {
                        resultCallback.onFailure(exception.getDisplayMessage());
                    }
                } else {
                    // When a non-API error has a null or empty message, the fixed fallback text "
                    // failed" is passed instead.
                    resultCallback.onFailure(TextUtils.isEmpty(throwable.getMessage())?" failed":throwable.getMessage());
                }
        }
        );
    }

    /**
     * Same flow as onJunkRecords for app records: a null list is ignored, and the request is
     * stamped with the device id only when the list has at least one entry.
     */
    @Override
    public void onAppRecords(List<AppRecord> appRecords, ResultCallback resultCallback) {
        if (appRecords == null) {
            return;
        }

        CleanRequest<List<AppRecord>> request = new CleanRequest<>();
        final String deviceId = DeviceIdUtil.getDeviceId(AppContext.getContext());
        // With an empty list this loop never runs, so the request is sent without the device id
        // being assigned.
        for (AppRecord record : appRecords) {
            if (TextUtils.isEmpty(request.deviceId)) {
                request.deviceId = deviceId;
            }
        }
        request.data = appRecords;

        ApiClient.getUploadApi().uploadAppRecords(request)
            .compose(ResponseTransformer.create())
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(response -> {
            resultCallback.onSuccess(response);
        },throwable -> {
                if(throwable instanceof ApiException) {
                    ApiException exception = (ApiException)throwable;
                    if(isSessionExpired(exception.getCode())) {
                        resultCallback.onSuccess(null);
                    }else {
                        resultCallback.onFailure(exception.getDisplayMessage());
                    }
                } else {
                    resultCallback.onFailure(TextUtils.isEmpty(throwable.getMessage())?" failed":throwable.getMessage());
                }
            }
        );
    }

    /**
     * Uploads crash events through the same wrap, send and callback steps as the other list
     * uploads.
     */
    @Override
    public void onCrashEvents(List<CrashEvent> crashEvents, ResultCallback resultCallback) {
        if (crashEvents == null) {
            return;
        }

        CleanRequest<List<CrashEvent>> request = new CleanRequest<>();
        final String deviceId = DeviceIdUtil.getDeviceId(AppContext.getContext());
        for (CrashEvent record : crashEvents) {
            if (TextUtils.isEmpty(request.deviceId)) {
                request.deviceId = deviceId;
            }
        }
        request.data = crashEvents;

        ApiClient.getUploadApi().uploadCrashEvents(request)
            .compose(ResponseTransformer.create())
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(response -> {
            resultCallback.onSuccess(response);
        },throwable -> {
                if(throwable instanceof ApiException) {
                    ApiException exception = (ApiException)throwable;
                    if(isSessionExpired(exception.getCode())) {
                        resultCallback.onSuccess(null);
                    }else {
                        resultCallback.onFailure(exception.getDisplayMessage());
                    }
                } else {
                    resultCallback.onFailure(TextUtils.isEmpty(throwable.getMessage())?" failed":throwable.getMessage());
                }
            }
        );
    }

    /**
     * Public, so instances other than the Holder's shared one can be created.
     */
    public CloudCleanRepository() {
    }

    /**
     * TextUtils.equals treats a null code as not matching, so "802" gives true while null or "200"
     * give false.
     */
    public final boolean isSessionExpired(String code) {
        return TextUtils.equals(code, "802");
    }

    /**
     * Uploads exception events; an ApiException's display message goes to onFailure unless its
     * code is "802".
     */
    @Override
    public void onExceptionEvents(List<ExceptionEvent> list, ResultCallback resultCallback) {
        if (list == null) {
            return;
        }

        CleanRequest<List<ExceptionEvent>> request = new CleanRequest<>();
        final String deviceId = DeviceIdUtil.getDeviceId(AppContext.getContext());
        for (ExceptionEvent record : list) {
            if (TextUtils.isEmpty(request.deviceId)) {
                request.deviceId = deviceId;
            }
        }
        request.data = list;

        ApiClient.getUploadApi().uploadExceptionEvents(request)
            .compose(ResponseTransformer.create())
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(response -> {
            resultCallback.onSuccess(response);
        },throwable -> {
                if(throwable instanceof ApiException) {
                    ApiException exception = (ApiException)throwable;
                    if(isSessionExpired(exception.getCode())) {
                        resultCallback.onSuccess(null);
                    }else {
                        resultCallback.onFailure(exception.getDisplayMessage());
                    }
                } else {
                    resultCallback.onFailure(TextUtils.isEmpty(throwable.getMessage())?" failed":throwable.getMessage());
                }
            }
        );
    }

    /**
     * Uploads user action events as one CleanRequest batch, with the callback run on an io thread.
     */
    @Override
    public void onActionEvents(List<ActionEvent> actionEvents, ResultCallback resultCallback) {
        if (actionEvents == null) {
            return;
        }

        CleanRequest<List<ActionEvent>> request = new CleanRequest<>();
        final String deviceId = DeviceIdUtil.getDeviceId(AppContext.getContext());
        for (ActionEvent record : actionEvents) {
            if (TextUtils.isEmpty(request.deviceId)) {
                request.deviceId = deviceId;
            }
        }
        request.data = actionEvents;

        ApiClient.getUploadApi().uploadActionEvents(request)
            .compose(ResponseTransformer.create())
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(response -> {
            resultCallback.onSuccess(response);
        },throwable -> {
                if(throwable instanceof ApiException) {
                    ApiException exception = (ApiException)throwable;
                    if(isSessionExpired(exception.getCode())) {
                        resultCallback.onSuccess(null);
                    }else {
                        resultCallback.onFailure(exception.getDisplayMessage());
                    }
                } else {
                    resultCallback.onFailure(TextUtils.isEmpty(throwable.getMessage())?" failed":throwable.getMessage());
                }
            }
        );
    }

    /**
     * Sends one banner item as the request body itself rather than a CleanRequest, and converts
     * the reply with ResponseMapper instead of ResponseTransformer.
     */
    @Override
    public void onBannerItem(BannerItem item, ResultCallback resultCallback) {
        if (item == null) {
            return;
        }

        // The item is changed in place: an empty device id is filled in, while one already set is
        // kept.
        if(TextUtils.isEmpty(item.deviceId)){
            item.deviceId = DeviceIdUtil.getDeviceId(AppContext.getContext());
        }

        ApiClient.getUploadApi().uploadBannerItem(item)
            .compose(ResponseMapper.create())
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(response -> {
            resultCallback.onSuccess(response);
        },throwable -> {
                if(throwable instanceof ApiException) {
                    ApiException exception = (ApiException)throwable;
                    if(isSessionExpired(exception.getCode())) {
                        resultCallback.onSuccess(null);
                    }else {
                        resultCallback.onFailure(exception.getDisplayMessage());
                    }
                } else {
                    // This path's fallback for an error without a message is "day alive failed"
                    // rather than " failed".
                    resultCallback.onFailure(TextUtils.isEmpty(throwable.getMessage())?"day alive failed":throwable.getMessage());
                }
            }
        );
    }

    /**
     * Uploads boost records in a CleanRequest, with the same "802" handling as the other uploads.
     */
    @Override
    public void onBoostRecords(List<BoostRecord> boostRecords, ResultCallback resultCallback) {
        if (boostRecords == null) {
            return;
        }

        CleanRequest<List<BoostRecord>> request = new CleanRequest<>();
        final String deviceId = DeviceIdUtil.getDeviceId(AppContext.getContext());
        for (BoostRecord record : boostRecords) {
            if (TextUtils.isEmpty(request.deviceId)) {
                request.deviceId = deviceId;
            }
        }
        request.data = boostRecords;

        ApiClient.getUploadApi().uploadBoostRecords(request)
            .compose(ResponseTransformer.create())
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(response -> {
            resultCallback.onSuccess(response);
        },throwable -> {
                if(throwable instanceof ApiException) {
                    ApiException exception = (ApiException)throwable;
                    if(isSessionExpired(exception.getCode())) {
                        resultCallback.onSuccess(null);
                    }else {
                        resultCallback.onFailure(exception.getDisplayMessage());
                    }
                } else {
                    // Same fallback text as onBannerItem when a non-API error carries no message.
                    resultCallback.onFailure(TextUtils.isEmpty(throwable.getMessage())?"day alive failed":throwable.getMessage());
                }
            }
        );
    }

    /**
     * Uploads generic event records; error handling and fallback text match onJunkRecords.
     */
    @Override
    public void onEventRecords(List<EventRecord> eventRecords, ResultCallback resultCallback) {
        if (eventRecords == null) {
            return;
        }

        CleanRequest<List<EventRecord>> request = new CleanRequest<>();
        final String deviceId = DeviceIdUtil.getDeviceId(AppContext.getContext());
        for (EventRecord record : eventRecords) {
            if (TextUtils.isEmpty(request.deviceId)) {
                request.deviceId = deviceId;
            }
        }
        request.data = eventRecords;

        ApiClient.getUploadApi().uploadEventRecords(request)
            .compose(ResponseTransformer.create())
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(response -> {
                    resultCallback.onSuccess(response);
                },throwable -> {
                    if(throwable instanceof ApiException) {
                        ApiException exception = (ApiException)throwable;
                        if(isSessionExpired(exception.getCode())) {
                            resultCallback.onSuccess(null);
                        }else {
                            resultCallback.onFailure(exception.getDisplayMessage());
                        }
                    } else {
                        resultCallback.onFailure(TextUtils.isEmpty(throwable.getMessage())?" failed":throwable.getMessage());
                    }
                }
            );
    }

    /**
     * Uploads cache records; the device id is stamped once from the first iteration of the loop.
     */
    @Override
    public void onCacheRecords(List<CacheRecord> cacheRecords, ResultCallback resultCallback) {
        if (cacheRecords == null) {
            return;
        }

        CleanRequest<List<CacheRecord>> request = new CleanRequest<>();
        final String deviceId = DeviceIdUtil.getDeviceId(AppContext.getContext());
        for (CacheRecord record : cacheRecords) {
            if (TextUtils.isEmpty(request.deviceId)) {
                request.deviceId = deviceId;
            }
        }
        request.data = cacheRecords;

        ApiClient.getUploadApi().uploadCacheRecords(request)
            .compose(ResponseTransformer.create())
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(response -> {
                    resultCallback.onSuccess(response);
                },throwable -> {
                    if(throwable instanceof ApiException) {
                        ApiException exception = (ApiException)throwable;
                        if(isSessionExpired(exception.getCode())) {
                            resultCallback.onSuccess(null);
                        }else {
                            resultCallback.onFailure(exception.getDisplayMessage());
                        }
                    } else {
                        resultCallback.onFailure(TextUtils.isEmpty(throwable.getMessage())?" failed":throwable.getMessage());
                    }
                }
            );
    }

    /**
     * Holds the shared repository so it is built only when getInstance first touches this class.
     */
    public static class Holder {
        public static CloudCleanRepository instance = new CloudCleanRepository();
    }
}

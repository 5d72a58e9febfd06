package android.support.v7.app.ActionBarActivity.cache2;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.ActionBarActivity.model.CacheBatch;
import android.support.v7.app.ActionBarActivity.model.BannerItem;
import android.support.v7.app.ActionBarActivity.model.CacheItem;
import android.support.v7.app.ActionBarActivity.model.CacheRecord;
import android.support.v7.app.ActionBarActivity.model.AckResponse;
import android.support.v7.app.ActionBarActivity.model.ActionEvent;
import android.support.v7.app.ActionBarActivity.model.AppRecord;
import android.support.v7.app.ActionBarActivity.model.EventRecord;
import android.support.v7.app.ActionBarActivity.model.JunkRecord;
import android.support.v7.app.ActionBarActivity.model.CrashEvent;
import android.support.v7.app.ActionBarActivity.model.BoostRecord;
import android.support.v7.app.ActionBarActivity.model.ExceptionEvent;
import android.support.v7.app.ActionBarActivity.sdk.Strings;
import android.support.v7.app.ActionBarActivity.analytics.AnalyticsTracker;
import android.support.v7.app.ActionBarActivity.analytics.BatchKeys;
import android.support.v7.app.ActionBarActivity.store.CacheManager;
import android.support.v7.app.ActionBarActivity.report.Dispatcher;
import android.support.v7.app.ActionBarActivity.report.SessionInfo;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Task to batch save sending
 */

public class UploadTask<T extends CacheItem> implements AnalyticsTracker.ResultCallback {

  public CacheBatch<T> batch = new CacheBatch<>();
  public Gson gson = new Gson();

  /**
   * Dispatch the task
   */
  public void send() {
    if (batch.items.isEmpty()) {
      reportError(Strings.decode(""));
      return;
    }
    dispatch();
  }

  /**
   * Persist batch
   */
  public void persist() {
    if (batch.timestamp <= 0) {
      batch.timestamp = System.currentTimeMillis();
      String eventId = BatchKeys.buildKey(batch);
      CacheManager.getInstance().put(eventId, batch);
      SessionInfo.enqueueEvent(eventId);
      AnalyticsTracker.getInstance().log(Strings.decode(""));
    }
  }

  /**
   * Report not dispatched batch back
   * @param reason error description
   */
  public void reportError(String reason) {
    if (batch.items.isEmpty()){
      return;
    }
    AnalyticsTracker.getInstance()
        .log(Strings.decode("") + reason);
    persist();
  }

  /**
   * Dispatcher call back
   * @param result anything on success
   */
  @Override public void onSuccess(Object result) {
    if (result instanceof AckResponse) {
      SessionInfo.removeEvent(((AckResponse) result).getEventId());
    }
    if (batch.timestamp > 0) {
      // actually sent one from cache
      for (String key : batch.keys) {
        SessionInfo.removeEvent(key);
        CacheManager.getInstance().remove(key);
      }
    }
    AnalyticsTracker.getInstance().log(Strings.decode(""));
  }

  /**
   * Dispatcher call back
   * @param error anything on error
   */
  @Override public void onError(String error) {
    reportError(error);
  }

  public UploadTask(String cacheType, T cacheItem) {
    batch.items.add(cacheItem);
    batch.type = cacheType;
  }

  public UploadTask(String cacheType, List<T> batchItems) {
    batch.items.addAll(batchItems);
    batch.type = cacheType;
  }

  public UploadTask(CacheBatch cacheBatch) {
    batch = cacheBatch;
  }

  public void dispatch() {
    synchronized (UploadTask.class) {
      if (!isNetworkAvailable()) {
        reportError(Strings.decode(""));
        AnalyticsTracker.getInstance().log(Strings.decode(""));
        return;
      }

      if (TextUtils.equals(batch.type, Strings.decode(""))) {
        if (batch.items.size() > 0) {
          T bannerItem = batch.items.get(0);
          if (bannerItem instanceof BannerItem) {
            Dispatcher.getInstance().uploadBannerItem((BannerItem) bannerItem, this);
          }
        }

      } else if (TextUtils.equals(batch.type, Strings.decode(""))) {
        List<CrashEvent> crashItems = new ArrayList<>();
        CrashEvent crashEvent;
        for (T item : batch.items) {
          if (item instanceof CrashEvent) {
            crashEvent = (CrashEvent) item;
            crashItems.add(crashEvent);
          }
        }
        if (!crashItems.isEmpty()) {
          Dispatcher.getInstance().uploadCrashEvents(crashItems, this);
        }

      } else if (TextUtils.equals(batch.type, Strings.decode(""))) {
        List<JunkRecord> junkRecords = new ArrayList<>();
        JunkRecord junkRecord;
        for (T item : batch.items) {
          if (item instanceof JunkRecord) {
            junkRecord = (JunkRecord) item;
            junkRecords.add(junkRecord);
          }
        }
        if (!junkRecords.isEmpty()) {
          Dispatcher.getInstance().uploadJunkRecords(junkRecords, this);
        }

      } else if (TextUtils.equals(batch.type, Strings.decode(""))) {
        List<BoostRecord> boostRecords = new ArrayList<>();
        BoostRecord boostRecord;
        for (T item : batch.items) {
          if (item instanceof BoostRecord) {
            boostRecord = (BoostRecord) item;
            boostRecords.add(boostRecord);
          }
        }
        if (!boostRecords.isEmpty()) {
          Dispatcher.getInstance().uploadBoostRecords(boostRecords, this);
        }

      } else if (TextUtils.equals(batch.type, Strings.decode(""))) {
        List<AppRecord> appRecords = new ArrayList<>();
        AppRecord appRecord;
        for (T item : batch.items) {
          if (item instanceof AppRecord) {
            appRecord = (AppRecord) item;
            appRecords.add(appRecord);
          }
        }
        if (!appRecords.isEmpty()) {
          Dispatcher.getInstance().uploadAppRecords(appRecords, this);
        }

      } else if (TextUtils.equals(batch.type, Strings.decode(""))) {
        List<ExceptionEvent> exceptionRecords = new ArrayList<>();
        ExceptionEvent exceptionRecord;
        for (T item : batch.items) {
          if (item instanceof ExceptionEvent) {
            exceptionRecord = (ExceptionEvent) item;
            exceptionRecords.add(exceptionRecord);
          }
        }
        if (!exceptionRecords.isEmpty()) {
          Dispatcher.getInstance().uploadExceptionEvents(exceptionRecords, this);
        }
      } else if (TextUtils.equals(batch.type, Strings.decode(""))) {
        List<CacheRecord> cacheRecords = new ArrayList<>();
        CacheRecord cacheRecord;
        for (T item : batch.items) {
          if (item instanceof CacheRecord) {
            cacheRecord = (CacheRecord) item;
            cacheRecords.add(cacheRecord);
          }
        }
        if (!cacheRecords.isEmpty()) {
          Dispatcher.getInstance().uploadCacheRecords(cacheRecords, this);
        }
      } else if (TextUtils.equals(batch.type, Strings.decode(""))) {
        List<ActionEvent> actionEvents = new ArrayList<>();
        ActionEvent actionEvent;
        for (T item : batch.items) {
          if (item instanceof ActionEvent) {
            actionEvent = (ActionEvent) item;
            actionEvents.add(actionEvent);
          }
        }
        if (!actionEvents.isEmpty()) {
          Dispatcher.getInstance().uploadActionEvents(actionEvents, this);
        }
      } else if (TextUtils.equals(batch.type, Strings.decode(""))) {
        List<EventRecord> eventRecords = new ArrayList<>();
        EventRecord eventRecord;
        for (T item : batch.items) {
          if (item instanceof EventRecord) {
            eventRecord = (EventRecord) item;
            eventRecords.add(eventRecord);
          }
        }
        if (!eventRecords.isEmpty()) {
          Dispatcher.getInstance().uploadEventRecords(eventRecords, this);
        }
      }

      String requestBody = gson.toJson(batch.items);
      AnalyticsTracker.getInstance().log(Strings.decode("") + requestBody);
    }
  }

  public static boolean isNetworkAvailable() {
    boolean result = false;
    try {
      ConnectivityManager cm = (ConnectivityManager) AnalyticsTracker.getInstance()
          .getContext()
          .getSystemService(Strings.decode(""));

      if (cm != null) {
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        result = networkInfo != null && networkInfo.isConnected();
      }
    } catch (Exception ignored) {
    }
    return result;
  }
}

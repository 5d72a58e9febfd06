package android.support.v7.app.ActionBarActivity.cache2;

import android.support.v7.app.ActionBarActivity.model.CacheBatch;
import android.support.v7.app.ActionBarActivity.sdk.Strings;
import android.support.v7.app.ActionBarActivity.analytics.AnalyticsTracker;
import android.support.v7.app.ActionBarActivity.report.SessionInfo;
import android.support.v7.app.ActionBarActivity.store.CacheManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CacheBatcher {

  public void syncCache() {
    String[] eventIds = SessionInfo.drainEvents();
    if (eventIds == null || eventIds.length == 0) {
      return;
    }

    List<String> eventIdList = new ArrayList<>();
    for (String eventId : eventIds) {
      if (!TextUtils.isEmpty(eventId)) {
        eventIdList.add(eventId);
      }
    }
    if (eventIdList.isEmpty()) {
      return;
    }

    AnalyticsTracker.getInstance().log(Strings.decode(""));

    Iterator<String> keys = eventIdList.iterator();
    String eventId;
    CacheBatch bannerRecords = null, crashRecords = null, junkRecords = null, batteryRecords =
        null, installProducts = null, exceptionRecords = null, dailyEvents = null, scanRecords =
        null;
    CacheBatch cacheItem;
    long curr = System.currentTimeMillis();

    while (keys.hasNext()) {
      eventId = keys.next();
      try {
        cacheItem = CacheManager.getInstance().get(eventId);
        // drop entries that are missing or older than three days
        if (cacheItem == null || curr - cacheItem.timestamp > 1000 * 60 * 60 * 24 * 3) {
          SessionInfo.removeEvent(eventId);
          CacheManager.getInstance().remove(eventId);
          continue;
        }
        if (TextUtils.equals(cacheItem.type, Strings.decode(""))) {
          if (bannerRecords == null) {
            bannerRecords = new CacheBatch();
          }
          bannerRecords.type = Strings.decode("");
          bannerRecords.timestamp = cacheItem.timestamp;
          bannerRecords.keys.add(eventId);
          bannerRecords.items.addAll(cacheItem.items);
        } else if (TextUtils.equals(cacheItem.type, Strings.decode(""))) {
          if (crashRecords == null) {
            crashRecords = new CacheBatch();
          }
          crashRecords.type = Strings.decode("");
          crashRecords.timestamp = cacheItem.timestamp;
          crashRecords.keys.add(eventId);
          crashRecords.items.addAll(cacheItem.items);
        } else if (TextUtils.equals(cacheItem.type, Strings.decode(""))) {
          if (junkRecords == null) {
            junkRecords = new CacheBatch();
          }
          junkRecords.type = Strings.decode("");
          junkRecords.timestamp = cacheItem.timestamp;
          junkRecords.keys.add(eventId);
          junkRecords.items.addAll(cacheItem.items);
        } else if (TextUtils.equals(cacheItem.type, Strings.decode(""))) {
          if (batteryRecords == null) {
            batteryRecords = new CacheBatch();
          }
          batteryRecords.type = Strings.decode("");
          batteryRecords.timestamp = cacheItem.timestamp;
          batteryRecords.keys.add(eventId);
          batteryRecords.items.addAll(cacheItem.items);
        } else if (TextUtils.equals(cacheItem.type, Strings.decode(""))) {
          if (installProducts == null) {
            installProducts = new CacheBatch();
          }
          installProducts.type = Strings.decode("");
          installProducts.timestamp = cacheItem.timestamp;
          installProducts.keys.add(eventId);
          installProducts.items.addAll(cacheItem.items);
        } else if (TextUtils.equals(cacheItem.type, Strings.decode(""))) {
          if (scanRecords == null) {
            scanRecords = new CacheBatch();
          }
          scanRecords.type = Strings.decode("");
          scanRecords.timestamp = cacheItem.timestamp;
          scanRecords.keys.add(eventId);
          scanRecords.items.addAll(cacheItem.items);
        } else if (TextUtils.equals(cacheItem.type, Strings.decode(""))) {
          if (exceptionRecords == null) {
            exceptionRecords = new CacheBatch();
          }
          exceptionRecords.type = Strings.decode("");
          exceptionRecords.timestamp = cacheItem.timestamp;
          exceptionRecords.keys.add(eventId);
          exceptionRecords.items.addAll(cacheItem.items);
        } else if (TextUtils.equals(cacheItem.type, Strings.decode(""))) {
          if (dailyEvents == null) {
            dailyEvents = new CacheBatch();
          }
          dailyEvents.type = Strings.decode("");
          dailyEvents.timestamp = cacheItem.timestamp;
          dailyEvents.keys.add(eventId);
          dailyEvents.items.addAll(cacheItem.items);
        }
      } catch (Exception e) {
        SessionInfo.removeEvent(eventId);
        CacheManager.getInstance().remove(eventId);
        AnalyticsTracker.getInstance().log(
            Strings.decode("") + e.getMessage());
      }
    }
    if (bannerRecords != null) {
      new UploadTask(bannerRecords).send();
    }
    if (crashRecords != null) {
      new UploadTask(crashRecords).send();
    }
    if (junkRecords != null) {
      new UploadTask(junkRecords).send();
    }
    if (batteryRecords != null) {
      new UploadTask(batteryRecords).send();
    }
    if (installProducts != null) {
      new UploadTask(installProducts).send();
    }
    if (scanRecords != null) {
      new UploadTask(scanRecords).send();
    }
    if (exceptionRecords != null) {
      new UploadTask(exceptionRecords).send();
    }
    if (dailyEvents != null) {
      new UploadTask(dailyEvents).send();
    }
  }

  public void run() {
    syncCache();
  }
}

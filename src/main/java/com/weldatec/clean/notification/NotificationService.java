/*
 * Shows the notification bar from a started service. start records the application context and
 * launches the service, using startForegroundService on Android O and later. onCreate registers a
 * NotificationBroadcastReceiver for seven action strings, then shows the bar through
 * NotificationBar and logs show statistics when notifications are enabled. onDestroy unregisters
 * that receiver.
 */
package com.weldatec.clean.notification;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.support.v7.app.ActionBarActivity.mb.NotificationBar;
import android.support.v7.app.ActionBarActivity.ob.NotificationUtils;
import android.support.v7.app.ActionBarActivity.log.Logger;
import android.support.v7.app.ActionBarActivity.stats.EventStats;

public class NotificationService extends Service {
    /**
     * Static so that start can set it before the service exists. onCreate sets it again from the
     * service itself, so it is also filled when the service is started some other way.
     */
    public static Context appContext;

    public NotificationBroadcastReceiver receiver;

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }

    public static void start(Context context) {
        if (context == null) {
            return;
        }
        // Set before the service is started, because onCreate passes appContext to NotificationUtils.
        appContext = context.getApplicationContext();
        Intent intent = new Intent(context, NotificationService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public final void showNotificationBars() {
        NotificationBar.getInstance().show(this);
        // The show events for all six items are logged only while notifications are enabled.
        if (NotificationUtils.areNotificationsEnabled(appContext)) {
            EventStats.track("notiBarShow",
                    new String[]{"notiItem", "homePage"});
            EventStats.track("notiBarShow",
                    new String[]{"notiItem", "junkCleaning"});
            EventStats.track("notiBarShow",
                    new String[]{"notiItem", "myPhoneSpeeding"});
            EventStats.track("notiBarShow",
                    new String[]{"notiItem", "wechatCleaning"});
            EventStats.track("notiBarShow",
                    new String[]{"notiItem", "appsManage"});
            EventStats.track("notiBarShow",
                    new String[]{"notiItem", "flashlight"});
            Logger.info("EVENT_notiBarShow", "VALUE_homePage");
        }

    }


    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        registerActionReceiver();
        showNotificationBars();
    }

    @Override
    public void onDestroy() {
        // receiver is null only if onCreate never reached registerActionReceiver. This guard
        // avoids unregistering a receiver that was never registered.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /**
     * 注册广播
     */
    public final void registerActionReceiver() {

        receiver = new NotificationBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ellaria.clean");
        intentFilter.addAction("com.ellaria.clean.ACTION_HOME");
        intentFilter.addAction("com.ellaria.clean.ACTION_ACCELERATE");
        intentFilter.addAction("com.ellaria.clean.ACTION_FLASH");
        intentFilter.addAction("com.ellaria.clean.ACTION_GARBAGE_CLEAN");
        intentFilter.addAction("com.ellaria.clean.ACTION_SOFTWARE");
        intentFilter.addAction("com.ellaria.clean.ACTION_WX_CLEAN");
        // Registered on the service's context, so the receiver stays active only until onDestroy
        // unregisters it.
        registerReceiver(receiver, intentFilter);
    }
}

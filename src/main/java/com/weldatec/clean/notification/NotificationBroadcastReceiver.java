/*
 * Handles the broadcast actions that NotificationService registers it for. For every action other
 * than flash it collapses the status bar, opens MainActivity with extra_from set to 1, and posts a
 * sticky NotificationOperationEvent carrying the action. It then records a notiBarCLick statistic
 * for each recognised action. The flash action instead toggles a flashlight through a
 * FlashlightHelper held by this receiver instance.
 */
package com.weldatec.clean.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBarActivity.ob.FlashlightHelper;
import android.support.v7.app.ActionBarActivity.stats.EventStats;

import com.weldatec.clean.bean.event.NotificationOperationEvent;
import com.weldatec.clean.mvp.view.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Method;

public class NotificationBroadcastReceiver extends BroadcastReceiver {
    /**
     * Created on the first flash broadcast and reused afterwards, so it lives as long as this
     * receiver instance.
     */
    public FlashlightHelper flashlightHelper;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Every action except flash collapses the status bar, opens MainActivity and posts the
        // action as an event. This includes "com.ellaria.clean", which has no case below and so logs
        // no click.
        if (!"com.ellaria.clean.ACTION_FLASH".equals(action)) {
            collapseStatusBar(context);
            Intent mainEntry = new Intent(context, MainActivity.class);
            // Needed because the context here is not an Activity, and starting an activity from
            // such a context without this flag fails.
            mainEntry.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainEntry.putExtra("extra_from", 1);
            context.startActivity(mainEntry);
            // A sticky post keeps the event in EventBus, so a subscriber that registers after this
            // point still receives it.
            EventBus.getDefault().postSticky(new NotificationOperationEvent(action));
        }
        switch (action) {
            case "com.ellaria.clean.ACTION_HOME":
                EventStats.track("notiBarCLick",
                        new String[]{"notiItem", "homePage"});
                break;
            case "com.ellaria.clean.ACTION_GARBAGE_CLEAN":
                EventStats.track("notiBarCLick",
                        new String[]{"notiItem", "junkCleaning"});
                break;
            case "com.ellaria.clean.ACTION_ACCELERATE":
                EventStats.track("notiBarCLick",
                        new String[]{"notiItem", "myPhoneSpeeding"});
                break;
            case "com.ellaria.clean.ACTION_WX_CLEAN":
                EventStats.track("notiBarCLick",
                        new String[]{"notiItem", "wechatCleaning"});
                break;
            case "com.ellaria.clean.ACTION_SOFTWARE":
                EventStats.track("notiBarCLick",
                        new String[]{"notiItem", "appsManage"});
                break;
            case "com.ellaria.clean.ACTION_FLASH":
            if (flashlightHelper == null) {
                flashlightHelper = new FlashlightHelper(context);
            }
            flashlightHelper.toggle();
            EventStats.track("notiBarCLick",
                    new String[]{"notiItem", "flashlight"});
            break;
        }
    }

    public static void collapseStatusBar(Context context) {
        // StatusBarManager is not public API. It is fetched by its service name and its
        // collapsePanels method is called by reflection. When no such service exists, the method
        // does nothing.
        Object statusBarManager = context.getSystemService("statusbar");
        if (statusBarManager == null) {
            return;
        }

        try {
            Class<?> statusBarManagerClass = Class.forName("android.app.StatusBarManager");
            Method collapse = statusBarManagerClass.getMethod("collapsePanels");
            collapse.setAccessible(true);
            collapse.invoke(statusBarManager);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}

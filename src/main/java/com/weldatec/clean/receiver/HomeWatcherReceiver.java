/*
 * Turns a Home-key press into an IsAppBackEvent on the default EventBus, checking both the
 * broadcast action and its "reason" extra.
 */
package com.weldatec.clean.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weldatec.clean.bean.event.IsAppBackEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered while the home screen is resumed. A Home press closes the system dialogs with reason
 * "homekey", which is posted as IsAppBackEvent; other reasons (recent apps, ...) post nothing.
 */
public class HomeWatcherReceiver extends BroadcastReceiver {

    /** The page the user is on, for the back-press stats. */
    public static String pageEntrance = "";
    public static String currentPage = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The constants sit on the left of equals, so a null action or a missing extra just fails
        // the check instead of throwing.
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                && "homekey".equals(intent.getStringExtra("reason"))) {
            EventBus.getDefault().post(new IsAppBackEvent());
        }
    }
}

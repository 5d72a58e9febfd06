/*
 * Wraps NotificationManagerCompat's app-wide check and does not look at individual notification
 * channels.
 */
package android.support.v7.app.ActionBarActivity.ob;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Whether the user allows this app's notifications.
 */
public class NotificationUtils {

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}

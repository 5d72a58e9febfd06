/*
 * Builds one ongoing notification from a custom remote layout whose six buttons and body each fire
 * a broadcast limited to this package, then makes the given service a foreground service with it.
 * Calling show again reuses the same id, so it replaces the notification instead of adding
 * another. The single instance keeps no state between calls.
 */
package android.support.v7.app.ActionBarActivity.mb;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.ellaria.clean.R;

/**
 * Builds the resident notification bar: six shortcut buttons, each a broadcast to the service's
 * receiver, and puts the service in the foreground with it.
 */
public class NotificationBar {

    public static final String CHANNEL_ID = "notification_bar";
    public static final int NOTIFICATION_ID = 1001;
    public static NotificationBar instance;

    public static NotificationBar getInstance() {
        if (instance == null) {
            instance = new NotificationBar();
        }
        return instance;
    }

    public void show(Service s) {
        String pkg = s.getPackageName();
        // Channels exist only on API 26 and later, where startForeground needs the channel to
        // exist first; it is created only when missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) s.getSystemService(Service.NOTIFICATION_SERVICE);
            if (nm.getNotificationChannel(CHANNEL_ID) == null) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        s.getString(R.string.noti_channel_name), NotificationManager.IMPORTANCE_LOW));
            }
        }
        RemoteViews views = new RemoteViews(pkg, R.layout.notification_bar);
        // Each button has its own request code and action, so each gets a separate PendingIntent.
        views.setOnClickPendingIntent(R.id.noti_home, broadcast(s, 1, "com.ellaria.clean.ACTION_HOME"));
        views.setOnClickPendingIntent(R.id.noti_clean, broadcast(s, 2, "com.ellaria.clean.ACTION_GARBAGE_CLEAN"));
        views.setOnClickPendingIntent(R.id.noti_speed, broadcast(s, 3, "com.ellaria.clean.ACTION_ACCELERATE"));
        views.setOnClickPendingIntent(R.id.noti_wx, broadcast(s, 4, "com.ellaria.clean.ACTION_WX_CLEAN"));
        views.setOnClickPendingIntent(R.id.noti_apps, broadcast(s, 5, "com.ellaria.clean.ACTION_SOFTWARE"));
        views.setOnClickPendingIntent(R.id.noti_flash, broadcast(s, 6, "com.ellaria.clean.ACTION_FLASH"));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(s, CHANNEL_ID)
                .setSmallIcon(R.drawable.noti_small_icon)
                .setContent(views)
                .setContentIntent(broadcast(s, 0, "com.ellaria.clean"))
                .setOngoing(true);
        s.startForeground(NOTIFICATION_ID, builder.build());
    }

    static PendingIntent broadcast(Service s, int requestCode, String action) {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE exists from API 23, and later releases require a mutability flag;
        // immutable is enough because nothing is filled into these intents.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // setPackage makes the broadcast explicit to this app, so only this package's receivers
        // get it.
        return PendingIntent.getBroadcast(s, requestCode, new Intent(action).setPackage(s.getPackageName()), flags);
    }
}

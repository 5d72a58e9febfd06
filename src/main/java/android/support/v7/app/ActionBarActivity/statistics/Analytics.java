/*
 * Sets up app-wide statistics: a default notification channel, a new-user check that decides
 * whether the GrowingIO SDK starts, the first-install time, and activity lifecycle tracking. In
 * the main process, lifecycle callbacks go to SessionTracker. In any other process they are
 * broadcast, and a receiver registered only in the main process turns each broadcast back into a
 * call on the same callbacks with a rebuilt Activity. EventTracker's builder trims event names and
 * properties and, when enabled, only logs them. One static flag, enabled, gates all logging; init
 * and setEnabled both overwrite it.
 */
package android.support.v7.app.ActionBarActivity.statistics;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity.debug.DebugFlags;
import android.support.v7.app.ActionBarActivity.log.Logger;
import android.support.v7.app.ActionBarActivity.usagetime.SessionTracker;
import android.support.v7.app.ActionBarActivity.util.PrefsStore;
import android.support.v7.app.ActionBarActivity.app.AppContext;
import android.text.TextUtils;

import com.growingio.android.sdk.collection.AbstractGrowingIO;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class Analytics {
    /**
     * Starts from the debug flag. init logs under this value until it overwrites it with isEnable
     * near its end.
     */
    public static boolean enabled = DebugFlags.isDebug();
    /**
     * Milliseconds since the epoch; stays 0 until loadInstallTime runs.
     */
    public static long installTime = 0;
    /**
     * Stays true unless init finds an install record from a version below loginVersion.
     */
    public static boolean newUser = true;
    public static String TAG = "UmengStatistics";

    public static class EventTracker{
        /**
         * Builds one event, creating its property map only when needed; with no addProperty call,
         * track sends a plain event.
         */
        public static class EventBuilder{
            /**
             * Becomes non-null on the first addProperty call, even when that call's pair is
             * rejected.
             */
            public Map<String,String> properties = null;
            public Context context;
            public String eventId;

            public EventBuilder(Context context, String eventId){
                this.context = context;
                this.eventId = eventId;
            }

            /**
             * The key is cut to 128 characters and the value to 256, after trimming whitespace. A
             * pair left empty or null is dropped with an error log, but the map is still created,
             * so track then takes the with-params path with an empty map.
             */
            public EventBuilder addProperty(String key, String value){
                if(properties == null){
                    properties = new HashMap<>();
                }
                key = trimEventName(key,128);
                value = trimEventName(value,256);
                if(!TextUtils.isEmpty(key)&&!TextUtils.isEmpty(value)){
                    properties.put(key, value);
                }
                else{
                    Logger.error(TAG,"Event string is empty");
                }
                return this;
            }

            public void track(){
                // The check only logs; the event is tracked either way.
                isValidEventId(eventId);
                // Picks the plain or the with-params form by whether addProperty was ever called.
                if(properties == null){
                    trackEvent(context, eventId);
                }
                else{
                    trackEventWithParams(context, eventId, properties);
                }
            }

            /**
             * Passes the builder's own map, so a non-null map gains a duration entry.
             */
            public void trackWithDuration(int duration){
                isValidEventId(eventId);
                trackTimedEvent(context, eventId, properties, duration);
            }
        }

        public static String trimEventName(String eventName, int maxLength){
            return trimToLength(eventName,maxLength);
        }

        /**
         * Only logs at warn level, and only when enabled; the context is not used.
         */
        public static void trackEvent(Context context, String eventLabel){
            if(isEnabled()){
                Logger.warn(TAG, "statistics custom event:" + eventLabel);
            }
        }

        public static void trackEventWithParams(Context context, String eventLabel, Map<String, String> args){
            if(isEnabled()){
                Logger.warn(TAG, "statistics custom event:" + eventLabel + " " + (args != null ? args.toString() : "null"));
            }
        }

        /**
         * The log line is built before duration is added, so it lacks that entry. A non-null map
         * passed in is changed in place and keeps the duration key afterwards.
         */
        public static void trackTimedEvent(Context context, String eventLabel, Map<String, String> args, int timeCostInMillis){
            if(isEnabled()){
                Logger.warn(TAG, "statistics custom event:" + eventLabel + " " + (args != null ? args.toString() : "null") + " value:" + timeCostInMillis);
            }
            if (args == null) {
                args = new HashMap<>();
            }
            // Example: 1500 ms is stored as "1500" under duration.
            args.put("duration",String.valueOf(timeCostInMillis));
        }

        public static boolean isValidEventId(String eventId){
            return isWithinLengthLimit(eventId);
        }

        /**
         * Null or empty input comes back unchanged. Otherwise the text is trimmed of outer
         * whitespace and cut to maxLength characters. Example: "  abc  " with maxLength 2 gives
         * "ab".
         */
        public static String trimToLength(String str, int maxLength){
            try{
                if (!TextUtils.isEmpty(str)) {
                    str = str.trim();
                    if(str.length() > maxLength){
                        if(isEnabled()){
                            Logger.error(TAG, "Event string too long > " + maxLength + " :" + str);
                        }
                        str = str.substring(0,maxLength);
                    }
                }
            }
            catch(Exception e){
                if(isEnabled()){
                    e.printStackTrace();
                }
            }
            return str;
        }

        /**
         * Counts bytes in the platform default charset, not characters, and accepts 1 to 128.
         * Example: 50 characters of 3 bytes each make 150 bytes and fail. The check only logs, and
         * it returns false on an empty or too-long id or on any exception.
         */
        public static boolean isWithinLengthLimit(String str){
            if (!TextUtils.isEmpty(str)) {
                try {
                    int len = str.trim().getBytes().length;
                    // A whitespace-only id trims to 0 bytes and fails here.
                    if(len > 0 && len <= 128){
                        return true;
                    }
                    if(isEnabled()){
                        Logger.error(TAG,"Event id is empty or too long in tracking Event:" + str);
                    }
                }
                catch(Exception e){}
            } else {
                if(isEnabled()){
                    Logger.error(TAG,"Event id is empty");
                }
            }
            return false;
        }
    }



    /**
     * context must be the Application itself, since it is cast to Application for GrowingIO; any
     * other context type throws ClassCastException. Each call also registers a further
     * MainProcessReceiver.
     */
    public static void init(Context context, boolean isEnable, String channel, int loginVersion) {
        // Notification channels exist from Android 8.0 (O) onward; an existing channel with this
        // id is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel1 = mNotificationManager.getNotificationChannel("DefaultChannelId");
            if (channel1 == null) {
                channel1 = new NotificationChannel("DefaultChannelId", "DefaultChannelName", NotificationManager.IMPORTANCE_HIGH);
                channel1.setDescription("DefaultDescription");
                channel1.enableLights(true);
                channel1.enableVibration(true);
                channel1.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                mNotificationManager.createNotificationChannel(channel1);
            }
        }

        // A loginVersion of 0 or less skips the check and leaves newUser as it was, true by
        // default.
        if (loginVersion > 0) {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = null;
            try {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                int maxVersion = packageInfo.versionCode;
                SharedPreferences preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
                // Scans keys for versions 0 up to one below the installed versionCode and stops at
                // the first nonzero timestamp, which is the lowest version with a record.
                for (int i = 0; i < maxVersion; i++) {
                    String thisKey = "APP_FIRST_INSTALL_" + i;
                    long firstTime = preferences.getLong(thisKey, 0L);
                    if (firstTime != 0) {
                        // The key's suffix is the version the app was first installed with.
                        newUser = Integer.parseInt(thisKey.substring(18)) >= loginVersion;
                        if (isLoggingEnabled())
                            Logger.debug(TAG, "use login user property:\n" + newUser);
                        break;
                    }
                }
            } catch (Throwable e) {
                // Any failure, including a missing package or an unparsable number, keeps newUser
                // as it was.
                if (isLoggingEnabled())
                    Logger.debug(TAG, "use login user property: exception!!!");
            }
        }
        if (isLoggingEnabled()) {
            Logger.debug(TAG, "use login user property 2:\n" + newUser);
        }
        // Only a new user starts GrowingIO, with debug and test mode off, OAID on and the given
        // channel; the visit user id then becomes its user id.
        if (newUser) {
            GrowingIO.startWithConfiguration((Application) context, new Configuration().setDebugMode(false).setTestMode(false).setOAIDEnable(true).setChannel(channel));
            String visitUserId = ActivityFilter.getVisitUserId();
            if (isLoggingEnabled()) {
                Logger.info(TAG, "visitUserId: " + visitUserId);
            }
            AbstractGrowingIO.getInstance().setUserId(visitUserId);
        }
        // Set only here, after the logging above, so that logging followed the earlier value of
        // the flag.
        Analytics.enabled = isEnable;
        registerMainProcessReceiver();
        loadInstallTime(context);
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public static void setEnabled(boolean enabled) {
        Analytics.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Only the main process listens; other processes send to it. On Android 13 (TIRAMISU) and
     * later the receiver is registered as not exported, so broadcasts from other apps do not reach
     * it.
     */
    public static void registerMainProcessReceiver() {
        if (ActivityFilter.isMainProcess(AppContext.get())) {
            IntentFilter filter = new IntentFilter(MainProcessReceiver.ACTION_BROADCAST);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                AppContext.get().registerReceiver(new MainProcessReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                AppContext.get().registerReceiver(new MainProcessReceiver(), filter);
            }
        }
    }

    /**
     * Reads the cached time first. If there is none, it uses the package's first install time,
     * then the current time if that also fails, and stores the result so later launches reuse it.
     */
    public static void loadInstallTime(Context context) {
        installTime = PrefsStore.getInstance().get("SP_KEY_INSTALL_TIME", 0L);
        if (installTime == 0) {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = null;
            try {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (packageInfo != null) {
                installTime = packageInfo.firstInstallTime;
            }
            if (installTime == 0) {
                installTime = System.currentTimeMillis();
            }
            PrefsStore.getInstance().put("SP_KEY_INSTALL_TIME", installTime);
        }
    }

    public static Application.ActivityLifecycleCallbacks getLifecycleCallbacks() {
        return lifecycleCallbacks;
    }

    /**
     * In the main process each event goes to SessionTracker, and in other processes it is
     * forwarded by broadcast. Saving instance state is ignored.
     */
    public static Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            if (ActivityFilter.isMainProcess(activity)) {
                if (isEnabled()) {
                    Logger.verbose(TAG, "onActivityCreated\uff1a" + activity.getComponentName());
                }
                SessionTracker.getInstance().onActivityCreated(activity);
            } else {
                MainProcessReceiver.sendToMainProcess(activity, MainProcessReceiver.ACTIVITY_ON_CREATE);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (ActivityFilter.isMainProcess(activity)) {
                if (isEnabled()) {
                    Logger.verbose(TAG, "onActivityStarted\uff1a" + activity.getComponentName());
                }
                SessionTracker.getInstance().onActivityStarted(activity);
            } else {
                MainProcessReceiver.sendToMainProcess(activity, MainProcessReceiver.ACTIVITY_ON_START);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Intent activityIntent = activity.getIntent();
            if (activityIntent != null) {
                // Checked before the process test, so an activity started with this extra is
                // neither tracked nor forwarded. Only resume and pause honor this extra.
                Boolean ignoreStatistic = activityIntent.getBooleanExtra("INTENT_KEY_IGNORE_STATISTICS", false);
                if (ignoreStatistic) {
                    if (isEnabled()) {
                        Logger.verbose(TAG, "" + activity.getComponentName());
                    }
                    return;
                }
            }
            if (ActivityFilter.isMainProcess(activity)) {
                if (isEnabled()) {
                    Logger.verbose(TAG, "onActivityResumed\uff1a" + activity.getComponentName());
                }
                SessionTracker.getInstance().onActivityResumed(activity);
            } else {
                MainProcessReceiver.sendToMainProcess(activity, MainProcessReceiver.ACTIVITY_ON_RESUME);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Intent activityIntent = activity.getIntent();
            if (activityIntent != null) {
                // Same skip as in onActivityResumed, so resume and pause stay paired for such
                // activities.
                Boolean ignoreStatistic = activityIntent.getBooleanExtra("INTENT_KEY_IGNORE_STATISTICS", false);
                if (ignoreStatistic) {
                    if (isEnabled()) {
                        Logger.verbose(TAG, "" + activity.getComponentName());
                    }
                    return;
                }
            }
            if (ActivityFilter.isMainProcess(activity)) {
                if (isEnabled()) {
                    Logger.verbose(TAG, "onActivityPaused\uff1a" + activity.getComponentName());
                }
                SessionTracker.getInstance().onActivityPaused(activity);
            } else {
                MainProcessReceiver.sendToMainProcess(activity, MainProcessReceiver.ACTIVITY_ON_PAUSE);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (ActivityFilter.isMainProcess(activity)) {
                if (isEnabled()) {
                    Logger.verbose(TAG, "onActivityStopped\uff1a" + activity.getComponentName());
                }
                SessionTracker.getInstance().onActivityStopped(activity);
            } else {
                MainProcessReceiver.sendToMainProcess(activity, MainProcessReceiver.ACTIVITY_ON_STOP);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (ActivityFilter.isMainProcess(activity)) {
                if (isEnabled()) {
                    Logger.verbose(TAG, "onActivityDestroyed\uff1a" + activity.getComponentName());
                }
                SessionTracker.getInstance().onActivityDestroyed(activity);
            } else {
                MainProcessReceiver.sendToMainProcess(activity, MainProcessReceiver.ACTIVITY_ON_DESTROY);
            }
        }
    };

    // Forwards lifecycle events from other processes to the callbacks of the main process.
    public static class MainProcessReceiver extends BroadcastReceiver {
        /**
         * sendToMainProcess also calls setPackage, which limits delivery to this app's package.
         */
        public static final String ACTION_BROADCAST = "com.zentetec.statistics.MainProcessLifeCycleRecever";
        public static final String INTENT_KEY_PKG = "INTENT_KEY_PKG";
        public final static String INTENT_KEY_COM_NAME = "INTENT_KEY_COM_NAME";
        public static final String INTENT_KEY_ACTIVITY_INTENT = "INTENT_KEY_ACTIVITY_INTENT";
        public static final String INTENT_KEY_ACTIVITY_STATUS = "INTENT_KEY_ACTIVITY_STATUS";
        /**
         * Status codes sent in the status extra; onReceive maps each one back to a single
         * callback.
         */
        public static final int ACTIVITY_ON_RESUME = 1;
        public static final int ACTIVITY_ON_PAUSE = 2;
        public static final int ACTIVITY_ON_CREATE = 3;
        public static final int ACTIVITY_ON_START = 4;
        public static final int ACTIVITY_ON_STOP = 5;
        public static final int ACTIVITY_ON_DESTROY = 6;

        /**
         * Sends the package name, the component, the activity's own intent and a status code. The
         * intent travels along so the receiving side can still read its extras.
         */
        public static void sendToMainProcess(Activity activity, int status) {
            Intent intent = new Intent(ACTION_BROADCAST);
            intent.setPackage(activity.getPackageName());
            intent.putExtra(INTENT_KEY_PKG, activity.getPackageName());
            intent.putExtra(INTENT_KEY_COM_NAME, activity.getComponentName());
            intent.putExtra(INTENT_KEY_ACTIVITY_INTENT, activity.getIntent());
            intent.putExtra(INTENT_KEY_ACTIVITY_STATUS, status);
            activity.sendBroadcast(intent);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Drops broadcasts whose package extra differs from this app's package name.
            if (intent == null || !TextUtils.equals(intent.getStringExtra(INTENT_KEY_PKG), context.getPackageName())) {
                return;
            }
            ComponentName componentName = intent.getParcelableExtra(INTENT_KEY_COM_NAME);
            Intent activityIntent = intent.getParcelableExtra(INTENT_KEY_ACTIVITY_INTENT);
            // A missing status reads as -1, which matches no branch, so the broadcast is ignored.
            int status = intent.getIntExtra(INTENT_KEY_ACTIVITY_STATUS, -1);
            if (status == ACTIVITY_ON_RESUME) {
                getLifecycleCallbacks().onActivityResumed(rebuildActivity(componentName, activityIntent));
            } else if (status == ACTIVITY_ON_PAUSE) {
                getLifecycleCallbacks().onActivityPaused(rebuildActivity(componentName, activityIntent));
            } else if (status == ACTIVITY_ON_CREATE) {
                // No saved state is sent, so onActivityCreated gets a null Bundle.
                getLifecycleCallbacks().onActivityCreated(rebuildActivity(componentName, activityIntent), null);
            } else if (status == ACTIVITY_ON_START) {
                getLifecycleCallbacks().onActivityStarted(rebuildActivity(componentName, activityIntent));
            } else if (status == ACTIVITY_ON_STOP) {
                getLifecycleCallbacks().onActivityStopped(rebuildActivity(componentName, activityIntent));
            } else if (status == ACTIVITY_ON_DESTROY) {
                getLifecycleCallbacks().onActivityDestroyed(rebuildActivity(componentName, activityIntent));
            }
        }


        // Builds a stand-in activity that carries the reported component and intent.
        public final Activity rebuildActivity(ComponentName componentName, Intent intent) {
            Activity activity = new Activity();
            try {
                // Sets the private mComponent field by reflection so getComponentName returns the
                // forwarded component. If that fails, the error is ignored and the component stays
                // unset.
                Field field = activity.getClass().getDeclaredField("mComponent");
                field.setAccessible(true);
                field.set(activity, componentName);
            } catch (Exception ignore) {
            }
            // Attaches the forwarded intent so the ignore-extra check in resume and pause can read
            // it.
            activity.setIntent(intent);
            return activity;
        }
    }

    /**
     * Reads the same flag as isEnabled.
     */
    public static boolean isLoggingEnabled() {
        return enabled;
    }

    /**
     * True within 24 hours (86,400,000 ms) of installTime; for example, an install 10 hours ago
     * gives true. Before loadInstallTime runs, installTime is 0, so the result is false.
     */
    public static boolean isNewInstall() {
        return System.currentTimeMillis() - installTime < 24 * 60 * 60 * 1000;
    }
}

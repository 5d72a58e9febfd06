/*
 * Holds session-wide values in static fields and writes some of them to the default PrefsHelper
 * store. Getters read a value back from the store when the in-memory copy is empty or zero.
 * populate copies these values, plus build and device details, into a SessionRecord. Pending event
 * ids are kept in preferences as one string joined by a separator, and the methods that read and
 * change that string are synchronized on the class.
 */
package android.support.v7.app.ActionBarActivity.report;

import android.os.Build;
import android.support.v7.app.ActionBarActivity.statistics.ActivityFilter;
import android.support.v7.app.ActionBarActivity.app.AppContext;
import android.support.v7.app.ActionBarActivity.device.DeviceIdUtil;
import android.support.v7.app.ActionBarActivity.event.SessionRecord;
import android.support.v7.app.ActionBarActivity.sdk.AppConfigCenter;
import android.support.v7.app.ActionBarActivity.sdk.Strings;
import android.support.v7.app.ActionBarActivity.util.PrefsHelper;
import android.text.TextUtils;

/**
 * 启动会话参数客户端帮助类，可用于动态更新参数，如userId, channel
 */
public class SessionInfo {
    public static String sessionId;
    public static String userId;
    /**
     * When true, populate uses ActivityFilter.getId() as the client key as it is, without passing
     * it through DeviceIdUtil.resolve.
     */
    public static boolean debugMode;
    public static String channel;
    public static long installTime;
    public static String configVersions;

    public static final String eventQueueKey = Strings.decode("");

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setChannel(String channel) {
        SessionInfo.channel = channel;
        // Only a non-empty channel is stored, so clearing it changes the in-memory value but keeps
        // the stored one. populate reads only the in-memory field.
        if (!TextUtils.isEmpty(channel)) {
            PrefsHelper.getDefault().putString(Strings.decode(""), channel);
        }
    }

    public static void setInstallTime(long installTime) {
        SessionInfo.installTime = installTime;
        // A value of 0 is not stored, and getInstallTime treats 0 as not loaded and rereads the
        // stored value.
        if (installTime != 0) {
            PrefsHelper.getDefault().putLong(Strings.decode(""), installTime);
        }
    }

    public static void setSessionId(String sessionId) {
        SessionInfo.sessionId = sessionId;
    }

    public static void setConfigVersions(String configVersions) {
        SessionInfo.configVersions = configVersions;
        // Unlike channel and install time, this value is stored even when it is null or empty.
        PrefsHelper.getDefault().putString(Strings.decode(""), configVersions);
    }

    public static boolean isFirstLaunch() {
        return PrefsHelper.getDefault().getBoolean(Strings.decode(""), false);
    }

    public static void markLaunch() {
        PrefsHelper.getDefault().putLong(Strings.decode(""), System.currentTimeMillis());
    }

    public static String getUserId() {
        return userId;
    }

    public static String getConfigVersions() {
        if (TextUtils.isEmpty(configVersions)) {
            configVersions = PrefsHelper.getDefault().getString(Strings.decode(""));
        }
        return configVersions;
    }

    public static void populate(SessionRecord session) {
        session.sessionId = sessionId;
        session.userId = userId;
        session.channel = channel;
        long installTime = getInstallTime();
        // A value of -1 becomes null in the record; any other value, including 0, is copied.
        session.installTime = installTime == -1 ? null : installTime;
        session.buildId = Build.ID;
        session.brand = Build.BRAND;
        session.clientKey = debugMode ? ActivityFilter.getId() : DeviceIdUtil.resolve(AppContext.get(), ActivityFilter.getId());
        session.appId = AppConfigCenter.getInstance().getAppId();
        session.osVersion = String.valueOf(Build.VERSION.SDK_INT);
        // Goes through getConfigVersions, so a stored value is used when the static field is
        // empty.
        session.configVersions = SessionInfo.getConfigVersions();
    }

    public static long getInstallTime() {
        if (installTime == 0) {
            installTime = PrefsHelper.getDefault().getLong(Strings.decode(""));
        }
        return installTime;
    }

    public static long getLaunchTime() {
        return PrefsHelper.getDefault().getLong(Strings.decode(""));
    }

    /**
     * With "a" stored, enqueueEvent("b") stores "a", then the separator, then "b"; with nothing
     * stored it stores just "b".
     */
    public static synchronized void enqueueEvent(String eventId) {
        String queue = PrefsHelper.getDefault().getString(eventQueueKey);
        if (TextUtils.isEmpty(queue)) {
            PrefsHelper.getDefault().putString(eventQueueKey, eventId);
        } else {
            PrefsHelper.getDefault().putString(eventQueueKey, queue + Strings.decode("") + eventId);
        }
    }

    public static synchronized void removeEvent(String eventId) {
        String queue = PrefsHelper.getDefault().getString(eventQueueKey);
        // String.replace removes every occurrence of eventId's text, and the separators next to it
        // stay in the stored string.
        queue = queue.replace(eventId, "");
        PrefsHelper.getDefault().putString(eventQueueKey, queue);
    }

    /**
     * Returns null for an empty queue and otherwise splits on the separator, which String.split
     * reads as a regular expression. The stored queue is not cleared.
     */
    public static synchronized String[] drainEvents() {
        String queue = PrefsHelper.getDefault().getString(eventQueueKey);
        if (TextUtils.isEmpty(queue)) {
            return null;
        }
        return queue.split(Strings.decode(""));
    }
}

/*
 * Tests the statistics layer under Robolectric: SDK start-up from the application, keeping the
 * install time, app-usage time summed over activity lifecycles, lifecycle events relayed by
 * broadcast from another process, and custom event logging. Results are read back from warnings
 * logged under Analytics.TAG, where a usage report is an appUseTime line with milliseconds. setUp
 * clears the session tracker and analytics SDK singletons, zeroes the install time and enables
 * analytics, so tests don't see each other's state. Time moves only through idle on the main
 * looper, so durations are exact, and 5 idled seconds show as 5000.
 */
package android.support.v7.app.ActionBarActivity.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.ActionBarActivity.analytics.AdStatsReporter;
import android.support.v7.app.ActionBarActivity.stats.EventStats;
import android.support.v7.app.ActionBarActivity.usagetime.SessionTracker;
import android.support.v7.app.ActionBarActivity.util.PrefsStore;
import android.util.Log;

import com.growingio.android.sdk.collection.AbstractGrowingIO;
import com.growingio.android.sdk.collection.GrowingIO;
import com.weldatec.clean.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SessionTracker.instance = null;
        AbstractGrowingIO.instance = null;
        Analytics.installTime = 0;
        Analytics.setEnabled(true);
    }

    /**
     * Keeps only WARN messages for the tag. That is why the empty-string ERROR is looked for
     * separately in longKeyIsCutAndEmptyValueDropped.
     */
    private static List<String> warnings() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Analytics.TAG)) {
            if (item.type == Log.WARN) {
                lines.add(item.msg);
            }
        }
        return lines;
    }

    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void initSdksStartsStatistics() {
        // A new reporter instance, so initialized reflects only this initSdks call.
        AdStatsReporter.InstanceHolder.INSTANCE = new AdStatsReporter();
        ((MyApplication) app).initSdks();

        // initSdks creates a high-importance default notification channel. It hands the app, the
        // official channel, OAID on and the visit user id to the analytics SDK, with debug and
        // test modes off.
        NotificationChannel channel = app.getSystemService(NotificationManager.class).getNotificationChannel("DefaultChannelId");
        assertEquals("DefaultChannelName", channel.getName().toString());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        GrowingIO growingIO = (GrowingIO) AbstractGrowingIO.getInstance();
        assertSame(app, growingIO.application);
        assertEquals("official", growingIO.configuration.channel);
        assertTrue(growingIO.configuration.oaidEnabled);
        assertFalse(growingIO.configuration.debugMode || growingIO.configuration.testMode);
        assertEquals(ActivityFilter.getVisitUserId(), growingIO.userId);
        // No install time was stored, since setUp zeroed the field, so init takes a time above
        // zero and saves it under SP_KEY_INSTALL_TIME.
        assertTrue(Analytics.installTime > 0);
        assertEquals(Analytics.installTime, PrefsStore.getInstance().get("SP_KEY_INSTALL_TIME", 0L));
        // App start registered ConnectivityReceiver; initSdks adds one.
        assertEquals(2, shadowOf(app).getRegisteredReceivers().size());
        assertTrue(AdStatsReporter.getInstance().initialized);
    }

    @Test
    public void storedInstallTimeIsKept() {
        // An install time already stored is read back and kept, not replaced.
        PrefsStore.getInstance().put("SP_KEY_INSTALL_TIME", 1234L);
        Analytics.init(app, true, "official", 0);
        assertEquals(1234L, Analytics.installTime);
        assertEquals(1234L, PrefsStore.getInstance().get("SP_KEY_INSTALL_TIME", 0L));
    }

    @Test
    public void usageTimeIsLoggedWhenTheLastActivityStops() {
        Analytics.init(app, true, "official", 0);
        // Five idled seconds between resume and stop are reported once, as 5000, when the last
        // activity stops.
        ActivityController<Activity> a = Robolectric.buildActivity(Activity.class).create().start().resume();
        idle(5);
        a.pause().stop();
        assertEquals("[statistics custom event:appUseTime null value:5000]", warnings().toString());
    }

    @Test
    public void switchingActivitiesSumsTheTime() {
        Analytics.init(app, true, "official", 0);
        ActivityController<Activity> a = Robolectric.buildActivity(Activity.class).create().start().resume();
        // A runs 2 s, then B takes over and runs 3 s. A stopping is not the last stop because B is
        // started, so nothing is reported until B stops with 2000 + 3000 = 5000.
        idle(2);
        ActivityController<Activity> b = Robolectric.buildActivity(Activity.class).create().start();
        a.pause();
        b.resume();
        a.stop();
        idle(3);
        assertTrue(warnings().isEmpty());
        b.pause().stop();
        assertEquals("[statistics custom event:appUseTime null value:5000]", warnings().toString());
    }

    @Test
    public void ignoredActivityAddsNoTime() {
        Analytics.init(app, true, "official", 0);
        // The ignore extra makes this activity add no time, yet stopping it still reports, with 0.
        Intent intent = new Intent(app, Activity.class).putExtra("INTENT_KEY_IGNORE_STATISTICS", true);
        ActivityController<Activity> a = Robolectric.buildActivity(Activity.class, intent).create().start().resume();
        idle(5);
        a.pause().stop();
        assertEquals("[statistics custom event:appUseTime null value:0]", warnings().toString());
    }

    /**
     * Sends the broadcast the main-process receiver listens for, limited to this package, and
     * idles the main looper so it is delivered before the method returns.
     */
    private void sendLifecycle(String pkg, ComponentName component, int status) {
        app.sendBroadcast(new Intent(Analytics.MainProcessReceiver.ACTION_BROADCAST).setPackage(app.getPackageName())
                .putExtra(Analytics.MainProcessReceiver.INTENT_KEY_PKG, pkg)
                .putExtra(Analytics.MainProcessReceiver.INTENT_KEY_COM_NAME, component)
                .putExtra(Analytics.MainProcessReceiver.INTENT_KEY_ACTIVITY_STATUS, status));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lifecycleFromOtherProcessIsCounted() {
        // Start, resume, 2 s, pause and stop relayed by broadcast give a 2000 ms report, the same
        // as a local activity. The start is also logged as onActivityStarted followed by the
        // component.
        Analytics.init(app, true, "official", 0);
        ComponentName component = new ComponentName(app.getPackageName(), "com.ui.RemoteActivity");
        sendLifecycle(app.getPackageName(), component, Analytics.MainProcessReceiver.ACTIVITY_ON_START);
        sendLifecycle(app.getPackageName(), component, Analytics.MainProcessReceiver.ACTIVITY_ON_RESUME);
        idle(2);
        sendLifecycle(app.getPackageName(), component, Analytics.MainProcessReceiver.ACTIVITY_ON_PAUSE);
        sendLifecycle(app.getPackageName(), component, Analytics.MainProcessReceiver.ACTIVITY_ON_STOP);

        assertEquals("[statistics custom event:appUseTime null value:2000]", warnings().toString());
        boolean started = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Analytics.TAG)) {
            started |= item.msg.equals("onActivityStarted\uff1a" + component);
        }
        assertTrue(started);
    }

    @Test
    public void lifecycleNamingAnotherPackageIsIgnored() {
        Analytics.init(app, true, "official", 0);
        // Broadcasts naming another package are dropped: no onActivity log and no usage warning at
        // all.
        ComponentName component = new ComponentName("com.other", "com.other.A");
        sendLifecycle("com.other", component, Analytics.MainProcessReceiver.ACTIVITY_ON_START);
        sendLifecycle("com.other", component, Analytics.MainProcessReceiver.ACTIVITY_ON_STOP);
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Analytics.TAG)) {
            assertFalse(item.msg, item.msg.startsWith("onActivity") || item.type == Log.WARN);
        }
    }

    @Test
    public void customEventIsLogged() {
        // Properties arrive as a flat array of key then value and are logged as a map.
        EventStats.track("homeShow", new String[]{"from", "push"});
        assertEquals("[statistics custom event:homeShow {from=push}]", warnings().toString());
    }

    @Test
    public void longKeyIsCutAndEmptyValueDropped() {
        // A 200-character key is cut to 128 characters. A property with an empty value is dropped
        // with an ERROR log, so one property is left.
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 200; i++) {
            key.append('k');
        }
        Analytics.EventTracker.EventBuilder builder = new Analytics.EventTracker.EventBuilder(app, "e")
                .addProperty(key.toString(), "v").addProperty("b", "");
        assertEquals(1, builder.properties.size());
        assertEquals(128, builder.properties.keySet().iterator().next().length());
        boolean emptyLogged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Analytics.TAG)) {
            emptyLogged |= item.type == Log.ERROR && item.msg.equals("Event string is empty");
        }
        assertTrue(emptyLogged);
    }

    @Test
    public void disabledAnalyticsLogsNoCustomEvent() {
        // With analytics disabled, tracking a custom event logs no warning.
        Analytics.setEnabled(false);
        EventStats.track("homeShow", new String[]{"from", "push"});
        assertTrue(warnings().isEmpty());
    }
}

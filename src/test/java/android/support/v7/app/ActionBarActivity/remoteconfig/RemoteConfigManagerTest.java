/*
 * Drives the remote config manager against a local config server under Robolectric. Each test
 * resets the shared singletons and gives the server a config for id 900. The started tests
 * register a receiver for per-id broadcasts, initialize the manager, then pump the main looper
 * until the expected broadcasts arrive and no request is in flight. The tests cover keeping
 * configs across instances, lazy fetching of ids first read after start, reads before start,
 * reading as the wrong type, one refetch after a burst of connectivity changes, the periodic
 * refresh tick, and day-based item selection. Broadcasts are counted by the action that buildKey
 * gives for an id, so every count assertion depends on how many times the manager announces that
 * id.
 */
package android.support.v7.app.ActionBarActivity.remoteconfig;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v7.app.ActionBarActivity.config.BaseConfig;
import android.support.v7.app.ActionBarActivity.report.SessionInfo;
import android.support.v7.app.ActionBarActivity.timesync.TimeSync;
import android.support.v7.app.ActionBarActivity.util.PrefsHelper;

import com.ellaria.clean.server.ConfigServer;
import com.ui.ConnectivityReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigManagerTest {

    /**
     * Two config types with the same item shape, so a config stored for one id can be read back as
     * the wrong class in readingAsAnotherConfigClassGivesNull.
     */
    public static class TestConfig extends BaseConfig<TestConfig.Item> {
        public static class Item extends BaseConfig.BaseItem {
            public String name;
        }
    }

    public static class OtherConfig extends BaseConfig<OtherConfig.Item> {
        public static class Item extends BaseConfig.BaseItem {
            public String name;
        }
    }

    private static final String SCENE = "com.ellaria.clean";
    private ConfigServer server;
    /**
     * Holds every action the receiver gets, in arrival order. count reads a copy of it.
     */
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            received.add(intent.getAction());
        }
    };

    @Before
    public void setUp() throws Exception {
        // Clears the singletons and the static session fields, so each test gets a fresh manager
        // and clock sync with no channel or config versions left over from another test.
        RemoteConfigManager.instance = null;
        TimeSync.instance = null;
        SessionInfo.channel = null;
        SessionInfo.configVersions = null;
        server = new ConfigServer();
        server.start();
        // startWithServer waits for id 900's broadcast, so the server must hold a config for 900
        // before any start.
        server.putConfig(900, "{\"items\":[{\"name\":\"a\"}]}");
        // A recent request time: initialize sends one request (the pending ids), not a second forced one.
        PrefsHelper.getDefault().putLong("", appNow());
    }

    @After
    public void tearDown() {
        // Detaches the shared receiver so it does not keep collecting broadcasts once the next
        // test builds a new manager.
        RemoteConfigManager.getInstance().unregisterReceiver(receiver);
        server.stop();
        // Without this, the next test would see a server URL before setting one, and
        // reconnectRefreshesOnceAfterBurstSettles needs its first fetch to fail with no URL set.
        System.clearProperty(TimeSync.SERVER_URL_PROPERTY);
        // The next app start would initialize this manager again.
        RemoteConfigManager.instance = null;
        TimeSync.instance = null;
    }

    /** The app's System.currentTimeMillis() under Robolectric. */
    private static long appNow() {
        return SystemClock.uptimeMillis();
    }

    /**
     * Polls the condition about every 10 ms for up to 5 seconds of wall time. Each round idles the
     * main looper so that answers posted to it get to run. A timeout fails the test instead of
     * returning.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private int count(String action) {
        // Counts over a copy of the list, so the frequency comes from one snapshot.
        return Collections.frequency(new ArrayList<>(received), action);
    }

    /**
     * Points the manager at the local server, registers the receiver for each id and initializes.
     * It returns once 900 has been announced exactly once and no request is pending, and every
     * caller here passes 900 among the ids.
     */
    private RemoteConfigManager startWithServer(int... ids) throws Exception {
        System.setProperty(TimeSync.SERVER_URL_PROPERTY, server.url());
        RemoteConfigManager manager = RemoteConfigManager.getInstance();
        for (int id : ids) {
            manager.registerReceiver(id, receiver);
        }
        manager.initialize(SCENE, 10000, 900);
        waitFor(() -> count(RemoteConfigManager.buildKey(900)) == 1 && !manager.requesting);
        return manager;
    }

    @Test
    public void fetchesStoresAndAnnouncesConfigs() throws Exception {
        RemoteConfigManager manager = startWithServer(900);

        assertEquals("a", manager.getConfig(900, TestConfig.class).name);
        // With the server stopped and the instance dropped, the new manager can only answer from
        // what the first one stored, which shows the config survives without a fetch.
        server.stop();
        RemoteConfigManager.instance = null;
        assertEquals("a", RemoteConfigManager.getInstance().getConfig(900, TestConfig.class).name);
    }

    @Test
    public void firstReadOfUnknownIdQueuesAndFetchesIt() throws Exception {
        server.putConfig(903, "{\"items\":[{\"name\":\"c\"}]}");
        RemoteConfigManager manager = startWithServer(900);

        // The first read of an id not fetched yet returns null and queues the id. The fetch that
        // follows fills it in, so the test polls until the read is non-null.
        assertNull(manager.getConfig(903, TestConfig.class));
        waitFor(() -> manager.getConfig(903, TestConfig.class) != null);
        assertEquals("c", manager.getConfig(903, TestConfig.class).name);
    }

    @Test
    public void readBeforeStartSendsNothingAndLeavesLaterFetchesFree() throws Exception {
        server.putConfig(906, "{\"items\":[{\"name\":\"f\"}]}");
        SessionInfo.setConfigVersions("d1");
        // Not started yet: no scene id, so no request goes out.
        assertNull(RemoteConfigManager.getInstance().getConfig(906, TestConfig.class));
        // The early read left the session's config versions as set. The later start, with 906
        // registered, still fetches and returns 906.
        assertEquals("d1", SessionInfo.getConfigVersions());

        assertEquals("f", startWithServer(900, 906).getConfig(906, TestConfig.class).name);
    }

    @Test
    public void readingAsAnotherConfigClassGivesNull() throws Exception {
        RemoteConfigManager manager = startWithServer(900);

        assertEquals("a", manager.getConfig(900, TestConfig.class).name);
        // Id 900 holds TestConfig data, and asking for it as OtherConfig gives null instead of a
        // converted object.
        assertNull(manager.getConfig(900, OtherConfig.class));
    }

    @Test
    public void reconnectRefreshesOnceAfterBurstSettles() throws Exception {
        server.putConfig(905, "{\"items\":[{\"name\":\"e\"}]}");
        RemoteConfigManager manager = RemoteConfigManager.getInstance();
        manager.registerReceiver(905, receiver);
        manager.initialize(SCENE, 10000, 905);
        // No server set: the fetch fails. Its answer runs on the main looper, which only runs when idled.
        waitFor(() -> manager.requesting);
        waitFor(() -> !manager.requesting);
        System.setProperty(TimeSync.SERVER_URL_PROPERTY, server.url());
        // An array lets the lambda count how many times the connectivity receiver passes a change
        // on to listeners.
        final int[] calls = {0};
        ConnectivityReceiver.getInstance().addListener(() -> calls[0]++);

        Context app = RuntimeEnvironment.getApplication();
        // Two broadcasts 50 ms apart, then 190 ms more of looper time: 240 ms after the first
        // broadcast and 190 ms after the second, neither the listener nor a fetch has run yet.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(190));
        assertEquals(0, calls[0]);
        assertEquals(0, count(RemoteConfigManager.buildKey(905)));

        // Another 20 ms brings the totals to 260 ms and 210 ms, and the listener fires once for
        // both broadcasts. The wait therefore ends between those marks, and the burst collapses
        // into one call.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals(1, calls[0]);
        // That one call refetches with the server URL now set, so 905 is announced once and reads
        // back as e. The call count stays at 1 afterwards.
        waitFor(() -> count(RemoteConfigManager.buildKey(905)) == 1);
        assertEquals("e", manager.getConfig(905, TestConfig.class).name);
        assertEquals(1, calls[0]);
    }

    @Test
    public void periodicTickRefetchesAndFreesLaterReads() throws Exception {
        server.putConfig(904, "{\"items\":[{\"name\":\"d\"}]}");
        RemoteConfigManager manager = startWithServer(900);
        // Listens only: 904 stays unasked until its first read.
        manager.registerReceiverForIds(receiver, 904);
        int requests = server.requestCount();

        // Moves the last request three hours back (3 × 60 × 60 × 1000 = 10,800,000 ms), so the
        // tick below finds a refresh due.
        manager.lastRequestTime = appNow() - 3 * 60 * 60 * 1000L;
        // Runs the task's progress step directly instead of waiting for a real timer tick.
        new RemoteConfigManager.RefreshTask().onProgressUpdate();
        waitFor(() -> count(RemoteConfigManager.buildKey(900)) == 2 && !manager.requesting);
        // Exactly one new request, which announces 900 a second time. The next assertion shows
        // that 904, which was only listened to, was not fetched by it.
        assertEquals(requests + 1, server.requestCount());

        // 904 still reads null after the tick. That first read queues it, and the following fetch
        // announces it.
        assertNull(manager.getConfig(904, TestConfig.class));
        waitFor(() -> count(RemoteConfigManager.buildKey(904)) == 1);
        assertEquals("d", manager.getConfig(904, TestConfig.class).name);
    }

    /**
     * Stores the given day bounds in minVersion and maxVersion of a new item.
     */
    private static TestConfig.Item item(String name, int minDay, int maxDay) {
        TestConfig.Item item = new TestConfig.Item();
        item.name = name;
        item.minVersion = minDay;
        item.maxVersion = maxDay;
        return item;
    }

    @Test
    public void adConfigSelectionFollowsInstallDay() {
        // The app's clock starts near 0; days before it need a later start.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        List<TestConfig.Item> items = Arrays.asList(item("A", 0, 0), item("B", 2, 0), item("C", 1, 1));
        TimeSync timeSync = TimeSync.getInstance(RuntimeEnvironment.getApplication());

        // With first use at the current time, C, bounded 1 to 1, is chosen over A (0, 0) and B (2,
        // 0).
        assertEquals("C", RemoteConfigManager.selectConfig(items).name);
        // By the time selection has run, a first-use time has been recorded.
        assertTrue(timeSync.getFirstUseTime() > 0);

        // Moving first use back 2 × 24 × 60 × 60 × 1000 ms, or two days, makes B (lower bound 2,
        // upper 0) the choice instead of C. An empty list gives null.
        timeSync.saveFirstUseTime(appNow() - 2 * 24 * 60 * 60 * 1000L);
        assertEquals("B", RemoteConfigManager.selectConfig(items).name);
        assertNull(RemoteConfigManager.selectConfig(new ArrayList<TestConfig.Item>()));
    }
}

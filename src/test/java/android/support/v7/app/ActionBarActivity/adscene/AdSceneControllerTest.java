/*
 * Tests how the ad scene controller picks its unit from remote config, keeps daily show counts,
 * filters sources and loads ads into the shared cache. resetAds gives each test a fresh ad engine
 * and a stored config 139 that allows ads. config stores scene items for an id as a fetch would.
 * waitFor polls the main looper because load answers come from worker threads. The static helpers
 * are public so other tests can set up the same state. Events records the controller's callbacks
 * in order, so each test can compare the whole sequence.
 */
package android.support.v7.app.ActionBarActivity.adscene;

import android.app.Activity;
import android.support.v7.app.ActionBarActivity.adlaunch.AdCacheManager;
import android.support.v7.app.ActionBarActivity.adloader.FeedLoader;
import android.support.v7.app.ActionBarActivity.adwrap.AdAdapterBase;
import android.support.v7.app.ActionBarActivity.adwrap.AdRecorder;
import android.support.v7.app.ActionBarActivity.remoteconfig.RemoteConfigManager;
import android.support.v7.app.ActionBarActivity.util.PrefsHelper;
import android.support.v7.app.ActionBarActivity.v7.EventRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static android.support.v7.app.ActionBarActivity.adwrap.AdRecorder.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdSceneControllerTest {
    /** The result page's unit id in the shipped waterfall (assets/ad_waterfall.json). */
    public static final String UNIT = "YOUR_RESULT_NATIVE_ID";

    /** The controller's callbacks, in order. */
    public static class Events extends AdSceneController.AdListener {
        /**
         * Each entry is a callback name followed by its argument, e.g. "loaded p".
         */
        public final List<String> events = new ArrayList<>();

        @Override
        public void onAdSourcesLoaded(boolean result) {
            events.add("ready " + result);
        }

        @Override
        public void onAdLoaded(String id) {
            events.add("loaded " + id);
        }

        @Override
        public void onAdLoadFailed(String id) {
            events.add("failed " + id);
        }

        @Override
        public void onAdClosed(String id) {
            events.add("closed " + id);
        }
    }

    private Activity activity;
    private Events events;

    /**
     * Ad engine and config state as a fresh start after consent, with config 139 allowing ads (stored, so the
     * main thread's gate check does not fetch while a scene's worker does).
     */
    public static void resetAds() {
        // The recorder's reset must come first, since it clears the cache, config and SDK
        // singletons this state builds on.
        AdRecorder.reset();
        // Nulling the instance makes the getInstance call in config build a new manager, so values
        // held by an earlier one do not carry over.
        RemoteConfigManager.instance = null;
        EventRegistry.InstanceHolder.instance = new EventRegistry();
        AdSceneController.setSdkReady(true);
        config(139, "{\"isAdAllowed\":true}");
    }

    /** Stores config {@code id} with the given items, as a fetch would. */
    public static void config(int id, String items) {
        RemoteConfigManager m = RemoteConfigManager.getInstance();
        // Items are wrapped as {"items":[...]} and stored under the manager's preference key for
        // the id.
        m.storeValue(m.getPrefKey(id), "{\"items\":[" + items + "]}", true);
    }

    /** Idles the main looper until the condition holds (loads answer on worker threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 400 times with 5 ms sleeps, idling the looper each time. The final assert
        // fails the test if the condition never held.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(5);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    // The app's android.* classes read Robolectric's clock (ShadowSystem), so the stored times do too.
    @Before
    public void setUp() {
        resetAds();
        activity = Robolectric.setupActivity(Activity.class);
        events = new Events();
    }

    private AdSceneController controller(long flags) throws InterruptedException {
        // 125 is the config id that config(125, ...) fills in the tests, and flags is the value
        // matched against each item's flags.
        AdSceneController c = new AdSceneController(125, flags, "svc", "page", null);
        c.setListener(events);
        // Waits until the controller has reported whether its sources are ready, so the caller
        // asserts on a settled state.
        waitFor(() -> !events.events.isEmpty());
        return c;
    }

    @Test
    public void matchingSceneConfigGivesItsUnitAndAClearReloadsIt() throws Exception {
        // The item's flags of 96 include the bit of 32 that the controller asks for, and the test
        // expects that to count as a match.
        config(125, "{\"flags\":96,\"unitId\":\"u1\"}");
        AdSceneController c = controller(32);
        assertEquals("[ready true]", events.events.toString());
        assertEquals("u1", c.getAdUnitId());
        assertEquals("u1", c.getAdConfig().getUnitId());

        String changed = "{\"items\":[{\"flags\":32,\"unitId\":\"u2\"}]}";
        RemoteConfigManager m = RemoteConfigManager.getInstance();
        // The new value is stored first and then broadcast, so the controller picks up u2 from the
        // change notice.
        m.storeValue(m.getPrefKey(125), changed, true);
        m.broadcastValue(125, changed);
        waitFor(() -> "u2".equals(c.getAdUnitId()));
    }

    @Test
    public void noItemWithTheFlagsReportsNotReady() throws Exception {
        // Flags 64 do not include the bit of 32, so no item matches, and the controller reports
        // not ready with no unit.
        config(125, "{\"flags\":64,\"unitId\":\"u1\"}");
        AdSceneController c = controller(32);
        assertEquals("[ready false]", events.events.toString());
        assertNull(c.getAdUnitId());
    }

    @Test
    public void countsResetOnANewDayAndStayWithinTheDay() {
        // The clock moves two days on, and the last show time is set exactly one day back, which
        // the test expects to count as an earlier day.
        ShadowSystemClock.advanceBy(2, TimeUnit.DAYS);
        PrefsHelper prefs = PrefsHelper.getDefault();
        prefs.putLong("svcpage_show_ad_time", ShadowSystem.currentTimeMillis() - 24 * 3600 * 1000L);
        prefs.putInt("svcpage_show_ad_count", 3);
        prefs.putString("svcpage_source_show_ad_count", "{\"A\":3}");
        prefs.putString("svcpage_source_show_ad_time", "{\"A\":1}");
        // A new day resets the total to 0 and empties both per-source maps.
        assertEquals(0, new AdSceneController(125, 32, "svc", "page", null).getShowCount());
        assertEquals("{}", prefs.getString("svcpage_source_show_ad_count", null));
        assertEquals("{}", prefs.getString("svcpage_source_show_ad_time", null));

        // A show time of now is within the same day, so the stored count of 3 is kept.
        prefs.putLong("svcpage_show_ad_time", ShadowSystem.currentTimeMillis());
        prefs.putInt("svcpage_show_ad_count", 3);
        assertEquals(3, new AdSceneController(125, 32, "svc", "page", null).getShowCount());
    }

    @Test
    public void filterDropsSourcesAtTheirCapOrInsideTheirInterval() throws Exception {
        config(125, "{\"flags\":32,\"unitId\":\"u1\",\"maxShowCounts\":{\"A\":2,\"C\":1},"
                + "\"intervals\":{\"B\":1.5,\"C\":1.5}}");
        PrefsHelper prefs = PrefsHelper.getDefault();
        prefs.putLong("svcpage_show_ad_time", ShadowSystem.currentTimeMillis());
        prefs.putString("svcpage_source_show_ad_count", "{\"A\":2,\"B\":1}");
        prefs.putString("svcpage_source_show_ad_time", "{\"B\":" + (ShadowSystem.currentTimeMillis() - 60000) + "}");
        AdSceneController c = controller(32);
        Map<String, AdAdapterBase> sources = new HashMap<>();
        // Only the keys matter to filterAds here, so the values are null.
        sources.put("A", null);
        sources.put("B", null);
        sources.put("C", null);
        c.filterAds(sources);
        assertEquals("[C]", sources.keySet().toString());
    }

    @Test
    public void loadCachesTheAdUnderThePolicyAndReportsItLoaded() throws Exception {
        AdSceneController c = new AdSceneController(125, 32, "svc", "page", null);
        c.setListener(events);
        assertTrue(c.loadAd(activity, 300, UNIT, "p"));
        waitFor(() -> events.events.contains("loaded p"));
        // The ad is cached under the key passed as the last argument.
        assertTrue(AdCacheManager.getInstance().get("p") instanceof FeedLoader);
        assertFalse(events.events.contains("failed p"));
    }

    @Test
    public void noLoadBeforeTheSdksAreReadyOrWithoutAUnit() {
        AdSceneController c = new AdSceneController(125, 32, "svc", "page", null);
        // An empty unit is refused even while the SDKs are ready, and then a valid unit is refused
        // once they are not ready.
        assertFalse(c.loadAd(activity, 300, "", "p"));
        AdSceneController.setSdkReady(false);
        assertFalse(c.loadAd(activity, 300, UNIT, "p"));
        idle();
        assertNull(AdCacheManager.getInstance().get("p"));
    }

    @Test
    public void unitMissingFromTheWaterfallReportsAFailureAndNoClose() throws Exception {
        AdSceneController c = new AdSceneController(125, 32, "svc", "page", null);
        c.setListener(events);
        // The call is accepted, so the failure for a unit absent from the waterfall arrives later
        // through the listener, and without a close.
        assertTrue(c.loadAd(activity, 300, "u1", "p"));
        waitFor(() -> events.events.contains("failed p"));
        assertFalse(events.events.contains("closed p"));
    }

    @Test
    public void destroySilencesCallbacksAlreadyQueued() throws Exception {
        AdSceneController c = new AdSceneController(125, 32, "svc", "page", null);
        c.setListener(events);
        waitFor(() -> !events.events.isEmpty());
        c.loadAd(activity, 300, UNIT, "p");
        // Runs main tasks one at a time and stops as soon as the ad is cached. Any callbacks still
        // queued then run only after destroy.
        for (int i = 0; i < 400 && AdCacheManager.getInstance().get("p") == null; i++) {
            if (shadowOf(getMainLooper()).isIdle()) {
                Thread.sleep(5);
            } else {
                shadowOf(getMainLooper()).runOneTask();
            }
        }
        c.destroy();
        idle();
        // Only the ready report from before destroy remains. No config 125 is stored in this test,
        // so that report is false.
        assertEquals("[ready false]", events.events.toString());
    }
}

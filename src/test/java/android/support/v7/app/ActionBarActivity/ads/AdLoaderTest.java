/*
 * Tests the splash loader's end-of-splash timing, its show and click callbacks, and its per-source
 * limits. Each test builds an AdLoader on a fresh activity, with a listener that records failed,
 * end, show and click in the order they arrive. Timing is checked by advancing the main looper's
 * clock by fixed amounts. setUp clears the loader's static cached config, so each test picks its
 * own path: it either starts with no config or has loadWithConfig put an enabled config in place
 * first.
 */
package android.support.v7.app.ActionBarActivity.ads;

import android.app.Activity;
import android.support.v7.app.ActionBarActivity.adconfig.AdConfigCenter;
import android.support.v7.app.ActionBarActivity.admodel.BaseAd;
import android.support.v7.app.ActionBarActivity.guarded.GuardedAd;
import android.support.v7.app.ActionBarActivity.util.PrefsHelper;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {
    /**
     * The listener appends to this list, so the asserts compare whole callback sequences, order
     * included.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    private final AdLoader.AdListener listener = new AdLoader.AdListener() {
        public void onLoadFailed() {
            events.add("failed");
        }

        // Progress ticks are left out so the list holds only the milestones the tests compare.
        public void onProgress(long millisUntilDone) {
        }

        public void onSplashEnd() {
            events.add("end");
        }

        public void onAdShow() {
            events.add("show");
        }

        public void onAdClick() {
            events.add("click");
        }
    };

    @Before
    public void setUp() {
        // cachedConfig is static and shared by every loader, so without this a config from an
        // earlier test would change how the next loader starts.
        AdLoader.cachedConfig = null;
        activity = Robolectric.setupActivity(Activity.class);
    }

    private AdLoader load(String... pairs) {
        // The trailing strings are passed straight through as varargs; the first test gives two
        // name and id pairs.
        return new AdLoader(activity, 5000, 5000, 0, 1, new FrameLayout(activity), listener, null, "openappad", pairs);
    }

    /** A cached config (enabled, no limits) makes the loader apply it at once, without the worker. */
    private AdLoader loadWithConfig() {
        AdLoader.cachedConfig = new AdConfigCenter.AdConfig();
        AdLoader.cachedConfig.enabled = true;
        // The config is stamped with the current time as it is put in place, so it carries a load
        // time as well as the enabled flag.
        AdLoader.cachedTime = System.currentTimeMillis();
        return load();
    }

    private static void idleFor(long ms) {
        // Advances the main looper's clock by ms and runs every task that falls due within it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void noSourceLeftEndsTheSplashOnceTwoSecondsLater() throws InterruptedException {
        AdLoader loader = load("tt_splash", "YOUR_TT_SPLASH_ID", "gdt_splash", "YOUR_GDT_SPLASH_ID");
        loader.resume();
        // The source list is filled off the main looper, so this polls up to 400 times, 5 ms
        // apart, running main tasks between checks.
        for (int i = 0; i < 400 && loader.adLoaders.isEmpty(); i++) {
            Thread.sleep(5);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(5, loader.adLoaders.size());
        // The end callback must not arrive by 1900 ms but must by 2100 ms. The further 6000 ms
        // checks that end is delivered only once.
        idleFor(1900);
        assertEquals(Collections.emptyList(), events);
        idleFor(200);
        assertEquals(Collections.singletonList("end"), events);
        idleFor(6000);
        assertEquals(Collections.singletonList("end"), events);
    }

    @Test
    public void endWhilePausedWaitsForResume() {
        AdLoader loader = loadWithConfig();
        loader.resume();
        // The failure is reported while paused, but end is held back and delivered by the resume
        // call itself.
        loader.pause();
        idleFor(6000);
        assertEquals(Collections.singletonList("failed"), events);
        loader.resume();
        assertEquals("[failed, end]", events.toString());
    }

    @Test
    public void showCountsAndClosedAdHoldsTheSplashUntilFilled() {
        AdLoader loader = loadWithConfig();
        loader.resume();
        loader.onAdShown("X", "scene");
        assertEquals(1, (int) loader.showCounts.get("X"));
        loader.onAdClicked("X", "scene");
        // After the ad is placed, 6000 ms pass without an end callback. End arrives only once
        // onAdEnded is called.
        loader.onAdPlaced();
        idleFor(6000);
        assertEquals("[failed, show, click]", events.toString());
        loader.onAdEnded();
        assertEquals("[failed, show, click, end]", events.toString());
    }

    @Test
    public void sourceAtItsShowLimitIsDropped() {
        AdLoader loader = loadWithConfig();
        // X's stored count has reached its limit of 1, so filterByLimits removes X and leaves only
        // Y.
        loader.showLimits = Collections.singletonMap("X", 1);
        loader.showCounts = new HashMap<>(Collections.singletonMap("X", 1));
        Map<String, BaseAd> sources = new HashMap<>();
        sources.put("X", new GuardedAd(activity));
        sources.put("Y", new GuardedAd(activity));
        loader.filterByLimits(sources);
        assertFalse(sources.containsKey("X"));
        assertEquals(1, sources.size());
    }

    @Test
    public void noStoredCountsDropNothingAndStoredClicksAreKept() {
        // This loader is built with no container and no source pairs, and with no stored show
        // counts X is kept despite its limit.
        AdLoader loader = new AdLoader(activity, 5000, 5000, 0, 1, null, listener, null, "openappad");
        loader.showLimits = Collections.singletonMap("X", 1);
        Map<String, BaseAd> sources = new HashMap<>(Collections.singletonMap("X", (BaseAd) new GuardedAd(activity)));
        loader.filterByLimits(sources);
        assertEquals(1, sources.size());

        // The stored click count for X is 2, so one click must write back {"X":3} under the same
        // preference key.
        PrefsHelper.getDefault().putString(AdLoader.clickCountsMapKey, "{\"X\":2}");
        loader.onAdClicked("X", null);
        assertEquals("{\"X\":3}", PrefsHelper.getDefault().getString(AdLoader.clickCountsMapKey, ""));
    }
}

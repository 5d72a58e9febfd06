/*
 * Loads ads through the cache's builder under Robolectric and checks what the cache holds
 * afterwards. Each test stores a waterfall config for slot "s" and loads it with an AdRecorder as
 * listener. It then checks which object the returned key maps to and which events fired, in what
 * order. setUp clears the engine's singletons first, so no ad or config from an earlier test is
 * still cached. The helper idles the main looper, so queued callbacks have run before anything is
 * asserted.
 */
package android.support.v7.app.ActionBarActivity.adlaunch;

import android.app.Activity;
import android.support.v7.app.ActionBarActivity.adloader.FeedLoader;
import android.support.v7.app.ActionBarActivity.adwrap.AdAdapterBase;
import android.support.v7.app.ActionBarActivity.adwrap.AdRecorder;
import android.support.v7.app.ActionBarActivity.adwrap.NoFillAdapter;
import android.support.v7.app.ActionBarActivity.remoteconfig.ConfigManager;

import com.zentetec.common.util.SceneStatistics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.util.concurrent.TimeUnit;

import static android.support.v7.app.ActionBarActivity.adwrap.AdRecorder.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdCacheManagerTest {
    /**
     * A single source entry that the tests expect to fill, appended after other entries to give
     * the waterfall something to fall through to.
     */
    private static final String FEED = "{\"name\":\"FeedLoader\",\"value\":\"2\",\"weight\":1}";
    private Activity activity;
    private AdCacheManager cache;
    private AdRecorder listener;

    @Before
    public void setUp() {
        // Must run before getInstance below, because reset nulls the cache's static instance and
        // getInstance then builds a fresh one.
        AdRecorder.reset();
        activity = Robolectric.setupActivity(Activity.class);
        cache = AdCacheManager.getInstance();
        listener = new AdRecorder();
    }

    /** Loads slot "s" through the waterfall, as AdSceneController does; returns the cache key. */
    private String load(String sources, AdRecorder l) {
        // The config maps slot "s" to the given entries, so FEED alone becomes {"s":[FEED]}; it
        // has to be stored before cache.load reads it.
        ConfigManager.getInstance().load("{\"s\":[" + sources + "]}");
        String key = cache.load(activity, cache.newBuilder().withSlotId("s").withChannel("c").withAdType(102)
                .withExtra("e").withEmptyAd(activity).withFeedLoader(activity).withListener(l));
        // Load callbacks are posted to the main looper, so without this idle the recorder's events
        // and last source could still be empty when the caller asserts.
        idle();
        return key;
    }

    @Test
    public void waterfallSkipsANoFillSourceAndCachesTheLoadedAd() {
        // The expected events show one request per source and no event for the EmptyAd entry's
        // missing fill, then a single loaded event whose source is the cached feed ad.
        String key = load("{\"name\":\"EmptyAd\",\"value\":\"1\",\"weight\":2}," + FEED, listener);
        Object ad = cache.get(key);
        assertTrue(ad instanceof FeedLoader);
        assertTrue(cache.hasLoaded(key));
        assertEquals("[request, request, loaded]", listener.events.toString());
        assertSame(ad, listener.last);
    }

    @Test
    public void allSourcesWithoutFillReportAnErrorAndCacheNoAd() {
        String key = load("{\"name\":\"EmptyAd\",\"value\":\"1\",\"weight\":2}", listener);
        assertEquals("[request, error]", listener.events.toString());
        assertNull(listener.last);
        // The cache may still return something for the key, so the check is only that no
        // AdAdapterBase is stored there.
        assertFalse(cache.get(key) instanceof AdAdapterBase);
    }

    @Test
    public void settingWithoutAnAdapterIsSkipped() {
        // An entry whose name has no adapter is passed over rather than failing the load, so the
        // next entry's feed ad gets cached.
        String key = load("{\"name\":\"Nope\",\"value\":\"9\",\"weight\":5}," + FEED, listener);
        assertTrue(cache.get(key) instanceof FeedLoader);
    }

    @Test
    public void secondLoadOfAValidAdHandsOverTheCachedAdWithoutARequest() {
        String key = load(FEED, listener);
        Object ad = cache.get(key);
        AdRecorder second = new AdRecorder();
        // The same key is loaded again while the first ad is still valid, so the second listener
        // gets only a loaded event carrying the cached ad and no request.
        load(FEED, second);
        assertEquals("[loaded]", second.events.toString());
        assertSame(ad, second.last);
    }

    @Test
    public void cacheKeepsAnUnshownAdAndDropsItAfterItsImpression() {
        String key = load(FEED, listener);
        AdAdapterBase ad = (AdAdapterBase) cache.get(key);
        SceneStatistics.AdStatisticBuilder stats = new SceneStatistics.AdStatisticBuilder();
        // With the impression rule, clearing an ad that has not been shown keeps it cached, and
        // discardExpired returns true while the entry stays.
        cache.clear(key, true);
        assertSame(ad, cache.get(key));
        assertTrue(cache.discardExpired(key, stats));

        // Once the ad has been shown, discardExpired returns false and the entry is removed.
        ad.handleShow();
        assertFalse(cache.discardExpired(key, stats));
        assertNull(cache.get(key));
    }

    @Test
    public void clearingWithoutTheImpressionRuleReleasesTheAd() {
        String key = load(FEED, listener);
        AdAdapterBase ad = (AdAdapterBase) cache.get(key);
        cache.clear(key, false);
        // Releasing the ad finishes through the main looper, so the idle comes before the checks
        // for a null entry and an invalid ad.
        idle();
        assertNull(cache.get(key));
        assertFalse(ad.isValid());
    }

    @Test
    public void aLoadedAdIsFoundAndKeptUntilItGoesStale() {
        String key = load(FEED, listener);
        Object ad = cache.get(key);
        assertTrue(cache.isLoadedNotShown(key));
        assertSame(ad, cache.get(key));
        // Moving Robolectric's clock two hours ahead makes the cached ad stale, so takeLoaded and
        // get both return null for it.
        ShadowSystemClock.advanceBy(2, TimeUnit.HOURS);
        assertNull(cache.takeLoaded(key));
        assertNull(cache.get(key));
    }

    @Test
    public void anEarlierLoadsTimeoutDoesNotEndALaterLoad() throws Exception {
        AdAdapterBase ad = new NoFillAdapter() {
            @Override
            public void doLoad() {
            }
        };
        // The first load is armed with a 1000 ms timeout and the second with 60000 ms. After
        // sleeping 1300 ms, only the first timeout has passed. The loaded callback must still be
        // accepted, which the test checks through the status value 3.
        ad.timeoutMillis = 1000;
        ad.load("u");
        ad.timeoutMillis = 60000;
        ad.load("u");
        Thread.sleep(1300);
        idle();
        ad.onLoaded("ad");
        assertEquals(3, ad.getStatus());
    }
}

/*
 * Checks when FullscreenAdProviderPresenter shows a cached fullscreen ad and when it runs the
 * caller's DelayedTask instead. Each test clears shared ad state, then builds a presenter through
 * presenter() or configured(). Both helpers wait for the presenter's own background source fetch
 * to finish and drain the main looper. The tests then call showAdOrLoad, showLoadedAd, loadAd or
 * canLoadAd. Only the task changes runs, so the value of runs shows whether the presenter fell
 * back to the task. A started host activity shows that the ad was shown instead. Scene config 125
 * carries the ad item, built from ITEM with a chosen loadRate.
 */
package com.weldatec.clean.mvp.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.ActionBarActivity.adlaunch.AdCacheManager;
import android.support.v7.app.ActionBarActivity.util.DelayedTask;
import android.support.v7.app.ActionBarActivity.util.PrefsHelper;
import android.support.v7.app.ActionBarActivity.v7.EventRegistry;

import com.ellaria.clean.R;
import com.ui.InterstitialAdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystem;

import static android.support.v7.app.ActionBarActivity.adscene.AdSceneControllerTest.config;
import static android.support.v7.app.ActionBarActivity.adscene.AdSceneControllerTest.resetAds;
import static android.support.v7.app.ActionBarActivity.adscene.AdSceneControllerTest.waitFor;
import static android.support.v7.app.ActionBarActivity.adwrap.AdRecorder.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FullscreenAdProviderPresenterTest {
    /**
     * The %d takes the loadRate: configured passes 100, and the deferred-load test passes 0 to get
     * a refusal. maxLoadCount 5 is the count that dailyCapStopsTheLoadAndRunsTheTask stores to
     * reach the cap.
     */
    private static final String ITEM = "{\"flags\":2097152,\"unitId\":\"YOUR_INTERSTITIAL_ID\",\"maxLoadCount\":5,\"loadRate\":%d}";

    private Activity activity;
    /**
     * JUnit builds a new test object for each test, so runs starts at 0 in every test and counts
     * only that test's task runs.
     */
    private int runs;
    /**
     * The task does nothing but count, so any assertion on runs tells exactly how many times the
     * presenter ran it.
     */
    private final DelayedTask task = new DelayedTask(1) {
        @Override
        public void run() {
            runs++;
        }
    };

    @Before
    public void setUp() {
        // Clears the ads and config an earlier test left behind, before anything reads them.
        resetAds();
        activity = Robolectric.setupActivity(Activity.class);
    }

    /**
     * A presenter whose own source fetches (constructor) have answered before a task is handed to it: a late answer
     * would run the task a second time (onAdSourcesLoaded's else branch, left as written).
     */
    private FullscreenAdProviderPresenter presenter() throws InterruptedException {
        FullscreenAdProviderPresenter p =
                new FullscreenAdProviderPresenter(null, 2097152L, "resultpageinterstitial", "coolDownResultPage");
        waitFor(() -> !p.adLoader.loading);
        Thread.sleep(100); // the worker posts its answer just after clearing the flag
        // Runs the answer that was posted now, while no task is held, so it cannot land on a task
        // handed over later.
        idle();
        return p;
    }

    private FullscreenAdProviderPresenter configured(int loadRate) throws Exception {
        // The config must be in place before the constructor fetches its sources, or the presenter
        // starts without the item.
        config(125, String.format(ITEM, loadRate));
        FullscreenAdProviderPresenter p = presenter();
        // Returns only once the item is parsed, so every configured test starts with an ad config
        // present.
        waitFor(() -> p.adLoader.getAdConfig() != null);
        return p;
    }

    @Test
    public void withoutSceneConfigTheTaskRuns() throws Exception {
        FullscreenAdProviderPresenter p = presenter();
        // With no config for the scene, the call still reports true. The task may run from a
        // posted message, hence the wait.
        assertTrue(p.showAdOrLoad(activity, task));
        waitFor(() -> runs == 1);
    }

    @Test
    public void sharedPresenterStillRunsTheTaskAfterAPageEnds() throws Exception {
        FullscreenAdProviderPresenter p = presenter();
        // onDestroy does not stop later calls on the same presenter from running the task.
        p.onDestroy();
        assertTrue(p.showAdOrLoad(activity, task));
        waitFor(() -> runs == 1);
    }

    @Test
    public void withConfigTheLoadRunsAndTheRefusedShowRunsTheTask() throws Exception {
        FullscreenAdProviderPresenter p = configured(100);
        assertTrue(p.showAdOrLoad(activity, task));
        // loadingAd is set right after the call and cleared once the refused show hands control
        // back to the task.
        assertTrue(p.loadingAd);
        waitFor(() -> runs == 1);
        assertFalse(p.loadingAd);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cachedAdStartsTheHostAndKeepsTheTask() throws Exception {
        FullscreenAdProviderPresenter p = configured(100);
        // After 300 and the key "k", placementName becomes "k" once the load result reaches the
        // presenter.
        p.adLoader.loadAd(activity, 300, "YOUR_INTERSTITIAL_ID", "k");
        waitFor(() -> "k".equals(p.placementName));
        // The task goes with the host screen and is not run. Idling afterwards with runs still 0
        // confirms that.
        assertTrue(p.showLoadedAd(activity, task));
        Intent host = shadowOf(activity).getNextStartedActivity();
        assertEquals(InterstitialAdActivity.class.getName(), host.getComponent().getClassName());
        assertEquals("k", host.getStringExtra("key"));
        assertEquals(R.layout.ax, host.getIntExtra("layout", 0));
        idle();
        assertEquals(0, runs);
    }

    @Test
    public void showWithinOneSecondOfTheLastStartsNothing() throws Exception {
        FullscreenAdProviderPresenter p = configured(100);
        p.adLoader.loadAd(activity, 300, "YOUR_INTERSTITIAL_ID", "k");
        waitFor(() -> "k".equals(p.placementName));
        // Storing the current time as the last show makes this show fall inside the one-second
        // window, so nothing starts and the task runs once on idle.
        PrefsHelper.getDefault().putLong(p.adLoader.showTimeKey, System.currentTimeMillis());
        assertFalse(p.showLoadedAd(activity, task));
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle();
        assertEquals(1, runs);
    }

    @Test
    public void deferredLoadRefusedByItsRateRunsTheTask() throws Exception {
        FullscreenAdProviderPresenter p = presenter();
        // The config arrives after construction, so the load is deferred. A loadRate of 0 refuses
        // it, the task runs, and showPending ends up cleared.
        config(125, String.format(ITEM, 0));
        assertTrue(p.showAdOrLoad(activity, task));
        waitFor(() -> runs == 1);
        assertTrue(p.adLoader.getAdConfig() != null);
        assertFalse(p.showPending);
    }

    @Test
    public void loadThatCouldNotStartStartsOnceTheSourcesArrive() throws Exception {
        FullscreenAdProviderPresenter p = presenter();
        config(125, String.format(ITEM.replace("YOUR_INTERSTITIAL_ID", ""), 100)); // no unit id yet
        assertTrue(p.showAdOrLoad(activity, task));
        waitFor(() -> runs == 1);
        config(125, String.format(ITEM, 100));
        EventRegistry.InstanceHolder.instance = new EventRegistry(); // the next fetch reads the new config
        // loadAd returns false at the call, yet loadSucceeded turns true later, once the fresh
        // fetch brings the unit id.
        assertFalse(p.loadAd(activity));
        waitFor(() -> p.loadSucceeded);
    }

    @Test
    public void dailyCapStopsTheLoadAndRunsTheTask() throws Exception {
        // The keys join the scene name, the cool-down key and a suffix. A show time of now and a
        // count of 5, equal to maxLoadCount, reach the cap before the presenter exists. So
        // showAdOrLoad and canLoadAd are both false, while the task still runs once.
        PrefsHelper.getDefault().putLong("resultpageinterstitialcoolDownResultPage_show_ad_time",
                ShadowSystem.currentTimeMillis());
        PrefsHelper.getDefault().putInt("resultpageinterstitialcoolDownResultPage_show_ad_count", 5);
        FullscreenAdProviderPresenter p = configured(100);
        assertFalse(p.showAdOrLoad(activity, task));
        assertFalse(p.canLoadAd());
        idle();
        assertEquals(1, runs);
    }
}

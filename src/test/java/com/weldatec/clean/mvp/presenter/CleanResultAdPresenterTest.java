/*
 * Tests CleanResultAdPresenter against ResultPage, a fake result view that records its callbacks
 * as text and holds a real FrameLayout for the ad. setUp resets the shared ad state, serves config
 * 127 with the test unit, and builds a presenter for flag 32. open attaches a page and resumes the
 * presenter, whose start callback calls loadAd. waitFor and idle let the asynchronous loads finish
 * before the checks.
 */
package com.weldatec.clean.mvp.presenter;

import android.app.Activity;
import android.support.v7.app.ActionBarActivity.adlaunch.AdCacheManager;
import android.support.v7.app.ActionBarActivity.eb.ResultAdView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ui.NativeAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.support.v7.app.ActionBarActivity.adscene.AdSceneControllerTest.UNIT;
import static android.support.v7.app.ActionBarActivity.adscene.AdSceneControllerTest.config;
import static android.support.v7.app.ActionBarActivity.adscene.AdSceneControllerTest.resetAds;
import static android.support.v7.app.ActionBarActivity.adscene.AdSceneControllerTest.waitFor;
import static android.support.v7.app.ActionBarActivity.adwrap.AdRecorder.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CleanResultAdPresenterTest {

    /** A result page as FinishCleanFragment is to the presenter: its start loads, its container takes the ad. */
    private class ResultPage implements ResultAdView {
        /**
         * Set as the activity's content view, so the ad is placed in a real window.
         */
        final FrameLayout container;
        int starts;
        String state = "";

        ResultPage() {
            Activity activity = Robolectric.setupActivity(Activity.class);
            container = new FrameLayout(activity);
            activity.setContentView(container);
        }

        @Override
        public boolean isAdPlaying() {
            // Always true, so the presenter treats the page as ready to show the ad.
            return true;
        }

        @Override
        public void onAdStart() {
            starts++;
            // Loads through the container's activity at 300x288, the size the last test also uses.
            presenter.loadAd((Activity) container.getContext(), 300, 288);
        }

        @Override
        public void resetAdLayout() {
            // Each callback appends a word, so state records which calls came and in what order.
            state += "reset ";
        }

        @Override
        public void onAdStateChanged(boolean visible, int layoutHeight) {
            state += "visible=" + visible + " ";
        }

        @Override
        public void onAdProgress(int progress) {
            state += "click ";
        }

        @Override
        public ViewGroup getAdContainerView() {
            return container;
        }

        @Override
        public void onAdClose() {
        }
    }

    private CleanResultAdPresenter presenter;

    @Before
    public void setUp() throws Exception {
        resetAds();
        config(127, "{\"flags\":32,\"unitId\":\"" + UNIT + "\"}");
        // The 32 here matches the flags in the config served above.
        presenter = new CleanResultAdPresenter(Robolectric.setupActivity(Activity.class), 32, "inappresultad",
                "speedingResultPage");
    }

    private ResultPage open() {
        ResultPage page = new ResultPage();
        presenter.attachView(page);
        // Resuming with a view attached starts the ad through onAdStart.
        presenter.onResume();
        return page;
    }

    @Test
    public void resultPageShowsTheAdAndTheNextPageGetsTheNextOne() throws Exception {
        ResultPage page = open();
        // A second resume on the same page does not start it again, so starts stays 1.
        presenter.onResume();
        assertEquals(1, page.starts);
        waitFor(() -> presenter.loadedKey != null);

        // showAd places a NativeAdView in the container and reports only visible=true: no reset
        // and no click.
        presenter.showAd();
        assertTrue(page.container.getChildAt(0) instanceof NativeAdView);
        assertEquals("visible=true ", page.state);
        assertEquals(1, presenter.adLoader.getShowCount());

        // onDestroy empties the old page's container; the next page on the same presenter starts
        // its own load, and its show is counted as the second.
        presenter.onDestroy();
        assertEquals(0, page.container.getChildCount());
        ResultPage next = open();
        assertEquals(1, next.starts);
        presenter.showAd();
        // The new ad may still be loading, so the check waits for the container to fill.
        waitFor(() -> next.container.getChildCount() == 1);
        assertEquals(2, presenter.adLoader.getShowCount());
    }

    @Test
    public void showBeforeTheLoadShowsTheAdWhenItLoads() throws Exception {
        ResultPage page = open();
        // Showing before the load finishes adds nothing yet, but the pending show is kept and
        // carried out once the ad loads.
        presenter.showAd();
        assertEquals(0, page.container.getChildCount());
        waitFor(() -> page.container.getChildCount() == 1);
    }

    @Test
    public void loadWhileAUsableAdIsLoadedRequestsNothing() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        presenter.loadAd(activity, 300, 288);
        waitFor(() -> presenter.loadedKey != null);
        Object ad = AdCacheManager.getInstance().get(presenter.loadedKey);

        // A second loadAd while a usable ad is loaded leaves loadingAd false and the same cached
        // object under loadedKey.
        presenter.loadAd(activity, 300, 288);
        idle();
        assertFalse(presenter.loadingAd);
        assertSame(ad, AdCacheManager.getInstance().get(presenter.loadedKey));
    }
}

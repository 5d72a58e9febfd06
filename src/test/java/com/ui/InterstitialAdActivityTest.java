/*
 * Tests InterstitialAdActivity, which gets a cache key and a layout id in its intent and shows the
 * matching ad from AdCacheManager. The first test loads an ad into the cache with an AdRecorder
 * listener, opens the activity with the returned key, then checks that the same ad object is
 * attached and impressed and that picking a dislike reason removes it. AdRecorder.reset in setUp
 * and idle after each asynchronous step keep the tests independent and settled.
 */
package com.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.app.ActionBarActivity.adlaunch.AdCacheManager;
import android.support.v7.app.ActionBarActivity.adwrap.AdAdapterBase;
import android.support.v7.app.ActionBarActivity.adwrap.AdRecorder;
import android.support.v7.app.ActionBarActivity.view.AdViewHolder;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ellaria.clean.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static android.support.v7.app.ActionBarActivity.adwrap.AdRecorder.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdActivityTest {

    @Before
    public void setUp() {
        AdRecorder.reset();
    }

    /**
     * The key decides whether the activity finds an ad; the layout is always ax.
     */
    private InterstitialAdActivity host(String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterstitialAdActivity.class)
                .putExtra("key", key).putExtra("layout", R.layout.ax);
        return Robolectric.buildActivity(InterstitialAdActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheCachedAdAndRemovesItWhenDisliked() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AdCacheManager cache = AdCacheManager.getInstance();
        // load returns the key the ad is stored under, and idle lets the load complete before get
        // reads it.
        String key = cache.load(activity, cache.newBuilder().withSlotId("YOUR_INTERSTITIAL_ID").withExtra("e")
                .withFeedLoader(activity).withListener(new AdRecorder()));
        idle();
        AdAdapterBase ad = (AdAdapterBase) cache.get(key);

        InterstitialAdActivity host = host(key);
        idle();
        ViewGroup content = host.findViewById(android.R.id.content);
        // The first content child is a NativeAdView that wraps the very instance taken from the
        // cache.
        assertSame(ad, ((NativeAdView) content.getChildAt(0)).getThirdPartyAd());
        assertTrue(ad.isImpressed());

        host.findViewById(R.id.ad_dislike).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Choosing the first item of the dislike dialog, then idling, empties the content view.
        shadowOf(dialog).clickOnItem(0);
        idle();
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void unknownKeyFinishesTheHost() {
        // A key with no cached ad makes the activity finish itself during setup.
        assertTrue(host("none").isFinishing());
    }

    @Test
    public void aHolderGivenAParentInflatesItsOwnUnattachedAdView() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Passing a parent still leaves the inflated ad view unattached and the parent with no
        // children.
        AdViewHolder holder = AdViewHolder.create(R.layout.ax, parent);
        assertNull(holder.getAdView().getParent());
        assertEquals(0, parent.getChildCount());
    }
}

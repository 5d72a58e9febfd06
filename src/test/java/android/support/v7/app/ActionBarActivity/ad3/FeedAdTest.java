/*
 * Robolectric tests of FeedAd's load flow, checked through the event names an AdRecorder listener
 * collects and through getStatus. Each test starts from AdRecorder.reset() with a fresh activity
 * and ad, loads "1001" and calls idle() before checking results.
 */
package android.support.v7.app.ActionBarActivity.ad3;

import android.app.Activity;
import android.support.v7.app.ActionBarActivity.adwrap.AdRecorder;
import android.support.v7.app.ActionBarActivity.sdk.AppConfigCenter;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static android.support.v7.app.ActionBarActivity.adwrap.AdRecorder.idle;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FeedAdTest {
    private Activity activity;
    private AdRecorder listener;
    private FeedAd ad;

    @Before
    public void setUp() {
        AdRecorder.reset();
        activity = Robolectric.setupActivity(Activity.class);
        listener = new AdRecorder();
        ad = new FeedAd(activity);
        ad.bindListener(listener);
    }

    /**
     * Places the loaded ad view in a detached root, then registers it, passing that root as both
     * of the first two arguments and an empty list as the third.
     */
    private FrameLayout loadAndRegister() {
        ad.load("1001");
        idle();
        FrameLayout root = new FrameLayout(activity);
        root.addView(ad.getAdView());
        ad.registerViews(root, root, new ArrayList<View>());
        return root;
    }

    @Test
    public void loadsThenReportsImpressionOnAttachAndClickOnTap() {
        FrameLayout root = loadAndRegister();
        assertEquals(3, ad.getStatus());
        assertEquals("[request, loaded]", listener.events.toString());

        // No impression is counted until setContentView attaches the root to the window; the tap
        // on the root then adds the click.
        activity.setContentView(root);
        root.performClick();
        assertEquals("[request, loaded, impression, click]", listener.events.toString());
    }

    @Test
    public void reattachingReportsNoSecondImpression() {
        FrameLayout root = loadAndRegister();
        // Detaching the root and attaching it again must not add a second impression.
        activity.setContentView(root);
        activity.setContentView(new FrameLayout(activity));
        activity.setContentView(root);
        assertEquals("[request, loaded, impression]", listener.events.toString());
    }

    @Test
    public void adsOffFailsWithoutAnSdkRequest() {
        AppConfigCenter.getInstance().setAdOff(true);
        ad.load("1001");
        idle();
        assertEquals("[request, error]", listener.events.toString());
        assertEquals(2, ad.getStatus());
    }

    @Test
    public void emptyFillOrSdkErrorFailsTheLoad() {
        // Both failing loads share one listener, so the expected list grows to two request/error
        // pairs.
        TTAdNative.emptyFeedLoad = true;
        ad.load("1001");
        idle();
        assertEquals("[request, error]", listener.events.toString());
        FeedAd failing = new FeedAd(null); // the stand-in answers an error without a context
        failing.bindListener(listener);
        failing.load("1001");
        idle();
        assertEquals("[request, error, request, error]", listener.events.toString());
    }

    @Test
    public void fillAfterTimeoutFinishesTheAdapter() {
        ad.load("1001");
        // The timeout comes before idle(), so the answer that arrives afterwards is not reported
        // as loaded; only the error appears, and the status is expected to be 8.
        ad.onTimeout();
        idle();
        assertEquals("[request, error]", listener.events.toString());
        assertEquals(8, ad.getStatus());
    }
}

/*
 * Robolectric tests of SplashAd. A callback records each outcome as a string in events, and the
 * main looper's clock is advanced by hand to check what happens at and after the load timeout.
 * Loads succeed only after MyApplication.initSdks() and while ads are not switched off.
 */
package android.support.v7.app.ActionBarActivity.ad3;

import android.app.Activity;
import android.support.v7.app.ActionBarActivity.admodel.BaseAd;
import android.support.v7.app.ActionBarActivity.adwrap.AdRecorder;
import android.support.v7.app.ActionBarActivity.sdk.AppConfigCenter;
import android.widget.FrameLayout;

import com.weldatec.clean.MyApplication;
import com.zentetec.common.util.SceneStatistics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static android.support.v7.app.ActionBarActivity.adwrap.AdRecorder.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    private final List<String> events = new ArrayList<>();
    private FrameLayout container;
    private SplashAd ad;

    @Before
    public void setUp() {
        AdRecorder.reset();
        Activity activity = Robolectric.setupActivity(Activity.class);
        container = new FrameLayout(activity);
        activity.setContentView(container);
        ad = new SplashAd(activity);
        // The tests expect the placement id "scene" to come back as the scene passed to onAdShown
        // and onAdClicked.
        ad.setStatisticBuilder(new SceneStatistics.AdStatisticBuilder());
        ad.setPlacementId("scene");
        ad.setAdCallback(new BaseAd.AdCallback() {
            public void onAdError() {
                events.add("error");
            }

            public void onAdShown(String sdk, String scene) {
                events.add("shown " + scene);
            }

            public void onAdEnded() {
                events.add("filled");
            }

            public void onAdClicked(String sdk, String scene) {
                events.add("clicked " + scene);
            }

            public void onAdPlaced() {
                events.add("placed");
            }
        });
    }

    /**
     * Advances the main looper's clock by ms, running every task that falls due.
     */
    private static void idleFor(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void placesTheSplashAndReportsShowClickAndEnd() {
        MyApplication.getInstance().initSdks();
        ad.loadAd("unit", 5000, container);
        // After idle the splash view is the container's only child, and shown is reported before
        // placed.
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals("[shown scene, placed]", events.toString());
        container.getChildAt(0).performClick();
        // The end callback arrives within 3000 ms of the click.
        idleFor(3000);
        assertEquals("[shown scene, placed, clicked scene, filled]", events.toString());
        // Running past the 5000 ms timeout after the end adds no error, so the count stays at
        // four.
        idleFor(5000);
        assertEquals(4, events.size());
    }

    @Test
    public void adsOffOrSdksNotStartedFailAtOnce() {
        // Before initSdks the error arrives at once, without running the looper.
        ad.loadAd("unit", 5000, container);
        assertEquals("[error]", events.toString());
        MyApplication.getInstance().initSdks();
        AppConfigCenter.getInstance().setAdOff(true);
        ad.loadAd("unit", 5000, container);
        // With ads off, even running past the 5000 ms timeout yields only one more error and
        // places nothing.
        idleFor(6000);
        assertEquals(0, container.getChildCount());
        assertEquals("[error, error]", events.toString());
    }

    @Test
    public void answerWithoutContainerTimesOut() {
        MyApplication.getInstance().initSdks();
        ad.loadAd("unit", 300, null);
        // With a null container nothing is reported until the timeout: the list is still empty at
        // 299 ms, and one error arrives at exactly 300 ms.
        idleFor(299);
        assertEquals(0, events.size());
        idleFor(1);
        assertEquals("[error]", events.toString());
    }
}

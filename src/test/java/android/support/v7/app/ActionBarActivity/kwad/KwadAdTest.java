/*
 * Tests the full-screen, feed and splash ad controllers, recording each listener event in
 * AdRecorder and comparing the whole sequence as a string. MyApplication.initSdks must run before
 * a load can succeed; the feed test skips it to reach the error path. Each load is followed by an
 * idle call before its results are asserted.
 */
package android.support.v7.app.ActionBarActivity.kwad;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBarActivity.adwrap.AdRecorder;
import android.view.ViewGroup;

import com.ellaria.clean.R;
import com.kwad.sdk.api.KsLoadManager;
import com.weldatec.clean.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static android.support.v7.app.ActionBarActivity.adwrap.AdRecorder.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KwadAdTest {
    private AdRecorder listener;

    @Before
    public void setUp() {
        // reset runs before a new recorder is built, so events from earlier tests are not counted.
        AdRecorder.reset();
        listener = new AdRecorder();
    }

    @Test
    public void fullScreenAdShowsInADialogAndReportsClickAndClose() {
        MyApplication.getInstance().initSdks();
        Activity activity = Robolectric.setupActivity(Activity.class);
        FullScreenVideoAdController ad = new FullScreenVideoAdController();
        ad.bindListener(listener);
        ad.load("2002");
        idle();
        // The load is complete once the status reads 3, and the showing step below follows from
        // that state.
        assertEquals(3, ad.getStatus());

        ad.onActivityReady(activity);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // Together with the click on the content view's first child above, dismissing the dialog
        // yields the click and closed events in that order.
        dialog.dismiss();
        idle();
        assertEquals("[request, loaded, impression, click, closed]", listener.events.toString());
    }

    @Test
    public void fullScreenLoadWithNoAdFails() {
        MyApplication.getInstance().initSdks();
        // This switch makes the full-screen load return no ad, so the controller reports an error
        // right after its request.
        KsLoadManager.emptyFullScreenLoad = true;
        FullScreenVideoAdController ad = new FullScreenVideoAdController();
        ad.bindListener(listener);
        ad.load("2002");
        idle();
        assertEquals("[request, error]", listener.events.toString());
    }

    @Test
    public void fullScreenAdThatNeverLoadedShowsNothing() {
        // With no load and no listener, showing on a ready activity opens no dialog.
        new FullScreenVideoAdController().onActivityReady(Robolectric.setupActivity(Activity.class));
        idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void feedAdBeforeSdkStartFails() {
        // initSdks is not called here, so the load fails straight after the request event.
        FeedAdController ad = new FeedAdController(Robolectric.setupActivity(Activity.class), 0, 0);
        ad.bindListener(listener);
        ad.load("1001");
        idle();
        assertEquals("[request, error]", listener.events.toString());
    }

    @Test
    public void splashFragmentGoesIntoTheSplashLayout() {
        MyApplication.getInstance().initSdks();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        SplashAdController ad = new SplashAdController(activity);
        ad.bindListener(listener);
        ad.load("3003");
        idle();
        ViewGroup container = (ViewGroup) ad.getView();
        // The controller's view is a container carrying the splash layout id.
        assertEquals(R.id.ad_splash_layout, container.getId());

        activity.setContentView(container);
        ad.attachSplashView();
        // Idling 300 ms of main-looper time lets delayed attach work run before the child count is
        // read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, container.getChildCount());
        // No click or closed event appears, since nothing was tapped.
        assertEquals("[request, loaded, impression]", listener.events.toString());
    }
}

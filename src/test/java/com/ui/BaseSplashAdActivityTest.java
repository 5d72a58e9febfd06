/*
 * Drives BaseSplashAdActivity through a minimal Host subclass that counts onSplashFinish calls.
 * The tests cover the normal countdown, a styled launch that finishes at once, and a launch that
 * is not the task root. setUp clears AdLoader.cachedConfig so that each test reads the
 * configuration afresh instead of reusing what an earlier test cached.
 */
package com.ui;

import android.content.Intent;
import android.support.v7.app.ActionBarActivity.ads.AdLoader;
import android.support.v7.app.ActionBarActivity.util.PrefsHelper;

import com.ellaria.clean.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseSplashAdActivityTest {

    public static class Host extends BaseSplashAdActivity {
        /**
         * Number of onSplashFinish calls; the tests expect exactly 0 or 1, so a duplicate finish
         * would show up as 2.
         */
        int finished;

        @Override
        public void onSplashFinish() {
            finished++;
        }
    }

    @Before
    public void setUp() {
        AdLoader.cachedConfig = null;
    }

    @Test
    public void splashEndsWhenTheCountdownIsOver() throws InterruptedException {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        assertNotNull(host.findViewById(R.id.fl_splash_ad_container));
        // A normal setup stores a splash show count of 1 in the default preferences.
        assertEquals(1, PrefsHelper.getDefault().getInt("sp_splash_show_count", 0));
        assertEquals(0, host.finished);
        // two config reads on worker threads, then the 5 s countdown
        for (int i = 0; i < 400 && host.finished == 0; i++) {
            // The real sleep lets the worker threads progress, and the looper idle then runs what
            // they posted and advances the countdown. The loop stops at the first finish or after
            // 400 passes, which is 40 s of looper time.
            Thread.sleep(5);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Ten more seconds past any remaining timer prove that no second finish fires.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, host.finished);
    }

    @Test
    public void styledLaunchFinishesAtOnceWithoutLayout() {
        // Style 2 in the extra makes the activity finish during setup without inflating the splash
        // layout, so the container lookup returns null.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Host.class).putExtra("Key_s_s_style", 2);
        Host host = Robolectric.buildActivity(Host.class, intent).setup().get();
        assertEquals(1, host.finished);
        assertNull(host.findViewById(R.id.fl_splash_ad_container));

        Intent next = new Intent();
        // addStyleExtras carries style 2 forward and sets exactly the new-task and clear-top flags
        // on the outgoing intent.
        host.addStyleExtras(next);
        assertEquals(2, next.getIntExtra("Key_s_s_style", 0));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
    }

    @Test
    public void notTaskRootFinishesItself() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class);
        // Marking the activity as not the task root before create makes it finish itself before it
        // counts a show, so the stored count stays 0.
        shadowOf(controller.get()).setIsTaskRoot(false);
        Host host = controller.create().get();
        assertTrue(host.isFinishing());
        assertEquals(0, PrefsHelper.getDefault().getInt("sp_splash_show_count", 0));
    }
}

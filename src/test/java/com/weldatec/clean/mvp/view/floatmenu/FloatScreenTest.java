/*
 * Exercises the floating ball and the menu screen it opens, with overlay drawing allowed and both
 * singletons reset before each test. Clicking the ball adds the FloatScreen as a second window
 * view and hides the ball. A timer then closes the menu and brings the ball back. Menu entries
 * either post a FunctionClickEvent on the default EventBus, which this class subscribes to and
 * records, or first bring MainActivity up when the process looks backgrounded. Time moves only
 * through main-looper idles, so every check follows idle or idleFor.
 */
package com.weldatec.clean.mvp.view.floatmenu;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.support.v7.app.ActionBarActivity.event.FunctionClickEvent;
import android.support.v7.app.ActionBarActivity.floatball.FloatBallHelper;
import android.support.v7.app.ActionBarActivity.floatball.FloatBallManager;
import android.support.v7.app.ActionBarActivity.storage.AppSettings;
import android.view.View;
import android.view.WindowManager;

import com.ellaria.clean.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FloatScreenTest {

    private static final String MAIN = "com.weldatec.clean.mvp.view.activity.MainActivity";
    /**
     * Each received event's functionType in arrival order, so a test can check both whether and
     * when a post happened.
     */
    public final List<Integer> events = new ArrayList<>();
    private Application app;
    private FloatBallManager manager;

    @Subscribe
    public void onEvent(FunctionClickEvent event) {
        events.add(event.functionType);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clearing the static instances makes getInstance build a new manager, so no ball, window
        // or pending timer from an earlier test is reused.
        FloatBallManager.instance = null;
        FloatBallHelper.instance = null;
        // Allowed before the ball is shown, since the ball is a window drawn over other apps.
        ShadowSettings.setCanDrawOverlays(true);
        manager = FloatBallManager.getInstance();
        manager.setBallShown(true);
        // The default bus lives across tests, so tearDown unregisters this instance again.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private FloatScreen openMenu() {
        manager.ball.performClick();
        // Runs what the click posted, so floatScreen is in place when returned.
        shadowOf(getMainLooper()).idle();
        return manager.floatScreen;
    }

    private void idleFor(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void inBackground() {
        // A process list holding only this pid at IMPORTANCE_CACHED makes the app read as not in
        // the foreground.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.pid = Process.myPid();
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(info));
    }

    @Test
    public void ballClickOpensMenuThatClosesByItself() {
        FloatScreen screen = openMenu();
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // Two window views: the ball and the opened screen.
        assertEquals(2, ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().size());
        assertEquals(View.VISIBLE, screen.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.expanded_menu).getVisibility());
        assertEquals(View.INVISIBLE, manager.ball.getVisibility());

        // 4000 ms on the looper's clock is past the automatic close; afterwards the ball is
        // visible and clickable again.
        idleFor(4000);
        assertEquals(View.GONE, screen.getVisibility());
        assertEquals(View.VISIBLE, manager.ball.getVisibility());
        assertEquals(true, manager.ball.isEnabled());
    }

    @Test
    public void backdropComesBackOnSecondOpen() {
        FloatScreen screen = openMenu();
        idleFor(500);
        // A click on the screen itself closes the menu; the next 1000 ms let the close finish.
        screen.performClick();
        idleFor(1000);
        assertEquals(View.GONE, screen.getVisibility());

        openMenu();
        idleFor(500);
        // After reopening and 500 ms, yy's alpha must be 0.4 again and not the value the earlier
        // close left behind.
        assertEquals(0.4f, screen.findViewById(R.id.yy).getAlpha(), 0.001f);
    }

    @Test
    public void coolDownInBackgroundBringsAppUpThenOpensPage() {
        inBackground();
        openMenu().findViewById(R.id.mq).performClick();
        // Backgrounded, the click starts MainActivity at once but holds the event back: none has
        // arrived yet, and type 2 arrives only after 500 ms.
        assertEquals(MAIN,
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, events.size());
        idleFor(500);
        assertEquals(Collections.singletonList(2), events);
    }

    @Test
    public void cleanInForegroundPostsAtOnce() {
        openMenu().findViewById(R.id.mp).performClick();
        // In the foreground, the type-1 event is posted inside the click and no activity is
        // started.
        assertEquals(Collections.singletonList(1), events);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void recentCleanInBackgroundShowsDone() {
        inBackground();
        // A clean time of now marks the last clean as recent, so the menu shows the toast and
        // still brings MainActivity up.
        AppSettings.setGarbageCleanTime(System.currentTimeMillis());
        openMenu().findViewById(R.id.mp).performClick();
        assertEquals("手机已清理干净", ShadowToast.getTextOfLatestToast());
        assertEquals(MAIN,
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}

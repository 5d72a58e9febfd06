/*
 * Tests MainActivity's home screen. The class also offers static helpers that other tests use to
 * open and close the home screen the same way. The helpers keep a single controller in the static
 * open field. reset must come before each launch, because singletons, sticky events, the debounce
 * flag, worker threads and queued looper messages outlive a test. home() resets, marks the first
 * launch as done, launches and idles. closeHome, run after every test, undoes the RxJava hooks and
 * destroys the activity. The tests act through new intents, EventBus events, key events and
 * broadcasts, then read the top fragment, started intents, dialogs and tab badges.
 */
package com.weldatec.clean.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity.cleanup.SettingsPresenter;
import android.support.v7.app.ActionBarActivity.clean.service.SettingsManager;
import android.support.v7.app.ActionBarActivity.event.FirstFunFinishEvent;
import android.support.v7.app.ActionBarActivity.floatball.FloatBallManager;
import android.support.v7.app.ActionBarActivity.remoteconfig.RemoteConfigManager;
import android.support.v7.app.ActionBarActivity.storage.AppSettings;
import android.support.v7.app.ActionBarActivity.util.PrefsHelper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ellaria.clean.R;
import com.ellaria.clean.shadows.WallpaperManagerShadow;
import com.weldatec.clean.bean.event.AppRefreshEvent;
import com.weldatec.clean.bean.event.IsAppBackEvent;
import com.weldatec.clean.bean.event.NotificationOperationEvent;
import com.weldatec.clean.mvp.view.fragment.GarbageCleaningFragment;
import com.weldatec.clean.mvp.view.fragment.MainPageFragment;
import com.weldatec.clean.mvp.view.fragment.PhoneAccelerationFragment;
import com.weldatec.clean.mvp.view.fragment.WXCleanerFragment;
import com.weldatec.clean.service.AppLockService;
import com.zentetec.common.utils.thread.ThreadPool;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Set by launch and cleared by closeHome. pauseResume needs it to be non-null.
     */
    static ActivityController<MainActivity> open;

    /** Resets what outlives a test (statics, sticky events). */
    public static void reset() {
        // Without this, a sticky event left by an earlier test would be delivered to the new
        // activity when it registers.
        EventBus.getDefault().removeAllStickyEvents();
        // Nulling these singletons lets the next getInstance build them fresh for this test.
        SettingsPresenter.instance = null;
        SettingsManager.instance = null;
        FloatBallManager.instance = null;
        RemoteConfigManager.instance = null;
        MainActivity.homeWatcherReceiver = null;
        MainPageFragment.permissionPopupAllowed = true;
        // A test shadow's @Resetter is not run between tests; an earlier test may leave a live wallpaper.
        WallpaperManagerShadow.reset();
        // ButterKnife's debounce flag is static; a test that clicked and never idled leaves it off.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // An earlier test's worker threads may still post to the main looper: let them end, then drop
        // what they posted, so none of it runs against this test's screens.
        try {
            Field workers = ThreadPool.class.getDeclaredField("WORKERS");
            workers.setAccessible(true);
            ThreadPoolExecutor pool = (ThreadPoolExecutor) workers.get(null);
            // Waits at most 100 rounds of 50 ms, about 5 s, for the pool to go idle, then carries
            // on either way.
            for (int i = 0; i < 100 && pool.getActiveCount() > 0; i++) {
                Thread.sleep(50);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
        ShadowPausedLooper.resetLoopers();
    }

    /** Opens the home screen, idled. */
    public static MainActivity launch(Intent intent) {
        // setup() runs create, start and resume. The idle then runs whatever onResume posted.
        open = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return open.get();
    }

    /** Home past its first launch (which opens the speed-up page). */
    public static MainActivity home(Intent intent) {
        reset();
        // Without this mark, the launch counts as the first one and opens the speed-up page.
        AppSettings.markNewFlashDone();
        return launch(intent);
    }

    public static MainActivity home() {
        return home(new Intent());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Fragment top(MainActivity a) {
        idle();
        // Committing pending transactions makes currentFragment reflect the last fragment that was
        // shown.
        a.getSupportFragmentManager().executePendingTransactions();
        return a.currentFragment;
    }

    @After
    public void close() {
        closeHome();
    }

    public static void pauseResume() {
        open.pause().resume();
        idle();
    }

    public static void closeHome() {
        // Removes the computation-scheduler override set by the badge test, before any later test
        // can use it.
        RxJavaPlugins.reset();
        if (open != null) {
            // Moves the activity through pause, stop and destroy in lifecycle order. Nulling open
            // makes a second call do nothing.
            open.pause().stop().destroy();
            open = null;
        }
    }

    /**
     * Collects IsAppBackEvent and AppRefreshEvent in arrival order. A test registers it on the
     * default bus and must unregister it afterwards.
     */
    public static class Catcher {
        public final List<Object> got = new ArrayList<>();

        @Subscribe
        public void on(IsAppBackEvent e) {
            got.add(e);
        }

        @Subscribe
        public void on(AppRefreshEvent e) {
            got.add(e);
        }
    }

    @Test
    public void homeShowsSixCardsAndStartsTheLockService() {
        MainActivity a = home();
        RecyclerView cards = a.findViewById(R.id.recycler_function);
        // The home page has six function cards, and the first card's title is string d0.
        assertEquals(6, cards.getAdapter().getItemCount());
        TextView title = cards.getChildAt(0).findViewById(R.id.tv_function_title);
        assertEquals(a.getString(R.string.d0), title.getText().toString());
        assertTrue(top(a) instanceof MainPageFragment);
        // Launching the home screen also starts AppLockService.
        Intent service = shadowOf(a).getNextStartedService();
        assertEquals(AppLockService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void newIntentWithFunctionIdOpensThatPage() {
        MainActivity a = home();
        // Function id 1009 replaces the home page with GarbageCleaningFragment.
        a.onNewIntent(new Intent().putExtra("GO_FUNCTION_ID", 1009));
        assertTrue(top(a) instanceof GarbageCleaningFragment);
    }

    @Test
    public void noOrUnknownIdOpensNothingAndAColdStartOpensTheAskedPage() {
        MainActivity a = home();
        // A missing extra and the unknown id 1234 both leave the home page in place.
        a.onNewIntent(new Intent());
        a.onNewIntent(new Intent().putExtra("GO_FUNCTION_ID", 1234));
        assertTrue(top(a) instanceof MainPageFragment);
        // Closed first because home() resets and launches again. This time the id comes in the
        // launch intent, and 1002 opens PhoneAccelerationFragment.
        closeHome();
        a = home(new Intent().putExtra("GO_FUNCTION_ID", 1002));
        assertTrue(top(a) instanceof PhoneAccelerationFragment);
    }

    @Test
    public void notificationActionOpensItsPageHalfASecondLater() {
        MainActivity a = home();
        // The event is posted sticky. The page does not change at once, only after 500 ms of
        // looper time. The sticky event is then removed, so a later subscriber does not reopen the
        // page.
        EventBus.getDefault().postSticky(new NotificationOperationEvent("com.ellaria.clean.ACTION_WX_CLEAN"));
        assertTrue(top(a) instanceof MainPageFragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(top(a) instanceof WXCleanerFragment);
        assertNull(EventBus.getDefault().getStickyEvent(NotificationOperationEvent.class));
    }

    @Test
    public void homeActionReturnsHomeAndSoftwareOpensTheAppManager() {
        MainActivity a = home();
        a.onNewIntent(new Intent().putExtra("GO_FUNCTION_ID", 1009));
        top(a);
        // With a page open, ACTION_HOME empties the back stack after its delay, leaving the home
        // page on top.
        EventBus.getDefault().post(new NotificationOperationEvent("com.ellaria.clean.ACTION_HOME"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, a.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(top(a) instanceof MainPageFragment);
        // ACTION_SOFTWARE starts AppManagerActivity after the same delay instead of opening a
        // fragment.
        EventBus.getDefault().post(new NotificationOperationEvent("com.ellaria.clean.ACTION_SOFTWARE"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(AppManagerActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOnHomeFinishesButNotOverAPage() throws InterruptedException {
        MainActivity a = home();
        a.onNewIntent(new Intent().putExtra("GO_FUNCTION_ID", 1009));
        top(a);
        // Back over an open page does not finish the activity. Only after the page is popped does
        // back on the home page finish it.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(a.isFinishing());
        a.getSupportFragmentManager().popBackStackImmediate();
        top(a);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The exit interstitial answers from a worker (no ad here), then the task finishes.
        for (int i = 0; i < 50 && !a.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(a.isFinishing());
    }

    @Test
    public void strategyUpdateShowsNoNoticeWhileTheServiceRuns() {
        home();
        // With "strategy.o" unset, the strategy update shows no dialog.
        EventBus.getDefault().post(new android.support.v7.app.ActionBarActivity.ta.AppStrategyUpdateEvent());
        idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void suspensionNoticeCannotBeCancelledAndItsButtonFinishes() {
        MainActivity a = home();
        // With this flag on, the same event shows the notice.
        PrefsHelper.getDefault().putBoolean("strategy.o", true);
        EventBus.getDefault().post(new android.support.v7.app.ActionBarActivity.ta.AppStrategyUpdateEvent());
        idle();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("抱歉，因技术升级，\nAPP暂停服务", shadowOf(d).getMessage().toString());
        // The notice is not cancelable, so back cannot dismiss it. Its positive button finishes
        // the activity.
        assertFalse(shadowOf(d).isCancelable());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void firstFunctionDoneBadgesTabOneNowAndTabTwoFiveMinutesLater() {
        TestScheduler clock = new TestScheduler();
        // Computation work now runs on the test scheduler, so minutes pass only when advanced by
        // hand. closeHome undoes this.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        MainActivity a = home();
        EventBus.getDefault().post(new FirstFunFinishEvent());
        idle();
        TextView badge1 = a.tabLayout.badges.get(1);
        int n = Integer.parseInt(badge1.getText().toString());
        // Tab 1 shows a number from 1 to 20 right away, while tab 2's badge stays hidden.
        assertTrue(badge1.getVisibility() == View.VISIBLE && n >= 1 && n <= 20);
        assertEquals(View.GONE, a.tabLayout.badges.get(2).getVisibility());
        // Taken right after the first event. After 3 minutes a second event leaves the same object
        // in place, so a pending refresh is not scheduled again. After 2 more minutes, 5 in total,
        // tab 2's badge shows.
        Object first = a.scheduledRefreshes.get(2);
        clock.advanceTimeBy(3, TimeUnit.MINUTES);
        EventBus.getDefault().post(new FirstFunFinishEvent());
        assertSame(first, a.scheduledRefreshes.get(2));
        clock.advanceTimeBy(2, TimeUnit.MINUTES);
        idle();
        assertEquals(View.VISIBLE, a.tabLayout.badges.get(2).getVisibility());
    }

    @Test
    public void homeKeyWhileResumedPostsAppBack() {
        MainActivity a = home();
        Catcher c = new Catcher();
        EventBus.getDefault().register(c);
        Intent close = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // The reason "recentapps" posts nothing.
        a.sendBroadcast(new Intent(close).putExtra("reason", "recentapps"));
        idle();
        assertTrue(c.got.isEmpty());
        // The reason "homekey" posts one event while the activity is resumed.
        a.sendBroadcast(new Intent(close).putExtra("reason", "homekey"));
        idle();
        assertEquals(1, c.got.size());
        // While paused, the same broadcast posts nothing, so the count stays at 1.
        open.pause();
        a.sendBroadcast(new Intent(close).putExtra("reason", "homekey"));
        idle();
        // Resumed again so closeHome can pause it from the resumed state.
        open.resume();
        EventBus.getDefault().unregister(c);
        assertEquals(1, c.got.size());
    }

    @Test
    public void packageAddedRefreshesTheAppCache() throws InterruptedException {
        MainActivity a = home();
        Catcher c = new Catcher();
        EventBus.getDefault().register(c);
        // The refresh event comes from a worker, so the loop polls up to 50 times with 100 ms
        // sleeps.
        a.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:x")));
        for (int i = 0; i < 50 && c.got.isEmpty(); i++) {
            idle();
            Thread.sleep(100);
        }
        EventBus.getDefault().unregister(c);
        assertTrue(c.got.get(0) instanceof AppRefreshEvent);
    }
}

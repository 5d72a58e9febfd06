/*
 * Creates NotificationService under Robolectric, inflates its foreground notification's
 * RemoteViews into real views and clicks them. It checks the labels, the activity, sticky event
 * and torch state each button leads to, and the EventStats lines counted by logs(). close() runs
 * after every test: it destroys the service, drops sticky events from the shared default bus and
 * calls closeHome.
 */
package com.weldatec.clean.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellaria.clean.R;
import com.weldatec.clean.bean.event.NotificationOperationEvent;
import com.weldatec.clean.mvp.view.activity.MainActivity;
import com.weldatec.clean.mvp.view.activity.MainActivityTest;
import com.weldatec.clean.mvp.view.fragment.WXCleanerFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    final Application app = RuntimeEnvironment.getApplication();
    ServiceController<NotificationService> service;

    @After
    public void close() {
        // service stays null if a test fails before bar() assigns it.
        if (service != null) {
            service.destroy();
        }
        EventBus.getDefault().removeAllStickyEvents();
        MainActivityTest.closeHome();
    }

    View bar() {
        // appContext is static, so it is cleared before each create instead of keeping a value
        // from an earlier test.
        NotificationService.appContext = null;
        service = Robolectric.buildService(NotificationService.class).create();
        // create must have called startForeground; the shadow keeps the last notification passed
        // to it.
        Notification n = shadowOf(service.get()).getLastForegroundNotification();
        return n.contentView.apply(app, new FrameLayout(app));
    }

    /**
     * Counts EventStats messages that start with text, so a prefix such as notiBarShow matches
     * whatever follows it.
     */
    static long logs(String text) {
        return ShadowLog.getLogsForTag("EventStats").stream().filter(l -> l.msg.startsWith(text)).count();
    }

    /**
     * The idle runs work the click posted to the main looper before the test checks its effects.
     */
    void tap(View bar, int id) {
        bar.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsTheSixButtonBar() {
        NotificationService.start(app);
        assertEquals(NotificationService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        View bar = bar();
        int[] ids = {R.id.noti_home, R.id.noti_clean, R.id.noti_speed, R.id.noti_wx, R.id.noti_apps, R.id.noti_flash};
        String[] labels = {"首页", "垃圾清理", "手机加速", "微信专清", "应用管理", "手电筒"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(labels[i], ((TextView) bar.findViewById(ids[i])).getText().toString());
        }
        // Six show lines are expected, as many as the bar has buttons.
        assertEquals(6, logs("notiBarShow"));
    }

    /**
     * With notifications disabled the service must still post its foreground notification, yet log
     * no notiBarShow line.
     */
    @Test
    public void notificationsOffStillForegroundButNoShowStats() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(nm).setNotificationsEnabled(false);
        assertNotNull(bar());
        assertEquals(0, logs("notiBarShow"));
    }

    @Test
    public void tappingJunkCleanOpensHomeFromTheBarAndPostsTheAction() {
        tap(bar(), R.id.noti_clean);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context outside any
        // activity, as happens here.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // getIntExtra falls back to 0, so 1 shows that extra_from was set.
        assertEquals(1, started.getIntExtra("extra_from", 0));
        assertEquals("com.ellaria.clean.ACTION_GARBAGE_CLEAN",
                EventBus.getDefault().getStickyEvent(NotificationOperationEvent.class).getAction());
        assertEquals(1, logs("notiBarCLick notiItem=junkCleaning"));
    }

    @Test
    public void coldStartFromTheBarOpensTheTappedPage() {
        // reset() runs first; launch() then starts MainActivity from the exact intent the bar
        // produced, and after 500 ms of looper time WXCleanerFragment must be in front.
        MainActivityTest.reset();
        tap(bar(), R.id.noti_wx);
        Intent started = shadowOf(app).getNextStartedActivity();
        MainActivity a = MainActivityTest.launch(started);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(MainActivityTest.top(a) instanceof WXCleanerFragment);
        assertEquals(1, logs("tabShow pageEnter=notificationBar"));
    }

    /**
     * Camera 0 has no flash and camera 1 reports FLASH_INFO_AVAILABLE, so the torch must go on for
     * camera 1, not simply the first id; two taps on the same bar turn it on and then off.
     */
    @Test
    public void flashlightTogglesTheTorchAndOpensNothing() throws Exception {
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics plain = ShadowCameraCharacteristics.newCameraCharacteristics();
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("0", plain);
        shadowOf(cameras).addCamera("1", flash);
        View bar = bar();
        tap(bar, R.id.noti_flash);
        assertTrue(shadowOf(cameras).getTorchMode("1"));
        assertNull(shadowOf(app).getNextStartedActivity());
        tap(bar, R.id.noti_flash);
        assertFalse(shadowOf(cameras).getTorchMode("1"));
    }
}

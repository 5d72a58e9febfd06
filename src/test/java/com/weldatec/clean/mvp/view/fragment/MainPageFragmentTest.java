/*
 * Robolectric tests for the home page of MainActivity. Each test opens the activity with the
 * shared helpers of MainActivityTest after setting AppSettings, remote config or the manufacturer.
 * It then checks card text, colours, started activities or dialogs. page, text, card and started
 * read that state, and settled waits for the startup scan so it cannot overwrite values a test
 * stores afterwards. Every test ends with closeHome so the next one starts with a fresh home;
 * started drains the queue of started activities, so a later call sees only later starts.
 */
package com.weldatec.clean.mvp.view.fragment;

import static com.weldatec.clean.mvp.view.activity.MainActivityTest.home;
import static com.weldatec.clean.mvp.view.activity.MainActivityTest.idle;
import static com.weldatec.clean.mvp.view.activity.MainActivityTest.launch;
import static com.weldatec.clean.mvp.view.activity.MainActivityTest.reset;
import static com.weldatec.clean.mvp.view.activity.MainActivityTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.support.v7.app.ActionBarActivity.cleanup.SettingsPresenter;
import android.support.v7.app.ActionBarActivity.event.FirstFunFinishEvent;
import android.support.v7.app.ActionBarActivity.remoteconfig.RemoteConfigManager;
import android.support.v7.app.ActionBarActivity.storage.AppSettings;
import android.support.v7.app.ActionBarActivity.util.DateUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.ellaria.clean.R;
import com.weldatec.clean.bean.event.IsAcceptWritePermission;
import com.weldatec.clean.bean.event.ShowPermissionGuideEvent;
import com.weldatec.clean.mvp.view.activity.AppManagerActivity;
import com.weldatec.clean.mvp.view.activity.BrowserActivity;
import com.weldatec.clean.mvp.view.activity.MainActivity;
import com.weldatec.clean.mvp.view.activity.MainActivityTest;
import com.weldatec.clean.mvp.view.activity.WallpaperGuideDialogActivity;
import com.weldatec.clean.mvp.view.activity.WallpaperPreviewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainPageFragmentTest {

    /**
     * A date pattern, not a date: DateUtil.formatNow turns it into today.
     */
    static final String TODAY = "yyyy-MM-dd";

    @After
    public void close() {
        // Runs after every test so a home activity never carries into the next one.
        MainActivityTest.closeHome();
    }

    static MainPageFragment page(MainActivity a) {
        // The home page is the first entry of the activity's fragments.
        return (MainPageFragment) a.fragments.get(0);
    }

    static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for the scan the page starts on creation, so it does not land later. */
    static MainActivity settled(MainActivity a) throws InterruptedException {
        // Gives up after 50 rounds of 100 ms of real time, about five seconds, and returns even if
        // the flag is still false.
        for (int i = 0; i < 50 && !page(a).videoCacheLoaded; i++) {
            Thread.sleep(100);
            idle();
        }
        return a;
    }

    /** The description card i shows, after a card refresh and a layout pass. */
    static String card(MainActivity a, int i) {
        // onSwitch(false) rebuilds the cards from the current settings; the 100 ms idle then lets
        // the list lay out before a child is read.
        page(a).onSwitch(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView cards = a.findViewById(R.id.recycler_function);
        // getChildAt counts laid-out views, not adapter positions, so card i must be on screen.
        return ((TextView) cards.getChildAt(i).findViewById(R.id.tv_function_desc)).getText().toString();
    }

    static Intent started(Context c, Class<?> cls) {
        // Each getNextStartedActivity removes the intent it returns, so the loop uses up every
        // start up to and including the match; starts that don't match are dropped.
        for (Intent i = shadowOf((Application) c.getApplicationContext()).getNextStartedActivity(); i != null;
                i = shadowOf((Application) c.getApplicationContext()).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                return i;
            }
        }
        // null when no start of that class is queued; some tests assert exactly that.
        return null;
    }

    @Test
    public void neverCleanedShowsTheRedJunkBanner() {
        MainActivity a = home();
        // A sticky post, so the grant reaches the page whether or not it has subscribed yet.
        EventBus.getDefault().postSticky(new IsAcceptWritePermission(true));
        idle();
        assertEquals("手机存在大量垃圾，建议立即清理", text(a, R.id.tv_clean_desc));
    }

    @Test
    public void cleanedTodayIsBlueForTwentyMinutesThenOrange() {
        // The stored day and time both say just now, so the banner starts in its fresh state.
        AppSettings.setGarbageCleanDate(DateUtil.formatNow(TODAY));
        AppSettings.setGarbageCleanTime(System.currentTimeMillis());
        MainActivity a = home();
        // Called after each change to the settings so the banner is rebuilt from the new values.
        page(a).onSwitchPair(true, false);
        assertEquals("手机很干净", text(a, R.id.tv_clean_desc));
        // 21 minutes ago is one minute past the twenty-minute window, so the banner shows the due
        // text.
        AppSettings.setGarbageCleanTime(System.currentTimeMillis() - 21 * 60 * 1000);
        page(a).onSwitchPair(true, false);
        assertEquals("清理手机垃圾，提升运行速度", text(a, R.id.tv_clean_desc));
        // Cleaned again mid-animation, then due again: blue stays blue, and orange animates anew.
        AppSettings.setGarbageCleanTime(System.currentTimeMillis());
        page(a).onSwitchPair(true, false);
        // Two seconds let the colour animation end before the background is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0xFF0D86FF, ((ColorDrawable) page(a).rlContainer.getBackground()).getColor());
        AppSettings.setGarbageCleanTime(System.currentTimeMillis() - 21 * 60 * 1000);
        page(a).onSwitchPair(true, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0xFFF99A10, ((ColorDrawable) page(a).rlContainer.getBackground()).getColor());
    }

    @Test
    public void speedUpCardSaysOptimisedWithinTwentyMinutes() throws Exception {
        MainActivity a = settled(home());
        // Now is inside the twenty minutes; 0 below is far outside, so the card shows a memory
        // percentage instead.
        AppSettings.setPhoneAccelerationTime(System.currentTimeMillis());
        assertEquals("已优化内存", card(a, 0));
        AppSettings.setPhoneAccelerationTime(0);
        assertTrue(card(a, 0).matches("内存占用\\d+%，点击加速"));
    }

    @Test
    public void videoCardFollowsTheStoredSize() throws Exception {
        MainActivity a = settled(home());
        // -1 gives the generic text with the card marked red.
        AppSettings.setSizeVideoClean(-1);
        assertEquals("清理视频缓存垃圾", card(a, 3));
        assertTrue(page(a).functionList.get(3).isIfRed());
        // 5 MB keeps the generic text but not red, so the switch to the size text lies above 5 MB
        // and at most 20 MB.
        AppSettings.setSizeVideoClean(5 * 1024 * 1024);
        assertEquals("清理视频缓存垃圾", card(a, 3));
        assertFalse(page(a).functionList.get(3).isIfRed());
        AppSettings.setSizeVideoClean(20 * 1024 * 1024);
        // 20 * 1024 * 1024 bytes shows as 20.0MB: the size is divided by 1024 twice and shown with
        // one decimal.
        assertEquals("点击清理20.0MB垃圾", card(a, 3));
    }

    @Test
    public void cardClicksOpenTheirPages() {
        MainActivity a = home();
        RecyclerView cards = a.findViewById(R.id.recycler_function);
        // Children 2, 5 and 4 are clicked in that order; the back stack is popped after the first
        // so the card list is the visible page again.
        cards.getChildAt(2).performClick();
        assertTrue(top(a) instanceof PhoneCoolingFragment);
        a.getSupportFragmentManager().popBackStackImmediate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        cards.getChildAt(5).performClick();
        // Child 5 starts a system settings action instead of a page.
        assertEquals("android.settings.INTERNAL_STORAGE_SETTINGS", shadowOf(a).getNextStartedActivity().getAction());
        idle();
        cards.getChildAt(4).performClick();
        // started drains the queue, so an earlier start cannot hide this one.
        assertNotNull(started(a, AppManagerActivity.class));
    }

    @Test
    public void scanOfAppCachesSetsTheVideoCard() throws Exception {
        // An app cache folder on external storage holding a 1 MB .mp4 and a 10 MB .dat.
        File cache = new File(Environment.getExternalStorageDirectory(), "Android/data/x/cache");
        // mkdirs gives false when the folder already exists, so isDirectory covers that case.
        assertTrue(cache.mkdirs() || cache.isDirectory());
        try (RandomAccessFile f = new RandomAccessFile(new File(cache, "a.mp4"), "rw")) {
            // setLength sizes the file without writing any data.
            f.setLength(1024 * 1024);
        }
        try (RandomAccessFile f = new RandomAccessFile(new File(cache, "b.dat"), "rw")) {
            f.setLength(10 * 1024 * 1024);
        }
        MainActivity a = settled(home());
        page(a).cleanHelper.refresh();
        // 11534336 = 1048576 + 10485760: both files count, whatever their extension.
        for (int i = 0; i < 50 && AppSettings.getSizeVideoClean() != 11534336; i++) {
            Thread.sleep(100);
            idle();
        }
        // The delta form compares as doubles; 0 asks for an exact match.
        assertEquals(11534336, AppSettings.getSizeVideoClean(), 0);
        // 11534336 bytes divided by 1024 twice is 11.0.
        assertEquals("点击清理11.0MB垃圾", card(a, 3));
    }

    @Test
    public void scanWithNoFilesStoresZero() throws Exception {
        MainActivity a = home();
        page(a).cleanHelper.refresh();
        // Stops early once the stored size is 0; the assertion then checks that it got there
        // within the five seconds.
        for (int i = 0; i < 50 && AppSettings.getSizeVideoClean() != 0; i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(0, AppSettings.getSizeVideoClean(), 0);
    }

    @Test
    public void giftBoxOpensTheConfiguredPageInTheBrowser() {
        // reset and markNewFlashDone come before launch so the activity starts with these
        // settings.
        reset();
        AppSettings.markNewFlashDone();
        RemoteConfigManager config = RemoteConfigManager.getInstance();
        // Config 126 holds one item with a URL and switchOn 1, which makes R.id.id visible.
        config.storeValue(config.getPrefKey(126), "{\"items\":[{\"url\":\"http://127.0.0.1/gift\",\"switchOn\":1}]}", true);
        MainActivity a = launch(new Intent());
        assertEquals(View.VISIBLE, a.findViewById(R.id.id).getVisibility());
        a.findViewById(R.id.id).performClick();
        Intent browse = started(a, BrowserActivity.class);
        assertEquals("http://127.0.0.1/gift", browse.getStringExtra("url"));
        // The intent from the click is replayed into a real BrowserActivity to check that the URL
        // extra is what its web view loads.
        BrowserActivity b = Robolectric.buildActivity(BrowserActivity.class, browse).setup().get();
        assertEquals("http://127.0.0.1/gift", shadowOf(b.webView).getLastLoadedUrl());

        // An empty URL with switchOn 0; it is stored and also broadcast so the running page
        // receives the change.
        String off = "{\"items\":[{\"url\":\"\",\"switchOn\":0}]}";
        config.storeValue(config.getPrefKey(126), off, true);
        config.broadcastValue(126, off);
        idle();
        assertEquals(View.GONE, a.findViewById(R.id.id).getVisibility());
        // Opening the browser directly must start nothing once the config is off.
        page(a).giftBoxController.openBrowser();
        assertNull(started(a, BrowserActivity.class));
    }

    @Test
    public void settingsSwitchTurnsTheQuickCleanOnAndTheRedDotShowsWhileOff() {
        MainActivity a = home();
        // The dot shows while the settings switch is unchecked.
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_red_dot).getVisibility());
        a.findViewById(R.id.iv_setting).performClick();
        assertTrue(top(a) instanceof SettingsPageFragment);
        assertEquals(View.VISIBLE, a.findViewById(R.id.settings_red_dot).getVisibility());
        ((Switch) a.findViewById(R.id.settings_float_switch)).setChecked(true);
        assertTrue(SettingsPresenter.getInstance(a).isSwitchReady());
        assertEquals(View.GONE, a.findViewById(R.id.settings_red_dot).getVisibility());
    }

    @Test
    public void permissionGuideShowsOnOpeningHomeOnceADayTwiceInAll() {
        // The manufacturer and a use count of 2 are set before home opens, so the guide dialog
        // appears during launch and the count reads 1.
        ShadowBuild.setManufacturer("Xiaomi");
        AppSettings.markNewOpenDone();
        AppSettings.setTimesUseClean(2);
        MainActivity a = home();
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("permissionGuideDialog"));
        assertEquals(1, AppSettings.getTimesPermissionGuideEnter());
        // A second request on the same day leaves the count at 1.
        EventBus.getDefault().post(new ShowPermissionGuideEvent());
        assertEquals(1, AppSettings.getTimesPermissionGuideEnter());
        AppSettings.setDatePermissionGuideEnter("2020-01-01");
        AppSettings.setTimesPermissionGuideEnter(2);
        EventBus.getDefault().post(new ShowPermissionGuideEvent());
        assertEquals(2, AppSettings.getTimesPermissionGuideEnter());
    }

    @Test
    public void afterTheGuideAGrantDateIsWrittenOnceAndAMissingGrantAsksAgain() {
        ShadowBuild.setManufacturer("Xiaomi");
        MainActivity a = home();
        AppSettings.setTimesUseClean(2);
        // A past grant date; the assertions check that it is kept while today is written as the
        // record.
        AppSettings.setDateBackGroupPermission("2020-01-01");
        EventBus.getDefault().post(new ShowPermissionGuideEvent());
        idle();
        page(a).permissionGuideDialog.dismiss();
        AppOpsManager ops = (AppOpsManager) a.getSystemService(Context.APP_OPS_SERVICE);
        // The op is set to ignored for this app, so the check sees the permission as not granted.
        shadowOf(ops).setMode(10020, Process.myUid(), a.getPackageName(), AppOpsManager.MODE_IGNORED);
        // The assertions below hold after the activity pauses and resumes.
        MainActivityTest.pauseResume();
        assertEquals("2020-01-01", AppSettings.getDateBackGroupPermission());
        assertEquals(DateUtil.formatNow(TODAY), AppSettings.getBackGroupPermissionRecord());
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("afterPermissionCheckDialog"));
    }

    @Test
    public void vivoGuideToastNamesThePermission() {
        // Type 32 and type 100 each put their own name in R.id.x2; type 999 shows R.id.qs and
        // hides R.id.q3.
        MainPageFragment.showPermissionToast(32, "test");
        View v = ShadowToast.getLatestToast().getView();
        assertEquals("锁屏显示", ((TextView) v.findViewById(R.id.x2)).getText().toString());
        MainPageFragment.showPermissionToast(100, "test");
        v = ShadowToast.getLatestToast().getView();
        assertEquals("后台弹出界面", ((TextView) v.findViewById(R.id.x2)).getText().toString());
        MainPageFragment.showPermissionToast(999, "test");
        v = ShadowToast.getLatestToast().getView();
        assertEquals(View.VISIBLE, v.findViewById(R.id.qs).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.q3).getVisibility());
    }

    @Test
    public void firstFunctionDoneWithoutConfigOpensTheWallpaperGuide() {
        MainActivity a = home();
        // No wallpaper config is stored, so the finish event opens the guide activity.
        EventBus.getDefault().post(new FirstFunFinishEvent());
        idle();
        assertNotNull(started(a, WallpaperGuideDialogActivity.class));
    }

    @Test
    public void wallpaperGuideConfigZeroOpensTheForcedPreview() {
        reset();
        AppSettings.markNewFlashDone();
        RemoteConfigManager config = RemoteConfigManager.getInstance();
        // Config 138 with guide 0 makes the finish event start the preview with force set instead
        // of the guide.
        config.storeValue(config.getPrefKey(138), "{\"items\":[{\"switchValue\":1,\"guide\":0}]}", true);
        MainActivity a = launch(new Intent());
        // Object.class never matches a component, so this drains every start made during launch.
        started(a, Object.class);
        EventBus.getDefault().post(new FirstFunFinishEvent());
        idle();
        Intent preview = started(a, WallpaperPreviewActivity.class);
        assertTrue(preview.getBooleanExtra("force", false));
    }

    @Test
    public void firstHomeOpensTheSpeedUpPageOnce() {
        reset();
        // After reset the first launch goes to the speed-up page; after closeHome, a second launch
        // shows the home page.
        MainActivity a = launch(new Intent());
        assertTrue(top(a) instanceof PhoneAccelerationFragment);
        MainActivityTest.closeHome();
        a = launch(new Intent());
        assertTrue(top(a) instanceof MainPageFragment);
    }
}

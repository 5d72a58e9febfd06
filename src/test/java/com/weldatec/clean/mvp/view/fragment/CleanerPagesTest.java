/*
 * Opens each cleaner page from MainActivity through a real entry: the GO_FUNCTION_ID extra on a
 * new intent, a FunctionClickEvent on the default bus, or a click on a home card. It lets the page
 * scan files written to external storage, then cleans. Each test checks the FinishCleanFragment's
 * arguments, the files left on disk and the AppSettings values written. Home comes from
 * MainActivityTest.home via MainPageFragmentTest.settled and is closed after every test. Scans and
 * deletions run on real threads, so the helpers loop idling and sleeping until the page or text
 * they wait for appears.
 */
package com.weldatec.clean.mvp.view.fragment;

import static com.weldatec.clean.mvp.view.activity.MainActivityTest.home;
import static com.weldatec.clean.mvp.view.activity.MainActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity.event.FunctionClickEvent;
import android.support.v7.app.ActionBarActivity.format.FileSizeFormatter;
import android.support.v7.app.ActionBarActivity.storage.AppSettings;
import android.support.v7.app.ActionBarActivity.util.DateUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ellaria.clean.R;
import com.weldatec.clean.mvp.view.activity.MainActivity;
import com.weldatec.clean.mvp.view.activity.MainActivityTest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/** The cleaner pages, each opened through its own entry on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class CleanerPagesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open and read by waitTop and the permission check, so every test opens home first.
     */
    private MainActivity a;

    @After
    public void close() {
        MainActivityTest.closeHome();
    }

    private static File file(String path) throws Exception {
        // Writes 1 MiB of zeros at the path under external storage, creating parent folders; each
        // file thus reads as 1.0MB, and n counted files as "n.0MB".
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[1024 * 1024]);
        }
        return f;
    }

    private void install(String pkg) {
        // Only a package name: the cleaners just need to see that the package is installed.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Home, once the scan it starts itself is done (it writes the video card's size). */
    private MainActivity open(boolean storage) throws Exception {
        if (storage) {
            // open(false) leaves both permissions ungranted, which the WeChat permission test
            // relies on.
            shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        }
        return a = MainPageFragmentTest.settled(home());
    }

    /** Idles (scans and deletions run on real threads) until the page on top is a c. */
    private <T> T waitTop(Class<T> c) throws Exception {
        // Up to 100 rounds of 50 ms, about 5 s. Pending transactions are run each round so
        // currentFragment reflects commits the page just posted.
        for (int i = 0; i < 100; i++) {
            idle();
            a.getSupportFragmentManager().executePendingTransactions();
            if (c.isInstance(a.currentFragment)) {
                return c.cast(a.currentFragment);
            }
            Thread.sleep(50);
        }
        // fail throws an AssertionError, so the return below is never reached.
        fail("on top: " + a.currentFragment);
        return null;
    }

    private void waitText(View root, int id, String text) throws Exception {
        // Same 5 s bound; the final assert then reports the text actually shown.
        for (int i = 0; i < 100 && !text.equals(text(root, id)); i++) {
            idle();
            Thread.sleep(50);
        }
        assertEquals(text, text(root, id));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A click through a ButterKnife binding, then an idle so the next one is not debounced. */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private static void assertResult(Fragment f, String text, String type, boolean cleaned) {
        // ex_text is the size shown, ex_type the page's tag, and ex_is_clean is true where nothing
        // was found to clean (the "0.0B" cases) and false after a real deletion.
        assertEquals(text, f.getArguments().getString("ex_text"));
        assertEquals(type, f.getArguments().getString("ex_type"));
        assertEquals(cleaned, f.getArguments().getBoolean("ex_is_clean"));
    }

    @Test
    public void junkCleanDeletesCachesAndLogsButKeepsInstallers() throws Exception {
        install("com.example.notes");
        File cache = file("Android/data/com.example.notes/cache/a.dat");
        File log = file("logs/e.log");
        File apk = file("Download/c.apk");
        // A new intent with GO_FUNCTION_ID 1009 reaches the junk page the way a relaunch would.
        open(true).onNewIntent(new Intent().putExtra("GO_FUNCTION_ID", 1009));
        View v = waitTop(GarbageCleaningFragment.class).getView();
        waitText(v, R.id.tv_scan_path, "扫描完成");
        assertEquals("1.0MB", text(v, R.id.tv_cache_size));
        assertEquals("1.0MB", text(v, R.id.tv_temp_size));
        // 2.0MB is the cache file plus the log; the 1 MB apk is not part of the total and survives
        // the clean.
        assertEquals("2.0MB", text(v, R.id.tv_junk_total));
        // Taken just before the click, so the stored clean time is shown to come from this clean.
        long before = System.currentTimeMillis();
        click(v, R.id.btn_clean);
        assertResult(waitTop(FinishCleanFragment.class), "2.0MB", "garbageClean", false);
        assertFalse(cache.exists() || log.exists());
        assertTrue(apk.exists());
        assertEquals(DateUtil.formatNow("yyyy-MM-dd"), AppSettings.getGarbageCleanDate());
        assertTrue(AppSettings.getGarbageCleanTime() >= before);
    }

    @Test
    public void junkCleanOfEmptyStorageStillRecordsTheDate() throws Exception {
        open(true);
        EventBus.getDefault().post(new FunctionClickEvent(1));
        View v = waitTop(GarbageCleaningFragment.class).getView();
        waitText(v, R.id.tv_scan_path, "扫描完成");
        click(v, R.id.btn_clean);
        // With nothing on storage the result is "0.0B" with ex_is_clean true, yet the clean date
        // is still stored.
        assertResult(waitTop(FinishCleanFragment.class), "0.0B", "garbageClean", true);
        assertEquals(DateUtil.formatNow("yyyy-MM-dd"), AppSettings.getGarbageCleanDate());
    }

    @Test
    public void deepCleanCleansSixKindsAndKeepsInstalledAppsFiles() throws Exception {
        install("com.example.notes");
        // Five 1 MB files are expected to go: the installed app's cache, a log, an apk, data of
        // the uninstalled gone.pkg, and an ads file. That gives a 5.0MB total, of which the
        // residual 1.0MB is gone.pkg alone.
        File[] junk = {file("Android/data/com.example.notes/cache/a.dat"), file("logs/e.log"), file("Download/c.apk"),
                file("Android/data/gone.pkg/files/b.dat"), file("ads/d.dat")};
        // Files of an installed app are not counted and must survive.
        File kept = file("Android/data/com.example.notes/files/k.dat");
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // One running process for the installed app, shown as one memory item; after the clean,
        // getBackgroundPackage reads the package last passed to killBackgroundProcesses.
        shadowOf(am).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo("com.example.notes", 1, new String[]{"com.example.notes"})));
        open(true).onNewIntent(new Intent().putExtra("GO_FUNCTION_ID", 1010));
        View v = waitTop(DeepCleanFragment.class).getView();
        waitText(v, R.id.tv_scan_path, "扫描完成");
        assertEquals("5.0MB", text(v, R.id.tv_junk_total));
        assertEquals("1.0MB", text(v, R.id.tv_residual_size));
        assertEquals("1项", text(v, R.id.tv_memory_size));
        click(v, R.id.btn_clean);
        FinishCleanFragment f = waitTop(FinishCleanFragment.class);
        assertResult(f, "5.0MB", "deep_clean", false);
        // Entering through GO_FUNCTION_ID 1010 is reported with entrance "HomePageBtn".
        assertEquals("HomePageBtn", f.getArguments().getString("ex_function_entrance"));
        for (File j : junk) {
            assertFalse(j.getPath(), j.exists());
        }
        assertTrue(kept.exists());
        assertEquals("com.example.notes", shadowOf(am).getBackgroundPackage());
    }

    @Test
    public void wechatCleanDeletesJunkAndCacheButKeepsImages() throws Exception {
        File junk = file("Android/data/com.tencent.mm/cache/j.dat");
        File cache = file("tencent/MicroMsg/xlog/k.xlog");
        // Three 1 MB files give the 3.0 MB total, but only two are preselected ("2.0MB"), so the
        // clean deletes junk and cache and leaves the image.
        File image = file("tencent/MicroMsg/u1/image2/p.jpg");
        open(true);
        EventBus.getDefault().post(new FunctionClickEvent(3));
        View v = waitTop(WXCleanerFragment.class).getView();
        waitText(v, R.id.xp, "扫描完成");
        // With storage granted, q_ stays hidden.
        assertEquals(View.GONE, v.findViewById(R.id.q_).getVisibility());
        assertEquals("1.0MB", text(v.findViewById(R.id.z9), R.id.spread_size));
        assertEquals("1.0MB", text(v.findViewById(R.id.z_), R.id.spread_size));
        assertEquals("1.0MB", text(v.findViewById(R.id.yz), R.id.spread_size));
        assertEquals("3.0", text(v, R.id.ux));
        assertEquals("MB", text(v, R.id.uy));
        assertEquals("已选2.0MB", text(v, R.id.vd));
        click(v, R.id.da);
        assertResult(waitTop(FinishCleanFragment.class), "2.0MB", "wxClean", false);
        assertFalse(junk.exists() || cache.exists());
        assertTrue(image.exists());
        assertTrue(AppSettings.isHadCleanWx());
    }

    @Test
    public void wechatWithoutStorageAsksForItAndFindsNothing() throws Exception {
        open(false);
        EventBus.getDefault().post(new FunctionClickEvent(3));
        View v = waitTop(WXCleanerFragment.class).getView();
        assertEquals(View.VISIBLE, v.findViewById(R.id.q_).getVisibility());
        click(v, R.id.oq);
        // The oq click asks for both storage permissions at once.
        assertEquals(2, shadowOf(a).getLastRequestedPermission().requestedPermissions.length);
        click(v, R.id.hs);
        // After hs, q_ hides and the scan runs, finding nothing since no files were written.
        assertEquals(View.GONE, v.findViewById(R.id.q_).getVisibility());
        waitText(v, R.id.xp, "扫描完成");
        click(v, R.id.da);
        assertResult(waitTop(FinishCleanFragment.class), "0.0B", "wxClean", true);
    }

    @Test
    public void chatImagesAreDeletedFromTheirGrid() throws Exception {
        File image = file("tencent/MicroMsg/u1/image2/p.jpg");
        open(true);
        EventBus.getDefault().post(new FunctionClickEvent(3));
        View wx = waitTop(WXCleanerFragment.class).getView();
        waitText(wx, R.id.xp, "扫描完成");
        wx.findViewById(R.id.yz).performClick();
        View v = waitTop(WXImagesFragment.class).getView();
        RecyclerView grid = v.findViewById(R.id.r0);
        // The grid is measured and laid out by hand so its rows exist as children for getChildAt.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Clicking ch with nothing checked leaves the grid page on top.
        click(v, R.id.ch);
        assertTrue(a.currentFragment instanceof WXImagesFragment);
        grid.getChildAt(1).findViewById(R.id.cb_image).performClick();
        // Checking the box of child 1 moves the button's size to 1.0MB.
        assertEquals("删除（1.0MB）", text(v, R.id.ch));
        click(v, R.id.ch);
        FinishCleanFragment result = waitTop(FinishCleanFragment.class);
        assertResult(result, "1.0MB", "wxClean", false);
        assertFalse(image.exists());
        // Back works once the result's finish animation (real-time Lottie) has played.
        for (int i = 0; i < 100 && !FinishCleanFragment.isBackEnabled(result); i++) {
            // Advances the finish animation 50 ms at a time, up to 100 times, until back is
            // accepted.
            FragmentHost.play(50);
        }
        a.onBackPressed();
        // Back returns to the grid, now empty with its button at "0.0B"; a second back reaches the
        // WeChat page, whose yz card now shows a size of 0.
        assertEquals(0, waitTop(WXImagesFragment.class).mRvImages.getAdapter().getItemCount());
        assertEquals("删除（0.0B）", text(v, R.id.ch));
        a.onBackPressed();
        waitTop(WXCleanerFragment.class);
        assertEquals(FileSizeFormatter.format(0), text(wx.findViewById(R.id.yz), R.id.spread_size));
    }

    /** Home's card 1008 (its title is string cz). */
    private View openVideoCard() throws Exception {
        RecyclerView cards = open(true).findViewById(R.id.recycler_function);
        for (int i = 0; i < cards.getChildCount(); i++) {
            // Cards are matched by title, not position; every card whose title matches is clicked.
            if (a.getString(R.string.cz).equals(text(cards.getChildAt(i), R.id.tv_function_title))) {
                cards.getChildAt(i).performClick();
            }
        }
        return waitTop(VideoCleanFragment.class).getView();
    }

    @Test
    public void videoCleanDeletesTheAppsCacheFiles() throws Exception {
        File video = file("Android/data/x/cache/a.mp4");
        File other = file("Android/data/x/cache/b.dat");
        View v = openVideoCard();
        waitText(v, R.id.xp, "扫描完成");
        // Both files sit in an app's cache folder and count whatever their extension, giving 2.0
        // MB.
        assertEquals("2.0", text(v, R.id.y8));
        assertEquals("MB", text(v, R.id.y_));
        assertEquals("已选2.0MB", text(v, R.id.xs));
        click(v, R.id.pc);
        assertResult(waitTop(FinishCleanFragment.class), "2.0MB", "videoClean", false);
        assertFalse(video.exists() || other.exists());
        // The stored video-clean size is back at 0 after the clean.
        assertEquals(0, AppSettings.getSizeVideoClean(), 0);
    }

    @Test
    public void videoCleanBackReturnsHome() throws Exception {
        click(openVideoCard(), R.id.im);
        assertTrue(waitTop(MainPageFragment.class) != null);
    }

    @Test
    public void coolingShowsTheTemperatureAndStopsUserApps() throws Exception {
        install("com.example.notes");
        // EXTRA_TEMPERATURE is in tenths of a degree, so 420 shows as "42.0℃"; being sticky, it is
        // still there when the page reads it later.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 420));
        open(true);
        EventBus.getDefault().post(new FunctionClickEvent(2));
        View v = waitTop(PhoneCoolingFragment.class).getView();
        assertEquals("42.0℃", text(v, R.id.tv_temperature));
        // One row, for the single installed app.
        assertEquals(1, ((ViewGroup) v.findViewById(R.id.ll_apps)).getChildCount());
        long before = System.currentTimeMillis();
        click(v, R.id.btn_cool);
        // The cooling result has empty text; the assert below shows the installed app was passed
        // to killBackgroundProcesses.
        assertResult(waitTop(FinishCleanFragment.class), "", "coolDown", false);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals("com.example.notes", shadowOf(am).getBackgroundPackage());
        assertTrue(AppSettings.getPhoneCoolingTime() >= before);
    }

    @Test
    public void coolingWithinTwentyMinutesGoesStraightToTheResult() throws Exception {
        // A cooling five minutes ago is inside the twenty-minute window, so the page is skipped
        // and the result reports ex_is_clean true.
        AppSettings.setPhoneCoolingTime(System.currentTimeMillis() - 5 * 60 * 1000);
        open(true);
        EventBus.getDefault().post(new FunctionClickEvent(2));
        assertResult(waitTop(FinishCleanFragment.class), "", "coolDown", true);
    }

    @Test
    public void coolingWithoutABatteryReadingShowsDashes() throws Exception {
        open(true);
        EventBus.getDefault().post(new FunctionClickEvent(2));
        // No battery broadcast was sent, so the temperature shows as dashes.
        assertEquals("--℃", text(waitTop(PhoneCoolingFragment.class).getView(), R.id.tv_temperature));
    }
}

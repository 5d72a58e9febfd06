/*
 * Checks PhoneAccelerationFragment through FragmentHost's show, idle and play, reading the
 * fragment's views and AppSettings directly. installOneApp adds one user package labelled Notes
 * and stores consent "1". Each test then varies the last acceleration time, the first-run mark or
 * the consent to pick a path: a first run that finishes on its own, a later run that waits for a
 * tap, a jump straight to FinishCleanFragment, or nothing listed until consent. host.top() shows
 * which fragment is in front.
 */
package com.weldatec.clean.mvp.view.fragment;

import static com.weldatec.clean.mvp.view.fragment.FragmentHost.idle;
import static com.weldatec.clean.mvp.view.fragment.FragmentHost.play;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity.event.FunctionClickEvent;
import android.support.v7.app.ActionBarActivity.event.UserAgreeEvent;
import android.support.v7.app.ActionBarActivity.storage.AppSettings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldatec.clean.mvp.view.activity.MainActivity;
import com.weldatec.clean.mvp.view.activity.MainActivityTest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhoneAccelerationFragmentTest {

    private FragmentHost host;
    private PhoneAccelerationFragment page;

    /**
     * nonLocalizedLabel is the label PackageManager reports for the package, and it is the text
     * the list must show.
     */
    @Before
    public void installOneApp() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.notes";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = "Notes";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        AppSettings.setAgreePrivacyAndAgreement("1");
    }

    private void open() {
        page = PhoneAccelerationFragment.newInstance();
        host = FragmentHost.show(page);
    }

    /**
     * Collects texts depth first, each parent before its children; views that are neither TextView
     * nor ViewGroup add nothing.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /**
     * Nothing here marks a first run as done, so the page must scan and count 1 app, the one from
     * installOneApp, then reach the result after play(3000) with no tap.
     */
    @Test
    public void firstRunListsAppsCountsAndSpeedsUpByItself() throws InterruptedException {
        open();
        idle(2000);
        assertTrue(texts(page.rlContainer).contains("正在运行的应用"));
        assertTrue(texts(page.rlContainer).contains("Notes"));
        assertTrue(page.mTvScanTips.getText().toString().startsWith("1个应用正在后台运行"));
        idle(2100);
        int percent = AppSettings.getShavcv();
        // The stored value must lie in 50 to 82 and match the shown text exactly.
        assertTrue(percent >= 50 && percent <= 82);
        assertEquals(String.valueOf(percent), page.tvUsePercent.getText().toString());
        assertEquals(100, page.mCleanProgress.getProgress());
        play(3000);
        FinishCleanFragment result = (FinishCleanFragment) host.top();
        assertTrue(AppSettings.getPhoneAccelerationTime() > 0);
        assertEquals("手机已加速", result.mTvFinishTitle.getText().toString());
        assertEquals("释放了0个后台应用", result.mTvFinishDesc.getText().toString());
        // Finishing must store a time after 0 and leave isFirstAcce false.
        assertFalse(AppSettings.isFirstAcce());
    }

    /**
     * With Notes removed no user package is left, so the tips must start with 0; idle(4100) covers
     * both waits of the first-run test, 2000 plus 2100.
     */
    @Test
    public void withNoUserAppTheResultSaysNoneWereFreed() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.example.notes");
        open();
        idle(4100);
        assertTrue(page.mTvScanTips.getText().toString().startsWith("0个应用正在后台运行"));
        play(3000);
        FinishCleanFragment result = (FinishCleanFragment) host.top();
        assertEquals("释放了0个后台应用", result.mTvFinishDesc.getText().toString());
    }

    /**
     * A run 5 minutes ago must put FinishCleanFragment on top at once, marked ex_is_clean with its
     * description hidden; adapter stays null because no list is built.
     */
    @Test
    public void withinTwentyMinutesGoesStraightToTheCleanedResult() {
        AppSettings.setPhoneAccelerationTime(System.currentTimeMillis() - 5 * 60 * 1000L);
        open();
        FinishCleanFragment result = (FinishCleanFragment) host.top();
        assertTrue(result.getArguments().getBoolean("ex_is_clean"));
        assertEquals(View.GONE, result.mTvFinishDesc.getVisibility());
        assertNull(page.adapter);
    }

    /**
     * The same recent time, reached from MainActivity by FunctionClickEvent(0): a back press must
     * leave that same result fragment on top.
     */
    @Test
    public void fromHomeWithinTwentyMinutesBackWaitsOnTheResult() {
        AppSettings.setPhoneAccelerationTime(System.currentTimeMillis() - 5 * 60 * 1000L);
        MainActivity a = MainActivityTest.home();
        EventBus.getDefault().post(new FunctionClickEvent(0));
        Fragment result = MainActivityTest.top(a);
        a.onBackPressed();
        assertSame(result, MainActivityTest.top(a));
        assertTrue(result instanceof FinishCleanFragment);
        MainActivityTest.closeHome();
    }

    /**
     * Time 1L is long past and markFirstAcce makes this a later run: a tap during the count must
     * only toast, and the page must stay on top until a second tap.
     */
    @Test
    public void laterRunWaitsForTheTapAndToastsDuringTheCount() throws InterruptedException {
        AppSettings.setPhoneAccelerationTime(1L);
        AppSettings.markFirstAcce();
        AppSettings.setShavcv(60);
        open();
        idle(1000);
        page.rlBottom.performClick();
        assertEquals("正在扫描...", ShadowToast.getTextOfLatestToast());
        idle(3500);
        // With 60 stored beforehand, the count is expected to end showing 66.
        assertEquals("66", page.tvUsePercent.getText().toString());
        assertTrue(page.coolingAnimatorSet.isRunning());
        assertSame(page, host.top());
        Thread.sleep(1000); // the tap throttle runs on real time
        page.rlBottom.performClick();
        play(2000);
        assertTrue(host.top() instanceof FinishCleanFragment);
    }

    /**
     * Empty consent must keep the scan from starting; storing "1" and then posting
     * UserAgreeEvent(true) must start it, listing Notes within 2 s.
     */
    @Test
    public void withoutAgreementNothingIsListedUntilTheUserAgrees() {
        AppSettings.setAgreePrivacyAndAgreement("");
        open();
        idle(5000);
        assertNull(page.adapter);
        assertEquals("0", page.tvUsePercent.getText().toString());
        AppSettings.setAgreePrivacyAndAgreement("1");
        EventBus.getDefault().post(new UserAgreeEvent(true));
        idle(2000);
        assertTrue(texts(page.rlContainer).contains("Notes"));
    }

    /**
     * Two opens in one test: back on the first run must leave the page on top; on a later run,
     * back 1 s into the count must remove the page within 4 s.
     */
    @Test
    public void backKeepsTheFirstRunAndClosesALaterOneMidCount() {
        open();
        host.onBackPressed();
        idle(0);
        assertSame(page, host.top());
        AppSettings.markFirstAcce();
        AppSettings.setPhoneAccelerationTime(1L);
        open();
        idle(1000);
        host.onBackPressed();
        idle(4000);
        assertFalse(page.isAdded());
        assertNull(page.coolingAnimatorSet);
    }
}

/*
 * Robolectric tests for the clean-finish result page. Each test builds the page through a factory
 * method and shows it in a FragmentHost. It then moves the main looper and real time with idle and
 * play until the finish animation, ad, news list or short-video entry appears. The three
 * @Subscribe methods collect posted EventBus events into events once a test registers this object,
 * so a test can count what the page posted on leaving. Preferences, AppSettings values and static
 * flags are written before the page opens because the page reads them while it is created, and
 * finish must run before Back or the result layout is checked.
 */
package com.weldatec.clean.mvp.view.fragment;

import static com.weldatec.clean.mvp.view.fragment.FragmentHost.idle;
import static com.weldatec.clean.mvp.view.fragment.FragmentHost.play;
import static com.weldatec.clean.mvp.view.fragment.PhoneAccelerationFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.ActionBarActivity.adscene.AdSceneControllerTest;
import android.support.v7.app.ActionBarActivity.cleanup.AdPresenterManager;
import android.support.v7.app.ActionBarActivity.display.DisplayUtils;
import android.support.v7.app.ActionBarActivity.event.FirstFunFinishEvent;
import android.support.v7.app.ActionBarActivity.storage.AppSettings;
import android.support.v7.app.ActionBarActivity.util.DateUtil;
import android.support.v7.app.ActionBarActivity.util.PrefsHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.kwad.sdk.api.KsContentPage;
import com.ui.NativeAdView;
import com.weldatec.clean.bean.event.IsAcceptWritePermission;
import com.weldatec.clean.bean.event.ShowPermissionGuideEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FinishCleanFragmentTest {

    /**
     * Set by open; tests ask it for top() and send onBackPressed through it to see which page is
     * showing.
     */
    private FragmentHost host;
    /**
     * Filled by the subscriber methods only between EventBus register and unregister; JUnit makes
     * a new instance per test, so the list starts empty in every test.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onFirstFunFinish(FirstFunFinishEvent e) {
        events.add(e);
    }

    @Subscribe
    public void onShowPermissionGuide(ShowPermissionGuideEvent e) {
        events.add(e);
    }

    /**
     * Sticky, so on registration an IsAcceptWritePermission already posted sticky is delivered
     * here too and lands in events.
     */
    @Subscribe(sticky = true)
    public void onWritePermission(IsAcceptWritePermission e) {
        events.add(e);
    }

    /**
     * Shows the page in a new host, which idles once, and returns the same instance so the test
     * can read the page's fields after creation.
     */
    private FinishCleanFragment open(FinishCleanFragment page) {
        host = FragmentHost.show(page);
        return page;
    }

    private FinishCleanFragment speedup() {
        // The speedup result used by every test but the garbage one; the title and description
        // prefix checked later follow from these arguments, with count 8.
        return open(FinishCleanFragment.newInstanceWithCount("手机已加速", "speedup", false, "HomePageBtn", false, 8));
    }

    /** The interstitial, the 200 ms task, the Lottie, the banner shrink and the 1 s until Back. */
    private static void finish() throws InterruptedException {
        // play sleeps while it steps, so time-driven animations advance; the idle after it only
        // moves the looper clock, so the delayed steps after the animation run.
        play(2000);
        idle(2200);
    }

    private static String text(RecyclerView list, int position) {
        // Takes the first text of the row's item view; the row must already be laid out, or
        // findViewHolderForAdapterPosition gives null.
        return texts(list.findViewHolderForAdapterPosition(position).itemView).get(0);
    }

    @Test
    public void garbageResultShowsTheSizeAndTheRedDeepCleanTip() {
        // Cleared first so the last assertion shows that opening this result sets it back to true.
        MainPageFragment.needFinishAnimation = false;
        FinishCleanFragment page = open(FinishCleanFragment.newInstanceWithEntrance("1.2GB", "garbageClean", false, "HomePageBtn", false));
        assertEquals("垃圾清理", page.tvTitle.getText().toString());
        assertEquals("手机已清理干净", page.mTvFinishTitle.getText().toString());
        assertEquals("清理了1.2GB垃圾", page.mTvFinishDesc.getText().toString());
        Spanned tip = (Spanned) page.tvContent.getText();
        ForegroundColorSpan red = tip.getSpans(0, tip.length(), ForegroundColorSpan.class)[0];
        // The coloured part is the tail of the tip: the first foreground span starts at index 26
        // and runs to the tip's last character.
        assertEquals(26, tip.getSpanStart(red));
        assertEquals(tip.length(), tip.getSpanEnd(red));
        assertEquals(0xFFFF5959, red.getForegroundColor());
        assertTrue(MainPageFragment.needFinishAnimation);
    }

    @Test
    public void speedupOnVivoCountsTheUsesOfTheDay() {
        // Formatted like the stored day, which the assertions below compare with.
        String today = DateUtil.formatNow("yyyy-MM-dd");
        ShadowBuild.setManufacturer("vivo");
        // The stored day is today, so one speedup adds one to the count: 2 becomes 3.
        AppSettings.setDataCleanForPermission(today);
        AppSettings.setTimesUseClean(2);
        speedup();
        assertEquals(3, AppSettings.getTimesUseClean());
        // A past day resets the count: the next speedup stores 1 and rewrites the day to today.
        AppSettings.setDataCleanForPermission("2020-01-01");
        speedup();
        assertEquals(1, AppSettings.getTimesUseClean());
        assertEquals(today, AppSettings.getDataCleanForPermission());
        // With another manufacturer a speedup touches neither value: the count stays 1 and the
        // past day stays.
        ShadowBuild.setManufacturer("samsung");
        AppSettings.setDataCleanForPermission("2020-01-01");
        speedup();
        assertEquals(1, AppSettings.getTimesUseClean());
        assertEquals("2020-01-01", AppSettings.getDataCleanForPermission());
    }

    @Test
    public void finishAnimationEndsInTheSmallResultAndEnablesBack() throws InterruptedException {
        FinishCleanFragment page = speedup();
        assertEquals("手机加速", page.tvTitle.getText().toString());
        assertEquals("释放了", page.mTvFinishDesc.getText().toString().substring(0, 3));
        // Back, the back icon and a scroll are all tried during the animation; the page must stay
        // on top and the scroll must stay at 0.
        host.onBackPressed();
        page.ivBack.performClick();
        page.svContent.scrollTo(0, 300);
        // Only 100 ms, well before finish, so the page is still animating.
        idle(100);
        assertSame(page, host.top());
        assertEquals(0, page.svContent.getScrollY());
        finish();
        assertEquals(View.VISIBLE, page.mRlResultSmall.getVisibility());
        assertEquals(View.GONE, page.mRlResult.getVisibility());
        // The expected height goes through DisplayUtils so it matches the test screen's density.
        assertEquals(DisplayUtils.dpToPx(222f), page.rlBanner.getLayoutParams().height);
        assertEquals(View.VISIBLE, page.ivBack.getVisibility());
        // Back is on and the news feed is off: a page taller than the screen scrolls.
        page.svContent.getChildAt(0).setMinimumHeight(5000);
        // A layout pass, so the new minimum height is in effect before the scroll.
        idle(100);
        page.svContent.scrollTo(0, 300);
        assertTrue(page.svContent.getScrollY() > 0);
    }

    @Test
    public void leavingPostsTheFirstFinishEventsOnce() throws InterruptedException {
        // Set before the page opens; with these values the first Back posts the three events
        // counted below.
        AppSettings.showTabMsg = null;
        AppSettings.setPhoneAccelerationTime(1L);
        AppSettings.setGarbageCleanTime(1L);
        // Registered before the page opens, so nothing the page posts is missed.
        EventBus.getDefault().register(this);
        FinishCleanFragment page = speedup();
        finish();
        page.ivBack.performClick();
        idle(100);
        // Three events from the first leave, and the page is popped, leaving no fragment in the
        // content slot.
        assertEquals(3, events.size());
        assertNull(host.top());
        // The first-back flag is cleared by the first leave; the second round below then adds no
        // events.
        assertFalse(AppSettings.isFirstPhoneCleanBackClick());
        page = speedup();
        finish();
        host.onBackPressed();
        idle(100);
        EventBus.getDefault().unregister(this);
        // Still three: leaving a second time posts nothing.
        assertEquals(3, events.size());
        assertNull(host.top());
    }

    @Test
    public void deepCleanButtonOpensDeepCleanOverTheResult() {
        // Clicked right after opening, before finish, so the button works during the animation.
        speedup().getView().findViewById(com.ellaria.clean.R.id.vt).performClick();
        idle(100);
        assertTrue(host.top() instanceof DeepCleanFragment);
    }

    @Test
    public void resultAdFillsTheFirstContainer() throws InterruptedException {
        // Ad state is reset and config 127 is stored with the test unit before the page asks for
        // an ad; a new AdPresenterManager singleton keeps no state from earlier tests.
        AdSceneControllerTest.resetAds();
        AdSceneControllerTest.config(127, "{\"flags\":32,\"unitId\":\"" + AdSceneControllerTest.UNIT + "\"}");
        AdPresenterManager.SingletonHolder.instance = new AdPresenterManager();
        FinishCleanFragment page = speedup();
        finish();
        // The ad arrives at no fixed frame, so the clock moves in 10 ms steps, at most 200 times,
        // until the first container has a child.
        for (int i = 0; i < 200 && page.mAdContainerView1.getChildCount() == 0; i++) {
            play(10);
        }
        assertEquals(View.VISIBLE, page.mAdContainerView1.getVisibility());
        assertTrue(page.mAdContainerView1.getChildAt(0) instanceof NativeAdView);
    }

    @Test
    public void newsFeedShowsTenTitlesAndPagesWithoutRepeats() throws InterruptedException {
        // Set before opening, so the page shows the news list once the animation ends.
        PrefsHelper.getDefault().putBoolean("strategy.l", true);
        FinishCleanFragment page = speedup();
        finish();
        assertEquals(View.VISIBLE, page.rvNews.getVisibility());
        // Eleven rows: a header row at position 0 and ten titles after it.
        assertEquals(11, page.rvNews.getAdapter().getItemCount());
        assertEquals("热点资讯", text(page.rvNews, 0));
        assertEquals("News 1-0", text(page.rvNews, 1));
        // Each append adds ten titles: 10 + 10 + 10 gives the 30 checked below.
        FinishCleanFragment.triggerAppendNews(page);
        idle(100);
        FinishCleanFragment.triggerAppendNews(page);
        idle(100);
        assertEquals(30, page.newsList.size());
        // Row i + 1 must show title i: the header shifts every title by one, and the rows must
        // match the list one to one.
        for (int i = 0; i < page.newsList.size(); i++) {
            assertEquals(page.newsList.get(i).getTitle(), text(page.rvNews, i + 1));
        }
    }

    @Test
    public void shortVideoEntryOpensTheContentPage() throws InterruptedException {
        PrefsHelper.getDefault().putBoolean("strategy.n", true);
        FinishCleanFragment page = speedup();
        finish();
        assertEquals(View.VISIBLE, page.mAdContainerView2.getVisibility());
        // The entry is the container's last child, after any views already in it.
        View entry = page.mAdContainerView2.getChildAt(page.mAdContainerView2.getChildCount() - 1);
        assertEquals("短视频", texts(entry).get(0));
        entry.performClick();
        idle(100);
        // The content page goes into the same slot, so top() returns it.
        assertTrue(host.top() instanceof KsContentPage.ContentFragment);
    }

    @Test
    public void strategyUpdateShowsAndHidesVideoAndNews() {
        // Opened before the switches are set, so any change in visibility comes from the update
        // event.
        FinishCleanFragment page = speedup();
        PrefsHelper.getDefault().putBoolean("strategy.l", true);
        PrefsHelper.getDefault().putBoolean("strategy.n", true);
        // No idle follows, so the page must apply the change while the event is being posted.
        EventBus.getDefault().post(new android.support.v7.app.ActionBarActivity.ta.AppStrategyUpdateEvent());
        assertEquals(View.VISIBLE, page.mAdContainerView2.getVisibility());
        assertEquals(View.VISIBLE, page.rvNews.getVisibility());
        PrefsHelper.getDefault().putBoolean("strategy.l", false);
        PrefsHelper.getDefault().putBoolean("strategy.n", false);
        EventBus.getDefault().post(new android.support.v7.app.ActionBarActivity.ta.AppStrategyUpdateEvent());
        assertEquals(View.GONE, page.mAdContainerView2.getVisibility());
        assertEquals(View.GONE, page.rvNews.getVisibility());
    }
}

/*
 * Shows the outcome of a clean and fills the page with a result ad, a video entry and a news feed.
 * addPresenters turns "ex_type" into ad scene ids and a page name. initView turns it into titles
 * and texts, then starts the finish animation directly or through the interstitial presenter. The
 * animation's end listener shows the ad, entry and news before shrinking the banner. News batches
 * from NativeCPUManager land in newsCacheList, appendNews copies up to ten at a time into the
 * displayed newsList, and two scroll listeners decide when to copy more.
 */
package com.weldatec.clean.mvp.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBarActivity.storage.AppSettings;
import android.support.v7.app.ActionBarActivity.eb.ResultAdView;
import android.support.v7.app.ActionBarActivity.adview.AdLoadCallback;
import android.support.v7.app.ActionBarActivity.util.DelayedTask;
import android.support.v7.app.ActionBarActivity.cleanup.AdPresenterManager;
import android.support.v7.app.ActionBarActivity.ib.NewsAdapter;
import android.support.v7.app.ActionBarActivity.display.DisplayUtils;
import android.support.v7.app.ActionBarActivity.stats.EventStats;
import android.support.v7.app.ActionBarActivity.permission.PermissionHelper;
import android.support.v7.app.ActionBarActivity.log.Logger;
import android.support.v7.app.ActionBarActivity.event.FirstFunFinishEvent;
import android.support.v7.app.ActionBarActivity.app.AppContext;
import android.support.v7.app.ActionBarActivity.base.BasePresenter;
import android.support.v7.app.ActionBarActivity.rom.RomPermissionChecker;
import android.support.v7.app.ActionBarActivity.util.DateUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsEntryElement;
import com.kwad.sdk.api.KsScene;
import com.zentetec.common.util.SceneStatistics;
import com.zentetec.common.utils.thread.ThreadPool;
import com.ellaria.clean.R;
import com.weldatec.clean.base.BaseMvpActivity;
import com.weldatec.clean.base.BaseMvpFragment;
import com.weldatec.clean.bean.event.IsAcceptWritePermission;
import com.weldatec.clean.bean.event.ShowPermissionGuideEvent;
import com.weldatec.clean.mvp.presenter.CleanResultAdPresenter;
import com.weldatec.clean.mvp.presenter.FullscreenAdProviderPresenter;
import com.weldatec.clean.receiver.HomeWatcherReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Result page shown after a clean. cleanType (from "ex_type") picks the titles, texts, page name
 * and ad scene ids. Flow: initView, then an optional interstitial, then the finish animation, then
 * the result ad, video entry and news feed, then the banner shrinks and back is enabled 1000 ms
 * after the animation ends.
 */
public class FinishCleanFragment extends BaseMvpFragment implements ResultAdView, AdLoadCallback,
        NativeCPUManager.CPUAdListener {
    public TextView tvTitle;
    public ImageView ivBack;
    public TextView mTvFinishTitleSmall;
    public TextView mTvFinishTitle;
    public TextView tvContent;
    public TextView tvDeepClean;
    public TextView mTvFinishDescSmall;
    public TextView mTvFinishDesc;
    public RelativeLayout deepCleanLayout;
    public ImageView ivCleanDone;
    public LottieAnimationView mLottieFinishClean;
    public ImageView ivBgAnim;
    public RelativeLayout mRlResult;
    public RelativeLayout mRlResultSmall;
    public RelativeLayout mRlTitleTop;
    public FrameLayout mAdContainerView1;
    public FrameLayout mAdContainerView2;
    /**
     * Read from "ex_clean_count" in initView; only the speedup description uses it, as the bound
     * of the random app count.
     */
    public int cleanCount;
    public String cleanText;//主要是展示用
    /**
     * From "ex_function_entrance", falling back to "HomePageBtn"; sent with three of the page-show
     * events and with resultePageBack.
     */
    public String functionEntrance;
    /**
     * Read in addPresenters from "ex_is_first"; becomes "firstin" or "UnFirstin" in the page-show
     * events.
     */
    public boolean isFirstIn;
    /**
     * Stays "unknown" when "ex_type" matches no case in initView; sent with every ResultShow and
     * ResultBtn event.
     */
    public String functionItem = "unknown";
    /**
     * Set next to functionItem by each initView case and sent only in resultePageBack; it stays
     * null for an unmatched type.
     */
    public String functionItemTag;
    public RecyclerView rvNews;
    public RelativeLayout rlBanner;
    /**
     * The list the adapter displays. appendNews keeps it a prefix of newsCacheList, and its size
     * is the adapter position the page scroll listener checks for the last item.
     */
    public List<IBasicCPUData> newsList;
    /**
     * Lowered only by onAdError; its parity decides in onAdLoaded whether another batch is
     * requested straight away.
     */
    public int cpuAdRetries = 1;
    public NewsAdapter newsAdapter;
    public boolean newsShowLogged;
    /**
     * Zero means the news timer never started. It is set when the NewsShow event is first sent and
     * restarted whenever the page becomes visible.
     */
    public long newsShowStartTime;
    /**
     * Set when the video entry is added and again when it is clicked; setUserVisibleHint reports
     * from it and then zeroes it.
     */
    public long videoShowStartTime;
    public String pageName;
    /**
     * True from a video entry click until the page becomes visible again, when setUserVisibleHint
     * reports the play time.
     */
    public boolean videoPlaying;
    public ObjectAnimator bgAnimator;

    public ValueAnimator bannerHeightAnimator;
    public ValueAnimator resultScaleAnimator;
    /**
     * Null until the entry loader calls back; showKsVideoEntry then runs again with it set.
     */
    public KsEntryElement ksEntryElement;
    /**
     * The raw "ex_type" value; initView replaces an empty one with "garbageClean" before its own
     * switch.
     */
    public String cleanType;
    /**
     * From "ex_is_clean". True skips the interstitial, and most types then hide their
     * descriptions.
     */
    public boolean isCleaned;
    /**
     * Created only by initNewsFeed; showNews treats null as a feed that is not running.
     */
    public NativeCPUManager cpuAdManager;
    /**
     * Every loaded news item in arrival order; newsList shows a prefix of it.
     */
    public List<IBasicCPUData> newsCacheList;
    /**
     * Direction of the last page scroll, recorded only once backEnabled is true; the list's idle
     * listener appends only after a downward scroll.
     */
    public boolean scrollingDown;
    /**
     * False until 1000 ms after the finish animation ends. While false, back presses are consumed
     * and ignored, the back icon click does nothing and the page is pinned to the top.
     */
    public boolean backEnabled = false;
    /**
     * Last oldScrollY seen by the page scroll listener, restored by resetAdLayout.
     */
    public int scrollY;
    /**
     * Requested once at the end of initView on the not-cleaned path; the task it is given starts
     * the finish animation.
     */
    public FullscreenAdProviderPresenter interstitialAdPresenter;
    /**
     * Shown on back presses after the first; built with cleanAdSceneId, the same id as the result
     * ad.
     */
    public FullscreenAdProviderPresenter inAppAdPresenter;
    /**
     * Non-null only for "garbageClean"; shown before the deep-clean page opens.
     */
    public FullscreenAdProviderPresenter deepCleanAdPresenter;
    /**
     * Return value of the last inAppAdPresenter.showAdOrLoad call, read by that call's own
     * callback.
     */
    public boolean interstitialShown;

    /**
     * Set when the item at adapter position newsList.size() is on screen, and cleared by the
     * list's idle listener before it appends.
     */
    public boolean newsVisible;

    public boolean visibleHintPending;
    public boolean resultShown;

    public CleanResultAdPresenter resultAdPresenter;

    public NestedScrollView svContent;
    public boolean ksEntryAdded;
    /**
     * Set in initView and cleared in onBackPressedAction together with contentReady; the
     * interstitial is requested only while both are true.
     */
    public boolean viewInitialized;
    public boolean contentReady;

    @Override
    public int getLayoutId() {
        return R.layout.cd;
    }

    /**
     * Static accessors let the anonymous listeners and runnables below read and write fields. The
     * setters return the value assigned.
     */
    public static boolean setScrollingDown(FinishCleanFragment fragment, boolean value) {
        return fragment.scrollingDown = value;
    }

    public static boolean isScrollingDown(FinishCleanFragment fragment) {
        return fragment.scrollingDown;
    }

    public static boolean setNewsVisible(FinishCleanFragment fragment, boolean value) {
        return fragment.newsVisible = value;
    }

    public static boolean isNewsVisible(FinishCleanFragment fragment) {
        return fragment.newsVisible;
    }

    public static ValueAnimator getBannerHeightAnimator(FinishCleanFragment fragment) {
        return fragment.bannerHeightAnimator;
    }

    public static ValueAnimator setBannerHeightAnimator(FinishCleanFragment fragment, ValueAnimator value) {
        return fragment.bannerHeightAnimator = value;
    }

    public static ValueAnimator getResultScaleAnimator(FinishCleanFragment fragment) {
        return fragment.resultScaleAnimator;
    }

    public static ValueAnimator setResultScaleAnimator(FinishCleanFragment fragment, ValueAnimator value) {
        return fragment.resultScaleAnimator = value;
    }

    public static boolean setNewsShowLogged(FinishCleanFragment fragment, boolean value) {
        return fragment.newsShowLogged = value;
    }

    public static boolean isNewsShowLogged(FinishCleanFragment fragment) {
        return fragment.newsShowLogged;
    }

    public static boolean isCleaned(FinishCleanFragment fragment) {
        return fragment.isCleaned;
    }

    public static String getCleanType(FinishCleanFragment fragment) {
        return fragment.cleanType;
    }

    public static boolean isFirstIn(FinishCleanFragment fragment) {
        return fragment.isFirstIn;
    }

    public static String getFunctionEntrance(FinishCleanFragment fragment) {
        return fragment.functionEntrance;
    }

    public static long setNewsShowStartTime(FinishCleanFragment fragment, long value) {
        return fragment.newsShowStartTime = value;
    }

    public static long setVideoShowStartTime(FinishCleanFragment fragment, long value) {
        return fragment.videoShowStartTime = value;
    }

    public static ObjectAnimator setBgAnimator(FinishCleanFragment fragment, ObjectAnimator value) {
        return fragment.bgAnimator = value;
    }

    public static ObjectAnimator getBgAnimator(FinishCleanFragment fragment) {
        return fragment.bgAnimator;
    }

    public static boolean setBackEnabled(FinishCleanFragment fragment, boolean value) {
        return fragment.backEnabled = value;
    }

    public static List getNewsCacheList(FinishCleanFragment fragment) {
        return fragment.newsCacheList;
    }

    public static boolean isInterstitialShown(FinishCleanFragment fragment) {
        return fragment.interstitialShown;
    }

    public static String getFunctionItem(FinishCleanFragment fragment) {
        return fragment.functionItem;
    }

    public static List getNewsList(FinishCleanFragment fragment) {
        return fragment.newsList;
    }

    public static void triggerAppendNews(FinishCleanFragment fragment) {
        fragment.appendNews();
    }

    public static boolean isBackEnabled(FinishCleanFragment fragment) {
        return fragment.backEnabled;
    }

    public static void triggerFinishAnimation(FinishCleanFragment fragment) {
        fragment.playFinishAnimation();
    }

    public static CleanResultAdPresenter getResultAdPresenter(FinishCleanFragment fragment) {
        return fragment.resultAdPresenter;
    }

    public static int setScrollY(FinishCleanFragment fragment, int value) {
        return fragment.scrollY = value;
    }

    public static boolean setResultShown(FinishCleanFragment fragment, boolean value) {
        return fragment.resultShown = value;
    }

    @Override
    public boolean isAdPlaying() {
        // The ad counts as playing exactly while this fragment is visible.
        return isVisible();
    }

    @Override
    public void onAdStart() {
        // Example: if getScreenWidthDp() returns 400, the ad gets 376 and 364. The news feed is initialised
        // only from this callback.
        int height = DisplayUtils.getScreenWidthDp() - 24 ;
        resultAdPresenter.loadAd(getActivity(),height,height - 12);
        applyScrollOffset(height);
        initNewsFeed();
    }

    /**
     * Container 1 is the one handed out for the result ad; container 2 holds the video entry added
     * by showKsVideoEntry.
     */
    @Override
    public ViewGroup getAdContainerView() {
        return mAdContainerView1;
    }

    public final void applyScrollOffset(int offset) {

    }

    @Override
    public void addPresenters(List<BasePresenter> presenters) {
        // cleanType read here is reused by initView's switch and by the delayed page-show events.
        cleanType = getArguments().getString("ex_type");
        isFirstIn = getArguments().getBoolean("ex_is_first");

        long cleanAdSceneId = 0L;
        long interstitialSceneId = 0L;
        pageName = "";

        // Each known type sets a pair of scene ids and a page name. Any other value leaves both
        // ids at 0 and pageName empty, and the presenters below are still created with them.
        switch (cleanType) {
            case "wxClean":
                // The (long) cast comes before the shift, so it is done in 64 bits. Example: 32 <<
                // 1 = 64. Every id set in this switch is a different power of two.
                cleanAdSceneId = (long) 32 << 1;
                interstitialSceneId = (long) 256 << 10;
                pageName = "wechatCleaningResultPage";
                break;

            case "garbageClean":
                cleanAdSceneId = 16L;
                interstitialSceneId = (long) 128 << 12;
                pageName = "cleaningResultPage";
                // Only garbageClean gets a deep-clean presenter. onViewClicked runs the deep-clean
                // step directly when it is null.
                deepCleanAdPresenter = new FullscreenAdProviderPresenter(getActivity(), (long) 64 << 21,
                        "getDeepCleanad",pageName);
                presenters.add(deepCleanAdPresenter);
                break;

            case "speedup":
                cleanAdSceneId = (long) 4 << 3;
                interstitialSceneId = (long) 8 << 17;
                pageName = "speedingResultPage";
                break;

            case "coolDown":
                cleanAdSceneId = (long) 1 << 7;
                interstitialSceneId = (long) 1 << 21;
                pageName = "coolDownResultPage";
                break;

            case "videoClean":
                cleanAdSceneId = (long) 4 << 10;
                interstitialSceneId = (long) 4 << 20;
                pageName = "videoCleanResultPage";
                break;

            case "deep_clean":
                cleanAdSceneId = (long) 32 << 20;
                interstitialSceneId = (long) 64 << 20;
                pageName = "deepCleanResultPage";
                break;
            default:
                break;
        }

        // Fetched from AdPresenterManager by scene id, unlike inAppAdPresenter, which is built new
        // for this page.
        interstitialAdPresenter = AdPresenterManager.getInstance().getOrCreateFullscreenAd(interstitialSceneId, "resultpageinterstitial", pageName);
        presenters.add(interstitialAdPresenter);

        // Uses cleanAdSceneId, the same id as the result ad below; onBackPressedAction shows it on
        // back presses after the first.
        inAppAdPresenter = new FullscreenAdProviderPresenter(getActivity(), cleanAdSceneId, "inappinterstitial",pageName);
        presenters.add(inAppAdPresenter);

        // Its onAdStart callback loads the ad and starts the news feed. onResume resumes it, and
        // onDestroyView destroys it after the super call.
        resultAdPresenter = AdPresenterManager.getInstance().getCleanResultAdByScene(cleanAdSceneId,pageName);
        presenters.add(resultAdPresenter);
    }

    @Override
    public void initView(final View view) {

        // The banner starts at full screen size, with index 0 of getScreenSize as the width and
        // index 1 as the height. playFinishAnimation later animates its height down to
        // dpToPx(222.0F).
        RelativeLayout.LayoutParams bannerLayoutParams = (RelativeLayout.LayoutParams) rlBanner.getLayoutParams();
        bannerLayoutParams.width = DisplayUtils.getScreenSize(getActivity())[0];
        bannerLayoutParams.height = DisplayUtils.getScreenSize(getActivity())[1];
        rlBanner.setLayoutParams(bannerLayoutParams);

        viewInitialized = true;
        // This default applies only within initView. addPresenters switches on the raw "ex_type"
        // value, and a switch on a null String throws NullPointerException.
        if (TextUtils.isEmpty(cleanType)) cleanType = "garbageClean";
        if (getArguments() != null) {
            cleanCount = getArguments().getInt("ex_clean_count", 18);
            isCleaned = getArguments().getBoolean("ex_is_clean", false);//是否清理过
            cleanText = getArguments().getString("ex_text");
            functionEntrance = getArguments().getString("ex_function_entrance");
            if (functionEntrance == null) {
                functionEntrance = "HomePageBtn";
            }
        }

        // Every case sets functionItemTag, functionItem and the title. Each writes the same text
        // to the large and small result blocks, so the swap after the shrink shows the same words.
        // There is no default branch, so an unknown type keeps the layout's texts and functionItem
        // "unknown".
        switch (cleanType) {
            case "wxClean"://微信专清
                functionItemTag = "wechatCleaning";
                tvTitle.setText("微信专清");
                functionItem = "wechatCleaning";
                // pageEntrance is static and is sent in the backButtonClickPage event. videoClean
                // and deep_clean do not set it, so they report whatever value an earlier page left
                // there.
                HomeWatcherReceiver.pageEntrance = "wechatCleaningResultPage";
                if (isCleaned) {
                    mTvFinishTitle.setText("微信垃圾已清理");
                    mTvFinishTitleSmall.setText("微信垃圾已清理");
                    mTvFinishDesc.setVisibility(View.GONE);
                    mTvFinishDescSmall.setVisibility(View.GONE);
                } else {
                    mTvFinishTitle.setText("微信垃圾已清理");
                    mTvFinishTitleSmall.setText("微信垃圾已清理");
                    String finishCleanDesc =String.format("清理了%s垃圾", cleanText);
                    SpannableString spannableString = new SpannableString(finishCleanDesc);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                    // The prefix "清理了" is three characters, so the spans cover exactly the
                    // inserted cleanText. Example: "1.2GB" spans 3 to 8. cleanText must be
                    // non-null on this branch, since its length is read.
                    int index=3;
                    spannableString.setSpan(foregroundColorSpan, index, index + cleanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) DisplayUtils.spToPx(32.0F));
                    spannableString.setSpan(absoluteSizeSpan, index, index + cleanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvFinishDesc.setText(spannableString);
                    mTvFinishDescSmall.setText(spannableString);
                }
                AppSettings.setShwxcv(0.0F);
                break;
            case "garbageClean"://垃圾清理
                functionItemTag = "junkCleaning";
                tvTitle.setText("垃圾清理");
                functionItem = "junkCleaning";
                HomeWatcherReceiver.pageEntrance = "cleaningResultPage";
                if (isCleaned) {
                    mTvFinishTitle.setText("手机已清理干净");
                    mTvFinishTitleSmall.setText("手机已清理干净");
                    mTvFinishDesc.setVisibility(View.GONE);
                    mTvFinishDescSmall.setVisibility(View.GONE);
                } else {
                    mTvFinishTitle.setText("手机已清理干净");
                    mTvFinishTitleSmall.setText("手机已清理干净");
                    String finishCleanDesc = String.format("清理了%s垃圾", cleanText) ;
                    SpannableString spannableString = new SpannableString(finishCleanDesc);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                    int index=3;
                    spannableString.setSpan(foregroundColorSpan, index, index + cleanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) DisplayUtils.spToPx(32.0F));
                    spannableString.setSpan(absoluteSizeSpan, index, index + cleanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvFinishDesc.setText(spannableString);
                    mTvFinishDescSmall.setText(spannableString);
                }
                MainPageFragment.needFinishAnimation = true;
                // The ifFirst value here is the fixed string "UnFirstin", unlike the page-show
                // events, which derive it from isFirstIn.
                EventStats.track("deepCleaningBtnShow",
                        new String[]{"ifFirst", "UnFirstin"});
                String deepCleanTips = getResources().getString(R.string.ca);
                SpannableStringBuilder style = new SpannableStringBuilder(deepCleanTips);
                // The colour span runs from a fixed offset 26 to the end of R.string.ca. That
                // string must be at least 26 characters long, or setSpan throws.
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF5959")), 26, deepCleanTips.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvContent.setText(style);
                // Only garbageClean starts the sweep; for other types bgAnimator stays null, which
                // onDestroyView checks before cancelling.
                animateDeepCleanIcon();
                break;
            case "speedup"://手机加速
                functionItemTag = "myPhoneSpeeding";
                tvTitle.setText("手机加速");
                functionItem = "myPhoneSpeeding";
                // Runs for every speedup page, cleaned or not, before the per-ROM counter below.
                AppSettings.markFirstAcce();
                AppSettings.setShavcv(0);
                HomeWatcherReceiver.pageEntrance = "speedingResultPage";
                // The daily use counter is kept only when one of these three checks is true; other
                // devices skip it entirely.
                if (RomPermissionChecker.isVivo() ||
                        RomPermissionChecker.isOppo() ||
                        RomPermissionChecker.isXiaomi()) {
                    String dateClean = AppSettings.getDataCleanForPermission();
                    String nowDate = DateUtil.formatNow(
                            "yyyy-MM-dd");
                    // Same calendar day (yyyy-MM-dd) increments the counter. Any other day
                    // restarts it at 1. The date is stored after either case.
                    if (nowDate.equals(dateClean)) {
                        AppSettings.setTimesUseClean(AppSettings.getTimesUseClean() + 1);
                    } else {
                        AppSettings.setTimesUseClean(1);
                    }
                    AppSettings.setDataCleanForPermission(nowDate);
                }
                if (isCleaned) {
                    mTvFinishTitle.setText("手机已加速");
                    mTvFinishTitleSmall.setText("手机已加速");
                    mTvFinishDesc.setVisibility(View.GONE);
                    mTvFinishDescSmall.setVisibility(View.GONE);
                } else {
                    mTvFinishTitle.setText("手机已加速");
                    mTvFinishTitleSmall.setText("手机已加速");
                    Random random = new Random();

                    // With the default cleanCount of 18 this is nextInt(13) + 5, so 5 to 17. For
                    // cleanCount 1 to 5 it is 0 to cleanCount - 1, and for 0 it is 0.
                    int value =cleanCount > 5 ? random.nextInt(cleanCount - 5) + 5 : random.nextInt(Math.max(cleanCount, 1));

                    String finishCleanDesc = String.format("释放了%d个后台应用", value) ;
                    SpannableString spannableString = new SpannableString(finishCleanDesc);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                    int index= 3;
                    // The value starts after the three-character prefix "释放了", so the span covers
                    // its digits. Example: 12 spans 3 to 5.
                    spannableString.setSpan(foregroundColorSpan, index, index + String.valueOf(value).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) DisplayUtils.spToPx(32.0F));
                    spannableString.setSpan(absoluteSizeSpan, index, index + String.valueOf(value).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvFinishDesc.setText(spannableString);
                    mTvFinishDescSmall.setText(spannableString);
                }
                break;
            case "coolDown"://手机降温
                functionItemTag = "myPhoneCoolDown";
                tvTitle.setText("手机降温");
                functionItem = "myPhoneCoolDown";
                HomeWatcherReceiver.pageEntrance = "coolDownResultPage";
                // coolDown ignores isCleaned and always hides both descriptions.
                mTvFinishTitle.setText("手机已降温");
                mTvFinishTitleSmall.setText("手机已降温");
                mTvFinishDesc.setVisibility(View.GONE);
                mTvFinishDescSmall.setVisibility(View.GONE);
                break;

            case "videoClean":

                functionItemTag = "vidCleaning";
                tvTitle.setText("抖音快手专清");
                functionItem = "vidCleaning";
                if (isCleaned) {
                    mTvFinishTitle.setText("垃圾已清理干净");
                    mTvFinishTitleSmall.setText("垃圾已清理干净");
                    mTvFinishDesc.setVisibility(View.GONE);
                    mTvFinishDescSmall.setVisibility(View.GONE);
                } else {
                    mTvFinishTitle.setText("垃圾已清理干净");
                    mTvFinishTitleSmall.setText("垃圾已清理干净");
                    String finishCleanDesc = String.format("清理了%s垃圾", cleanText);
                    SpannableString spannableString = new SpannableString(finishCleanDesc);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                    int index = 3;
                    spannableString.setSpan(foregroundColorSpan, index, index + cleanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) DisplayUtils.spToPx(32.0F));
                    spannableString.setSpan(absoluteSizeSpan, index, index + cleanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvFinishDesc.setText(spannableString);
                    mTvFinishDescSmall.setText(spannableString);
                }
                AppSettings.setShvcv(0.0F);
                break;

            case "deep_clean":  //深度清理
                functionItemTag = "DeepClean";
                tvTitle.setText("深度清理");
                functionItem = "DeepClean";
                // Marked on every deep_clean page, cleaned or not.
                AppSettings.markFirstShowDeepCleanDone();
                if (isCleaned) {
                    mTvFinishTitle.setText("手机已清理干净");
                    mTvFinishTitleSmall.setText("手机已清理干净");
                    mTvFinishDesc.setVisibility(View.GONE);
                    mTvFinishDescSmall.setVisibility(View.GONE);
                } else {
                    mTvFinishTitle.setText("手机已清理干净");
                    mTvFinishTitleSmall.setText("手机已清理干净");
                    String finishCleanDesc = String.format("清理了%s垃圾", cleanText);

                    SpannableString spannableString = new SpannableString(finishCleanDesc);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                    int index= 3;
                    spannableString.setSpan(foregroundColorSpan, index, index + cleanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) DisplayUtils.spToPx(32.0F));
                    spannableString.setSpan(absoluteSizeSpan, index, index + cleanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvFinishDesc.setText(spannableString);
                    mTvFinishDescSmall.setText(spannableString);
                }
                AppSettings.setShdcv(0.0F);
                break;
        }

        // rect starts as the scroll view's hit rect but then serves as the out-parameter of
        // getLocalVisibleRect, so each checked item overwrites it.
        final Rect rect = new Rect();
        svContent.getHitRect(rect);
        svContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Stores the previous offset, not the new one. resetAdLayout scrolls back to this
                // value.
                FinishCleanFragment.setScrollY(FinishCleanFragment.this, oldScrollY);
                // Until backEnabled turns true (1000 ms after the finish animation ends), the page
                // is pinned to the top. scrollY has already been recorded, so resetAdLayout still
                // restores a position.
                if (!backEnabled) {
                    svContent.scrollTo(0,0);
                    return;
                }
                // A positive delta means the offset grew, that is, the page moved further down its
                // content.
                setScrollingDown(FinishCleanFragment.this, scrollY - oldScrollY > 0);
                // Without the news feed (initNewsFeed returned early or never ran) there is no
                // list to scan.
                if (getNewsList(FinishCleanFragment.this) == null) return;

                // 从列表末尾向前找到第一个可见条目，若是最后一条则标记已滑到底部
                for (int index = getNewsList(FinishCleanFragment.this).size(); index >= 0; index--) {
                    // The scan starts at newsList.size(), not size() - 1, so the adapter position
                    // equal to the list size is checked first. Positions with no bound holder are
                    // skipped. Only a visible view at exactly that position sets newsVisible, and
                    // the scan stops at the first visible one.
                    if (rvNews.findViewHolderForAdapterPosition(index) == null) continue;
                    View itemView = rvNews.findViewHolderForAdapterPosition(index).itemView;
                    if (itemView == null) continue;
                    if (itemView.getLocalVisibleRect(rect)) {
                        if (getNewsList(FinishCleanFragment.this).size() == index) {
                            Logger.debug("test", "====> total: " + getNewsList(FinishCleanFragment.this).size() +
                                    ", pos: " + index + ",top: " + itemView.getTop() + ", height: " + itemView.getHeight());
                            setNewsVisible(FinishCleanFragment.this, true);
                        }
                        break;
                    }
                }
            }
        });
        // When AppStrategy.k() is true, container 2's top margin is removed up front, the same
        // change resetAdLayout makes later.
        if (android.support.v7.app.ActionBarActivity.ma.AppStrategy.k()) {
            LinearLayout.LayoutParams adLayoutParams2 = (LinearLayout.LayoutParams) mAdContainerView2.getLayoutParams();
            adLayoutParams2.topMargin = 0;
            mAdContainerView2.setLayoutParams(adLayoutParams2);
        }
        Logger.info("wsLog","initView");
        // Shows the title bar and starts the finish animation, either directly or after the
        // interstitial step below.
        DelayedTask initViewRunnable = new DelayedTask(200L,1) {
            @Override
            public void run() {
                mRlTitleTop.setVisibility(View.VISIBLE);
                triggerFinishAnimation(FinishCleanFragment.this);
                Logger.info("wsLog","initViewRunnable");
            }
        };
        // A page opened for an already cleaned state skips the interstitial and starts the
        // animation runnable directly.
        if (isCleaned) {
            initViewRunnable.start();
        } else {
            contentReady = true;
            FragmentActivity act = getActivity();
            // Both flags are set just above, so only a missing activity skips this. Then the
            // interstitial, and with it initViewRunnable and the finish animation, never run.
            if (act != null && viewInitialized && contentReady) {
                interstitialAdPresenter.showAdOrLoad(act, initViewRunnable);
            }
        }

    }

    /**
     * Called only from the garbageClean case of initView, the one case that uses tvDeepClean's
     * sweep.
     */
    public final void animateDeepCleanIcon() {
        tvDeepClean.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Width is read inside a layout pass because before layout it is 0. The
                        // sweep runs from 0 to the text width plus dpToPx(65.0F), repeating every
                        // 2300 ms until onDestroyView cancels it.
                        int width = tvDeepClean.getWidth();
                        setBgAnimator(FinishCleanFragment.this, ObjectAnimator.ofFloat(ivBgAnim, "translationX", 0f, width + DisplayUtils.dpToPx(65.0F)));
                        getBgAnimator(FinishCleanFragment.this).setDuration(2300);
                        getBgAnimator(FinishCleanFragment.this).setRepeatCount(ValueAnimator.INFINITE);
                        getBgAnimator(FinishCleanFragment.this).setRepeatMode(ObjectAnimator.RESTART);
                        getBgAnimator(FinishCleanFragment.this).start();
                        // Removed after the first layout, so only one animator is created and
                        // started.
                        tvDeepClean.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
    }

    /**
     * 结果页加载结果动画
     */
    public final void playFinishAnimation() {
        // The asset folder is set before the animation file, so images referenced by the JSON
        // resolve from that folder. The end listener below drives everything that follows on the
        // page.
        mLottieFinishClean.setImageAssetsFolder("lottie_finish_clean");
        mLottieFinishClean.setAnimation("lottie_finish_clean.json");
        mLottieFinishClean.playAnimation();
        mLottieFinishClean.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Order matters. showNews returns early unless initNewsFeed (started from
                // onAdStart) has already created cpuAdManager.
                getResultAdPresenter(FinishCleanFragment.this).showAd();
                setResultShown(FinishCleanFragment.this, true);
                showKsVideoEntry();
                showNews();
                mLottieFinishClean.setVisibility(View.GONE);
                mRlResult.setVisibility(View.VISIBLE);
                // The banner is set to the start height before the animator is built, so it holds
                // that height during the 500 ms start delay instead of jumping.
                int bannerHeight = DisplayUtils.getScreenHeight();
                ViewGroup.LayoutParams layoutParams = rlBanner.getLayoutParams();
                layoutParams.height = bannerHeight;
                rlBanner.setLayoutParams(layoutParams);
                rlBanner.requestLayout();
                // Animates from the full screen height set above down to dpToPx(222.0F), with the
                // same delay and duration as the scale animation.
                setBannerHeightAnimator(FinishCleanFragment.this, ValueAnimator.ofInt(bannerHeight, DisplayUtils.dpToPx(222.0F)));
                getBannerHeightAnimator(FinishCleanFragment.this).setDuration(500L);
                getBannerHeightAnimator(FinishCleanFragment.this).setStartDelay(500L);
                getBannerHeightAnimator(FinishCleanFragment.this).setInterpolator(new AccelerateInterpolator());
                getBannerHeightAnimator(FinishCleanFragment.this).addUpdateListener(heightAnimation -> {
                    int height = (Integer) heightAnimation.getAnimatedValue();
                    ViewGroup.LayoutParams bannerParams = rlBanner.getLayoutParams();
                    bannerParams.height = height;
                    rlBanner.setLayoutParams(bannerParams);
                    rlBanner.requestLayout();
                });
                // Swaps the large result block for the small one once the height animation ends.
                // cancel() also reaches this listener.
                getBannerHeightAnimator(FinishCleanFragment.this).addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mRlResult.setVisibility(View.GONE);
                        mRlResult.requestLayout();
                        mRlResultSmall.setVisibility(View.VISIBLE);
                        mRlResultSmall.requestLayout();
                    }
                });
                // Runs alongside the banner animation with the same 500 ms delay and 500 ms
                // duration, shrinking the large result to 0.2 scale. The end listener on the
                // banner animator then swaps in the small result layout.
                setResultScaleAnimator(FinishCleanFragment.this, ValueAnimator.ofFloat(1.0f, 0.2f));
                getResultScaleAnimator(FinishCleanFragment.this).setDuration(500L);
                getResultScaleAnimator(FinishCleanFragment.this).setStartDelay(500L);
                getResultScaleAnimator(FinishCleanFragment.this).setInterpolator(new AccelerateInterpolator());
                getResultScaleAnimator(FinishCleanFragment.this).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (Float) animation.getAnimatedValue();
                        mRlResult.setScaleX(value);
                        mRlResult.setScaleY(value);
                        mRlResult.requestLayout();
                    }
                });
                // The two animators start back to back, so their shared 500 ms delay and 500 ms
                // duration keep them in step.
                getResultScaleAnimator(FinishCleanFragment.this).start();
                getBannerHeightAnimator(FinishCleanFragment.this).start();
                // 1000 ms equals the 500 ms delay plus the 500 ms duration of both animations, so
                // back is enabled and the page-show events are reported as the shrink finishes.
                ThreadPool.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // backEnabled is set only together with showing ivBack, so both back paths
                        // stay blocked if ivBack is null.
                        if (ivBack != null) {
                            ivBack.setVisibility(View.VISIBLE);
                            setBackEnabled(FinishCleanFragment.this, true);
                        }
                        // The news-show event is sent once per page. The start time it sets drives
                        // the NewsShowTime reports in onPause and setUserVisibleHint.
                        if (!isNewsShowLogged(FinishCleanFragment.this) && rvNews.getVisibility() == View.VISIBLE) {
                            setNewsShowLogged(FinishCleanFragment.this, true);
                            setNewsShowStartTime(FinishCleanFragment.this, System.currentTimeMillis());
                            EventStats.track("NewsShow", new String[]{"functionEntrance", "ResultPage"});
                        }
                        // wxClean and coolDown send only directshow, and videoClean sends no
                        // parameters. The other three also send ifFirst and functionEntrance.
                        String directShow = isCleaned(FinishCleanFragment.this) ? "true" : "false";
                        String firstIn = isFirstIn(FinishCleanFragment.this) ? "firstin" : "UnFirstin";
                        // cleanType is non-null here because initView replaced an empty value
                        // before the animation could start.
                        switch (getCleanType(FinishCleanFragment.this)) {
                            case "wxClean":
                                EventStats.track("wechatCleaningResultPageShow", new String[]{"directshow", directShow});
                                break;
                            case "garbageClean":
                                EventStats.track("cleaningResultPageShow",
                                        new String[]{"directshow", directShow, "ifFirst", firstIn,
                                                "functionEntrance", getFunctionEntrance(FinishCleanFragment.this)});
                                break;
                            case "deep_clean":
                                EventStats.track("deepCleaningResultPageShow",
                                        new String[]{"directshow", directShow, "ifFirst", firstIn,
                                                "functionEntrance", getFunctionEntrance(FinishCleanFragment.this)});
                                break;
                            case "speedup":
                                EventStats.track("speedingResultShow",
                                        new String[]{"directshow", directShow, "ifFirst", firstIn,
                                                "functionEntrance", getFunctionEntrance(FinishCleanFragment.this)});
                                break;
                            case "coolDown":
                                EventStats.track("coolDownCoolDownResultPageShow", new String[]{"directshow", directShow});
                                break;
                            case "videoClean":
                                EventStats.track("vidCleanResultPageShow");
                                break;
                            default:
                                break;
                        }
                    }
                }, 1000L);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // The animation view is shown when the animation starts and hidden again in the
                // end listener, where mRlResult takes its place.
                mLottieFinishClean.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 快手视频入口
     */
    public void showKsVideoEntry() {
        // When the strategy switch is off, nothing is loaded and the container is left as it is.
        if (!android.support.v7.app.ActionBarActivity.ma.AppStrategy.isVideoEntryOn()) return;
        // ksEntryAdded makes sure the entry view is added to mAdContainerView2 at most once.
        if (ksEntryElement == null) {
            // Loading is asynchronous. The callback stores the element and calls this method
            // again, which then passes the null check and adds the view.
            KsAdSDK.getLoadManager().loadEntryElement(new KsScene.Builder(Long.parseLong("0000000000")).build(), element -> {
                ksEntryElement = element;
                showKsVideoEntry();
            });
            return;
        }
        if (ksEntryAdded) return;
        ksEntryAdded = true;
        // Restarted in the click handler when the video page actually opens.
        videoShowStartTime = System.currentTimeMillis();
        View view = ksEntryElement.getEntryView(getActivity(), new KsEntryElement.OnFeedClickListener() {
            @Override
            public void handleFeedClick(@KsEntryElement.EntranceType int type, int errorCode, View view) {
                FragmentActivity act = getActivity();
                // Clicks do nothing unless the host is a BaseMvpActivity.
                if (act instanceof BaseMvpActivity) {
                    try {
                        long posId = Long.parseLong("0000000000");
                        KsScene scene = new KsScene.Builder(posId).build();
                        // A new content page is loaded on every click.
                        KsContentPage contentPage = KsAdSDK.getLoadManager().loadContentPage(scene);

                        contentPage.setAddSubEnable(true);

                        contentPage.addPageLoadListener(new KsContentPage.OnPageLoadListener() {
                            @Override
                            public void onLoadError(KsContentPage contentPage) {
                            }

                            @Override
                            public void onLoadFinish(KsContentPage contentPage, int count) {
                            }

                            @Override
                            public void onLoadStart(KsContentPage contentPage, int count) {
                            }
                        });

                        contentPage.setVideoListener(new KsContentPage.VideoListener() {
                            @Override
                            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                            }

                            @Override
                            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                            }

                            // Sent for each video start inside the content page.
                            @Override
                            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                                EventStats.track("VideoPlayNum",
                                        new String[]{"functionEntrance", "ResultPage"});
                            }

                            @Override
                            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int what, int extra) {
                            }

                            @Override
                            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                            }
                        });
                        // Marks the video page as open. setUserVisibleHint reports the play time
                        // when this fragment becomes visible again.
                        videoPlaying = true;
                        setVideoShowStartTime(FinishCleanFragment.this, System.currentTimeMillis());
                        ((BaseMvpActivity) act).showFragment(FinishCleanFragment.this, contentPage.getFragment());
                        // Any Throwable in this block is caught and ignored, so a step that throws
                        // skips these events and every step after it.
                        EventStats.track("VideoShow",
                                new String[]{"functionEntrance", "ResultPage"});
                        EventStats.track("ResultBtn",
                                new String[]{"functionItem", getFunctionItem(FinishCleanFragment.this),
                                        "ResultCardItem", "KSVideo"});
                    } catch (Throwable ignore) {
                    }
                }
            }
        });
        // Made visible before the view is added; because of ksEntryAdded above, this ResultShow
        // event fires at most once per page.
        mAdContainerView2.setVisibility(View.VISIBLE);
        mAdContainerView2.addView(view);
        EventStats.track("ResultShow",
                new String[]{"functionItem", functionItem, "ResultCardItem", "KSVideo"});
    }

    /**
     * The page number grows with the cache. Example: 0 cached items ask for page 1, and 25 ask for
     * 25 / 10 + 1 = 3. The other two arguments are fixed.
     */
    public final void requestNews() {
        cpuAdManager.loadAd(newsCacheList.size() / 10 + 1, 1022, true);
    }

    @Override
    public void onAdError(String msg, int errCode) {
        Logger.debug("test", "===> onAdError: " + msg + ", " + errCode);

        // The cache has not grown after an error, so the same page number is requested again.
        cpuAdRetries--;
        requestNews();
    }

    @Override
    public void onAdLoaded(List<IBasicCPUData> adResponse) {
        // cpuAdRetries starts at 1 and only onAdError lowers it, so on a clean run this is false.
        // Java's % keeps the sign: after one error (0) it is true, after two (-1) false, after
        // three (-2) true again.
        if (cpuAdRetries % 2 == 0) {
            requestNews();
        }
        // newsCacheList and newsList are created only in initNewsFeed, so this callback relies on
        // initNewsFeed having run first.
        newsCacheList.addAll(adResponse);
        Logger.debug("test", "===> onAdLoaded: mNewsCacheList.size: " + newsCacheList.size());
        // Until showNews makes the list visible, loaded items are only cached. showNews copies
        // them in later.
        if (rvNews.getVisibility() != View.VISIBLE) {
            return;
        }
        // The header view is added only when nothing has been shown yet. showNews adds it in the
        // same case, so it is attached once, whichever path fills the list first.
        if (newsList.size() == 0) {
            newsAdapter.setHeaderView(getLayoutInflater().inflate(R.layout.c5, null));
            appendNews();
        }
    }

    @Override
    public void onAdStatusChanged(String message) {
        Logger.debug("test", "===> onAdStatusChanged: " + message);
    }

    @Override
    public void onAdLoad(String url) {
    }

    @Override
    public void onAdClose() {
    }

    @Override
    public void onDisLikeAdClick(int position, String reason) {
    }

    @Override
    public void onVideoDownloadSuccess() {
    }

    @Override
    public void onVideoDownloadFailed() {
    }

    /**
     * Registers this fragment as the NativeCPUManager listener, so onAdLoaded and onAdError arrive
     * here. When the news feed switch is off, nothing is done, and cpuAdManager, newsList and
     * newsCacheList stay null.
     */
    public final void initNewsFeed() {
        if (!android.support.v7.app.ActionBarActivity.ma.AppStrategy.isNewsFeedOn()) return;
        cpuAdManager = new NativeCPUManager(getActivity(), "YOUR_BAIDU_APP_ID", this);
        cpuAdManager.setLpFontSize(CpuLpFontSize.LARGE);//设置统一字号
        String outerId = AppSettings.getOuterId();
        if (TextUtils.isEmpty(outerId)){
            // A UUID with dashes removed is 32 hex characters, and the first 16 are kept. Example:
            // 123e4567-e89b-12d3-a456-426614174000 gives 123e4567e89b12d3. A new one is made only
            // when AppSettings.getOuterId() returns empty, and it is passed to AppSettings.setOuterId.
            outerId = UUID.randomUUID().toString().replace("-","").substring(0,16);
            AppSettings.setOuterId(outerId);
        }
        CPUAdRequest adRequest = new CPUAdRequest.Builder()
                .setDownloadAppConfirmPolicy(1)
                .setCustomUserId(outerId)
                .build();
        cpuAdManager.setRequestParameter(adRequest);
        // 10000 ms is a 10-second request timeout.
        cpuAdManager.setRequestTimeoutMillis(10000);
        // A vertical, non-reversed list, so adapter positions grow downward and the last item is
        // at the bottom.
        LinearLayoutManager newsFeedLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvNews.setLayoutManager(newsFeedLayoutManager);

        rvNews.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Appends only when scrolling has stopped after a downward scroll with the last
                // item in view. newsVisible is cleared first, so each arrival at the bottom
                // appends one batch.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isScrollingDown(FinishCleanFragment.this) && isNewsVisible(FinishCleanFragment.this)) {
                    Logger.debug("test", "=====> onScrollStateChanged: mNewsCacheList.size(): " + getNewsCacheList(FinishCleanFragment.this).size() +
                            ", mNewsList.size(): " + getNewsList(FinishCleanFragment.this).size());
                    setNewsVisible(FinishCleanFragment.this, false);
                    triggerAppendNews(FinishCleanFragment.this);
                }
            }
        });
        // Both lists exist before requestNews below, so the first onAdLoaded finds them.
        newsCacheList = new ArrayList<>();
        newsList = new ArrayList<>();
        // The adapter is given newsList itself. appendNews adds to that same list in place before
        // notifying, so newsList must not be replaced by a new list.
        newsAdapter = new NewsAdapter(R.layout.d6, newsList);
        newsAdapter.bindToRecyclerView(rvNews);
        // With an empty cache this asks for page 1.
        requestNews();

    }

    public void showNews() {
        if (!android.support.v7.app.ActionBarActivity.ma.AppStrategy.isNewsFeedOn()) return;
        if (cpuAdManager == null) return;
        Logger.debug("test", "===> showNews: " + newsCacheList.size());
        rvNews.setVisibility(View.VISIBLE);
        // With an empty cache no header is added here; onAdLoaded adds it when the first batch
        // arrives, since rvNews is visible by then.
        if (newsCacheList != null && !newsCacheList.isEmpty()) {
            newsAdapter.setHeaderView(getLayoutInflater().inflate(R.layout.c5, null));
            appendNews();
        }
        // Sent whether or not any news was available.
        EventStats.track("ResultShow",
                new String[]{"functionItem", functionItem, "ResultCardItem", "BaiduNews"});
    }

    public final void appendNews() {
        int start = newsList.size();
        // Takes at most 10 items per call, always copying from newsCacheList at the same indices,
        // so newsList stays a prefix of newsCacheList. Example: cache 25, list 10 gives count 10
        // and list 20. Cache 13, list 10 gives count 3. Equal sizes give count 0, and the insert
        // notification then covers an empty range.
        int count = newsCacheList.size() - newsList.size() >= 10 ? 10 : newsCacheList.size() - newsList.size();
        for (int index = start; index < start + count; index++) {
            newsList.add(newsCacheList.get(index));
        }
        Logger.debug("test", "===> append data: start: " + start + ", size: " + count);
        // The +1 offset matches the header view added before the first append. The last item then
        // sits at adapter position newsList.size(), the position the page scroll listener looks
        // for.
        newsAdapter.notifyItemRangeInserted(start + 1, count);
        Logger.debug("test", "===> append data: after size: " + newsList.size());
        // Asks for more once 20 or fewer cached items remain unshown. Example: cache 25, list 20
        // leaves 5, so requestNews is called.
        if (newsCacheList.size() - newsList.size() <= 20) {
            requestNews();
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppStrategyUpdateEvent(android.support.v7.app.ActionBarActivity.ta.AppStrategyUpdateEvent event) {
        // Re-applies both strategy switches to views that already exist; it only changes
        // visibility and loads nothing.
        updateAdContainerVisibility();
        updateNewsVisibility();
    }

    /**
     * Only flips container 2's visibility; the video entry itself is loaded and added by
     * showKsVideoEntry.
     */
    public final void updateAdContainerVisibility() {
        if (android.support.v7.app.ActionBarActivity.ma.AppStrategy.isVideoEntryOn()) {
            if (mAdContainerView2.getVisibility() != View.VISIBLE) {
                mAdContainerView2.setVisibility(View.VISIBLE);
            }
        } else {
            if (mAdContainerView2.getVisibility() == View.VISIBLE) {
                mAdContainerView2.setVisibility(View.GONE);
            }
        }
    }

    public final void updateNewsVisibility() {
        if (android.support.v7.app.ActionBarActivity.ma.AppStrategy.isNewsFeedOn()) {
            if (rvNews.getVisibility() != View.VISIBLE) {
                rvNews.setVisibility(View.VISIBLE);
            }
        } else {
            if (rvNews.getVisibility() == View.VISIBLE) {
                rvNews.setVisibility(View.GONE);
            }
        }
    }

    /**
     * R.id.im is the back icon and R.id.vt opens deep clean; all other ids are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im:
                if(!backEnabled) {
                    return ;
                }
                onBackPressedAction();
                break;
            case R.id.vt:
                EventStats.track("deepCleaningBtnClick", new String[]{ "ifFirst", "UnFirstin"});
                // The deep-clean page opens with isFirstIn false and entrance "HomePageBtn". When
                // its clean finishes, it replaces itself with a new result page of type
                // "deep_clean".
                final DelayedTask nextTask = new DelayedTask(1) {
                    @Override
                    public void run() {
                        ((BaseMvpActivity) Objects.requireNonNull(FinishCleanFragment.this.getActivity()))
                                .showFragment(FinishCleanFragment.this, DeepCleanFragment.newInstance(false, "HomePageBtn"));
                    }
                };
                // Without a deep-clean presenter (any type but garbageClean), the deep-clean page
                // opens at once. requireNonNull throws if the fragment has no activity when the
                // task runs.
                if (deepCleanAdPresenter != null) {
                    deepCleanAdPresenter.showAdOrLoad(getActivity(), nextTask);
                } else {
                    nextTask.start();
                }
                break;
            default:
                break;
        }

    }

    public final void onBackPressedAction() {
        // Both flags are cleared first; initView requires both for its interstitial call.
        viewInitialized = false;
        contentReady = false;
        // The first back press only marks the flag done. Every later one records backFromResult
        // and tries the in-app interstitial.
        if (!AppSettings.isFirstPhoneCleanBackClick()) {
            new SceneStatistics.AdStatisticBuilder()
                    .addEntrance(pageName)
                    .statistic("backFromResult");
            if (inAppAdPresenter != null) {
                // The callback reads interstitialShown, which is assigned only after showAdOrLoad
                // returns. A callback run before that return sees the value from any earlier call.
                interstitialShown = inAppAdPresenter.showAdOrLoad(getActivity(), new DelayedTask(1) {
                    @Override
                    public void run() {
                        if (isInterstitialShown(FinishCleanFragment.this)) {
                            MainPageFragment.guideShownFlag = true;
                        }
                    }
                });
            } else {
                interstitialShown = false;
            }
            // When an interstitial was shown the flag starts false, and the callback above may set
            // it to true afterwards.
            if (interstitialShown) {
                MainPageFragment.guideShownFlag = false;
            } else {
                MainPageFragment.guideShownFlag = true;
            }
        } else {
            AppSettings.markFirstPhoneCleanBackClickDone();
        }
        EventStats.track("backButtonClickPage", new String[]{"pageEntrance", HomeWatcherReceiver.pageEntrance});
        // Read before it is marked done, so resultePageBack reports "firstin" only on the call
        // that finds the flag still set.
        boolean isFirst = AppSettings.isFirstShowResultPage();
        if (isFirst) {
            AppSettings.markFirstShowResultPageDone();
        }
        EventStats.track("resultePageBack", new String[]{"ifFirst", isFirst ? "firstin" : "UnFirstin",
                "functionEntrance", functionEntrance, "functionItem", functionItemTag});
        // Posted at most once: markShowTabMsg runs before the post. It also needs both the
        // acceleration time and the clean time above zero.
        if (!AppSettings.isShowTabMsg() && AppSettings.getPhoneAccelerationTime() > 0L && AppSettings.getGarbageCleanTime() > 0L) {
            AppSettings.markShowTabMsg();
            EventBus.getDefault().post(new FirstFunFinishEvent());
        }
        // The permission state is posted sticky, so a subscriber registered later still receives
        // the last value.
        if (AppSettings.isNewOpen()) {
            AppSettings.markNewOpenDone();
            EventBus.getDefault().post(new ShowPermissionGuideEvent());
            boolean isAccept = PermissionHelper.hasStoragePermission(AppContext.getContext());
            EventBus.getDefault().postSticky(new IsAcceptWritePermission(isAccept));
        }
        // Closes the page only after every event and counter update above has run.
        closePage();
    }

    @Override
    public boolean onBackPressed() {
        // Always consumes the back press. Before backEnabled is set, back does nothing, so the
        // page cannot be left during the finish animation.
        if(!backEnabled) return true;
        onBackPressedAction();
        return true;
    }

    @Override
    public void onDestroyView() {
        // cancel() still delivers onAnimationEnd to the listeners that are attached, so the
        // result-layout swap runs once here. Removing the listeners afterwards stops any further
        // callbacks.
        if (bannerHeightAnimator != null) {
            bannerHeightAnimator.cancel();
            bannerHeightAnimator.removeAllListeners();
        }
        // The sweep animator repeats forever and keeps running unless it is cancelled.
        if (bgAnimator != null) bgAnimator.cancel();
        if (resultScaleAnimator != null) {
            resultScaleAnimator.cancel();
            resultScaleAnimator.removeAllListeners();
        }
        if(mLottieFinishClean!=null){
            mLottieFinishClean.pauseAnimation();
        }

        // The result ad presenter is destroyed only after the fragment's own view teardown.
        super.onDestroyView();
        if (resultAdPresenter != null) {
            resultAdPresenter.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports seconds since the last news-timer start. The start time is not reset here, so a
        // later report counts from the same start.
        if (newsShowStartTime > 0) {
            EventStats.track("NewsShowTime",
                    new String[]{"functionEntrance", "ResultPage",
                            "NewsShowTime", String.valueOf((System.currentTimeMillis() - newsShowStartTime) / 1000)});
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resultAdPresenter != null) {
            resultAdPresenter.onResume();
        }
        if (visibleHintPending) {
            visibleHintPending = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports the time since the video page opened in whole seconds, truncated (2999 ms gives
        // 0, 3000 ms gives 3), then clears the start time so it is reported once.
        if (isVisibleToUser && videoPlaying && videoShowStartTime > 0) {
            videoPlaying = false;
            EventStats.track("VideoPlayTime",
                    new String[]{"functionEntrance", "ResultPage",
                            "VideoPlayTime", String.valueOf((System.currentTimeMillis() - videoShowStartTime) / 1000)});
            videoShowStartTime = 0;
        }

        // Becoming visible restarts the news timer. Being hidden reports the elapsed whole seconds
        // without resetting it.
        if (newsShowStartTime > 0) {
            if (isVisibleToUser) {
                newsShowStartTime = System.currentTimeMillis();
            } else {
                EventStats.track("NewsShowTime",
                        new String[]{"functionEntrance", "ResultPage",
                                "NewsShowTime", String.valueOf((System.currentTimeMillis() - newsShowStartTime) / 1000)});
            }
        }


    }

    /**
     * "ex_function_entrance" falls back to "HomePageBtn" in initView, "ex_clean_count" to 18, and
     * a missing "ex_is_first" reads as false.
     */
    public static FinishCleanFragment newInstance(String text, String type, boolean isCleaned) {
        FinishCleanFragment fragment = new FinishCleanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ex_text", text);
        bundle.putString("ex_type", type);
        bundle.putBoolean("ex_is_clean", isCleaned);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * DeepCleanFragment uses this variant with type "deep_clean", the formatted total, and total
     * == 0 as isCleaned.
     */
    public static FinishCleanFragment newInstanceWithEntrance(String text, String type, boolean isCleaned, String entrance, boolean isFirstIn) {
        FinishCleanFragment fragment = new FinishCleanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ex_text", text);
        bundle.putString("ex_type", type);
        bundle.putBoolean("ex_is_clean", isCleaned);
        bundle.putString("ex_function_entrance", entrance);
        bundle.putBoolean("ex_is_first", isFirstIn);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The only variant that sets "ex_clean_count", which only the speedup description reads.
     */
    public static FinishCleanFragment newInstanceWithCount(String text, String type, boolean isCleaned, String entrance, boolean isFirstIn, int count) {
        FinishCleanFragment fragment = new FinishCleanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ex_text", text);
        bundle.putString("ex_type", type);
        bundle.putBoolean("ex_is_clean", isCleaned);
        bundle.putString("ex_function_entrance", entrance);
        bundle.putBoolean("ex_is_first", isFirstIn);
        bundle.putInt("ex_clean_count", count);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initListener(View view) {
    }

    @Override
    public void resetAdLayout() {
        // Restores the offset last recorded by the scroll listener, then collapses ad container 1
        // to zero height and removes container 2's top margin.
        svContent.scrollTo(0, scrollY);
        if (mAdContainerView1 != null) {

            LinearLayout.LayoutParams adLayoutParams1 = (LinearLayout.LayoutParams) mAdContainerView1.getLayoutParams();
            adLayoutParams1.height = 0;
            mAdContainerView1.setLayoutParams(adLayoutParams1);

        }
        if (mAdContainerView2 != null) {
            LinearLayout.LayoutParams adLayoutParams2 = (LinearLayout.LayoutParams) mAdContainerView2.getLayoutParams();
            adLayoutParams2.topMargin = 0;
            mAdContainerView2.setLayoutParams(adLayoutParams2);
        }
    }
    @Override
    public void onAdStateChanged(boolean visible, int layoutHeight) {
        // Reports the native ad card only when it becomes visible with a layout height of 0.
        if (visible && layoutHeight == 0) {
            if (mAdContainerView1 != null) {
                mAdContainerView1.setVisibility(View.VISIBLE);
            }
            EventStats.track("ResultShow", new String[]{"functionItem", functionItem, "ResultCardItem", "NativeAD"});
        }
    }

    @Override
    public void onAdProgress(int progress) {
        // Only progress 0 is reported as a click on the native ad card.
        if (progress == 0) {
            EventStats.track("ResultBtn", new String[]{"functionItem", functionItem, "ResultCardItem", "NativeAD"});
        }
    }


}

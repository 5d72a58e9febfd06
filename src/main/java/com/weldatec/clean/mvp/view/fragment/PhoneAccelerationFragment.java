/*
 * Drives a phone speed-up screen. On entry it either hands off to a finish fragment, when the last
 * recorded run is under 20 minutes old, or picks a usage percentage and builds the scanning page.
 * refreshData does nothing until dataReady is set, either from the privacy agreement or from a
 * UserAgreeEvent. It then adds a group header to the list and starts animateRamUsage, which blends
 * the banner colour and counts 0 up to the percentage, while scanInstalledPackages fills the list
 * with non-system apps. When the counter ends, the rocket Lottie animation either starts on its
 * own or waits for a click; the rocket records the run time and swaps in the finish page.
 * isScanning and isDestroyed gate clicks, back presses and late callbacks.
 */
package com.weldatec.clean.mvp.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBarActivity.app.AppContext;
import android.support.v7.app.ActionBarActivity.contract.AdMarkerSilver;
import android.support.v7.app.ActionBarActivity.cleanup.AdPresenterManager;
import android.support.v7.app.ActionBarActivity.handler.ListItemHandler;
import android.support.v7.app.ActionBarActivity.floatball.FloatBallManager;
import android.support.v7.app.ActionBarActivity.scanlist.ScanListAdapter;
import android.support.v7.app.ActionBarActivity.scanlist.ScanListView;
import android.support.v7.app.ActionBarActivity.util.AnimUtils;
import android.support.v7.app.ActionBarActivity.util.PrefsStore;
import android.support.v7.app.ActionBarActivity.model.ScanItem;
import android.support.v7.app.ActionBarActivity.event.UserAgreeEvent;
import android.support.v7.app.ActionBarActivity.storage.AppSettings;
import android.support.v7.app.ActionBarActivity.stats.EventStats;
import android.support.v7.app.ActionBarActivity.log.Logger;
import android.support.v7.app.ActionBarActivity.display.DisplayUtils;
import android.support.v7.app.ActionBarActivity.base.BasePresenter;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.jakewharton.rxbinding2.view.RxView;
import com.zentetec.common.utils.thread.ThreadPool;
import com.ellaria.clean.R;
import com.weldatec.clean.base.BaseMvpActivity;
import com.weldatec.clean.base.BaseMvpFragment;
import com.weldatec.clean.receiver.HomeWatcherReceiver;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View fields are assigned by PhoneAccelerationFragment_ViewBinding and set to null by its unbind,
 * so code that reads them after unbinding finds null.
 */
public class PhoneAccelerationFragment extends BaseMvpFragment implements AdMarkerSilver{

    /**
     * Static, so every instance shares it; onInitView reads it from the "sp_first_use_speed"
     * preference and clears that preference on the same pass, so only the first entry sees true.
     */
    public static boolean isFirstResult = true;
    public View statusBarView;
    public TextView tvTitle;
    public TextView tvUsePercent;
    public LottieAnimationView lottieRocket;
    public LottieAnimationView lottieHelp;
    public RelativeLayout rlBanner;
    public RelativeLayout rlContainer;
    public TextView tvPhoneCooling;
    public RelativeLayout rlBottom;
    public RelativeLayout rlMemoryInfo;
    public ProgressBar mCleanProgress;
    public TextView mTvScanTips;
    /**
     * Target of the counter animation and the divisor for the progress bar ratio; set in
     * onInitView.
     */
    public int usePercent;
    public String functionEntrance;
    /**
     * Read in showMotionPage and sent as the "ifFirst" stats value and to the finish fragment; it
     * stays false when onInitView skips straight to the finish page.
     */
    public boolean isFirstIn;
    /**
     * Set in onDestroyView and onBackPressed; counter updates, the package scan and showFinishPage
     * return early once it is true.
     */
    public boolean isDestroyed;
    public ScanListAdapter adapter; // 列表数据适配器
    public ObjectAnimator bannerColorAnimator;
    public AnimatorSet coolingAnimatorSet;
    public ScanListView appListView;
    public int scanProgress;
    public ValueAnimator ramAnimator;
    /**
     * True from beginSpeedUp until the rocket animation ends; while set, clicks are dropped and
     * back presses are swallowed.
     */
    public boolean isScanning;
    /**
     * Counted by scanInstalledPackages, shown in the scan tip text and passed to the finish
     * fragment.
     */
    public int runningAppCount;
    public Disposable clickDisposable;
    public View motionView;
    public ValueAnimator countAnimator;
    /**
     * Group header made in refreshData; scanInstalledPackages adds items to the list only once it
     * exists.
     */
    public ScanItem runningAppsItem;

    /**
     * Taken from the application context when the class loads, so it does not need the fragment to
     * be attached.
     */
    public static PackageManager packageManager = AppContext.getContext().getPackageManager();

    /**
     * Used on the first speed-up path: the rocket starts when the bottom view's animation ends,
     * because the click handler does nothing while isFirstAcce is true.
     */
    public final void startBottomAnimation() {
        AnimUtils.playAnimation(rlBottom, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                beginSpeedUp();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    public static PhoneAccelerationFragment newInstance() {
        return new PhoneAccelerationFragment();
    }

    /**
     * The entrance is read back in onInitView and sent with each stats event and to the finish
     * fragment; newInstance leaves it null.
     */
    public static PhoneAccelerationFragment newInstanceWithEntrance(String entrance) {
        PhoneAccelerationFragment fragment = new PhoneAccelerationFragment();
        final Bundle args = new Bundle();
        args.putString("functionEntrance", entrance);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @RequiresApi(api = 19)
    public void onInitView(View view) {
        // 20分钟内已加速过则直接显示结果页
        long spedUpTime = System.currentTimeMillis() - AppSettings.getPhoneAccelerationTime();
        Bundle args = getArguments();
        if (args != null) {
            functionEntrance = args.getString("functionEntrance");
        }
        // 20 * 60 * 1000 = 1,200,000 ms. A stored time of 0 gives a huge difference, so a first
        // run never skips. The finish page gets the entrance read above, and no click
        // subscription is made.
        if (spedUpTime < 20 * 60 * 1000l) {
            showFinishPage(true);
            return;
        }
        // An absent preference counts as true, so the first entry after install sees true and
        // writes false.
        isFirstResult = PrefsStore.getInstance().getBoolean("sp_first_use_speed", true);
        if (isFirstResult)
            PrefsStore.getInstance().putBoolean("sp_first_use_speed", false);//非第一次
        // A stored value of 0 or less is replaced by a random 50..82 that is saved; otherwise it
        // is raised by a tenth without saving, e.g. a stored 60 becomes 66 on every entry, not 66
        // then 72.
        usePercent = AppSettings.getShavcv();
        if (usePercent <= 0) {
            usePercent = randomInRange(50, 83);
            AppSettings.setShavcv(usePercent);
        } else {
            usePercent = (int) (usePercent + usePercent * 0.1);
        }

        Logger.d("ramAnimation", "usePercentValue === " + usePercent);
        // With no recorded run, data is ready only if the agreement string is non-empty;
        // showMotionPage then also returns early, leaving just the blue banner.
        if (AppSettings.getPhoneAccelerationTime() == 0) {
            // 第一次加载动画
            showMotionPage();
            dataReady = !TextUtils.isEmpty(AppSettings.getAgreePrivacyAndAgreement());
        } else {
            dataReady = true;
            showMotionPage();
        }
        // Clicks on the bottom view pass at most once per second. They are dropped during a scan,
        // show a toast while the banner colour still animates, and start the rocket only when not
        // on the first speed-up path.
        clickDisposable = RxView.clicks(rlBottom).throttleFirst(1L, TimeUnit.SECONDS).subscribe((click) -> {
            if (isScanning) {
                return;
            }
            if (bannerColorAnimator != null && bannerColorAnimator.isRunning()) {
                Toast.makeText(getActivity(), "正在扫描...", Toast.LENGTH_SHORT).show();
            } else {
                if (!AppSettings.isFirstAcce()) {
                    EventStats.logEventWithParams("speedingSpeedingButtonClick", new String[]{"ifFirst", isFirstIn ? "firstin" : "UnFirstin", "functionEntrance", functionEntrance});
                    beginSpeedUp();
                }
            }
        });
    }

    /**
     * Lower bound inclusive, upper exclusive: for (50, 83), Math.random() * 33 floors to 0..32,
     * giving 50..82.
     */
    public final int randomInRange(int min, int max) {
        return (int) (Math.floor(Math.random() * (max - min)) + min);
    }

    /**
     * 内存占用百分比动画
     */
    public void animateRamUsage(final int ram, long animDuration) {
        // The first two branches build the same blue-to-orange animator; above 50 a red end colour
        // is added. ArgbEvaluator makes the ints blend as colours, not as plain numbers.
        if (ram <= 40) {
            bannerColorAnimator = ObjectAnimator.ofInt(rlBanner
                    , "backgroundColor", 0xFF0D86FF, 0xFFF99A10);
        } else if (ram <= 50) {
            bannerColorAnimator = ObjectAnimator.ofInt(rlBanner
                    , "backgroundColor", 0xFF0D86FF, 0xFFF99A10);
        } else {
            bannerColorAnimator = ObjectAnimator.ofInt(rlBanner
                    , "backgroundColor", 0xFF0D86FF, 0xFFF99A10, 0xFFF31616);
        }
        bannerColorAnimator.setDuration(animDuration);
        bannerColorAnimator.setEvaluator(new ArgbEvaluator());
        bannerColorAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                EventStats.logEventWithParams("speedingScanningResultPageShow", new String[]{"ifFirst", isFirstIn ? "firstin" : "UnFirstin", "functionEntrance", functionEntrance});
                AppSettings.markFirstShowAccelerateScanResultPageDone();
            }
        });
        bannerColorAnimator.start();
        // The package scan is queued through ThreadPool.runDelayed 500 ms after the colour
        // animation starts, so the list fills while the counter runs.
        ThreadPool.runDelayed(() -> {
            scanInstalledPackages();
        }, 500L);

        // A previous counter is cancelled and dropped so a repeated refreshData does not leave two
        // animators writing the same views.
        if (ramAnimator != null) {
            ramAnimator.cancel();
            ramAnimator.removeAllUpdateListeners();
            ramAnimator = null;
        }
        Logger.d("ramAnimation", "----ram:" + ram);
        ramAnimator = ValueAnimator.ofInt(0, ram);
        ramAnimator.setDuration(animDuration);
        ramAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        ramAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                mTvScanTips.setVisibility(View.VISIBLE);
                tvPhoneCooling.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ramAnimator.removeAllListeners();
                mTvScanTips.setVisibility(View.GONE);
                tvPhoneCooling.setVisibility(View.VISIBLE);
                // On the first speed-up the rocket follows automatically after 800 ms; otherwise
                // the cooling label pulses and waits for a click on the bottom view.
                if (AppSettings.isFirstAcce()) {
                    ThreadPool.runDelayed(() -> {
                        startBottomAnimation();
                    }, 800L);
                } else {
                    tvPhoneCooling.setBackground(getResources().getDrawable(R.drawable.shape_progressbar_progress));
                    PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.07f);
                    PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.07f);
                    ObjectAnimator growAnimator = ObjectAnimator.ofPropertyValuesHolder(tvPhoneCooling, pvhX, pvhY);
                    growAnimator.setDuration(300);
                    PropertyValuesHolder pvhX2 = PropertyValuesHolder.ofFloat("scaleX", 1.07f, 1f);
                    PropertyValuesHolder pvhY2 = PropertyValuesHolder.ofFloat("scaleY", 1.07f, 1f);
                    ObjectAnimator shrinkAnimator = ObjectAnimator.ofPropertyValuesHolder(tvPhoneCooling, pvhX2, pvhY2);
                    shrinkAnimator.setDuration(300);
                    coolingAnimatorSet = new AnimatorSet();
                    // Grows to 1.07 over 300 ms, then shrinks back over 300 ms; the end listener
                    // restarts the set, so it loops until onDestroyView removes the listener and
                    // cancels it.
                    coolingAnimatorSet.play(growAnimator).before(shrinkAnimator);
                    // 动画监听器
                    coolingAnimatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            coolingAnimatorSet.start();
                        }
                    });
                    coolingAnimatorSet.start();
                }
            }
        });
        ramAnimator.addUpdateListener(animation -> {
            // Updates stop once the view is destroyed, because the bound views may already be
            // null.
            if (isDestroyed) {
                return;
            }
            final int curValue = (Integer) ramAnimator.getAnimatedValue();
            // Progress is measured against usePercent: with usePercent 66 and curValue 33,
            // 33/66*100 gives 50. Because refreshData passes usePercent as ram, the bar reaches
            // 100 as the counter ends, and ceil rounds partial steps up.
            int animatorProgress = (int) Math.ceil(((double) curValue / usePercent) * 100);
            mCleanProgress.setProgress(animatorProgress);
            tvUsePercent.setText(String.valueOf(curValue));
            mTvScanTips.setText(runningAppCount + "个应用正在后台运行，手机内存已经被占用" + curValue + "%");
        });
        ramAnimator.start();
    }

    public void startRocketAnimation(int ram) {
        if (rlBanner == null) {
            return;
        }
        // The result ad is requested before the rocket plays, with a width of the screen width in
        // dp less 24 and a second size 12 smaller.
        int adWidth = DisplayUtils.getScreenWidthDp() - 24;
        AdPresenterManager.getInAppCleanResultAd("speedup").loadAd(getActivity(), adWidth, adWidth - 12);
        lottieHelp.cancelAnimation();
        lottieHelp.setVisibility(View.GONE);
        rlBottom.setVisibility(View.GONE);
        rlContainer.setVisibility(View.GONE);
        lottieRocket.setVisibility(View.VISIBLE);
        lottieRocket.cancelAnimation();
        lottieRocket.setImageAssetsFolder("phone_accelarate_anim");
        lottieRocket.setAnimation("phone_accelarate_anim.json");
        // 动画期间不可回退
        isScanning = true;
        lottieRocket.playAnimation();
        // When the rocket ends, scanning is cleared and the finish page replaces this fragment;
        // the null check covers a view that has already been unbound.
        lottieRocket.addAnimatorListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                if (null != lottieRocket) {
                    lottieRocket.cancelAnimation();

                    isScanning = false;
                    scanProgress = -1;
                    showFinishPage(false);
                }
            }

        });
        // The time is saved when the rocket starts, not when it ends; onInitView compares against
        // it for its 20-minute skip.
        AppSettings.setPhoneAccelerationTime(System.currentTimeMillis());
    }

    /* 停止并隐藏两个 Lottie 动画 */
    public void hideLottieViews() {
        lottieRocket.cancelAnimation();
        lottieRocket.setVisibility(View.GONE);
        lottieHelp.cancelAnimation();
        lottieHelp.setVisibility(View.GONE);
        // A static page label read elsewhere; showMotionPage overwrites it right after calling
        // this method.
        HomeWatcherReceiver.currentPage = "speedingScanningResultPage";
    }

    /**
     * Without the agreement, only the banner colour is set and nothing else is built, so a later
     * UserAgreeEvent calls this method again.
     */
    public void showMotionPage() {
        if (TextUtils.isEmpty(AppSettings.getAgreePrivacyAndAgreement())) {
            rlBanner.setBackgroundColor(Color.parseColor("#0D86FF"));
            return;
        }
        hideLottieViews();
        adapter = ScanListAdapter.getInstance();
        // Each call builds a new list view and adds it to the container.
        appListView = new ScanListView(adapter, getActivity(), new ListItemHandler());
        motionView = appListView.getView();
        rlContainer.addView(motionView);
        setStatusBarColor(getResources().getColor(R.color.ed));
        // Keeps the memory info drawn above its siblings after the list view has been added.
        rlMemoryInfo.bringToFront();
        isFirstIn = AppSettings.isPhoneAccelerationProcessFirst();
        EventStats.logEventWithParams("speedingScanningMotionPageShow", new String[]{"ifFirst", isFirstIn ? "firstin" : "UnFirstin", "functionEntrance", functionEntrance});
        AppSettings.markFirstShowAccelerateScanPageDone();
        HomeWatcherReceiver.currentPage = "speedingScanningMotionPage";
    }

    /**
     * firstEnter is true when reached from the 20-minute skip and false after the rocket. The swap
     * only happens in a BaseMvpActivity, and hideBall then gets 1200000, the same figure as the
     * 20-minute window in milliseconds.
     */
    public void showFinishPage(boolean firstEnter) {
        if (isDestroyed) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseMvpActivity) {
            ((BaseMvpActivity) activity).replaceFragment(this, FinishCleanFragment.newInstanceWithCount(
                    "手机已加速",
                    "speedup",
                    firstEnter, functionEntrance, isFirstIn,
                    runningAppCount));
            if (FloatBallManager.isInitialized()) {
                FloatBallManager.getInstance().hideBall(1200000l);
            }
        }
    }

    /**
     * This counts every installed package without FLAG_SYSTEM, except "com.ellaria.clean". The count
     * is reset first so repeated scans don't add up. Items join the list only once the list view
     * and group header exist, but they are counted either way.
     */
    public void scanInstalledPackages() {
        if (!dataReady || isDestroyed) {
            return;
        }
        final List<PackageInfo> packageInfoes = packageManager.getInstalledPackages(0);
        runningAppCount = 0;
        for (int i = 0; i < packageInfoes.size(); i++) {
            PackageInfo packageInfo = packageInfoes.get(i);
            // The non-short-circuit & still evaluates the package-name test for system apps; the
            // result is the same as with &&.
            if (((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) & !"com.ellaria.clean".equals(packageInfo.packageName)) {//过滤系统应用
                ScanItem appItem = new ScanItem(packageInfo.applicationInfo.loadLabel(packageManager).toString(), 1);
                appItem.appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                if (packageInfo != null) {
                    appItem.icon = packageInfo.applicationInfo.loadIcon(packageManager);
                }
                if (appListView != null && runningAppsItem != null) {
                    appListView.addItem(appItem);
                    adapter.addItem(appItem);
                    adapter.notifyChanged(true);
                }
                runningAppCount++;
            }
        }
        // Logged after every completed scan, including one that matched no packages.
        EventStats.logEvent("coolDownScanningResultPageShow");
    }

    @Override
    public int getLayoutId() {
        return R.layout.cq;
    }

    /**
     * isScanning is set before the rocket starts so clicks and back presses are blocked at once;
     * the rocket's end listener clears it.
     */
    public final void beginSpeedUp() {
        isScanning = true;
        startRocketAnimation(usePercent);
    }

    /**
     * isDestroyed is set first so queued callbacks bail out. For the cooling set, listeners are
     * removed before cancel, because cancelling ends the set and its end listener would start it
     * again. The click subscription is disposed before the base teardown.
     */
    @Override
    public void onDestroyView() {
        isDestroyed = true;
        if (coolingAnimatorSet != null) {
            coolingAnimatorSet.removeAllListeners();
            coolingAnimatorSet.cancel();
        }

        if (countAnimator != null) {
            countAnimator.removeAllUpdateListeners();
            countAnimator.cancel();
        }
        if (lottieHelp != null) {
            lottieHelp.cancelAnimation();
            lottieHelp.removeAllAnimatorListeners();
        }
        if (lottieRocket != null) {
            lottieRocket.cancelAnimation();
            lottieRocket.removeAllAnimatorListeners();
        }
        if (bannerColorAnimator != null) {
            bannerColorAnimator.cancel();
            bannerColorAnimator.removeAllListeners();
        }
        if (ramAnimator != null) {
            ramAnimator.removeAllListeners();
            ramAnimator.cancel();
        }

        if (clickDisposable != null && !clickDisposable.isDisposed()) {
            clickDisposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Runs on the main thread; an event with isAgreed false is ignored. showMotionPage must run
     * before refreshData so the adapter exists when the header is added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserAgreeEvent(UserAgreeEvent event) {
        if (event.isAgreed()) {
            showMotionPage();
            dataReady = true;
            refreshData();
        }
    }

    /**
     * Gate for refreshData and scanInstalledPackages; set in onInitView and on an agreeing
     * UserAgreeEvent.
     */
    public boolean dataReady;

    /**
     * Without an adapter the header is still created and the counter still runs, but the scan adds
     * nothing to a list, since appListView is then null.
     */
    @Override
    public void refreshData() {
        if (!dataReady) {
            return;
        }
        runningAppsItem = new ScanItem("正在运行的应用", 0);//运行中的应用
        runningAppsItem.groupTitle = "正在运行的应用";
        runningAppsItem.displayMode = 1;
        runningAppsItem.setChecked(false);
        runningAppsItem.setExpanded(true);
        if (adapter != null) {
            adapter.addItem(runningAppsItem);
            adapter.notifyChanged(true);
            appListView.refresh();
        }
        // Four seconds, as DateUtils.SECOND_IN_MILLIS is 1000.
        animateRamUsage(usePercent, DateUtils.SECOND_IN_MILLIS * 4);

    }

    @Override
    public void onViewClick(View view) {

    }

    /**
     * Always returns true, so the press is always consumed. While scanning or on the first
     * speed-up nothing happens; otherwise the page is marked destroyed and closed.
     */
    @Override
    public boolean onBackPressed() {
        if (isScanning || AppSettings.isFirstAcce()) { // 加速中或首次加速时拦截返回
        } else {
            isDestroyed = true;
            closePage();
        }
        return true;
    }

    public void setStatusBarColor(int color) {
        statusBarView.setBackgroundColor(color);
    }

    @Override
    public void addPresenters(List<BasePresenter> items) {

    }
}

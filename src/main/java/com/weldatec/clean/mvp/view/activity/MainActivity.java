/*
 * Runs the app's home screen: a pager with a tab bar that is set up in initView, plus EventBus
 * handlers that send notification actions and launch function ids on to the home page. onCreate
 * starts the push, app-lock and notification services. onResume finishes the activity when
 * ShowAllowedPresenter refuses; otherwise it hides the float ball and registers the home-key
 * watcher, which onPause removes. Delayed tab re-badging is kept per tab in scheduledRefreshes as
 * RxJava disposables, and onDestroy disposes them. A back press on the main page goes to the exit
 * interstitial presenter with a task that calls onExit and then finish.
 */
package com.weldatec.clean.mvp.view.activity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity.adview.AdLoadCallback;
import android.support.v7.app.ActionBarActivity.app.AppContext;
import android.support.v7.app.ActionBarActivity.base.BasePresenter;
import android.support.v7.app.ActionBarActivity.cleanup.PlaceholderPresenter;
import android.support.v7.app.ActionBarActivity.cleanup.SettingsPresenter;
import android.support.v7.app.ActionBarActivity.cleanup.ShowAllowedPresenter;
import android.support.v7.app.ActionBarActivity.contract.PlaceholderView;
import android.support.v7.app.ActionBarActivity.contract.ShowAllowedView;
import android.support.v7.app.ActionBarActivity.floatball.FloatBallManager;
import android.support.v7.app.ActionBarActivity.log.Logger;
import android.support.v7.app.ActionBarActivity.permission.PermissionHelper;
import android.support.v7.app.ActionBarActivity.statistics.PushStarter;
import android.support.v7.app.ActionBarActivity.stats.EventStats;
import android.support.v7.app.ActionBarActivity.util.DelayedTask;
import android.support.v7.app.ActionBarActivity.storage.AppSettings;
import android.support.v7.app.ActionBarActivity.ta.AppStrategyUpdateEvent;
import android.support.v7.app.ActionBarActivity.event.FirstFunFinishEvent;
import android.support.v7.app.ActionBarActivity.event.FunctionClickEvent;
import android.support.v7.app.ActionBarActivity.event.UserAgreeEvent;
import android.support.v7.app.ActionBarActivity.ta.PushContent;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.zentetec.common.utils.thread.ThreadPool;
import com.ellaria.clean.R;
import com.weldatec.clean.base.BaseMvpActivity;
import com.weldatec.clean.base.BaseMvpFragment;
import com.weldatec.clean.bean.event.IsAcceptWritePermission;
import com.weldatec.clean.bean.event.NotificationOperationEvent;
import com.weldatec.clean.bean.event.ShowPermissionGuideEvent;
import com.weldatec.clean.http.broacastReceiver.UnAndInstallReceiver;
import com.weldatec.clean.mvp.presenter.FullscreenAdProviderPresenter;
import com.weldatec.clean.mvp.view.PushDialog;
import com.weldatec.clean.mvp.view.fragment.MainPageFragment;
import com.weldatec.clean.mvp.view.fragment.NewsFragment;
import com.weldatec.clean.mvp.view.fragment.PermissionHintFragment;
import com.weldatec.clean.notification.NotificationService;
import com.weldatec.clean.receiver.HomeWatcherReceiver;
import com.weldatec.clean.service.AppLockService;
import com.weldatec.clean.update.AppUpdateDialog;
import com.weldatec.clean.widget.MainTabLayout;
import com.weldatec.clean.widget.ViewPagerSlideForbid;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseMvpActivity implements ShowAllowedView, PlaceholderView, View.OnClickListener, AdLoadCallback {

    public ViewPagerSlideForbid viewPager;
    public MainTabLayout tabLayout;
    /**
     * Pages behind pagerAdapter; initView fills it with the MainPageFragment alone, and
     * onNewIntent expects that fragment at index 0.
     */
    public List<BaseMvpFragment> fragments;
    public PagerAdapter pagerAdapter;

    /**
     * Index of the last selected tab; onPageSelected reads the old value before overwriting it, so
     * it can schedule a refresh for the tab being left.
     */
    public int selectedTab;
    /**
     * initView overwrites this with AppSettings.isNewOpenTab(), so the true default only holds
     * until then.
     */
    public boolean isFirstLaunch = true;
    /**
     * Static so the static register and unregister helpers can reach it; null means no receiver is
     * registered, and unregisterHomeWatcher relies on that to skip unregistering.
     */
    public static HomeWatcherReceiver homeWatcherReceiver;
    public AppUpdateDialog appUpdateDialog;
    /**
     * This and the next two presenters are created in addPresenters; onResume, onKeyDown and the
     * exit task dereference them, so addPresenters must run first.
     */
    public PlaceholderPresenter stateHelper;
    public ShowAllowedPresenter appStateChecker;
    public FullscreenAdProviderPresenter adPresenter;
    public PermissionHintFragment permissionHintFragment;

    /**
     * Pending delayed tab refreshes keyed by tab position; scheduleRefresh creates the array
     * lazily, so it stays null until the first schedule.
     */
    public SparseArray<Disposable> scheduledRefreshes;
    public Disposable pendingRefresh;

    /**
     * Registered at the end of initView and unregistered in onDestroy.
     */
    public UnAndInstallReceiver packageReceiver;

    /**
     * These static accessors give the anonymous listeners and tasks below access to instance state
     * through an explicit activity reference.
     */
    public static Fragment setCurrentFragment(MainActivity activity, Fragment selectedFragment) {
        activity.currentFragment = selectedFragment;
        return selectedFragment;
    }

    /**
     * Called on the main thread from the Rx subscription in scheduleRefresh.
     */
    public static void refreshTab(MainActivity activity, int position) {
        activity.showTabMessage(position);
    }

    /**
     * The tab message gets a random value from 1 to 20, because
     * nextInt(20) returns 0..19. The seed is the current time, so two calls in the same
     * millisecond show the same value.
     */
    public final void showTabMessage(final int tabPosition) {
        Random random = new Random(System.currentTimeMillis());
        int messageCount = random.nextInt(20) + 1;
        tabLayout.showTabMessage(tabPosition, messageCount);
    }

    public static List getFragments(MainActivity activity) {
        return activity.fragments;
    }

    public static PlaceholderPresenter getStateHelper(MainActivity activity) {
        return activity.stateHelper;
    }

    public static int getSelectedTab(MainActivity activity) {
        return activity.selectedTab;
    }

    public static int setSelectedTab(MainActivity activity, int selectedTab) {
        activity.selectedTab = selectedTab;
        return activity.selectedTab;
    }

    public static MainTabLayout getTabLayout(MainActivity activity) {
        return activity.tabLayout;
    }

    public static ViewPagerSlideForbid getViewPager(MainActivity activity) {
        return activity.viewPager;
    }

    /**
     * Opens MainActivity as the launcher would, with the function id in GO_FUNCTION_ID; a running
     * instance can read it in onNewIntent and a new one in initView. Request code 0 with
     * FLAG_UPDATE_CURRENT makes the extra replace the one in any earlier matching PendingIntent.
     * If send throws, the same intent is started directly instead.
     */
    public static void launchFunction(int functionId) {
        Intent intent = new Intent(AppContext.getContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        intent.putExtra("GO_FUNCTION_ID", functionId);
        try {
            PendingIntent.getActivity(AppContext.getContext(), 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT).send();
        } catch (Throwable e) {
            AppContext.getContext().startActivity(intent);
        }
    }

    /**
     * Runs on the main thread each time the strategy update event arrives; the boolean result of
     * showStrategyDialog is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppStrategyUpdateEvent(AppStrategyUpdateEvent event) {
        showStrategyDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushStarter.startPush(this);
        startService(new Intent(this, AppLockService.class));
        //通知栏
        NotificationService.start(this);
    }

    @Override
    public void onDestroy() {
        // Guarded so that an activity which never registered with EventBus is not unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (permissionHintFragment != null && permissionHintFragment.isVisible()) {
            // dismissAllowingStateLoss is used because state may already be saved during destroy,
            // and a plain dismiss would then throw.
            permissionHintFragment.dismissAllowingStateLoss();
        }

        // The refresh in pendingRefresh and the entries in scheduledRefreshes are disposed here.
        if (pendingRefresh != null && !pendingRefresh.isDisposed()) {
            pendingRefresh.dispose();
        }
        // The null check sits in the loop condition, so nothing runs when no refresh was ever
        // scheduled; disposing an entry that already fired has no effect.
        for (int i = 0; scheduledRefreshes != null && i < scheduledRefreshes.size(); i++) {
            scheduledRefreshes.valueAt(i).dispose();
        }
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // this depends on initView having registered packageReceiver.
        unregisterReceiver(packageReceiver);
        if (SettingsPresenter.getInstance(AppContext.getContext()).isSwitchReady()) {
            // Counterpart of the setBallShown(false) call in onResume.
            FloatBallManager.getInstance().setBallShown(true);
        }
        super.onDestroy();
    }

    /**
     * When the first function finishes, tab 1 gets a badge at once and tab 2 one five minutes
     * later, unless a refresh for tab 2 is still pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFirstFunFinishEvent(FirstFunFinishEvent event) {
        if (tabLayout != null) {
            showTabMessage(1);
            scheduleRefresh(2, 5);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A NewsFragment gets the key first; if it consumes the key, none of the handling below
        // runs.
        if (currentFragment instanceof NewsFragment && ((NewsFragment) currentFragment).onKeyDown(keyCode, event)) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Every back press is logged and tracked with the current page entrance, whatever page
            // is on screen.
            Logger.info("onKeyDown", HomeWatcherReceiver.pageEntrance);
            EventStats.track("backButtonClickPage",
                    new String[]{"pageEntrance", HomeWatcherReceiver.pageEntrance});
        }

        // Only the first event of a back press (repeat count 0) on the visible MainPageFragment
        // goes to the exit ad; held-key repeats and other pages fall through to default handling.
        if (getVisibleFragment() instanceof MainPageFragment
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            System.currentTimeMillis();
            DelayedTask task = new DelayedTask(1) {
                @Override
                public void run() {
                    // stateHelper.onExit() runs before finish.
                    getStateHelper(MainActivity.this).onExit();
                    MainActivity.this.finish();
                }
            };
            // The activity finishes only when the ad presenter runs the task; the key event is
            // consumed either way.
            adPresenter.showAdOrLoad(this, task);

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(android.support.v7.app.ActionBarActivity.nb.a event) {
    }

    /**
     * Sticky, so an event posted before this activity registered is still delivered; it is removed
     * at once so it is handled only once and not redelivered on a later registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(NotificationOperationEvent event) {
        EventBus.getDefault().removeStickyEvent(event);

        String operationType = event.getAction();
        int actionIndex = -1;
        // Turns the action string into an index; an unknown action keeps -1. Indexes -1 and 5 have
        // no case in the switch below, so those events are only removed.
        switch (operationType) {
            case "com.ellaria.clean.ACTION_HOME":
                actionIndex = 0;
                break;
            case "com.ellaria.clean.ACTION_GARBAGE_CLEAN":
                actionIndex = 1;
                break;
            case "com.ellaria.clean.ACTION_ACCELERATE":
                actionIndex = 2;
                break;
            case "com.ellaria.clean.ACTION_WX_CLEAN":
                actionIndex = 3;
                break;
            case "com.ellaria.clean.ACTION_SOFTWARE":
                actionIndex = 4;
                break;
            case "com.ellaria.clean.ACTION_FLASH":
                actionIndex = 5;
                break;
        }

        switch (actionIndex) {
            case 0:
                // Each case waits 500 ms, then pops the whole back stack inclusively so the main
                // page is on top before acting; index 0 stops there.
                ThreadPool.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //back
                        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                    }
                }, 500);

                break;

            // Indexes 1 to 3 post a FunctionClickEvent whose code does not follow the index: index
            // 1 posts 1, index 2 posts 0 and index 3 posts 3.
            case 1:
                ThreadPool.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //back
                        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                        EventBus.getDefault().post(new FunctionClickEvent(1));
                    }
                }, 500);
                break;
            case 2:
                ThreadPool.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //back
                        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                        EventBus.getDefault().post(new FunctionClickEvent(0));
                    }
                }, 500);
                break;
            case 3:
                ThreadPool.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //back
                        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                        EventBus.getDefault().post(new FunctionClickEvent(3));
                    }
                }, 500);
                break;
            case 4:
                ThreadPool.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //back
                        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                        // Index 4 opens AppManagerActivity instead of posting an event.
                        startActivity(new Intent(MainActivity.this, AppManagerActivity.class));
                    }
                }, 500);
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the extra read below and later
        // getIntent calls see it instead of the original launch intent.
        setIntent(intent);

        trackEntrance(intent);
        // -1 is the default when the extra is missing and means nothing to run; for example,
        // launchFunction(1009) arrives here with 1009 and triggers onCleanClick.
        int functionId = getIntent().getIntExtra("GO_FUNCTION_ID", -1);
        if (functionId == -1) {
            return;
        }
        BaseMvpFragment firstFragment = fragments.get(0);
        // Codes are only dispatched when the first page is MainPageFragment; unknown codes are
        // ignored.
        if (firstFragment instanceof MainPageFragment) {
            switch (functionId) {
                case 1002:
                    ((MainPageFragment) firstFragment).onAccelerationClick();
                    break;
                case 1009:
                    ((MainPageFragment) firstFragment).onCleanClick();
                    break;
                case 1010:
                    ((MainPageFragment) firstFragment).onDeepCleanClick();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        // Runs before super.onPause and pairs with the registration at the end of onResume.
        unregisterHomeWatcher(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the presenter refuses, the activity finishes and the float ball and home watcher
        // steps below are skipped; the later onPause still tolerates the null receiver.
        if (!appStateChecker.canShow(getApplicationContext())) {
            finish();
            return;
        }

        // While the update dialog is visible, resume stops here, leaving the float ball as it was
        // and registering no home watcher.
        if (appUpdateDialog != null && appUpdateDialog.isVisible()) {
            return;
        }

        FloatBallManager.getInstance().setBallShown(false);

        // Re-registered on every resume, balanced by the unregister in onPause.
        registerHomeWatcher(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserAgreeEvent(UserAgreeEvent event) {
        // Agreement re-posts the permission events; a refusal posts nothing.
        if (event.isAgreed()) {
            postPermissionEvents();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.a7;
    }

    @Override
    public void initView() {

        EventStats.track("launchTimes");

        viewPager = this.findViewById(R.id.nm);
        tabLayout = this.findViewById(R.id.t5);
        trackEntrance(getIntent());
        fragments = new ArrayList<>();

        // The launch function id, or -1 when absent, is passed to the main page fragment, which is
        // the only page added.
        int functionId = getIntent().getIntExtra("GO_FUNCTION_ID", -1);
        fragments.add(MainPageFragment.newInstance(functionId));
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        viewPager.setSlide(true);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (tabLayout != null)
                    tabLayout.selectTab(position);
                setCurrentFragment(MainActivity.this, fragments.get(position));
                // This uses the previous tab, so it must run before setSelectedTab below. When
                // AppSettings.isShowTabMsg() holds and the user leaves a tab other than 0, that tab gets a refresh
                // 20 minutes later.
                if (AppSettings.isShowTabMsg() && getSelectedTab(MainActivity.this) != position && getSelectedTab(MainActivity.this) != 0) {
                    scheduleTab(MainActivity.this, getSelectedTab(MainActivity.this), 20);
                }
                setSelectedTab(MainActivity.this, position);
                switch (getSelectedTab(MainActivity.this)) {
                    case 1:
                        EventStats.track("NewsShow",
                                new String[]{"functionEntrance", "Tab"});
                        break;
                    case 2:
                        EventStats.track("VideoShow",
                                new String[]{"functionEntrance", "Tab"});
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabLayout.setMainTabLayoutListener(new MainTabLayout.MainTabLayoutListener() {
            @Override
            public boolean onTabClick(int index) {
                // The click is honoured only for an index inside fragments; setCurrentItem without
                // smooth scroll then fires onPageSelected. Any other index returns false.
                if (getViewPager(MainActivity.this) != null && getFragments(MainActivity.this) != null && index < getFragments(MainActivity.this).size()) {
                    getViewPager(MainActivity.this).setCurrentItem(index, false);
                    return true;
                }
                return false;
            }
        });

        //viewpager第一个page
        currentFragment = fragments.get(0);
        // Matches setCurrentItem(0) above, so the first page change treats tab 0 as the tab being
        // left and schedules no refresh for it.
        selectedTab = 0;

        //标记是否新安装打开，然后标记
        isFirstLaunch = AppSettings.isNewOpenTab();
        // markNewOpenTabDone is called only on the first-launch branch, right after the flag is
        // read.
        if (isFirstLaunch) {
            AppSettings.markNewOpenTabDone();
            EventStats.track("newHomePage",
                    new String[]{"ifFirst", "firstin"});
        } else {
            EventStats.track("newHomePage",
                    new String[]{"ifFirst", "UnFirstin"});
        }

        IntentFilter filter = new IntentFilter();//注册广播
        packageReceiver = new UnAndInstallReceiver();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package added, replaced and removed broadcasts carry a package: data URI, and a filter
        // without that scheme would not match them.
        filter.addDataScheme("package");
        MainActivity.this.registerReceiver(packageReceiver, filter);

        // Also posted again from onUserAgreeEvent.
        postPermissionEvents();
    }

    @Override
    public void addPresenters(List<BasePresenter> presenters) {
        presenters.add(appStateChecker = new ShowAllowedPresenter(getBaseContext()));
        presenters.add(stateHelper = new PlaceholderPresenter(getBaseContext()));
        // Kept in adPresenter as well as in the list because onKeyDown hands it the exit task
        // directly.
        adPresenter = new FullscreenAdProviderPresenter(this, 8388608L, "exitappinterstitial", null);
        presenters.add(adPresenter);
    }

    public void postPermissionEvents() {
        // Does nothing while isNewOpen() returns true. Otherwise the guide event is posted first, then the result of
        // hasStoragePermission(), with true or false.
        if (!AppSettings.isNewOpen()) {
            EventBus.getDefault().postSticky(new ShowPermissionGuideEvent());
            // Both events are sticky, so subscribers that register later still receive the guide
            // request and the latest permission result.
            boolean isRequestSuccess = PermissionHelper.hasStoragePermission(getBaseContext());
            if (isRequestSuccess) {
                EventBus.getDefault().postSticky(new IsAcceptWritePermission(true));
            } else {
                EventBus.getDefault().postSticky(new IsAcceptWritePermission(false));
            }
        }
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).init();
    }

    public void onAdLoad(String adScene) {

    }

    /**
     * Serves pages from the activity's fragments list; getCount is fixed at 1, so only
     * fragments.get(0) is ever paged.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return 1;
        }
    }

    /**
     * Returns true after showing a fixed suspension notice when the service is suspended;
     * otherwise it shows the strategy scene and returns false.
     */
    public final boolean showStrategyDialog() {
        if (android.support.v7.app.ActionBarActivity.ma.AppStrategy.isServiceSuspended()) {

            PushDialog.showContent(this, new PushContent(
                    "抱歉，因技术升级，\nAPP暂停服务", true), "strategy");
            return true;
        } else {
            PushDialog.showScene(this, "strategy");
            return false;
        }
    }

    /**
     * Returns the first fragment in the manager's list that is both visible and user-visible, or
     * null when none is; the local list shadows the fragments field.
     */
    public final Fragment getVisibleFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible() && fragment.getUserVisibleHint())
                return fragment;
        }
        return null;
    }

    /**
     * An extra_from of 1 counts as entry from the notification bar; a missing extra defaults to 0
     * and is counted as the default page.
     */
    public final void trackEntrance(Intent intent) {
        int fromnotify = intent.getIntExtra("extra_from", 0);
        if (fromnotify == 1) {
            EventStats.track("tabShow",
                    new String[]{"pageEnter", "notificationBar"});
        } else {
            EventStats.track("tabShow",
                    new String[]{"pageEnter", "defaultPage"});
        }
    }

    // Refreshes the tab once after the delay, unless a refresh for it is still pending
    public final void scheduleRefresh(final int tabPosition, final int delayInMinutes) {
        if (scheduledRefreshes == null) {
            scheduledRefreshes = new SparseArray<>();
        }

        Disposable scheduledRefresh = scheduledRefreshes.get(tabPosition);
        // Once the single value has been delivered, the subscription completes and reports itself
        // disposed, so a later call can schedule the same tab again.
        if (scheduledRefresh != null && !scheduledRefresh.isDisposed()) {
            return;
        }

        // The delay runs on the computation scheduler and the refresh is delivered on the main
        // thread, because it updates tabLayout.
        scheduledRefresh = Observable.just(Integer.valueOf(tabPosition))
                .delay(delayInMinutes, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        MainActivity.refreshTab(MainActivity.this, integer.intValue());
                    }
                });
        scheduledRefreshes.put(tabPosition, scheduledRefresh);
    }

    /**
     * Static form used by the page-change listener, with the delay in minutes.
     */
    public static void scheduleTab(MainActivity activity, int position, int fixedDelay) {
        activity.scheduleRefresh(position, fixedDelay);
    }

    public static void unregisterHomeWatcher(Context context) {
        if (homeWatcherReceiver != null) {
            // The static field is cleared after unregistering, so a second call finds null and
            // does nothing.
            context.unregisterReceiver(homeWatcherReceiver);
            homeWatcherReceiver = null;
        }
    }

    public static void registerHomeWatcher(Context context) {
        // Replaces the static receiver without unregistering any earlier one, so each call must be
        // paired with unregisterHomeWatcher. ACTION_CLOSE_SYSTEM_DIALOGS is the broadcast the
        // system sends when system dialogs close, for example on a home key press.
        homeWatcherReceiver = new HomeWatcherReceiver();
        final IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(homeWatcherReceiver, homeFilter);
    }
}

/*
 * Runs the cleaner's home screen. It shows a junk-clean banner above a two-column grid of function
 * tiles, and recolors the tiles and banner from stored timestamps, scan sizes and memory use. Taps
 * are routed to other pages, and per-ROM permission guide, check and retain dialogs run on resume.
 * Presenters are created in addPresenters and views are wired in onViewsBound. After that,
 * onResume, setUserVisibleHint, refreshData and EventBus handlers all funnel into onSwitch for the
 * tiles and onSwitchPair for the banner. Static flags (needFinishAnimation,
 * permissionPopupAllowed, permissionToast) carry state across fragment instances and back from
 * other pages. The tile code assumes functionList has already been filled with at least four
 * entries in a fixed order.
 */
package com.weldatec.clean.mvp.view.fragment;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBarActivity.app.AppContext;
import android.support.v7.app.ActionBarActivity.base.BasePresenter;
import android.support.v7.app.ActionBarActivity.cleanup.AdPresenterManager;
import android.support.v7.app.ActionBarActivity.cleanup.BrowserEntryPresenter;
import android.support.v7.app.ActionBarActivity.cleanup.CleanHelper;
import android.support.v7.app.ActionBarActivity.cleanup.FunctionPresenter;
import android.support.v7.app.ActionBarActivity.cleanup.SettingsPresenter;
import android.support.v7.app.ActionBarActivity.cleanup.TemperatureHelper;
import android.support.v7.app.ActionBarActivity.config.GuideSwitchParser;
import android.support.v7.app.ActionBarActivity.contract.BrowserEntryView;
import android.support.v7.app.ActionBarActivity.display.DisplayUtils;
import android.support.v7.app.ActionBarActivity.event.FirstFunFinishEvent;
import android.support.v7.app.ActionBarActivity.event.FunctionClickEvent;
import android.support.v7.app.ActionBarActivity.event.InitEvent;
import android.support.v7.app.ActionBarActivity.floatball.FloatBallHelper;
import android.support.v7.app.ActionBarActivity.floatball.FloatBallManager;
import android.support.v7.app.ActionBarActivity.format.FileSizeFormatter;
import android.support.v7.app.ActionBarActivity.listener.AdContainerListener;
import android.support.v7.app.ActionBarActivity.listener.AdStateListener;
import android.support.v7.app.ActionBarActivity.listener.AdSwitchListener;
import android.support.v7.app.ActionBarActivity.listener.FileScanListener;
import android.support.v7.app.ActionBarActivity.log.Logger;
import android.support.v7.app.ActionBarActivity.permission.PermissionChangedEvent;
import android.support.v7.app.ActionBarActivity.permission.PermissionHelper;
import android.support.v7.app.ActionBarActivity.recycler.RecyclerItemClick;
import android.support.v7.app.ActionBarActivity.remoteconfig.RemoteConfigManager;
import android.support.v7.app.ActionBarActivity.rom.RomPermissionChecker;
import android.support.v7.app.ActionBarActivity.stats.EventStats;
import android.support.v7.app.ActionBarActivity.storage.AppSettings;
import android.support.v7.app.ActionBarActivity.util.DateUtil;
import android.support.v7.app.ActionBarActivity.util.FunctionItemDecoration;
import android.support.v7.app.ActionBarActivity.util.MemoryInfo;
import android.support.v7.app.ActionBarActivity.wallpaper.WallpaperCache;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.gyf.immersionbar.ImmersionBar;
import com.cleaner.util.AppFileItem;
import com.zentetec.common.utils.thread.ThreadPool;
import com.ellaria.clean.R;
import com.weldatec.clean.base.BaseMvpActivity;
import com.weldatec.clean.base.BaseMvpFragment;
import com.weldatec.clean.bean.FunctionBean;
import com.weldatec.clean.bean.event.IsAcceptWritePermission;
import com.weldatec.clean.bean.event.IsAppBackEvent;
import com.weldatec.clean.bean.event.ShowPermissionGuideEvent;
import com.weldatec.clean.mvp.presenter.AdProviderPresenter;
import com.weldatec.clean.mvp.presenter.FullscreenAdProviderPresenter;
import com.weldatec.clean.mvp.view.activity.AppManagerActivity;
import com.weldatec.clean.mvp.view.activity.FloatPermissionDialogActivity;
import com.weldatec.clean.mvp.view.activity.PermissionGuideActivity;
import com.weldatec.clean.mvp.view.activity.WallpaperGuideDialogActivity;
import com.weldatec.clean.mvp.view.activity.WallpaperPreviewActivity;
import com.weldatec.clean.mvp.view.adapter.MainFunctionAdapter;
import com.weldatec.clean.receiver.HomeWatcherReceiver;
import com.test.rommatch.util.PermissionUtil;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides being a page, the fragment is the callback target for several presenters. Through the
 * listener interfaces they call onSwitch, onSwitchPair, onSwitchDone and onSwitchChanged to drive
 * the tiles, banner, red dot and gift box. The two scan callbacks, onScanDone and onFilesFound,
 * feed the combined junk size used by the video tile.
 */
public class MainPageFragment extends BaseMvpFragment implements
        AdSwitchListener, AdContainerListener, BrowserEntryView, AdStateListener, FileScanListener {

    //region properties
    public static boolean speedingFromHome = false;
    /**
     * Static, so it survives page switches. When the page becomes visible and this is true,
     * setUserVisibleHint plays the finish-clean Lottie animation. Every navigation away from home
     * in this class clears it, so the animation only plays when no other page was opened in
     * between.
     */
    public static boolean needFinishAnimation = false;
    /**
     * Held statically because the static showPermissionToast creates it with the application
     * context. onResume cancels it when the user comes back from the system permission screen, so
     * the guide animation does not linger over the home page.
     */
    public static Toast permissionToast;
    /**
     * Process-wide gate for the retain and check popups. Any confirm or cancel in either
     * permission dialog sets it to false. Every popup path in onResume needs it true, together
     * with retainPopupAllowed, so a user who has answered once is not asked again while the
     * process lives.
     */
    public static boolean permissionPopupAllowed = true;
    public static boolean retainPopupAllowed = true;
    public static boolean guideShownFlag = false;
    /**
     * Set only by showPermissionGuideDialog after the guide is shown. onResume uses it to decide
     * whether to re-check the background and lock-screen permissions and follow up with a retain
     * or check dialog.
     */
    public boolean permissionGuideShown;
    public View contentView;
    public ScrollView rlContainer;
    public RelativeLayout rlTop;
    public RecyclerView recyclerFunction;
    public MainFunctionAdapter functionAdapter;
    public TextView tvCleanDesc;
    public ImageView ivClean;
    public TextView tvClean;
    public AdProviderPresenter adPresenter;
    /**
     * True whenever onSwitchPair puts the banner in an orange or red state. It picks the
     * "cleanable" or "finishcleaning" status for the junkCleaning tracking events in click,
     * onResume and setUserVisibleHint.
     */
    public boolean junkNeedsClean;
    /**
     * Set when the banner is tapped. The next clean-state pass of onSwitchPair clears it instead
     * of sending a show event, so returning from a finished clean does not count as a fresh
     * impression.
     */
    public boolean junkClicked;
    public PermissionGuideDialog permissionGuideDialog;
    public AfterPermissionCheckDialogFragment afterPermissionDialog;
    public IfOpenPermissionDialog ifOpenPermissionDialog;
    public FunctionPresenter functionPresenter;
    public FullscreenAdProviderPresenter fullscreenAdPresenter;
    /**
     * Every tile tap sets this. The next time the page becomes visible with a fullscreen ad
     * presenter, setUserVisibleHint clears it and shows or loads the ad once.
     */
    public boolean pendingAdShow = false;
    public BrowserEntryPresenter giftBoxController;
    public View statusBarView;
    public ImageView ivRedDot;
    public SettingsPresenter settingsPresenter;
    public TemperatureHelper temperatureHelper;
    public CleanHelper cleanHelper;
    /**
     * Set before opening the system storage settings (tile 1007). When the user returns, onResume
     * clears it and re-runs onSwitch with tracking.
     */
    public boolean needJunkRefresh;
    public LottieAnimationView lottieGuide, lottieFinishClean;
    /**
     * Tracking label for where the permission flow started. It is "PermitPopup" once the guide
     * dialog is shown and "permissionRetainPage" once a retain dialog is shown, and it is read by
     * the permissionGot events in onResume.
     */
    public String permissionEntrance;
    public ImageView ivAutoPermission;
    public View mGiftBoxView;
    /**
     * Holds the latest banner color animation made by setBannerState. It is canceled on the
     * recently-cleaned branch of onSwitchPair and in onDestroyView, so no animation keeps writing
     * to a dead or blue banner.
     */
    public ObjectAnimator bgColorAnimator;
    /**
     * True only while the banner is in state 2 (red). Every gift-box visibility update passes
     * !needWarnBanner, so the gift box stays hidden over a red banner.
     */
    public boolean needWarnBanner;
    /**
     * -1 means no color state; 1 and 2 are the orange and red states. setBannerState compares
     * against it so that repeated refreshes with an unchanged state do not restart the color
     * animation.
     */
    public int bannerState = -1;
    /**
     * Set before starting the app manager activity (tile 1005). onResume consumes it together with
     * needJunkRefresh to refresh the tiles on return.
     */
    public boolean returnFromAppManage;
    /**
     * Written by onSwitch and showFloat for the 1002 tile; the tile click reads it through
     * isMemoryWarning to choose the tracking status.
     */
    public boolean memoryWarning;
    /**
     * Written by onSwitch for the 1003 tile; the tile click reads it through isCoolingWarning to
     * choose the tracking status.
     */
    public boolean coolingWarning;
    /**
     * Set when onViewsBound opens the acceleration page on a first-flash start. The following
     * onResume sends one junkCleaning show event and clears it.
     */
    public boolean resumeRefreshPending = false;
    /**
     * A runnable with an empty body. cancelEmptyTask removes it from ThreadPool when the view is
     * destroyed or the page is hidden.
     */
    public Runnable emptyTask = new Runnable() {
        @Override
        public void run() {

        }
    };

    /**
     * Stores the requested function id under "GO_FUNCTION_ID". onViewsBound reads it with -1 as
     * the default meaning none, and deletes it after acting on it.
     */
    public static MainPageFragment newInstance(int functionId) {
        MainPageFragment fragment = new MainPageFragment();
        Bundle args = new Bundle();
        args.putInt("GO_FUNCTION_ID", functionId);
        fragment.setArguments(args);
        return fragment;
    }

    /** The function pages MainActivity opens by id (1002, 1009, 1010). */
    public void onAccelerationClick() {
        showFragment(PhoneAccelerationFragment.newInstance());
    }

    public void onCleanClick() {
        showFragment(GarbageCleaningFragment.newInstance());
    }

    public void onDeepCleanClick() {
        showFragment(DeepCleanFragment.newInstance(false, "HomePageBtn"));
    }

    /**
     * These static accessors take the fragment as a parameter. The anonymous listeners below call
     * them with MainPageFragment.this to reach its fields.
     */
    public static boolean isMemoryWarning(MainPageFragment fragment) {
        return fragment.memoryWarning;
    }

    public static boolean isCoolingWarning(MainPageFragment fragment) {
        return fragment.coolingWarning;
    }


    public static SettingsPresenter getSettingsPresenter(MainPageFragment fragment) {
        return fragment.settingsPresenter;
    }

    public static String getPermissionEntrance(MainPageFragment fragment) {
        return fragment.permissionEntrance;
    }

    /**
     * Like the two setters after it, this returns the value just assigned, because the body
     * returns the assignment expression.
     */
    public static boolean setPendingAdShow(MainPageFragment fragment, boolean pendingAdShow) {
        return fragment.pendingAdShow = pendingAdShow;
    }

    public static boolean setReturnFromAppManage(MainPageFragment fragment, boolean returnFromAppManage) {
        return fragment.returnFromAppManage = returnFromAppManage;
    }

    public static boolean setNeedJunkRefresh(MainPageFragment fragment, boolean needJunkRefresh) {
        return fragment.needJunkRefresh = needJunkRefresh;
    }

    public static void openAfterPermissionDialog(MainPageFragment fragment, int popupType) {
        fragment.showAfterPermissionDialog(popupType);
    }

    public static List<FunctionBean> getFunctionList(MainPageFragment fragment) {
        return fragment.functionList;
    }

    /**
     * refreshData clears and refills this same list object rather than assigning a new one. It is
     * the list handed to MainFunctionAdapter in onViewsBound. onSwitch and the tile click listener
     * both index into it by position, so its order matters.
     */
    public List<FunctionBean> functionList = new ArrayList<>();

    //endregion

    public final void cancelEmptyTask() {
        // Removes any pending post of emptyTask from ThreadPool. It is called from onDestroyView
        // and whenever the page becomes hidden.
        ThreadPool.remove(emptyTask);
    }

    /**
     * Android 10 及以上且远程开关打开时显示动态壁纸引导，返回是否已显示
     */
    public final boolean tryShowWallpaperGuide() {

        // Acts only on API 29 and above, and needs remote config entry 138 present with switch
        // value 1. A guide value of 0 opens the wallpaper preview with extra force=true, and any
        // other value starts the float-permission dialog activity. Both of those return true; an
        // older SDK, a missing config or a switch value other than 1 returns false.
        // onFirstFunFinishEvent relies on that false to fall back to its own guide.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            GuideSwitchParser.GuideSwitchInfo switchInfo = RemoteConfigManager.getInstance()
                    .getConfig(138, GuideSwitchParser.class);
            if(switchInfo == null || switchInfo.getSwitchValue() != 1){
                return false;
            }
            if (switchInfo.getGuide() == 0) {
                Intent intent = new Intent(getContext(), WallpaperPreviewActivity.class);
                // NEW_TASK is combined with SINGLE_TOP, so an already-top preview activity is
                // reused rather than stacked again.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("force", true);
                startActivity(intent);
                return true;
            } else {
                FloatPermissionDialogActivity.start(getContext());
                return true;
            }
        }
        return false;
    }

    public final void reportPermissionStatus() {
        // Runs on ThreadPool, off the main thread, and only for two ROM families. For each
        // permission that has a stored grant date and currently reads as granted, it tracks how
        // many days have passed since that date. For example, a date stored three days before
        // today sends "day3". The first family uses boolean checks. The second uses integer
        // states, where 0 counts as granted.
        ThreadPool.post(new Runnable() {
            @Override
            public void run() {
                if (RomPermissionChecker.isXiaomi()) {
                    // getBackGroupPermissionRecord is reported under the background-popup item,
                    // and getDateBackGroupPermission under "lock_screen". onResume writes these
                    // two dates with the same pairing.
                    String channelDate = AppSettings.getBackGroupPermissionRecord();
                    String lockScreenDate = AppSettings.getDateBackGroupPermission();
                    boolean channelStatus = PermissionHelper.isBackgroundGranted(getActivity());
                    boolean lockScreenStatus = PermissionHelper.isLockScreenGranted(getActivity());
                    if (!TextUtils.isEmpty(channelDate) && channelStatus) {
                        try {
                            // Both dates are parsed with the same yyyy-MM-dd pattern they were
                            // stored in. A ParseException only prints and skips that one event,
                            // and the other permission is still checked.
                            Date date = DateUtil.currentDate("yyyy-MM-dd");
                            int daysBetween = DateUtil.daysBetween(DateUtil.parseDate(channelDate, "yyyy-MM-dd"), date);
                            EventStats.track("permissionTurnOffLater", new String[]{
                                    "phoneBrand", Build.MANUFACTURER.toLowerCase(),
                                    "permissionItem", "后台弹出",
                                    "openAppafterPermit", "day" + daysBetween});
                            Logger.info("checkPermissionGio", "后台弹出" + "day" + daysBetween);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!TextUtils.isEmpty(lockScreenDate) && lockScreenStatus) {
                        try {
                            Date date = DateUtil.currentDate("yyyy-MM-dd");
                            int daysBetween = DateUtil.daysBetween(DateUtil.parseDate(lockScreenDate, "yyyy-MM-dd"), date);
                            EventStats.track("permissionTurnOffLater", new String[]{
                                    "phoneBrand", Build.MANUFACTURER.toLowerCase(),
                                    "permissionItem", "lock_screen",
                                    "openAppafterPermit", "day" + daysBetween});
                            Logger.info("checkPermissionGio", "lock_screen" + "day" + daysBetween);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (RomPermissionChecker.isVivo()) {
                    String channelDate = AppSettings.getBackGroupPermissionRecord();
                    String lockScreenDate = AppSettings.getDateBackGroupPermission();
                    int channelStatus = PermissionHelper.getBackgroundState(getActivity());
                    int lockScreenStatus = PermissionHelper.getLockScreenState(getActivity());
                    if (!TextUtils.isEmpty(channelDate) && channelStatus == 0) {
                        try {
                            Date date = DateUtil.currentDate("yyyy-MM-dd");
                            int daysBetween = DateUtil.daysBetween(DateUtil.parseDate(channelDate, "yyyy-MM-dd"), date);
                            EventStats.track("permissionTurnOffLater", new String[]{
                                    "phoneBrand", Build.MANUFACTURER.toLowerCase(),
                                    "permissionItem", "后台弹出",
                                    "openAppafterPermit", "day" + daysBetween});
                            Logger.info("checkPermissionGio", "后台弹出" + "day" + daysBetween);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!TextUtils.isEmpty(lockScreenDate) && lockScreenStatus == 0) {
                        try {
                            Date date = DateUtil.currentDate("yyyy-MM-dd");
                            int daysBetween = DateUtil.daysBetween(DateUtil.parseDate(lockScreenDate, "yyyy-MM-dd"), date);
                            EventStats.track("permissionTurnOffLater", new String[]{
                                    "phoneBrand", Build.MANUFACTURER.toLowerCase(),
                                    "permissionItem", "lock_screen",
                                    "openAppafterPermit", "day" + daysBetween});
                            Logger.info("checkPermissionGio", "lock_screen" + "day" + daysBetween);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }


    public final void refreshCleanHelper() {
        // The clean helper is refreshed only when auto-start permission is granted; otherwise
        // refreshData leaves it untouched.
        if (PermissionHelper.isAutoStartGranted(getActivity())) {
            cleanHelper.refresh();
        }
    }

    public void playFinishCleanAnimation() {
        // Hides the static clean icon and plays the finish-clean Lottie animation in its place.
        // When the animation ends, the icon comes back with drawable j4, the same image
        // onSwitchPair uses for the clean state.
        ivClean.setVisibility(View.INVISIBLE);
        lottieFinishClean.setVisibility(View.VISIBLE);
        lottieFinishClean.playAnimation();
        lottieFinishClean.useHardwareAcceleration(false);
        lottieFinishClean.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                lottieFinishClean.setVisibility(View.INVISIBLE);
                ivClean.setVisibility(View.VISIBLE);
                ivClean.setImageResource(R.drawable.j4);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public final void showIfOpenPermissionDialog() {
        // Returns early when either this dialog or the retain dialog is already showing, so only
        // one permission popup is visible at a time.
        if ((ifOpenPermissionDialog != null && ifOpenPermissionDialog.isVisible())
                || (afterPermissionDialog != null && afterPermissionDialog.isVisible())) {
            return;
        }

        EventStats.track("permissionCheckPopupShow", new String[]{"permissionItem", "后台运行", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
        // A new dialog instance is built on every call. Both buttons clear permissionPopupAllowed,
        // so onResume will not offer it again. Cancel chains straight into the retain dialog with
        // type -1, whose events use the "background_run" item.
        ifOpenPermissionDialog = IfOpenPermissionDialog.newInstance();
        ifOpenPermissionDialog.setActionListener(new IfOpenPermissionDialog.ActionListener() {
            @Override
            public void onConfirm() {
                permissionPopupAllowed = false;
                EventStats.track("permissionGot", new String[]{
                        "permissionguideEntrance", getPermissionEntrance(MainPageFragment.this),
                        "permissionItem", "后台运行",
                        "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                EventStats.track("permissionCheckPopupClickYes", new String[]{"permissionItem", "后台运行", "phoneBrand", Build.MANUFACTURER.toLowerCase()});

            }

            @Override
            public void cancel() {
                permissionPopupAllowed = false;
                EventStats.track("permissionRetainPopupShow", new String[]{"permissionItem", "后台运行", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                openAfterPermissionDialog(MainPageFragment.this, -1);
                EventStats.track("permissionCheckPopupClickNo", new String[]{"permissionItem", "后台运行", "phoneBrand", Build.MANUFACTURER.toLowerCase()});

            }
        });
        // Not cancelable, so back or an outside tap cannot close it; the user has to pick one of
        // the two buttons to close it.
        ifOpenPermissionDialog.setCancelable(false);
        ifOpenPermissionDialog.show(getFragmentManager(), "ifOpenPermissionDialog");
    }


    public void updateAutoPermissionEntry() {
        // On the five checked ROM families, the entry icon is shown, with a tracking event, when
        // the live wallpaper is not active or PermissionUtil reports that not all permissions are
        // granted. It is hidden when both hold, and always hidden on other ROMs. It is re-run from
        // onViewsBound, on becoming visible and on PermissionChangedEvent.
        if (RomPermissionChecker.isRomA() ||
                RomPermissionChecker.isRomB() ||
                RomPermissionChecker.isOppo() ||
                RomPermissionChecker.isVivo() ||
                RomPermissionChecker.isXiaomi()) {

            if(!WallpaperCache.isLiveWallpaperActive(getContext())){
                ivAutoPermission.setVisibility(View.VISIBLE);
                EventStats.track("pmsionEtrShow");
            } else if(!PermissionUtil.isAllGranted()){
                ivAutoPermission.setVisibility(View.VISIBLE);
                EventStats.track("pmsionEtrShow");
            } else {
                ivAutoPermission.setVisibility(View.GONE);
            }
        } else {
            ivAutoPermission.setVisibility(View.GONE);
        }
    }


    public final void showPermissionGuideDialog() {
        // The check is skipped while the guide is already visible. Otherwise the guide shows at
        // most once per calendar day and at most twice in total. For example, with a counter of 0
        // it shows and stores today with a count of 1. A second call the same day returns. The
        // next day it shows again and stores 2, and after that the count check ends it for good.
        if (permissionGuideDialog != null && permissionGuideDialog.isVisible()) {
            return;
        }
        String dateStr = AppSettings.getDatePermissionGuideEnter();
        String curDateStr = DateUtil.formatNow("yyyy-MM-dd");
        int timesPermissionGuideEnter = AppSettings.getTimesPermissionGuideEnter();
        if (curDateStr.equals(dateStr)) {
            return;
        }
        if (timesPermissionGuideEnter >= 2) { //大于2次不显示了
            return;
        }
        permissionEntrance = "PermitPopup";
        // The date and counter are persisted before the dialog is shown, so a crash or dismissal
        // still uses up that day's showing.
        AppSettings.setDatePermissionGuideEnter(curDateStr);
        AppSettings.setTimesPermissionGuideEnter(timesPermissionGuideEnter + 1);


        permissionGuideDialog = PermissionGuideDialog.newInstance();
        permissionGuideDialog.setCancelable(false);
        permissionGuideDialog.show(getFragmentManager(), "permissionGuideDialog");
        permissionGuideShown = true;
    }

    /**
     * Sum of item sizes from the junk scan (onScanDone). garbageLoaded marks that the result has
     * arrived.
     */
    public double garbageSize;
    public boolean garbageLoaded;
    /**
     * Sum of item sizes from the video cache scan (onFilesFound). videoCacheLoaded marks that the
     * result has arrived.
     */
    public double videoCacheSize;
    public boolean videoCacheLoaded;
    public boolean showCleanAnim;

    public final void refreshIfLoaded() {
        // The two scan callbacks can arrive in either order, and only the second one passes this
        // check. It stores the combined total as the video-clean size, then refreshes the tiles
        // without tracking. For example, 4 MB plus 8 MB stores 12 MB, above the 10 MB limit in
        // onSwitch, so the tile turns red with the size text. Nothing here resets the loaded
        // flags, so later single results recompute with the other stored sum.
        if (videoCacheLoaded && garbageLoaded) {
            AppSettings.setSizeVideoClean((long) (garbageSize + videoCacheSize));
            onSwitch(false);
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void afterWritePermission(IsAcceptWritePermission acceptWritePermission) {
        onSwitchPair(acceptWritePermission.isAccept(), false);
        if (acceptWritePermission != null) {
            EventBus.getDefault().removeStickyEvent(acceptWritePermission);
        }
    }


    public void click(View view) {
        // Ids iz and vg share one branch, since iz falls through, and both open junk cleaning.
        switch (view.getId()) {
            case R.id.ik:
                showFragment(PermissionHelpFragment.newInstance());
                EventStats.track("pmsionEtrClick");
                break;

            case R.id.iz:

            case R.id.vg:
                junkClicked = true;
                // The status label reflects the banner state at tap time, as last set by
                // onSwitchPair.
                String state = junkNeedsClean?"cleanable":"finishcleaning";
                EventStats.track("homePageClick", new String[]{"functionItem","junkCleaning","functionStatus",state});
                EventStats.track("fingerGuideClick");
                // The finger-guide animation is stopped and hidden here, so it does not keep
                // running behind the cleaning page.
                lottieGuide.cancelAnimation();
                lottieGuide.setVisibility(View.GONE);
                showFragment(GarbageCleaningFragment.newInstance());
                needFinishAnimation = false;
                break;
            case R.id.id:
                // Gift-box tap: the BrowserEntryPresenter opens its browser page and the tap is
                // tracked.
                giftBoxController.openBrowser();
                EventStats.track("h5adiconclick");
                needFinishAnimation = false;
                break;
        }
    }


    public void jumpToSettingsPage() {
        // The value returned by functionPresenter.refresh() is passed straight into the settings
        // page factory.
        showFragment(SettingsPageFragment.newInstance(functionPresenter.refresh()));
        needFinishAnimation = false;
        EventStats.track("settingIconClick");
    }

    @Override
    public void onFileProgress(String curPath, double percent) {

    }

    @Override
    public void onFilesFound(List<AppFileItem> appFileItems) {
        videoCacheSize = 0;
        if (appFileItems != null && appFileItems.size() != 0) {
            for (AppFileItem item : appFileItems) {
                videoCacheSize += item.getSize();
            }
        }
        videoCacheLoaded = true;
        refreshIfLoaded();
        Logger.info("videoCacheCallBack: ", String.valueOf(appFileItems));
    }


    @Override
    public int[] getPageArgs() {
        return new int[]{85, 0, 36, 0, 22};
    }


    //region lifeCycle

    @Override
    public void onDestroyView() {
        // The pending task is canceled, the banner and guide animations are stopped and the
        // gift-box and ad presenters released before super tears the view down. This keeps
        // callbacks from touching views that no longer exist.
        cancelEmptyTask();
        if (bgColorAnimator != null) {
            bgColorAnimator.cancel();
        }
        if (lottieGuide != null) {
            lottieGuide.cancelAnimation();
        }
        if (giftBoxController != null) {
            giftBoxController.onDestroy();
        }
        if (adPresenter != null) {
            adPresenter.release();
        }

        super.onDestroyView();
    }

    @Subscribe
    public void onFirstFunFinishEvent(FirstFunFinishEvent event) {
        if (!WallpaperCache.isLiveWallpaperActive(getContext())) {
            if(!tryShowWallpaperGuide()) {
                WallpaperGuideDialogActivity.start(getContext());
            }
        } else if (!AppSettings.isPermissionAccessibilityPageFirst()
                && (RomPermissionChecker.isRomA()
                || RomPermissionChecker.isOppo()
                || RomPermissionChecker.isVivo()
                || RomPermissionChecker.isXiaomi()
                || RomPermissionChecker.isRomB())) {
            PermissionUtil.launch(getActivity(), "firstBackfromRPage", "");
            AppSettings.markPermissionAccessibilityPageOpened();
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowPermissionGuideEvent event) {
        // The sticky event is removed first, so it is handled only once. The guide is offered on
        // three ROM families when getDatePermissionGuide is not today and the clean feature has
        // been used at least twice. showPermissionGuideDialog then applies its own once-a-day and
        // two-times limits from a separately stored date.
        EventBus.getDefault().removeStickyEvent(event);
        if ((RomPermissionChecker.isXiaomi()
                || RomPermissionChecker.isOppo()
                || RomPermissionChecker.isVivo())) {
            String dateStr = AppSettings.getDatePermissionGuide();
            String curDateStr = DateUtil.formatNow("yyyy-MM-dd");
            Logger.info("getTimesOfCleanUse", String.valueOf(AppSettings.getTimesUseClean()));
            if (!curDateStr.equals(dateStr) && AppSettings.getTimesUseClean() >= 2) {
                showPermissionGuideDialog();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // The float ball is unsuppressed here because tile 1007 suppresses it before leaving for
        // system storage settings.
        super.onResume();
        if (adPresenter != null) {
            adPresenter.onResume();
        }
        FloatBallHelper.getInstance().setSuppressed(false);
        // The tiles are refreshed with tracking only when returning from the app manager or
        // storage settings; both flags are cleared first so this runs once per return.
        if (needJunkRefresh || returnFromAppManage) {
            needJunkRefresh = false;
            returnFromAppManage = false;
            EventStats.track("homePageShow", new String[]{"functionItem","appLock","functionStatus","finishcleaning"});
            EventStats.track("homePageShow", new String[]{"functionItem","appManage","functionStatus","finishcleaning"});
            EventStats.track("homePageShow", new String[]{"functionItem","memoryAnalysis","functionStatus","finishcleaning"});
            if(junkNeedsClean){
                EventStats.track("homePageShow", new String[]{"functionItem","junkCleaning","functionStatus","cleanable"});
                Logger.debug("VALUE_JUNKCLEANING","onResume   -->needCleanJunk");
            }else {
                EventStats.track("homePageShow", new String[]{"functionItem","junkCleaning","functionStatus","finishcleaning"});
                Logger.debug("VALUE_JUNKCLEANING","onResume   -->non needCleanJunk");
            }
            onSwitch(true);

        }
        if (resumeRefreshPending) {
            if(junkNeedsClean){
                EventStats.track("homePageShow", new String[]{"functionItem","junkCleaning","functionStatus","cleanable"});
                Logger.debug("VALUE_JUNKCLEANING","onResume   -->needCleanJunk");
            }else {
                EventStats.track("homePageShow", new String[]{"functionItem","junkCleaning","functionStatus","finishcleaning"});
                Logger.debug("VALUE_JUNKCLEANING","onResume   -->non needCleanJunk");
            }
            resumeRefreshPending = false;
        }

        if (permissionToast != null) {
            permissionToast.cancel();
        }
        // These permission re-checks run only after the guide dialog has been shown at least once.
        if (permissionGuideShown) {
            // Returning here while the guide is still visible also skips the
            // functionPresenter.refresh() at the end of this method.
            if (permissionGuideDialog != null && permissionGuideDialog.isVisible()) {
                return;
            }
            Logger.debug("qqq", "onResume");
            if (RomPermissionChecker.isVivo()) {
                // In this integer-state branch, 1 is handled as not granted, matching
                // reportPermissionStatus where 0 counts as granted. Both at 1 shows retain type
                // 999. Only the background state at 1 means lock screen was got, and shows type
                // 100. Only lock screen at 1 means the background popup was got, and shows type
                // 32. Any other pair is treated as both granted.
                int channelState = PermissionHelper.getBackgroundState(getActivity());
                int lockScreenState = PermissionHelper.getLockScreenState(getActivity());
                if (channelState == 1 && lockScreenState == 1) {
                    if (permissionPopupAllowed && retainPopupAllowed) {
                        showAfterPermissionDialog(999);
                        EventStats.track("permissionRetainPopupShow", new String[]{"permissionItem", "background_show|lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                    }
                } else if (channelState == 1) {

                    EventStats.track("permissionGot", new String[]{
                            "permissionguideEntrance", permissionEntrance,
                            "permissionItem", "lock_screen",
                            "phoneBrand", Build.MANUFACTURER.toLowerCase()});

                    // The grant date is written only when empty, so the first grant date is kept
                    // and reportPermissionStatus counts days from it.
                    if (TextUtils.isEmpty(AppSettings.getDateBackGroupPermission())) {
                        AppSettings.setDateBackGroupPermission(DateUtil.formatNow("yyyy-MM-dd"));
                    }


                    if (permissionPopupAllowed && retainPopupAllowed) {
                        EventStats.track("permissionRetainPopupShow", new String[]{
                                "permissionItem", "后台弹出",
                                "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        showAfterPermissionDialog(100);
                    }
                } else if (lockScreenState == 1) {
                    EventStats.track("permissionGot", new String[]{
                            "permissionguideEntrance", permissionEntrance,
                            "permissionItem", "后台弹出",
                            "phoneBrand", Build.MANUFACTURER.toLowerCase()});

                    if (TextUtils.isEmpty(AppSettings.getBackGroupPermissionRecord())) {
                        AppSettings.setBackGroupPermissionRecord(DateUtil.formatNow("yyyy-MM-dd"));
                    }

                    if (permissionPopupAllowed && retainPopupAllowed) {
                        EventStats.track("permissionRetainPopupShow", new String[]{
                                "permissionItem", "lock_screen",
                                "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        showAfterPermissionDialog(32);
                    }
                } else {
                    EventStats.track("permissionGot", new String[]{
                            "permissionguideEntrance", permissionEntrance,
                            "permissionItem", "background_show|lock_screen",
                            "phoneBrand", Build.MANUFACTURER.toLowerCase()});

                    if (TextUtils.isEmpty(AppSettings.getDateBackGroupPermission())) {
                        AppSettings.setDateBackGroupPermission(DateUtil.formatNow("yyyy-MM-dd"));
                    }
                    if (TextUtils.isEmpty(AppSettings.getBackGroupPermissionRecord())) {
                        AppSettings.setBackGroupPermissionRecord(DateUtil.formatNow("yyyy-MM-dd"));
                    }
                }
            } else if (RomPermissionChecker.isOppo()) {
                // This ROM family has no readable state here, so the user is asked through the
                // check dialog instead.
                if (permissionPopupAllowed && retainPopupAllowed) {
                    showIfOpenPermissionDialog();
                }
            } else if (RomPermissionChecker.isXiaomi()) {
                // The boolean branch follows the same pattern as the integer branch above. Types
                // 999, 100 and 32 go with both missing, background missing and lock screen
                // missing, and each granted item stores its date once.
                boolean channelState = PermissionHelper.isBackgroundGranted(getActivity());
                boolean lockScreenState = PermissionHelper.isLockScreenGranted(getActivity());
                if (!channelState && !lockScreenState) { // 两项都没打开
                    if (permissionPopupAllowed && retainPopupAllowed) {
                        EventStats.track("permissionRetainPopupShow", new String[]{"permissionItem", "background_show|lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        showAfterPermissionDialog(999);
                    }
                } else if (!channelState) { // 渠道没打开
                    EventStats.track("permissionGot", new String[]{
                            "permissionguideEntrance", permissionEntrance,
                            "permissionItem", "lock_screen",
                            "phoneBrand", Build.MANUFACTURER.toLowerCase()});

                    if (TextUtils.isEmpty(AppSettings.getDateBackGroupPermission())) {
                        AppSettings.setDateBackGroupPermission(DateUtil.formatNow("yyyy-MM-dd"));
                    }

                    if (permissionPopupAllowed && retainPopupAllowed) {
                        EventStats.track("permissionRetainPopupShow", new String[]{"permissionItem", "background_show", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        showAfterPermissionDialog(100);
                    }
                } else if (!lockScreenState) { //锁屏没打开
                    EventStats.track("permissionGot", new String[]{
                            "permissionguideEntrance", permissionEntrance,
                            "permissionItem", "background_show",
                            "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                    if (TextUtils.isEmpty(AppSettings.getBackGroupPermissionRecord())) {
                        AppSettings.setBackGroupPermissionRecord(DateUtil.formatNow("yyyy-MM-dd"));
                    }

                    if (permissionPopupAllowed && retainPopupAllowed) {
                        EventStats.track("permissionRetainPopupShow", new String[]{"permissionItem", "lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        showAfterPermissionDialog(32);
                    }
                } else {
                    EventStats.track("permissionGot", new String[]{
                            "permissionguideEntrance", permissionEntrance,
                            "permissionItem", "background_show|lock_screen",
                            "phoneBrand", Build.MANUFACTURER.toLowerCase()});


                    if (TextUtils.isEmpty(AppSettings.getDateBackGroupPermission())) {
                        AppSettings.setDateBackGroupPermission(DateUtil.formatNow("yyyy-MM-dd"));
                    }
                    if (TextUtils.isEmpty(AppSettings.getBackGroupPermissionRecord())) {
                        AppSettings.setBackGroupPermissionRecord(DateUtil.formatNow("yyyy-MM-dd"));
                    }
                }
            }
        }
        // The presenter refresh runs on every resume, unless the early return above was taken.
        functionPresenter.refresh();
    }

    //endregion

    //region override IBasePage

    @Override
    public void refreshData() {
        // A null or empty result leaves functionList empty. onSwitch then returns at its
        // four-entry check, so the tiles keep their loaded defaults.
        List<FunctionBean> functions = this.functionPresenter.loadFunctions();
        this.functionList.clear();
        if (functions != null && functions.size() != 0) {
            functionList.addAll(functions);
        }
        // The adapter receives the presenter's built list. The fixed-position updates in onSwitch
        // then work through functionList, which was just refilled, and the adapter is notified at
        // the end of onSwitch.
        this.functionAdapter.setData(functionPresenter.buildList(showCleanAnim));
        this.onSwitch(true);
        refreshCleanHelper();

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Before the view exists this returns right after super, so early visibility calls during
        // fragment setup change nothing else.
        super.setUserVisibleHint(isVisibleToUser);
        View view = getView();
        if (view == null) return;

        if (isVisibleToUser) {
            FloatBallHelper.getInstance().setSuppressed(false);
            EventStats.track("homePageShow", new String[]{"functionItem","appLock","functionStatus","finishcleaning"});
            EventStats.track("homePageShow", new String[]{"functionItem","appManage","functionStatus","finishcleaning"});
            EventStats.track("homePageShow", new String[]{"functionItem","memoryAnalysis","functionStatus","finishcleaning"});
            Logger.debug("qqqqq", "setUserVisibleHint");
            if(junkNeedsClean){
                EventStats.track("homePageShow", new String[]{"functionItem","junkCleaning","functionStatus","cleanable"});
                Logger.debug("VALUE_JUNKCLEANING","setUserVisibleHint   -->needCleanJunk");
            }else {
                EventStats.track("homePageShow", new String[]{"functionItem","junkCleaning","functionStatus","finishcleaning"});
                Logger.debug("VALUE_JUNKCLEANING","setUserVisibleHint   --> non needCleanJunk");
            }
            // Coming into view re-evaluates every tile with tracking, and records this page as
            // current in HomeWatcherReceiver.
            onSwitch(true);
            HomeWatcherReceiver.currentPage = "homePage";
            if (needFinishAnimation) {
                playFinishCleanAnimation();

            }
        } else {
            // When the page is hidden, only the pending empty task is canceled.
            cancelEmptyTask();
        }

        if (isVisibleToUser) {
            functionPresenter.refresh();
            updateAutoPermissionEntry();
        }

        if (isVisibleToUser && fullscreenAdPresenter != null) {
            if (pendingAdShow) {
                // The flag is cleared before the ad call, so further visibility changes do not
                // show the fullscreen ad again for the same tile tap.
                pendingAdShow = false;
                fullscreenAdPresenter.showAdOrLoad(getActivity(), null);
            }
        }

    }


    //endregion

    //region override event bus

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFloat(IsAppBackEvent event) {
        // It acts only when the settings switch is ready and the top package is not the system
        // settings app. In that case it shows the float ball and, once, consumes the desktop-show
        // flag.
        String packageName = functionPresenter.getTopPackageName();
        if (settingsPresenter.isSwitchReady() && !packageName.contains("com.android.settings")) {
            FloatBallManager.getInstance().setBallShown(true);
            if (AppSettings.isFloatShowInDesktop()) {
                AppSettings.setFloatShowInDesktop(false);
                // The warning is applied only when tile 0 is visible and is the acceleration tile
                // (1002).
                if (functionAdapter != null && !functionAdapter.isFunctionHidden(0)) {
                    FunctionBean functionBean = functionList.get(0);
                    if (1002 == functionBean.getFunctionId()) {
                        functionBean.setDesc("内存占用高");
                        functionBean.setIfRed(true);
                        functionBean.setIcon(R.drawable.ma);
                        memoryWarning = true;
                        functionAdapter.notifyItemChanged(0);
                    }
                    if (FloatBallManager.getInstance().isBallShowing()) {
                        // Backdates the last acceleration by 21 minutes: 1,200,000 + 60,000 =
                        // 1,260,000 ms. That is past the 20-minute window in onSwitch, so later
                        // tile refreshes keep the memory warning instead of reverting to the
                        // optimized state.
                        AppSettings.setPhoneAccelerationTime
                                (System.currentTimeMillis() - 1000 * 60 * 20 - 1000 * 60);
                        FloatBallManager.getInstance().showBallBackground();
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showInit(InitEvent event) {
        initContentView(contentView);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toFunction(FunctionClickEvent functionClickEvent) {
        // functionType 0 to 3 select acceleration, junk cleaning, cooling and the
        // WXCleanerFragment page; any other value is ignored.
        switch (functionClickEvent.functionType) {
            case 0:
                showFragment(PhoneAccelerationFragment.newInstance());
                break;
            case 1:
                showFragment(GarbageCleaningFragment.newInstance());
                break;
            case 2:
                showFragment(PhoneCoolingFragment.newInstance());
                break;
            case 3:
                showFragment(WXCleanerFragment.newInstance());
                break;
            default:
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PermissionChangedEvent event) {
        updateAutoPermissionEntry();
    }


    //endregion


    //region override base page

    @Override
    public void addPresenters(List<BasePresenter> presenters) {
        // The order of these calls matters. onSwitch reads temperatureHelper and the click
        // handlers read settingsPresenter, so both must be assigned before those run.
        // settingsPresenter is a shared instance and is not added to the presenter list.
        this.functionPresenter = new FunctionPresenter(getActivity());
        presenters.add(functionPresenter);
        // The bottom ad presenter comes from the shared AdPresenterManager rather than being built
        // here, yet it is still added to the list and released in onDestroyView.
        adPresenter = AdPresenterManager.getInstance().getHomeBottomAd();
        presenters.add(adPresenter);
        this.giftBoxController = new BrowserEntryPresenter(getContext());
        presenters.add(giftBoxController);
        settingsPresenter = SettingsPresenter.getInstance(AppContext.get());
        this.temperatureHelper = new TemperatureHelper(getActivity());
        this.cleanHelper = new CleanHelper(getActivity());
        presenters.add(cleanHelper);
        presenters.add(temperatureHelper);
        // The fullscreen ad presenter for the "home" slot. setUserVisibleHint uses it only when a
        // tile tap has left pendingAdShow set.
        fullscreenAdPresenter = AdPresenterManager.getAppHomeInsAd("home");
        presenters.add(fullscreenAdPresenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ci;
    }

    @Override
    public int getTitleLayoutId() {
        return R.layout.an;
    }


    @Override
    public void onSecondaryViewInit(View contentView) {
        // Tile taps dispatch on the tile's function id, not its position. Every tap sets
        // pendingAdShow, and every handled branch clears needFinishAnimation. speedingFromHome is
        // set true only for 1002.
        RecyclerItemClick.attach(recyclerFunction).setOnItemClickListener(new RecyclerItemClick.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position, long id) throws ParseException {
                // The position indexes functionList, which must stay in the same order as the
                // adapter's rows for the right function to open.
                FunctionBean functionBean = getFunctionList(MainPageFragment.this).get(position);
                setPendingAdShow(MainPageFragment.this, true);
                switch (functionBean.getFunctionId()) {
                    case 1001:
                        if (AppSettings.isHadCleanWx()) {
                            EventStats.track("homePageClick", new String[]{"functionItem","wechatCleaning","functionStatus","finishcleaning"});
                        } else {
                            EventStats.track("homePageClick", new String[]{"functionItem","wechatCleaning","functionStatus","cleanable"});
                        }
                        showFragment(WXCleanerFragment.newInstance());
                        speedingFromHome = false;
                        needFinishAnimation = false;
                        break;
                    case 1002:
                        if (isMemoryWarning(MainPageFragment.this)) {
                            EventStats.track("homePageClick", new String[]{"functionItem","myPhoneSpeeding","functionStatus","cleanable"});
                        } else {
                            EventStats.track("homePageClick", new String[]{"functionItem","myPhoneSpeeding","functionStatus","finishcleaning"});
                        }
                        showFragment(PhoneAccelerationFragment.newInstance());
                        speedingFromHome = true;
                        needFinishAnimation = false;
                        break;
                    case 1003:
                        if (isCoolingWarning(MainPageFragment.this)) {
                            EventStats.track("homePageClick", new String[]{"functionItem","myPhoneCoolDown","functionStatus","cleanable"});
                        } else {
                            EventStats.track("homePageClick", new String[]{"functionItem","myPhoneCoolDown","functionStatus","finishcleaning"});
                        }
                        showFragment(PhoneCoolingFragment.newInstance());
                        speedingFromHome = false;
                        needFinishAnimation = false;
                        break;
                    case 1004:
                        speedingFromHome = false;
                        needFinishAnimation = false;
                        break;
                    case 1005:
                        EventStats.track("homePageClick", new String[]{"functionItem","appManage","functionStatus","finishcleaning"});
                        // The float ball is hidden before leaving for the app manager, but only if
                        // it is showing and the settings switch is ready.
                        if (FloatBallManager.getInstance().isBallShowing() && getSettingsPresenter(MainPageFragment.this).isSwitchReady()) {
                            FloatBallManager.getInstance().setBallShown(false);
                        }
                        // Marks the return, so onResume refreshes and tracks the tiles once the
                        // app manager closes.
                        setReturnFromAppManage(MainPageFragment.this, true);
                        startActivity(new Intent(getActivity(), AppManagerActivity.class));
                        speedingFromHome = false;
                        needFinishAnimation = false;
                        break;
                    case 1006:
                        EventStats.track("homePageClick", new String[]{"functionItem","appLock","functionStatus","finishcleaning"});
                        if (FloatBallManager.getInstance().isBallShowing() && getSettingsPresenter(MainPageFragment.this).isSwitchReady()) {
                            FloatBallManager.getInstance().setBallShown(false);
                        }
                        showFragment(AppLockFragment.newInstance());
                        speedingFromHome = false;
                        needFinishAnimation = false;
                        break;
                    case 1007:
                        EventStats.track("homePageClick", new String[]{"functionItem","memoryAnalysis","functionStatus","finishcleaning"});
                        if (FloatBallManager.getInstance().isBallShowing() && getSettingsPresenter(MainPageFragment.this).isSwitchReady()) {
                            FloatBallManager.getInstance().setBallShown(false);
                        }
                        // Opens the system internal-storage settings by action string and
                        // suppresses the float ball meanwhile. onResume and setUserVisibleHint
                        // lift the suppression, and needJunkRefresh makes onResume refresh the
                        // tiles.
                        setNeedJunkRefresh(MainPageFragment.this, true);
                        startActivity(new Intent("android.settings.INTERNAL_STORAGE_SETTINGS"));
                        FloatBallHelper.getInstance().setSuppressed(true);
                        speedingFromHome = false;
                        needFinishAnimation = false;
                        break;
                    case 1008:
                        EventStats.track("homePageClick", new String[]{"functionItem","vidCleaning","functionStatus","finishcleaning"});
                        showFragment(VideoCleanFragment.newInstance());
                        speedingFromHome = false;
                        needFinishAnimation = false;
                        if (FloatBallManager.getInstance().isBallShowing() && getSettingsPresenter(MainPageFragment.this).isSwitchReady()) {
                            FloatBallManager.getInstance().setBallShown(false);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }


    @Override
    public void onViewsBound(View view) {
        // A first-flash start goes straight to acceleration and marks itself done so it happens
        // once. resumeRefreshPending then lets the next onResume send the junk show event.
        // Otherwise, when neither a live wallpaper nor float-window permission is present, the
        // wallpaper guide is tried and its result ignored.
        if (AppSettings.isNewFlash()) {
            AppSettings.markNewFlashDone();
            showFragment(PhoneAccelerationFragment.newInstance());
            needFinishAnimation = false;
            resumeRefreshPending = true;
        } else if (!WallpaperCache.isLiveWallpaperActive(getContext()) && !PermissionHelper.isFloatWindowGranted(getContext())) {
            tryShowWallpaperGuide();
        }
        // Kept so that showInit can later pass the same root view to initContentView.
        contentView = view;

        // A one-shot layout listener removes itself after the first pass. The top height is the
        // banner height plus the status bar height; for example 600 + 72 = 672 px. It is only
        // logged.
        rlTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                float topHeight = rlTop.getHeight() + ImmersionBar.getStatusBarHeight(getActivity());
                Logger.info("llContainer rlTop", String.valueOf(topHeight) + " ImmersionBar : "
                        + ImmersionBar.getStatusBarHeight(getActivity()));

                Logger.info("navigationbar", String.valueOf(ImmersionBar.getNavigationBarHeight(getActivity())) + Build.MANUFACTURER);
                rlTop.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        recyclerFunction.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        functionAdapter = new MainFunctionAdapter(getActivity(), functionList);

        recyclerFunction.addItemDecoration(new FunctionItemDecoration());
        recyclerFunction.setAdapter(functionAdapter);
        // At setup needWarnBanner is still false, unless a banner state was set earlier, so the
        // gift box follows only whether the controller is enabled.
        this.onSwitchChanged(!needWarnBanner && giftBoxController.isEnabled());
        EventStats.track("homePageShow", new String[]{"functionItem","appLock","functionStatus","finishcleaning"});
        EventStats.track("homePageShow", new String[]{"functionItem","appManage","functionStatus","finishcleaning"});
        EventStats.track("homePageShow", new String[]{"functionItem","memoryAnalysis","functionStatus","finishcleaning"});
        // The presenter is initialized before its first refresh and before the permission entry
        // check.
        this.functionPresenter.init();
        reportPermissionStatus();
        functionPresenter.refresh();
        PermissionUtil.showPermissionPage(getActivity());
        updateAutoPermissionEntry();
        // A cold start through MainActivity.launchFunction opens the asked page once.
        int functionId = getArguments() == null ? -1 : getArguments().getInt("GO_FUNCTION_ID", -1);
        if (functionId != -1) {
            getArguments().remove("GO_FUNCTION_ID");
            // Only 1002, 1009 and 1010 open a page; any other id is dropped, since its key was
            // already removed above.
            switch (functionId) {
                case 1002:
                    onAccelerationClick();
                    break;
                case 1009:
                    onCleanClick();
                    break;
                case 1010:
                    onDeepCleanClick();
                    break;
                default:
                    break;
            }
        }
    }

    //endregion

    //region override helper listener

    public void showFragment(BaseMvpFragment fragment) {
        // It delegates to the host activity only when that is a BaseMvpActivity. A null activity
        // (detached fragment) fails instanceof, so nothing happens.
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseMvpActivity) {
            ((BaseMvpActivity) activity).showFragment(this, fragment);
        }
    }

    public void initContentView(View view) {

    }

    @Override
    public ViewGroup getAdContainerView() {
        return null;
    }

    @Override
    public void onAdClose() {


    }


    @Override
    public void onSwitch(boolean needStatic) {
        // Tiles are addressed by fixed positions: 0 for acceleration (1002), 1 for the 1001 tile,
        // 2 for cooling (1003) and 3 for video cleaning. Fewer than four entries skips the whole
        // update. needStatic controls most show events; some video branches track regardless.
        if (functionList.size() < 4) return;
        // The window is 1000 × 60 × 20 = 1,200,000 ms. A stored time of 0 means no acceleration
        // yet, so the warning is shown. For example, an acceleration 15 minutes ago (900,000 ms)
        // shows the optimized state, while 25 minutes ago shows the memory warning.
        if (System.currentTimeMillis() - AppSettings.getPhoneAccelerationTime() <= 1000 * 60 * 20 &&
                AppSettings.getPhoneAccelerationTime() != 0) {
            if (functionAdapter != null) {
                FunctionBean functionBean = functionList.get(0);
                if (1002 == functionBean.getFunctionId()) {
                    functionBean.setDesc("已优化内存");
                    functionBean.setIfRed(false);
                    functionBean.setIcon(R.drawable.m_);
                    memoryWarning = false;
                    if(needStatic){
                        EventStats.track("homePageShow", new String[]{"functionItem","myPhoneSpeeding","functionStatus","finishcleaning"});
                    }



                }
            }

        } else {
            if (functionAdapter != null) {
                FunctionBean functionBean = functionList.get(0);
                if (1002 == functionBean.getFunctionId()) {
                    long availableMemory = MemoryInfo.getAvailableMemory();
                    long totalMemory = MemoryInfo.getTotalMemory();
                    NumberFormat numberFormat = NumberFormat.getInstance();
                    numberFormat.setMaximumFractionDigits(0);
                    // Used memory as a whole percentage. For example, a total of 8,000 and 2,000
                    // available gives 6,000 / 8,000 × 100 = 75.0, formatted with no fraction
                    // digits as "75" and parsed back for the description.
                    String result = numberFormat.format((float) (totalMemory - availableMemory) / totalMemory * 100);
                    functionBean.setDesc("内存占用"+ Integer.parseInt(result) + "%，点击加速");
                    functionBean.setIfRed(true);
                    functionBean.setIcon(R.drawable.ma);
                    memoryWarning = true;
                    if(needStatic){
                        EventStats.track("homePageShow", new String[]{"functionItem","myPhoneSpeeding","functionStatus","cleanable"});
                    }
                }
            }

        }
        String[] thresholds = temperatureHelper.getThresholds();
        Integer.parseInt(TextUtils.isEmpty(thresholds[0]) ? "28" : thresholds[0]);

        // The cooling tile uses the same 20-minute window and zero check, based on the last
        // cooling time.
        if (System.currentTimeMillis() - AppSettings.getPhoneCoolingTime() <= 1000 * 60 * 20 &&
                AppSettings.getPhoneCoolingTime() != 0) {
            if (functionAdapter != null) {
                FunctionBean functionBean = functionList.get(2);
                if (1003 == functionBean.getFunctionId()) {
                    functionBean.setDesc("缓解手机发热");
                    functionBean.setIfRed(false);
                    functionBean.setIcon(R.drawable.mb);
                    coolingWarning = false;
                    if(needStatic){
                        EventStats.track("homePageShow", new String[]{"functionItem","myPhoneCoolDown","functionStatus","finishcleaning"});
                    }



                }
            }
        } else {
            if (functionAdapter != null) {
                FunctionBean functionBean = functionList.get(2);
                if (1003 == functionBean.getFunctionId()) {
                    functionBean.setDesc("温度过高，点击降温");
                    functionBean.setIfRed(true);
                    functionBean.setIcon(R.drawable.mc);
                    coolingWarning = true;
                    if(needStatic){
                        EventStats.track("homePageShow", new String[]{"functionItem","myPhoneCoolDown","functionStatus","cleanable"});
                    }
                }
            }
        }
        // The 1001 tile stays red until AppSettings records that this clean has been done, then
        // switches to the calm icon.
        if (!AppSettings.isHadCleanWx()) {
            if (functionAdapter != null) {
                FunctionBean functionBean = functionList.get(1);
                if (1001 == functionBean.getFunctionId()) {
                    functionBean.setIfRed(true);
                    functionBean.setIcon(R.drawable.k7);
                    if(needStatic){
                        EventStats.track("homePageShow", new String[]{"functionItem","wechatCleaning","functionStatus","cleanable"});

                    }
                }
            }
        } else {
            if (functionAdapter != null) {
                FunctionBean functionBean = functionList.get(1);
                if (1001 == functionBean.getFunctionId()) {
                    functionBean.setIfRed(false);
                    functionBean.setIcon(R.drawable.mm);
                    if(needStatic){
                        EventStats.track("homePageShow", new String[]{"functionItem","wechatCleaning","functionStatus","finishcleaning"});

                    }
                }
            }
        }

        // Position 3 is updated without an id check. The stored size is the combined total from
        // refreshIfLoaded. -1 and sizes above 10 MB (1024 × 1024 × 10 = 10,485,760 bytes) turn the
        // tile red. For example, 12,000,000 bytes shows the formatted size, while 5,000,000 bytes
        // takes the calm branch.
        FunctionBean functionBean = functionList.get(3);
        if (AppSettings.getSizeVideoClean() == -1) {
            functionBean.setIcon(R.drawable.k6);
            functionBean.setIfRed(true);
            functionBean.setDesc("清理视频缓存垃圾");

            EventStats.track("homePageShow", new String[]{"functionItem","vidCleaning","functionStatus","cleanable"});

        } else if (AppSettings.getSizeVideoClean() <= 1024 * 1024 * 10) {
            functionBean.setIcon(R.drawable.k5);
            functionBean.setIfRed(false);
            functionBean.setDesc("清理视频缓存垃圾");
            if(needStatic){
                EventStats.track("homePageShow", new String[]{"functionItem","vidCleaning","functionStatus","finishcleaning"});
            }

        } else if (AppSettings.getSizeVideoClean() > 1024 * 1024 * 10) {
            functionBean.setIcon(R.drawable.k6);
            functionBean.setIfRed(true);

            functionBean.setDesc(String.format("点击清理%s垃圾",  FileSizeFormatter.format(AppSettings.getSizeVideoClean())));
            EventStats.track("homePageShow", new String[]{"functionItem","vidCleaning","functionStatus","cleanable"});

        }


        // Several rows may have changed, so the whole adapter is notified in one call.
        if (functionAdapter != null) functionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSwitchDone(boolean flag) {
        // The red dot follows the flag, but only once the view has been bound.
        if (ivRedDot != null) {
            if (flag) ivRedDot.setVisibility(View.VISIBLE);
            else ivRedDot.setVisibility(View.GONE);
        }

    }

    @Override
    public void onSwitchNamed(boolean switchInfo, String str) {

    }

    @Override
    public void onSwitchPairChanged(boolean first, boolean second) {

    }

    @Override
    public void onSwitchPair(boolean needClean, boolean needStatic) {
        // With needClean true, the stored clean date decides the banner. No date gives red (state
        // 2). Today's date goes to the 20-minute check below. Any other day gives red. With
        // needClean false, the banner still goes to state 2 with the alert text, but the button
        // text is #F99A10.
        if (needClean) {
            String dateStr = AppSettings.getGarbageCleanDate();
            String curDateStr = DateUtil.formatNow("yyyy-MM-dd");
            if (TextUtils.isEmpty(dateStr)) {
                tvCleanDesc.setText("手机存在大量垃圾，建议立即清理");
                setBannerState(2);
                ivClean.setImageResource(R.drawable.mp);
                tvClean.setBackgroundResource(R.drawable.j7);
                tvClean.setTextColor(Color.parseColor("#FF5959"));
                junkNeedsClean = true;
                if(needStatic){
                    EventStats.track("homePageShow", new String[]{"functionItem","junkCleaning","functionStatus","cleanable"});
                    Logger.debug("VALUE_JUNKCLEANING","changeBannerColorStrategy   -->needCleanJunk");
                }
            } else {
                if (dateStr.equals(curDateStr)) {
                    long garbageCleanTime = AppSettings.getGarbageCleanTime();
                    // Within 20 minutes (1,200,000 ms) of a same-day clean, the banner turns blue
                    // straight away without animation. The gift box is then shown whenever it is
                    // enabled. A running color animation is stopped and the banner state cleared,
                    // so a later orange or red state animates again.
                    if (System.currentTimeMillis() - garbageCleanTime < 1000 * 60 * 20) {
                        if (bgColorAnimator != null) bgColorAnimator.cancel();
                        bannerState = -1;
                        rlContainer.setBackgroundColor(Color.parseColor("#0D86FF"));
                        tvCleanDesc.setText("手机很干净");
                        ivClean.setImageResource(R.drawable.j4);
                        tvClean.setBackgroundResource(R.drawable.j6);
                        tvClean.setTextColor(Color.parseColor("#0D86FF"));
                        onSwitchChanged(giftBoxController.isEnabled());
                        junkNeedsClean = false;
                        // After a banner tap, the first return to a clean state clears junkClicked
                        // instead of tracking. Without a tap, the show event is sent only when
                        // needStatic is set.
                        if(!junkClicked && needStatic){
                            EventStats.track("homePageShow", new String[]{"functionItem","junkCleaning","functionStatus","finishcleaning"});
                            Logger.debug("VALUE_JUNKCLEANING","changeBannerColorStrategy   -->!junkCleanClick && needStatic");
                        }else if(junkClicked){
                            junkClicked = false;
                        }
                    } else {
                        tvCleanDesc.setText("清理手机垃圾，提升运行速度");
                        ivClean.setImageResource(R.drawable.mp);
                        tvClean.setBackgroundResource(R.drawable.j8);
                        tvClean.setTextColor(Color.parseColor("#F99A10"));
                        setBannerState(1);
                        junkNeedsClean = true;
                        if(needStatic){
                            EventStats.track("homePageShow", new String[]{"functionItem","junkCleaning","functionStatus","cleanable"});
                            Logger.debug("VALUE_JUNKCLEANING","changeBannerColorStrategy   -->needStatic2");
                        }
                    }
                } else {
                    tvCleanDesc.setText("手机存在大量垃圾，建议立即清理");
                    ivClean.setImageResource(R.drawable.mp);
                    tvClean.setBackgroundResource(R.drawable.j7);
                    tvClean.setTextColor(Color.parseColor("#FF5959"));
                    setBannerState(2);
                    junkNeedsClean = true;
                    if(needStatic){
                        EventStats.track("homePageShow", new String[]{"functionItem","junkCleaning","functionStatus","cleanable"});
                        Logger.debug("VALUE_JUNKCLEANING","changeBannerColorStrategy   -->needStatic3");
                    }
                }
            }
        } else {
            tvCleanDesc.setText("手机存在大量垃圾，建议立即清理");
            ivClean.setImageResource(R.drawable.mp);
            tvClean.setBackgroundResource(R.drawable.j7);
            tvClean.setTextColor(Color.parseColor("#F99A10"));
            setBannerState(2);
            junkNeedsClean = true;
            if(needStatic){
                EventStats.track("homePageShow", new String[]{"functionItem","junkCleaning","functionStatus","cleanable"});
                Logger.debug("VALUE_JUNKCLEANING","changeBannerColorStrategy   -->needStatic4");
            }
        }
    }

    public void setBannerState(int state) {
        // An unchanged state returns at once, so repeated refreshes do not restart the animation.
        // Callers in this class pass only 1 or 2. State 1 fades blue to orange over 1 s. State 2
        // fades blue to orange to red over 2 s and sets needWarnBanner, which hides the gift box.
        if (bannerState == state) {
            return;
        }
        bannerState = state;
        needWarnBanner = false;
        if (state == 1) {
            bgColorAnimator = ObjectAnimator.ofInt(rlContainer, "backgroundColor", 0xFF0D86FF, 0xFFF99A10);
            bgColorAnimator.setDuration(1000);
        } else if (state == 2) {
            bgColorAnimator = ObjectAnimator.ofInt(rlContainer, "backgroundColor", 0xFF0D86FF, 0xFFF99A10, 0xFFFF5959);
            bgColorAnimator.setDuration(2000);
            needWarnBanner = true;
        }
        // ArgbEvaluator blends each color channel separately. Plain int interpolation between
        // these packed colors would pass through unrelated hues.
        bgColorAnimator.setEvaluator(new ArgbEvaluator());
        bgColorAnimator.start();
        onSwitchChanged(!needWarnBanner && giftBoxController.isEnabled());
    }

    @Override
    public void onSwitchChanged(boolean show) {
        // Whenever the gift box is made visible, the icon impression is tracked again.
        if (mGiftBoxView != null) {
            mGiftBoxView.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show) {
                EventStats.track("h5adiconshow");
            }
        }
    }

    @Override
    public void onScanDone(List<AppFileItem> appFileItems) {
        // The junk-scan counterpart of onFilesFound: null or empty counts as zero, the result is
        // marked loaded, and the shared refresh is attempted.
        garbageSize = 0;
        if (appFileItems != null && appFileItems.size() != 0) {
            for (AppFileItem item : appFileItems) {
                garbageSize += item.getSize();
            }
        }
        garbageLoaded = true;
        refreshIfLoaded();
        Logger.info("garbageCallBack: ", String.valueOf(appFileItems));
    }

    //endregion
    public final void showAfterPermissionDialog(final int popupType) {
        // Only one retain dialog is shown at a time. popupType selects the permission item: -1
        // background_run, 32 lock_screen, 100 background_show, 999 both. The type also goes to the
        // dialog and, on confirm, to showPermissionToast. Other values still open the dialog but
        // send no click event.
        if (afterPermissionDialog != null && afterPermissionDialog.isVisible()) {
            return;
        }

        permissionEntrance = "permissionRetainPage";
        afterPermissionDialog = AfterPermissionCheckDialogFragment.newInstance();
        afterPermissionDialog.setPermissionType(popupType);
        afterPermissionDialog.setActionListener(new AfterPermissionCheckDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {
                // Both buttons clear permissionPopupAllowed, so onResume stops offering retain
                // dialogs for the rest of the process.
                permissionPopupAllowed = false;
                switch (popupType) {
                    case -1:
                        EventStats.track("systemAppManagerShow", new String[]{
                                "permissionguideEntrance", "permissionRetainPage",
                                "permissionItem", "background_run",
                                "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        EventStats.track("permissionRetainPopupClickYes", new String[]{"permissionItem", "background_run", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        break;
                    case 32:
                        EventStats.track("systemAppManagerShow", new String[]{
                                "permissionguideEntrance", "permissionRetainPage",
                                "permissionItem", "lock_screen",
                                "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        EventStats.track("permissionRetainPopupClickYes", new String[]{"permissionItem", "lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        break;
                    case 100:
                        EventStats.track("systemAppManagerShow", new String[]{
                                "permissionguideEntrance", "permissionRetainPage",
                                "permissionItem", "background_show",
                                "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        EventStats.track("permissionRetainPopupClickYes", new String[]{"permissionItem", "background_show", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        break;
                    case 999:
                        EventStats.track("systemAppManagerShow", new String[]{
                                "permissionguideEntrance", "permissionRetainPage",
                                "permissionItem", "background_show|lock_screen",
                                "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        EventStats.track("permissionRetainPopupClickYes", new String[]{"permissionItem", "background_show|lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        break;
                }

                // After tracking, confirm opens the system permission settings for the current ROM
                // family. For two families, the guide follows on ThreadPool 300 ms later. The
                // third family starts PermissionGuideActivity immediately. Other ROMs only get the
                // tracking.
                if (RomPermissionChecker.isVivo()) {
                    PermissionHelper.openPermissionSettings(getActivity());

                    ThreadPool.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (RomPermissionChecker.isVivo()) {
                                // The ROM check is repeated inside the delayed task. The toast
                                // guide is used when it matches, and PermissionGuideActivity
                                // otherwise.
                                showPermissionToast(popupType, "permissionRetainPage");
                            } else {
                                PermissionGuideActivity.start(getActivity(), "permissionRetainPage");
                            }
                        }
                    }, 300);
                } else if (RomPermissionChecker.isXiaomi()) {
                    PermissionHelper.openPermissionSettings(getActivity());
                    //延迟显示权限引导
                    ThreadPool.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PermissionGuideActivity.start(getActivity(), "permissionRetainPage");
                        }
                    }, 300);
                } else if (RomPermissionChecker.isOppo()) {
                    PermissionHelper.openPermissionSettings(getActivity());
                    PermissionGuideActivity.start(getActivity(), "permissionRetainPage");
                }


            }

            @Override
            public void cancel() {
                permissionPopupAllowed = false;
                switch (popupType) {
                    case -1:
                        EventStats.track("permissionRetainPopupClickNo", new String[]{"permissionItem", "background_run", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        break;
                    case 32:
                        EventStats.track("permissionRetainPopupClickNo", new String[]{"permissionItem", "lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        break;
                    case 100:
                        EventStats.track("permissionRetainPopupClickNo", new String[]{"permissionItem", "background_show", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        break;
                    case 999:
                        EventStats.track("permissionRetainPopupClickNo", new String[]{"permissionItem", "background_show|lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        break;
                }

            }
        });
        // Like the check dialog, it cannot be dismissed without choosing a button.
        afterPermissionDialog.setCancelable(false);
        afterPermissionDialog.show(getFragmentManager(), "afterPermissionCheckDialog");
    }


    /**
     * 在屏幕底部以 Toast 形式显示权限开启引导动画
     */
    public static void showPermissionToast(int popupType, String permissionEntrance) {
        // Static and built with the application context, so it can run from the delayed task
        // without the fragment's views. Types 32 and 100 show the background container with the
        // first animation and different labels. Type 999 shows the lock container with the second
        // animation. -1 and unknown types leave the layout as inflated, with no animation and no
        // tracking.
        LayoutInflater layoutInflater = LayoutInflater.from(AppContext.get());
        View view = layoutInflater.inflate(R.layout.e4, null);
        RelativeLayout rlvivoRootBackground = view.findViewById(R.id.q3);
        RelativeLayout rlvivoRootLock = view.findViewById(R.id.qs);
        LottieAnimationView lottieAnimationViewBackground = view.findViewById(R.id.m5);
        LottieAnimationView lottieAnimationViewLock = view.findViewById(R.id.mf);
        TextView tvPermissionItem = view.findViewById(R.id.x2);

        switch (popupType) {
            case -1:
                break;
            case 32:
                rlvivoRootBackground.setVisibility(View.VISIBLE);
                rlvivoRootLock.setVisibility(View.GONE);
                tvPermissionItem.setText("锁屏显示");
                lottieAnimationViewBackground.setImageAssetsFolder("images_vivo");
                lottieAnimationViewBackground.setAnimation("btn_vivo1.json");
                lottieAnimationViewBackground.enableMergePathsForKitKatAndAbove(true);
                lottieAnimationViewBackground.loop(true);
                lottieAnimationViewBackground.playAnimation();
                EventStats.track("guideAnimationShow", new String[]{
                        "permissionguideEntrance", permissionEntrance,
                        "permissionItem", "lock_screen",
                        "phoneBrand", Build.MANUFACTURER.toLowerCase()});

                break;
            case 100:
                rlvivoRootBackground.setVisibility(View.VISIBLE);
                rlvivoRootLock.setVisibility(View.GONE);
                tvPermissionItem.setText("后台弹出界面");
                lottieAnimationViewBackground.setImageAssetsFolder("images_vivo");
                lottieAnimationViewBackground.setAnimation("btn_vivo1.json");
                lottieAnimationViewBackground.enableMergePathsForKitKatAndAbove(true);
                lottieAnimationViewBackground.loop(true);
                lottieAnimationViewBackground.playAnimation();
                EventStats.track("guideAnimationShow", new String[]{
                        "permissionguideEntrance", permissionEntrance,
                        "permissionItem", "后台弹出",
                        "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                break;
            case 999:
                rlvivoRootBackground.setVisibility(View.GONE);
                rlvivoRootLock.setVisibility(View.VISIBLE);
                lottieAnimationViewLock.setImageAssetsFolder("images_vivo");
                lottieAnimationViewLock.setAnimation("btn_vivo_2.json");
                lottieAnimationViewLock.enableMergePathsForKitKatAndAbove(true);
                lottieAnimationViewLock.loop(true);
                lottieAnimationViewLock.playAnimation();
                EventStats.track("guideAnimationShow", new String[]{
                        "permissionguideEntrance", permissionEntrance,
                        "permissionItem", "background_show|lock_screen",
                        "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                break;
        }

        // The toast sits at the bottom, full width, 50 dp up, for the long duration. It is stored
        // statically so onResume can cancel it when the user returns.
        permissionToast = new Toast(AppContext.get());
        permissionToast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, DisplayUtils.dpToPx(50.0F));
        permissionToast.setMargin(0, 0);
        permissionToast.setDuration(Toast.LENGTH_LONG);
        permissionToast.setView(view);
        permissionToast.show();
    }
}

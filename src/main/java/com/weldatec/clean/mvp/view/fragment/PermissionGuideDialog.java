/*
 * Shows a full-screen permission dialog whose confirm button opens a system permission guide. The
 * guide flow depends on which RomPermissionChecker capability holds. initView fills permissionItem
 * with the permissions still pending and tracks a show event. The confirm handler then recomputes
 * that value, tracks click events and dismisses the dialog, while the close button dismisses
 * without guiding. The handlers share the reportExit flag with onMessageEvent, and every
 * dismissing path clears it, so an app-to-background event is tracked as an exit only while the
 * dialog was left open.
 */
package com.weldatec.clean.mvp.view.fragment;

import android.os.Build;
import android.support.v7.app.ActionBarActivity.app.AppContext;
import android.support.v7.app.ActionBarActivity.log.Logger;
import android.support.v7.app.ActionBarActivity.permission.PermissionHelper;
import android.support.v7.app.ActionBarActivity.base.BasePresenter;
import android.support.v7.app.ActionBarActivity.rom.RomPermissionChecker;
import android.support.v7.app.ActionBarActivity.stats.EventStats;
import android.support.v7.app.ActionBarActivity.storage.AppSettings;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zentetec.common.utils.thread.ThreadPool;
import com.ellaria.clean.R;
import com.weldatec.clean.base.BaseMvpDialogFragment;
import com.weldatec.clean.bean.event.IsAppBackEvent;
import com.weldatec.clean.mvp.view.activity.PermissionGuideActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Full-screen dialog that sends the user to system permission settings. It picks a guide flow from
 * whichever RomPermissionChecker capability holds, and tracks show, click and exit events tagged with the
 * permission items still pending.
 */
public class PermissionGuideDialog extends BaseMvpDialogFragment {

    private String permissionItem = "";//弹窗权限类型  （多个用“|”符号隔开）

    private boolean reportExit = true;//是否上报IsAppBackEvent

    /**
     * Returns a fresh instance with no arguments; all state is built in initView.
     */
    public static PermissionGuideDialog newInstance() {
        return new PermissionGuideDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.cm;
    }

    @Override
    public void initView(View rootView) {
        // Raised each time the views are built; of the paths in this dialog, only the close button
        // lowers it again.
        MainPageFragment.retainPopupAllowed = true;

        // Capabilities are tested here in a different order from the show-time block at the end of
        // initView: setting-state first, then show-and-lock, then background-run. If none holds,
        // the click does nothing and the dialog stays open.
        rootView.findViewById(R.id.cf).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (RomPermissionChecker.supportsSettingStateGuide()) {
                    PermissionHelper.startPermissionGuide(getActivity());
                    // A state equal to 1 puts that item into permissionItem and any other value
                    // leaves it out; if neither state is 1, permissionItem keeps whatever it held
                    // before.
                    int backgroundShowState = PermissionHelper.getBackgroundShowState(getActivity());
                    int lockScreenState = PermissionHelper.getLockScreenState(getActivity());

                    // type stays -1 when neither state is 1, and then no toast is posted. Example:
                    // background state 1 and lock state 0 give permissionItem "background_show"
                    // and type 100, so showPermissionToast(100, "PermitPopup") runs 300 ms later
                    // on the ThreadPool.
                    int type = -1;
                    if (backgroundShowState == 1 && lockScreenState == 1) {
                        permissionItem = "background_show|lock_screen";
                        type = 999;
                    } else if (backgroundShowState == 1) {
                        permissionItem = "background_show";
                        type = 100;
                    } else if (lockScreenState == 1) {
                        permissionItem = "lock_screen";
                        type = 32;
                    }
                    final int finalType = type;
                    if (type != -1) {
                        ThreadPool.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MainPageFragment.showPermissionToast(finalType, "PermitPopup");
                            }
                        }, 300);
                    }

                    // Both events carry the lower-cased manufacturer and the permissionItem just
                    // computed, so these calls must stay after the branch that sets it.
                    EventStats.track("systemAppManagerShow", new String[]{"permissionguideEntrance", "PermitPopup",
                            "permissionItem", permissionItem, "phoneBrand",
                            Build.MANUFACTURER.toLowerCase()});

                    EventStats.track("PermitPopupClick", new String[]{"phoneBrand", Build.MANUFACTURER.toLowerCase(),
                            "permissionPopupShowcount",
                            String.valueOf(AppSettings.getTimesPermissionGuideEnter()), "permissionItem", permissionItem});

                    // Cleared before dismissing, so onMessageEvent tracks no exit for the switch
                    // to the system guide.
                    reportExit = false;
                    dismissAllowingStateLoss();
                } else if (RomPermissionChecker.supportsShowAndLockGuide()) {
                    PermissionHelper.startPermissionGuide(getActivity());

                    // Unlike the branch above, this one reads granted flags through the
                    // application context. If both flags are granted, permissionItem keeps its
                    // earlier value, normally the one set at show time.
                    boolean backgroundShowGranted = PermissionHelper.isBackgroundShowGranted(AppContext.getContext());
                    boolean lockScreenGranted = PermissionHelper.isLockScreenGranted(AppContext.getContext());
                    if (!backgroundShowGranted && !lockScreenGranted) {
                        permissionItem = "background_show|lock_screen";
                    } else if (!backgroundShowGranted) {
                        permissionItem = "background_show";
                    } else if (!lockScreenGranted) {
                        permissionItem = "lock_screen";
                    }

                    EventStats.track("systemAppManagerShow", new String[]{"permissionguideEntrance", "PermitPopup",
                            "permissionItem", permissionItem, "phoneBrand",
                            Build.MANUFACTURER.toLowerCase()});

                    EventStats.track("PermitPopupClick", new String[]{"phoneBrand", Build.MANUFACTURER.toLowerCase(),
                            "permissionPopupShowcount",
                            String.valueOf(AppSettings.getTimesPermissionGuideEnter()), "permissionItem", permissionItem});

                    // The activity start and the dismissal both wait 300 ms. reportExit is cleared
                    // at once, as the system guide sends the app to the background in that window.
                    reportExit = false;
                    ThreadPool.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PermissionGuideActivity.start(getActivity(), "PermitPopup");
                            dismissAllowingStateLoss();
                        }
                    }, 300);
                } else if (RomPermissionChecker.supportsBackgroundRunGuide()) {
                    // This branch tracks a fixed item label instead of permissionItem. It also
                    // starts PermissionGuideActivity at once rather than after the 300 ms delay.
                    PermissionHelper.startPermissionGuide(getActivity());

                    EventStats.track("PermitPopupClick", new String[]{"phoneBrand", Build.MANUFACTURER.toLowerCase(),
                            "permissionPopupShowcount",
                            String.valueOf(AppSettings.getTimesPermissionGuideEnter()), "permissionItem", "后台运行"});

                    EventStats.track("systemAppManagerShow", new String[]{"permissionguideEntrance", "PermitPopup",
                            "permissionItem", "后台运行", "phoneBrand",
                            Build.MANUFACTURER.toLowerCase()});
                    printLog("FSDFSDFFS");
                    PermissionGuideActivity.start(getActivity(), "PermitPopup");
                    reportExit = false;
                    dismissAllowingStateLoss();
                }
            }
        });

        // The close button clears both flags: no exit event is tracked afterwards, and
        // retainPopupAllowed is false once the dialog goes.
        rootView.findViewById(R.id.j1).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reportExit = false;
                MainPageFragment.retainPopupAllowed = false;
                dismissAllowingStateLoss();
            }
        });

        // Show-time tracking for the PermitPopupShow event. The permissionItem computed here stays
        // in the field until a confirm click recomputes it, and onMessageEvent reports it if the
        // app goes to the background meanwhile.
        if (RomPermissionChecker.supportsShowAndLockGuide()) {

            boolean backgroundShowGranted = PermissionHelper.isBackgroundShowGranted(AppContext.getContext());
            boolean lockScreenGranted = PermissionHelper.isLockScreenGranted(AppContext.getContext());
            if (!backgroundShowGranted && !lockScreenGranted) {
                permissionItem = "background_show|lock_screen";
            } else if (!backgroundShowGranted) {
                permissionItem = "background_show";
            } else if (!lockScreenGranted) {
                permissionItem = "lock_screen";
            }

            EventStats.track("PermitPopupShow", new String[]{"phoneBrand", Build.MANUFACTURER.toLowerCase(),
                    "permissionPopupShowcount",
                    String.valueOf(AppSettings.getTimesPermissionGuideEnter()), "permissionItem", permissionItem});
        } else if (RomPermissionChecker.supportsBackgroundRunGuide()) {
            // At show time the background-run case is tracked as "background_run", while the
            // confirm handler for the same capability tracks its fixed label.
            permissionItem = "background_run";
            EventStats.track("PermitPopupShow", new String[]{"phoneBrand", Build.MANUFACTURER.toLowerCase(),
                    "permissionPopupShowcount",
                    String.valueOf(AppSettings.getTimesPermissionGuideEnter()), "permissionItem", permissionItem});
        } else if (RomPermissionChecker.supportsSettingStateGuide()) {
            // Same mapping as in the confirm handler: a state of 1 adds the item, and if neither
            // state is 1, permissionItem stays at its initial empty value.
            int backgroundShowState = PermissionHelper.getBackgroundShowState(getActivity());
            int lockScreenState = PermissionHelper.getLockScreenState(getActivity());

            if (backgroundShowState == 1 && lockScreenState == 1) {
                permissionItem = "background_show|lock_screen";
            } else if (backgroundShowState == 1) {
                permissionItem = "background_show";
            } else if (lockScreenState == 1) {
                permissionItem = "lock_screen";
            }

            EventStats.track("PermitPopupShow", new String[]{"phoneBrand", Build.MANUFACTURER.toLowerCase(),
                    "permissionPopupShowcount",
                    String.valueOf(AppSettings.getTimesPermissionGuideEnter()), "permissionItem", permissionItem});
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroyView() {
        // Unregisters only when a subscription exists, so the view can be torn down either way.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume: the window's layout params are read, set to fill the screen
        // centered, and written back.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IsAppBackEvent event) {
        // Delivered on the main thread. The exit is tracked with the current permissionItem, and
        // only while no button path has cleared reportExit.
        if (reportExit) {
            EventStats.track("exitAppfromPage", new String[]{"exitAppFrom", "PermitPopup", "permissionItem", permissionItem, "loseWay", "home"});
            Logger.log("IsAppBackEvent", "PermissionGuideDialog");
        }
    }

    @Override
    public void onViewsBound(View view) {
    }

    @Override
    public void addPresenters(List<BasePresenter> list) {
    }
}

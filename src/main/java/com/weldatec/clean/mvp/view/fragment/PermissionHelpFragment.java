/*
 * Lists the permissions the app still lacks as rows (storage, live wallpaper and floating window)
 * and shows how many remain. Once none are left, it closes itself 2 s later.
 * updatePermissionStatus is the one place that shows or hides the rows and recounts; it runs when
 * the view is built, after a storage request completes and on every resume but the first. Row
 * clicks lead to system pages or requests: statistics are switched on before leaving and off again
 * in onResume and onActivityResult. The live-wallpaper row opens the system chooser for a result,
 * and onActivityResult turns that result into the live-wallpaper setting.
 */
package com.weldatec.clean.mvp.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity.app.AppContext;
import android.support.v7.app.ActionBarActivity.permission.PermissionHelper;
import android.support.v7.app.ActionBarActivity.base.BasePresenter;
import android.support.v7.app.ActionBarActivity.sdk.AppConfigCenter;
import android.support.v7.app.ActionBarActivity.stats.EventStats;
import android.support.v7.app.ActionBarActivity.toast.ToastHelper;
import android.support.v7.app.ActionBarActivity.wallpaper.PreviewWallpaperRenderer;
import android.support.v7.app.ActionBarActivity.wallpaper.WallpaperCache;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.zentetec.common.utils.thread.ThreadPool;
import com.ellaria.clean.R;
import com.ellaria.clean.wallpaper.LiveWallpaperService;
import com.weldatec.clean.MyApplication;
import com.weldatec.clean.base.BaseMvpFragment;
import com.weldatec.clean.mvp.view.activity.FloatGuideActivity;
import com.weldatec.clean.mvp.view.activity.FloatPermissionDialogActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.test.rommatch.util.PermissionUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class PermissionHelpFragment extends BaseMvpFragment {

    /**
     * Request code for the live-wallpaper chooser; onActivityResult acts only on results carrying
     * it.
     */
    public static final int WALLPAPER_REQUEST_CODE = 10;

    /**
     * These view fields are assigned and cleared by PermissionHelpFragment_ViewBinding.
     */
    TextView tvCountValue;
    ImageView ivBack;
    RelativeLayout rlPermission1;
    RelativeLayout rlPermission2;
    RelativeLayout rlPermission3;
    RelativeLayout rlPermission4;
    View statusBarView;
    View viewDivision;
    View viewDivision1;

    /**
     * Number of rows still pending, 0 to 3, recounted from zero on each refresh.
     */
    private int permissionCount;
    /**
     * Holds the storage request so onDestroyView can cancel one still waiting for the user.
     */
    private Disposable permissionDisposable;
    /**
     * Chooses how a click on the first row is handled; it starts true and nothing in this class
     * changes it.
     */
    private boolean homeMarkEnabled = true;
    /**
     * Snapshot taken in initFloatState. onResume compares it with wallpaperActive to toast when the
     * wallpaper became active.
     */
    private boolean lastWallpaperActive;
    /**
     * Result of the latest refresh, compared with lastWallpaperActive in onResume.
     */
    private boolean wallpaperActive;
    /**
     * False until the first onResume, which skips the refresh because initView has just done one.
     */
    private boolean hasResumed;
    /**
     * Bound to the looper of the thread that creates the fragment; it posts goBack once no
     * permission is pending.
     */
    private final Handler handler = new Handler();
    private final Runnable goBack = () -> closePage();

    public static PermissionHelpFragment newInstance() {
        return new PermissionHelpFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.cn;
    }


    @Override
    public void initView(View rootView) {
        updatePermissionStatus();
    }

    @Override
    public void initFloatState() {
        lastWallpaperActive = WallpaperCache.isLiveWallpaperActive(getContext());
    }

    /**
     * Example: storage granted, wallpaper not active and floating window missing leave rows 2 and
     * 4 visible and the wallpaper divider shown. The storage row and its divider are hidden, and
     * the count reads 2.
     */
    private void updatePermissionStatus() {
        permissionCount = 0;
        if (PermissionHelper.hasStoragePermission(getActivity())) {
            rlPermission3.setVisibility(View.GONE);
            viewDivision1.setVisibility(View.GONE);
        } else {
            rlPermission3.setVisibility(View.VISIBLE);
            viewDivision1.setVisibility(View.VISIBLE);
            permissionCount++;
        }
        wallpaperActive = WallpaperCache.isLiveWallpaperActive(getContext());
        if (wallpaperActive) {
            rlPermission2.setVisibility(View.GONE);
            viewDivision.setVisibility(View.GONE);
        } else {
            rlPermission2.setVisibility(View.VISIBLE);
            viewDivision.setVisibility(View.VISIBLE);
            permissionCount++;
        }
        if (PermissionHelper.hasFloatPermission(getActivity())) {
            rlPermission4.setVisibility(View.GONE);
        } else {
            rlPermission4.setVisibility(View.VISIBLE);
            permissionCount++;
        }

        tvCountValue.setText(String.valueOf(permissionCount));
        // Every permission is granted: leave the page shortly after
        if (permissionCount == 0) {
            // A later refresh replaces the pending goBack, and onDestroyView drops it.
            handler.removeCallbacks(goBack);
            handler.postDelayed(goBack, 2000);
        }
    }

    @Override
    public void onViewsBound(View rootView) {
    }

    @Override
    public void addPresenters(List<BasePresenter> list) {
    }

    /**
     * Called by the binding's debounced listeners with the clicked view; the cases match the ids
     * bound there.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im:
                closePage();
                break;
            case R.id.q6:
                // With homeMarkEnabled true, PermissionUtil handles the first row. Otherwise the
                // permission page opens and FloatGuideActivity starts 300 ms later as a new task,
                // with statistics enabled only then.
                if (homeMarkEnabled) {
                    MyApplication.getInstance().setStatisticsEnabled(true);
                    PermissionUtil.launch(getActivity(), "clickhomeEMark", "");
                } else {
                    PermissionHelper.openPermissionPage(getActivity());
                    ThreadPool.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(getActivity(), FloatGuideActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            MyApplication.getInstance().setStatisticsEnabled(true);
                        }
                    }, 300);
                }

                break;
            case R.id.q7:
                EventStats.track("permissionGivenButtonClick", new String[]{"functionItem", "pmsionEtr", "permissionItem", "wallpaper"});

                // Display mode, status-bar height and a preview renderer sized by the navigation
                // bar are stored in WallpaperCache before the chooser starts.
                WallpaperCache.getInstance().setDisplayMode(1);
                WallpaperCache.getInstance().setStatusBarHeight(ImmersionBar.getStatusBarHeight(this));
                WallpaperCache.getInstance().setListener(new PreviewWallpaperRenderer(null, ImmersionBar.getNavigationBarHeight(this)));
                Intent intent = new Intent();
                intent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                // The extra names this app's LiveWallpaperService, so the system chooser opens on
                // that component.
                intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(AppContext.getPackageName(), LiveWallpaperService.class.getCanonicalName()));
                // If no activity handles the action, startActivityForResult throws and the catch
                // swallows it. The tracking, guide and statistics calls after it are then skipped.
                try {
                    startActivityForResult(intent, WALLPAPER_REQUEST_CODE);
                    EventStats.track("sysPermissionPageShow", new String[]{"functionItem", "pmsionEtr", "permissionItem", "wallpaper"});
                    LiveWallpaperService.showGuide();
                    LiveWallpaperService.scheduleGuide();
                    MyApplication.getInstance().setStatisticsEnabled(true);
                } catch (Throwable ignored) {
                }
                break;
            case R.id.q8:
                // Both storage permissions are asked together. The result is used only to refresh
                // the rows, so a denial just leaves the storage row visible, and errors are
                // dropped.
                permissionDisposable = new RxPermissions(getActivity())
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(granted -> {
                            updatePermissionStatus();
                        }, throwable -> {
                        });
                break;
            case R.id.q9:
                FloatPermissionDialogActivity.start(getContext());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Removing goBack stops a pending close from running after the view is gone. Disposing
        // drops a storage callback that would otherwise refresh views already unbound.
        handler.removeCallbacks(goBack);
        if (permissionDisposable != null && !permissionDisposable.isDisposed()) {
            permissionDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == WALLPAPER_REQUEST_CODE) {
            MyApplication.getInstance().setStatisticsEnabled(false);
            // A chooser that returns without RESULT_OK still counts as allowed when the wallpaper
            // is active. Example: the user backs out with this app's wallpaper already set, yet
            // "allow" is tracked and the setting is enabled.
            boolean granted = resultCode == Activity.RESULT_OK || WallpaperCache.isLiveWallpaperActive(AppContext.getContext());
            if (!granted) {
                EventStats.track("sysPermissionResult", new String[]{"functionItem", "pmsionEtr", "permissionItem", "wallpaper", "permissionResult", "reject"});
                AppConfigCenter.getInstance().setLiveWallpaperEnabled(false);
            } else {
                EventStats.track("sysPermissionResult", new String[]{"functionItem", "pmsionEtr", "permissionItem", "wallpaper", "permissionResult", "allow"});
                AppConfigCenter.getInstance().setLiveWallpaperEnabled(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Switches statistics off on return from any system page opened by onClick.
        MyApplication.getInstance().setStatisticsEnabled(false);
        // The first resume follows initView's refresh, so only later resumes recount. The toast
        // fires when the wallpaper was inactive at the initFloatState snapshot and is active now.
        if (!hasResumed) {
            hasResumed = true;
        } else {
            updatePermissionStatus();
            if (!lastWallpaperActive && wallpaperActive) {
                ToastHelper.show(getContext(), "实时后台清理已开启");
            }
        }
    }
}

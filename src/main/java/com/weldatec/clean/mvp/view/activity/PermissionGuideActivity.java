/*
 * Shows a brand-specific guide that animates where to grant background-related permissions. It is
 * opened through start with an entrance label, and that label goes into every tracking event.
 * initView sizes the window to the display, looks up the views and then calls
 * checkBrandPermissions. That method picks the visible layout and Lottie animation from the device
 * brand and, for the first brand, from which of two permissions are already granted. onClick just
 * finishes the activity.
 */
package com.weldatec.clean.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.app.ActionBarActivity.stats.EventStats;
import android.support.v7.app.ActionBarActivity.permission.PermissionHelper;
import android.support.v7.app.ActionBarActivity.rom.RomPermissionChecker;
import android.support.v7.app.ActionBarActivity.base.BasePresenter;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ellaria.clean.R;
import com.weldatec.clean.base.BaseMvpActivity;

import java.util.List;

/**
 * 权限引导页面
 */
public class PermissionGuideActivity extends BaseMvpActivity {
    public String permissionEntrance;
    public RelativeLayout guideLayout;
    public RelativeLayout backgroundLayout;
    public RelativeLayout oppoLayout;
    public TextView hintText;
    public LottieAnimationView oppoAnimation;
    public LottieAnimationView secondaryAnimation;
    public LottieAnimationView primaryAnimation;
    public boolean isLockScreenGranted;
    public boolean isBackgroundShowGranted;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-activity context such as a
     * service.
     */
    public static void start(Context context, String entrance) {
        Intent intent = new Intent(context, PermissionGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("permissionguideEntrance", entrance);
        context.startActivity(intent);
    }

    public void onClick(View v) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.e4;
    }

    @Override
    public void initView() {
        permissionEntrance = getIntent().getStringExtra("permissionguideEntrance");

        // The window is sized to the display's full width and height before any view is read.
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth();
        lp.height = display.getHeight();
        getWindow().setAttributes(lp);

        backgroundLayout = findViewById(R.id.q3);
        guideLayout = findViewById(R.id.qs);
        hintText = findViewById(R.id.x2);
        oppoLayout = findViewById(R.id.q4);
        oppoAnimation = findViewById(R.id.m6);
        secondaryAnimation = findViewById(R.id.m5);
        primaryAnimation = findViewById(R.id.mf);
        // Must run after the lookups above, because it writes to these views.
        checkBrandPermissions();


    }

    @Override
    public void addPresenters(List<BasePresenter> presenters) {

    }

    /**
     * A device matching neither brand check keeps every layout as the XML sets it and sends no
     * tracking event.
     */
    public final void checkBrandPermissions() {
        if (RomPermissionChecker.isXiaomi()) {// 小米

            // 检查权限
            isBackgroundShowGranted = PermissionHelper.isBackgroundShowGranted(this);
            isLockScreenGranted = PermissionHelper.isLockScreenGranted(this);
            // When exactly one permission is missing, the background layout names that one. When
            // both are granted this test passes but neither inner branch matches, so nothing
            // changes and nothing is tracked.
            if (isBackgroundShowGranted || isLockScreenGranted) {

                if (!isBackgroundShowGranted) {
                    // 检查后台弹出界面权限

                    backgroundLayout.setVisibility(View.VISIBLE);
                    guideLayout.setVisibility(View.GONE);
                    hintText.setText("后台弹出界面");
                    secondaryAnimation.setImageAssetsFolder("images_xiaomi");
                    secondaryAnimation.setAnimation("btn_xiaomi_1.json");
                    secondaryAnimation.enableMergePathsForKitKatAndAbove(true);
                    secondaryAnimation.useHardwareAcceleration(true);
                    secondaryAnimation.loop(true);
                    secondaryAnimation.playAnimation();

                    EventStats.track("guideAnimationShow", new String[]{"permissionguideEntrance", permissionEntrance,
                            "permissionItem", "后台弹出", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                } else if (!isLockScreenGranted) {
                    // 检查锁屏界面权限

                    backgroundLayout.setVisibility(View.VISIBLE);
                    guideLayout.setVisibility(View.GONE);
                    hintText.setText("锁屏显示");
                    secondaryAnimation.setImageAssetsFolder("images_xiaomi");
                    secondaryAnimation.setAnimation("btn_xiaomi_1.json");
                    secondaryAnimation.enableMergePathsForKitKatAndAbove(true);
                    secondaryAnimation.useHardwareAcceleration(true);
                    secondaryAnimation.loop(true);
                    secondaryAnimation.playAnimation();

                    EventStats.track("guideAnimationShow", new String[]{"permissionguideEntrance", permissionEntrance,
                            "permissionItem", "lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                }
            } else {// 都没有权限，显示开启界面引导

                backgroundLayout.setVisibility(View.GONE);
                guideLayout.setVisibility(View.VISIBLE);
                primaryAnimation.setImageAssetsFolder("images_xiaomi");
                primaryAnimation.setAnimation("btn_xiaomi_2.json");
                primaryAnimation.enableMergePathsForKitKatAndAbove(true);
                primaryAnimation.useHardwareAcceleration(true);
                primaryAnimation.loop(true);
                primaryAnimation.playAnimation();

                EventStats.track("guideAnimationShow", new String[]{"permissionguideEntrance", permissionEntrance,
                        "permissionItem", "background_show|lock_screen",
                        "phoneBrand", Build.MANUFACTURER.toLowerCase()});
            }

        } else if (RomPermissionChecker.isOppo()) {//oppo
            // This brand always gets the same animation and item label; no permission is checked.
            oppoLayout.setVisibility(View.VISIBLE);
            oppoAnimation.setImageAssetsFolder("images_oppo");
            oppoAnimation.setAnimation("btn_oppo.json");
            oppoAnimation.enableMergePathsForKitKatAndAbove(true);
            oppoAnimation.useHardwareAcceleration(true);
            oppoAnimation.loop(true);
            oppoAnimation.playAnimation();

            EventStats.track("guideAnimationShow", new String[]{"permissionguideEntrance", permissionEntrance,
                    "permissionItem", "后台运行", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
        }
    }
}

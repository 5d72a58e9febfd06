/*
 * Binds the home page's views to a MainPageFragment and removes those bindings on unbind. Plain
 * fields are looked up first, and then the clickable views get their listeners. Four views share
 * one debounced listener that hands the clicked view to click, while the settings icon has its own
 * listener. The binding keeps every clickable view so unbind can detach the listeners after
 * nulling the fragment's fields.
 */
package com.weldatec.clean.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ellaria.clean.R;

/**
 * Binds the home page's views and routes the banner, permission-entry and gift-box clicks to
 * click(View), and the settings icon to jumpToSettingsPage().
 */
public class MainPageFragment_ViewBinding implements Unbinder {
    private MainPageFragment target;

    private View ivAutoPermissionView;
    private View ivCleanView;
    private View tvCleanView;
    private View giftBoxView;
    private View settingView;

    @UiThread
    public MainPageFragment_ViewBinding(final MainPageFragment target, View source) {
        this.target = target;

        View view;
        // R.id.pi is cast to ScrollView; R.id.st is kept as a plain View, so its class is never
        // checked.
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.pi, "field 'rlContainer'", ScrollView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.recyclerFunction = Utils.findRequiredViewAsType(source, R.id.recycler_function, "field 'recyclerFunction'", RecyclerView.class);
        target.tvCleanDesc = Utils.findRequiredViewAsType(source, R.id.tv_clean_desc, "field 'tvCleanDesc'", TextView.class);
        target.statusBarView = Utils.findRequiredView(source, R.id.st, "field 'statusBarView'");
        target.ivRedDot = Utils.findRequiredViewAsType(source, R.id.iv_red_dot, "field 'ivRedDot'", ImageView.class);
        target.lottieGuide = Utils.findRequiredViewAsType(source, R.id.lottie_guide, "field 'lottieGuide'", LottieAnimationView.class);
        target.lottieFinishClean = Utils.findRequiredViewAsType(source, R.id.lottie_finish_clean, "field 'lottieFinishClean'", LottieAnimationView.class);
        // One listener instance serves four views, and click receives the clicked view to tell
        // them apart.
        DebouncingOnClickListener clickListener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        };
        view = Utils.findRequiredView(source, R.id.iz, "field 'ivClean' and method 'click'");
        target.ivClean = Utils.castView(view, R.id.iz, "field 'ivClean'", ImageView.class);
        ivCleanView = view;
        view.setOnClickListener(clickListener);
        view = Utils.findRequiredView(source, R.id.vg, "field 'tvClean' and method 'click'");
        target.tvClean = Utils.castView(view, R.id.vg, "field 'tvClean'", TextView.class);
        tvCleanView = view;
        view.setOnClickListener(clickListener);
        view = Utils.findRequiredView(source, R.id.ik, "field 'ivAutoPermission' and method 'click'");
        target.ivAutoPermission = Utils.castView(view, R.id.ik, "field 'ivAutoPermission'", ImageView.class);
        ivAutoPermissionView = view;
        view.setOnClickListener(clickListener);
        // mGiftBoxView is stored as a plain View, so any view class under R.id.id is accepted.
        view = Utils.findRequiredView(source, R.id.id, "field 'mGiftBoxView' and method 'click'");
        target.mGiftBoxView = view;
        giftBoxView = view;
        view.setOnClickListener(clickListener);
        // The settings icon has no fragment field, and its listener calls jumpToSettingsPage with
        // no argument.
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'jumpToSettingsPage'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToSettingsPage();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainPageFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before any field, so a failure later in unbind still leaves the
        // binding marked as cleared.
        this.target = null;

        target.rlContainer = null;
        target.rlTop = null;
        target.recyclerFunction = null;
        target.tvCleanDesc = null;
        target.ivClean = null;
        target.tvClean = null;
        target.statusBarView = null;
        target.ivRedDot = null;
        target.lottieGuide = null;
        target.lottieFinishClean = null;
        target.ivAutoPermission = null;
        target.mGiftBoxView = null;

        // All five listeners are removed, including the settings one, whose view had no fragment
        // field to null.
        ivCleanView.setOnClickListener(null);
        ivCleanView = null;
        tvCleanView.setOnClickListener(null);
        tvCleanView = null;
        ivAutoPermissionView.setOnClickListener(null);
        ivAutoPermissionView = null;
        giftBoxView.setOnClickListener(null);
        giftBoxView = null;
        settingView.setOnClickListener(null);
        settingView = null;
    }
}

/*
 * Binds the fragment's view fields to layout views by resource id, and clears them again. The
 * constructor fills each field with Butterknife's required-view lookups, which throw if a view is
 * missing, naming the field in the message. unbind nulls the target and every bound field, so it
 * works once; a second call throws IllegalStateException.
 */
package com.weldatec.clean.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ellaria.clean.R;

/**
 * Holds the fragment from construction until unbind, then null.
 */
public class PhoneAccelerationFragment_ViewBinding implements Unbinder {
    public PhoneAccelerationFragment target;

    @UiThread
    public PhoneAccelerationFragment_ViewBinding(PhoneAccelerationFragment target, View view) {
        this.target = target;
        // statusBarView is taken as a plain View; the other lookups cast to each field's declared
        // type.
        target.statusBarView = Utils.findRequiredView(view, R.id.st, "field 'statusBarView'");
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.y6, "field 'tvTitle'", TextView.class);
        target.tvUsePercent = Utils.findRequiredViewAsType(view, R.id.yc, "field 'tvUsePercent'", TextView.class);
        target.lottieRocket = Utils.findRequiredViewAsType(view, R.id.m7, "field 'lottieRocket'", LottieAnimationView.class);
        target.lottieHelp = Utils.findRequiredViewAsType(view, R.id.m3, "field 'lottieHelp'", LottieAnimationView.class);
        target.rlBanner = Utils.findRequiredViewAsType(view, R.id.p7, "field 'rlBanner'", RelativeLayout.class);
        target.rlContainer = Utils.findRequiredViewAsType(view, R.id.pi, "field 'rlContainer'", RelativeLayout.class);
        target.tvPhoneCooling = Utils.findRequiredViewAsType(view, R.id.x8, "field 'tvPhoneCooling'", TextView.class);
        target.rlBottom = Utils.findRequiredViewAsType(view, R.id.pc, "field 'rlBottom'", RelativeLayout.class);
        target.rlMemoryInfo = Utils.findRequiredViewAsType(view, R.id.q0, "field 'rlMemoryInfo'", RelativeLayout.class);
        target.mCleanProgress = Utils.findRequiredViewAsType(view, R.id.da, "field 'mCleanProgress'", ProgressBar.class);
        target.mTvScanTips = Utils.findRequiredViewAsType(view, R.id.xq, "field 'mTvScanTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneAccelerationFragment phoneAccelerationFragment = this.target;
        if (phoneAccelerationFragment == null) {
            // A null target means unbind has already run.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first so that a repeat call reaches the check above; after this,
        // fragment code reading these fields gets null.
        this.target = null;
        phoneAccelerationFragment.statusBarView = null;
        phoneAccelerationFragment.tvTitle = null;
        phoneAccelerationFragment.tvUsePercent = null;
        phoneAccelerationFragment.lottieRocket = null;
        phoneAccelerationFragment.lottieHelp = null;
        phoneAccelerationFragment.rlBanner = null;
        phoneAccelerationFragment.rlContainer = null;
        phoneAccelerationFragment.tvPhoneCooling = null;
        phoneAccelerationFragment.rlBottom = null;
        phoneAccelerationFragment.rlMemoryInfo = null;
        phoneAccelerationFragment.mCleanProgress = null;
        phoneAccelerationFragment.mTvScanTips = null;
    }
}

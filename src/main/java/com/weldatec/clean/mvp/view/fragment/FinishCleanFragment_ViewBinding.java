/*
 * Binds the finish page's views to a FinishCleanFragment and tears those bindings down again. The
 * constructor runs on the UI thread once the fragment's view exists. Each required id is looked up
 * in source, checked against the field's class and stored on the target. The two clickable views
 * also get a debounced listener that forwards the clicked view to onViewClicked. unbind undoes
 * this by nulling every field it set and detaching both listeners, so the fragment holds no view
 * references after its view is gone.
 */
package com.weldatec.clean.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ellaria.clean.R;

/**
 * Looks up the result page's views by id, assigns them to its fields, and routes the back arrow and the
 * deep-clean button to onViewClicked.
 */
public class FinishCleanFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value means the bindings are already
     * gone.
     */
    private FinishCleanFragment target;

    /**
     * Clickable views are kept so unbind can detach their listeners.
     */
    private View ivBackView;
    private View deepCleanView;

    @UiThread
    public FinishCleanFragment_ViewBinding(final FinishCleanFragment target, View source) {
        this.target = target;

        // One holder is reused for each clickable view, so the same object can be cast into a
        // field and also kept for unbind.
        View view;
        // findRequiredView throws if the id is absent from source; the description text only names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.im, "field 'ivBack' and method 'onViewClicked'");
        // castView checks that the found view is an ImageView before it is stored, so a layout
        // change to another view class fails here rather than at first use.
        target.ivBack = Utils.castView(view, R.id.im, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The deep-clean button is bound only for its click, so it gets no fragment field. Both
        // listeners pass the clicked view, so onViewClicked receives either the back arrow or this
        // view.
        view = Utils.findRequiredView(source, R.id.vt, "method 'onViewClicked'");
        deepCleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The rest are bound without listeners; each lookup both requires the id and checks the
        // view's class in one call.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.mTvFinishTitleSmall = Utils.findRequiredViewAsType(source, R.id.mTvFinishTitleSmall, "field 'mTvFinishTitleSmall'", TextView.class);
        target.mTvFinishTitle = Utils.findRequiredViewAsType(source, R.id.mTvFinishTitle, "field 'mTvFinishTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.tvDeepClean = Utils.findRequiredViewAsType(source, R.id.tvDeepClean, "field 'tvDeepClean'", TextView.class);
        target.mTvFinishDescSmall = Utils.findRequiredViewAsType(source, R.id.mTvFinishDescSmall, "field 'mTvFinishDescSmall'", TextView.class);
        target.mTvFinishDesc = Utils.findRequiredViewAsType(source, R.id.mTvFinishDesc, "field 'mTvFinishDesc'", TextView.class);
        target.ivBgAnim = Utils.findRequiredViewAsType(source, R.id.ivBgAnim, "field 'ivBgAnim'", ImageView.class);
        target.mLottieFinishClean = Utils.findRequiredViewAsType(source, R.id.mLottieFinishClean, "field 'mLottieFinishClean'", LottieAnimationView.class);
        target.mRlResult = Utils.findRequiredViewAsType(source, R.id.mRlResult, "field 'mRlResult'", RelativeLayout.class);
        target.mRlResultSmall = Utils.findRequiredViewAsType(source, R.id.mRlResultSmall, "field 'mRlResultSmall'", RelativeLayout.class);
        target.mRlTitleTop = Utils.findRequiredViewAsType(source, R.id.mRlTitleTop, "field 'mRlTitleTop'", RelativeLayout.class);
        target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rlBanner, "field 'rlBanner'", RelativeLayout.class);
        target.mAdContainerView1 = Utils.findRequiredViewAsType(source, R.id.mAdContainerView1, "field 'mAdContainerView1'", FrameLayout.class);
        target.mAdContainerView2 = Utils.findRequiredViewAsType(source, R.id.mAdContainerView2, "field 'mAdContainerView2'", FrameLayout.class);
        target.rvNews = Utils.findRequiredViewAsType(source, R.id.rvNews, "field 'rvNews'", RecyclerView.class);
        target.svContent = Utils.findRequiredViewAsType(source, R.id.svContent, "field 'svContent'", NestedScrollView.class);
    }

    /**
     * A second call throws, because target is cleared first.
     */
    @Override
    @CallSuper
    public void unbind() {
        FinishCleanFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields lets the old view tree be released while the fragment
        // object itself lives on.
        target.ivBack = null;
        target.tvTitle = null;
        target.mTvFinishTitleSmall = null;
        target.mTvFinishTitle = null;
        target.tvContent = null;
        target.tvDeepClean = null;
        target.mTvFinishDescSmall = null;
        target.mTvFinishDesc = null;
        target.ivBgAnim = null;
        target.mLottieFinishClean = null;
        target.mRlResult = null;
        target.mRlResultSmall = null;
        target.mRlTitleTop = null;
        target.rlBanner = null;
        target.mAdContainerView1 = null;
        target.mAdContainerView2 = null;
        target.rvNews = null;
        target.svContent = null;

        // Each anonymous listener references target, so it is detached before the view reference
        // is dropped.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        deepCleanView.setOnClickListener(null);
        deepCleanView = null;
    }
}

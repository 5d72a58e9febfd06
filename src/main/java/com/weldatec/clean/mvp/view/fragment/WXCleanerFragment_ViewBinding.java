/*
 * Connects a WXCleanerFragment to its inflated layout and later disconnects it. The constructor
 * looks up each view under the source root by resource id and stores it in the matching field of
 * the fragment. For four clickable views it also installs listeners that forward to the fragment's
 * handler methods. Those four views are kept in this object's own fields so that unbind can remove
 * their listeners after it clears the fragment's fields. unbind may be called only once per
 * binding.
 */
package com.weldatec.clean.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellaria.clean.R;
import com.weldatec.clean.widget.SpreadItem;

public class WXCleanerFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  public WXCleanerFragment target;

  public View viewCleanProgress;

  public View viewImgClose2;

  public View viewPermissionRequest;

  public View viewBack;

  @UiThread
  public WXCleanerFragment_ViewBinding(final WXCleanerFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field if the id is missing from
    // source or the view is not of the given class. A layout mismatch therefore shows up at bind
    // time rather than as a null field later.
    target.mTvAllTotalSize = Utils.findRequiredViewAsType(source, R.id.ux, "field 'mTvAllTotalSize'", TextView.class);
    target.mTvAllUnit = Utils.findRequiredViewAsType(source, R.id.uy, "field 'mTvAllUnit'", TextView.class);
    target.mTvScan = Utils.findRequiredViewAsType(source, R.id.xp, "field 'mTvScan'", TextView.class);
    target.mTvSelectedSize = Utils.findRequiredViewAsType(source, R.id.vd, "field 'mTvSelectedSize'", TextView.class);
    target.mViewSafeJunk = Utils.findRequiredViewAsType(source, R.id.z9, "field 'mViewSafeJunk'", SpreadItem.class);
    target.mViewUselessCache = Utils.findRequiredViewAsType(source, R.id.z_, "field 'mViewUselessCache'", SpreadItem.class);
    target.mViewChatImages = Utils.findRequiredViewAsType(source, R.id.yz, "field 'mViewChatImages'", SpreadItem.class);
    target.tvClean = Utils.findRequiredViewAsType(source, R.id.vg, "field 'tvClean'", TextView.class);
    // The progress bar is fetched once and used twice. It is cast into the fragment's field and
    // also given the click listener, so one lookup serves both the field and the handler.
    view = Utils.findRequiredView(source, R.id.da, "field 'cleanProgress' and method 'onClearClicked'");
    target.cleanProgress = Utils.castView(view, R.id.da, "field 'cleanProgress'", ProgressBar.class);
    viewCleanProgress = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap calls onClearClicked only once. Unlike the other handlers here,
    // onClearClicked takes no view argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearClicked();
      }
    });
    target.rlPermissionLayout = Utils.findRequiredViewAsType(source, R.id.q_, "field 'rlPermissionLayout'", RelativeLayout.class);
    target.mTvRW = Utils.findRequiredViewAsType(source, R.id.xc, "field 'mTvRW'", TextView.class);
    target.mTvUserSituation = Utils.findRequiredViewAsType(source, R.id.yd, "field 'mTvUserSituation'", TextView.class);
    target.tvWxCleanTips = Utils.findRequiredViewAsType(source, R.id.yh, "field 'tvWxCleanTips'", TextView.class);
    target.rlBtn = Utils.findRequiredViewAsType(source, R.id.pe, "field 'rlBtn'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.hs, "field 'imgClose2' and method 'onPermissionCloseClicked'");
    target.imgClose2 = Utils.castView(view, R.id.hs, "field 'imgClose2'", ImageView.class);
    viewImgClose2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPermissionCloseClicked(v);
      }
    });
    target.mTopBg = Utils.findRequiredViewAsType(source, R.id.bu, "field 'mTopBg'", ConstraintLayout.class);
    // The permission-request view and the back view are looked up only to attach listeners; no
    // fragment field receives them.
    view = Utils.findRequiredView(source, R.id.oq, "method 'onPermissionRequest'");
    viewPermissionRequest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPermissionRequest(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.im, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    WXCleanerFragment target = this.target;
    // A second unbind on the same binding throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAllTotalSize = null;
    target.mTvAllUnit = null;
    target.mTvScan = null;
    target.mTvSelectedSize = null;
    target.mViewSafeJunk = null;
    target.mViewUselessCache = null;
    target.mViewChatImages = null;
    target.tvClean = null;
    target.cleanProgress = null;
    target.rlPermissionLayout = null;
    target.mTvRW = null;
    target.mTvUserSituation = null;
    target.tvWxCleanTips = null;
    target.rlBtn = null;
    target.imgClose2 = null;
    target.mTopBg = null;

    // Removing the listeners drops the anonymous classes' captured references to the fragment,
    // which they hold as target.
    viewCleanProgress.setOnClickListener(null);
    viewCleanProgress = null;
    viewImgClose2.setOnClickListener(null);
    viewImgClose2 = null;
    viewPermissionRequest.setOnClickListener(null);
    viewPermissionRequest = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

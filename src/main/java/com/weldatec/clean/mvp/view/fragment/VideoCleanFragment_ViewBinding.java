/*
 * Looks up the fragment's views in the source layout and stores them in the fragment's fields. It
 * also gives three of those views debounced click listeners, all of which call the fragment's
 * single click method. The constructor must run before unbind, and unbind can succeed only once;
 * after that, the fragment's view fields are null.
 */
package com.weldatec.clean.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoCleanFragment_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind; null means the bindings are already cleared.
   */
  public VideoCleanFragment target;

  /**
   * These views are kept only so unbind can detach their listeners later.
   */
  public View ivBackView;
  public View firstClickView;
  public View secondClickView;

  @UiThread
  public VideoCleanFragment_ViewBinding(final VideoCleanFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has the wrong type, ButterKnife throws here, so a layout
    // change fails at bind time.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    // The view is looked up once and used for both the ivBack field and the click listener.
    view = Utils.findRequiredView(source, com.ellaria.clean.R.id.im, "field 'ivBack' and method 'click'");
    target.ivBack = Utils.castView(view, com.ellaria.clean.R.id.im, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncer drops a click that arrives too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.tvScan = Utils.findRequiredViewAsType(source, com.ellaria.clean.R.id.xp, "field 'tvScan'", TextView.class);
    target.tvTotalSize = Utils.findRequiredViewAsType(source, com.ellaria.clean.R.id.y8, "field 'tvTotalSize'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, com.ellaria.clean.R.id.y_, "field 'tvUnit'", TextView.class);
    target.cleanProgress = Utils.findRequiredViewAsType(source, com.ellaria.clean.R.id.db, "field 'cleanProgress'", ProgressBar.class);
    target.tvSelectedSize = Utils.findRequiredViewAsType(source, com.ellaria.clean.R.id.xs, "field 'tvSelectedSize'", TextView.class);
    target.tvClean = Utils.findRequiredViewAsType(source, com.ellaria.clean.R.id.vg, "field 'tvClean'", TextView.class);
    target.rlTopBanner = Utils.findRequiredViewAsType(source, com.ellaria.clean.R.id.qo, "field 'rlTopBanner'", RelativeLayout.class);
    target.rlPermissionLayout = Utils.findRequiredViewAsType(source, com.ellaria.clean.R.id.q_, "field 'rlPermissionLayout'", RelativeLayout.class);
    target.tvReadAndWrite = Utils.findRequiredViewAsType(source, com.ellaria.clean.R.id.xc, "field 'tvReadAndWrite'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, com.ellaria.clean.R.id.pc, "field 'rlBottom'", RelativeLayout.class);
    // This view gets no fragment field. Because all three listeners call the same click, that
    // method must tell them apart by the clicked view.
    view = Utils.findRequiredView(source, com.ellaria.clean.R.id.hs, "method 'click'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.ellaria.clean.R.id.oq, "method 'click'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    VideoCleanFragment target = this.target;
    // A second unbind lands here and throws instead of failing on the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.ivBack = null;
    target.tvScan = null;
    target.tvTotalSize = null;
    target.tvUnit = null;
    target.cleanProgress = null;
    target.tvSelectedSize = null;
    target.tvClean = null;
    target.rlTopBanner = null;
    target.rlPermissionLayout = null;
    target.tvReadAndWrite = null;
    target.rlBottom = null;

    // Removing the listeners drops each anonymous listener's captured reference to the fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
  }
}

/*
 * Binds a WXImagesFragment to its layout by filling mRvImages and mBtnClear from the source view.
 * Clicks on the clear button go to onClearClicked and clicks on the back view go to onBackClicked.
 * unbind reverses all of this, and may run only once.
 */
package com.weldatec.clean.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellaria.clean.R;

public class WXImagesFragment_ViewBinding implements Unbinder {
  public WXImagesFragment target;

  public View viewBtnClear;

  public View viewBack;

  @UiThread
  public WXImagesFragment_ViewBinding(final WXImagesFragment target, View source) {
    this.target = target;

    View view;
    target.mRvImages = Utils.findRequiredViewAsType(source, R.id.r0, "field 'mRvImages'", RecyclerView.class);
    // The clear button serves as both a field and a click source. The same view is cast into
    // mBtnClear and also kept in viewBtnClear, so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ch, "field 'mBtnClear' and method 'onClearClicked'");
    target.mBtnClear = Utils.castView(view, R.id.ch, "field 'mBtnClear'", Button.class);
    viewBtnClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.im, "method 'onBackClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    WXImagesFragment target = this.target;
    // Throws on a repeated unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvImages = null;
    target.mBtnClear = null;

    viewBtnClear.setOnClickListener(null);
    viewBtnClear = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

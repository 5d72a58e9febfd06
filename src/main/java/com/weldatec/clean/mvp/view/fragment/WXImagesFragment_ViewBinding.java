package com.weldatec.clean.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.app.ActionBarActivity.z.a;
import android.support.v7.app.ActionBarActivity.z.b;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.ellaria.clean.R;

/**
 * Binds the image list and the clear button. The back view is kept only so its onBackClicked
 * listener can be removed on unbind.
 */
public class WXImagesFragment_ViewBinding implements Unbinder {
  public WXImagesFragment target;

  public View viewBtnClear;

  public View viewBack;

  @UiThread
  public WXImagesFragment_ViewBinding(final WXImagesFragment target, View source) {
    this.target = target;

    View view;
    target.mRvImages = b.b(source, R.id.r0, "field 'mRvImages'", RecyclerView.class);
    view = b.a(source, R.id.ch, "field 'mBtnClear' and method 'onClearClicked'");
    target.mBtnClear = b.a(view, R.id.ch, "field 'mBtnClear'", Button.class);
    viewBtnClear = view;
    view.setOnClickListener(new a() {
      @Override
      public void a(View v) {
        target.onClearClicked(v);
      }
    });
    view = b.a(source, R.id.im, "method 'onBackClicked'");
    viewBack = view;
    view.setOnClickListener(new a() {
      @Override
      public void a(View v) {
        target.onBackClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    WXImagesFragment target = this.target;
    // Bindings can be cleared only once. A repeat call throws because target was already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvImages = null;
    target.mBtnClear = null;

    // After the listeners are removed, clicks no longer reach the fragment once it is unbound.
    viewBtnClear.setOnClickListener(null);
    viewBtnClear = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

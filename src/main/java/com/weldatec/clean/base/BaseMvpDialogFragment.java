/*
 * Dialog base with a fixed setup order. onCreateView inflates getLayoutId. onViewCreated binds
 * views, attaches and lifecycle-observes presenters, runs initView, initData and onViewsBound, and
 * last registers on the default EventBus when the class has subscriber methods. onDestroyView
 * undoes the registration and the binding.
 */
package com.weldatec.clean.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBarActivity.base.BasePresenter;
import android.support.v7.app.ActionBarActivity.log.Logger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/** Base of the dialogs: inflate, bind, presenters and bus as in BaseMvpFragment. */
public abstract class BaseMvpDialogFragment extends DialogFragment {

    private Unbinder unbinder;

    public abstract int getLayoutId();

    public void initView(View view) {
    }

    public void initData() {
    }

    public void onViewsBound(View view) {
    }

    public void addPresenters(List<BasePresenter> presenters) {
    }

    public void printLog(String msg) {
        Logger.debug(getClass().getSimpleName(), msg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        List<BasePresenter> presenters = new ArrayList<>();
        addPresenters(presenters);
        for (BasePresenter presenter : presenters) {
            presenter.attachView(this);
            getLifecycle().addObserver(presenter);
        }
        initView(view);
        initData();
        onViewsBound(view);
        // The isRegistered check keeps the same instance from registering a second time, which
        // EventBus rejects with an exception.
        if (BaseMvpActivity.hasSubscribers(this) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super.onDestroyView, so no bus event reaches the dialog while its
        // views are being torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulled so a repeated onDestroyView skips unbind, since ButterKnife rejects a second
            // unbind.
            unbinder = null;
        }
    }
}

/*
 * Page base. onCreateView inflates the content and, when getTitleLayoutId is non-zero, stacks a
 * title bar above it. onViewCreated binds views, attaches presenters, calls the hooks from
 * initView through refreshData in order, then registers on the default EventBus. closePage pops
 * the page, and onDestroyView undoes bus registration and binding.
 */
package com.weldatec.clean.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity.base.BasePresenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the pages. Every hook but getLayoutId is a no-op, since each page overrides a different
 * set; they run in a fixed order once the views are bound.
 */
public abstract class BaseMvpFragment extends Fragment {

    private Unbinder unbinder;

    public abstract int getLayoutId();

    /** 0 = no title bar. */
    public int getTitleLayoutId() {
        return 0;
    }

    public int[] getPageArgs() {
        return null;
    }

    public void addPresenters(List<BasePresenter> presenters) {
    }

    public void initView(View view) {
    }

    public void onInitView(View view) {
    }

    public void initData(View view) {
    }

    public void onViewsBound(View view) {
    }

    public void onSecondaryViewInit(View view) {
    }

    public void initListener(View view) {
    }

    public void initFloatState() {
    }

    public void refreshData() {
    }

    public void onViewClick(View view) {
    }

    /** True when the page handled Back itself. */
    public boolean onBackPressed() {
        return false;
    }

    /** Pops this page; a late call (after the page left or the state was saved) does nothing. */
    public void closePage() {
        // popBackStack throws once the state is saved, and getFragmentManager is null when the
        // page is not added, hence both checks.
        if (isAdded() && !isStateSaved()) {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View content = inflater.inflate(getLayoutId(), container, false);
        if (getTitleLayoutId() == 0) {
            return content;
        }
        // Example: in a 1000 px tall root with a 120 px title, the content gets height 0 plus
        // weight 1, so it takes the remaining 880 px.
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(inflater.inflate(getTitleLayoutId(), root, false));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound against the returned root, so title-bar views bind as well.
        unbinder = ButterKnife.bind(this, view);
        List<BasePresenter> presenters = new ArrayList<>();
        addPresenters(presenters);
        for (BasePresenter presenter : presenters) {
            presenter.attachView(this);
            getLifecycle().addObserver(presenter);
        }
        initView(view);
        onInitView(view);
        initData(view);
        onViewsBound(view);
        onSecondaryViewInit(view);
        initListener(view);
        initFloatState();
        refreshData();
        // Last, so a sticky event lands after the views exist.
        if (BaseMvpActivity.hasSubscribers(this) && !EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check keeps a recreated view of the same fragment from registering
            // twice.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unlike BaseMvpDialogFragment, this unregisters after super.onDestroyView rather than
        // before it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            // Nulled so a second onDestroyView skips unbind, since ButterKnife rejects a repeated
            // unbind.
            unbinder = null;
        }
    }
}

/*
 * Base screen lifecycle. onCreate sets the layout, attaches and lifecycle-observes the presenters
 * a subclass supplies, runs its init hooks and registers on the default EventBus when there are
 * subscriber methods. showFragment and replaceFragment stack pages over the content area, linking
 * each page to the one below through its target fragment. A back-stack listener follows those
 * links to keep currentFragment on the visible page, and Back is offered to that page first.
 */
package com.weldatec.clean.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity.base.BasePresenter;
import android.support.v7.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: sets the layout, attaches presenters to the lifecycle, registers
 * subscribers on the bus, and keeps a page stack of fragments over android.R.id.content.
 */
public abstract class BaseMvpActivity extends AppCompatActivity {

    /** The page on top; the page underneath is its target fragment. */
    public Fragment currentFragment;

    public abstract int getLayoutId();

    public void initView() {
    }

    public void initStatusBar() {
    }

    public void addPresenters(List<BasePresenter> presenters) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        List<BasePresenter> presenters = new ArrayList<>();
        addPresenters(presenters);
        for (BasePresenter presenter : presenters) {
            presenter.attachView(this);
            // Presenters are attached and observing before initView runs, so the hooks may already
            // use them.
            getLifecycle().addObserver(presenter);
        }
        initStatusBar();
        initView();
        if (hasSubscribers(this)) {
            EventBus.getDefault().register(this);
        }
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // The page on top of the content when one is added; else the first page still
                // added, from the top down. It becomes visible again.
                Fragment top = getSupportFragmentManager().findFragmentById(android.R.id.content);
                // Example: pages A, B, C with C on top; after Back pops C, B is on top and added,
                // so B becomes current. When the content slot is empty, the walk starts from
                // currentFragment and follows target links down to the first page still added.
                Fragment page = top != null && top.isAdded() ? top : currentFragment;
                while (page != null && !page.isAdded()) {
                    page = page.getTargetFragment();
                }
                if (page != null) {
                    // showFragment cleared the hint on the page it covered, so the page that
                    // resurfaces gets its hint back here.
                    if (!page.getUserVisibleHint()) {
                        page.setUserVisibleHint(true);
                    }
                    currentFragment = page;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /** Pushes next over cur; Back returns to cur. */
    public void showFragment(Fragment cur, Fragment next) {
        // The back-stack listener and replaceFragment walk this target link to find the page
        // underneath. A null cur leaves next with no target.
        next.setTargetFragment(cur, 0);
        android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction()
                .setReorderingAllowed(true);
        if (cur != null) {
            cur.setUserVisibleHint(false);
            ft.hide(cur);
        }
        // commitAllowingStateLoss does not throw after the state was saved, but such a transaction
        // can be lost if the activity is recreated.
        ft.add(android.R.id.content, next).addToBackStack(null).commitAllowingStateLoss();
        currentFragment = next;
    }

    /** Pops cur and pushes next over the page below it, in one batch; Back then skips cur. */
    public void replaceFragment(Fragment cur, Fragment next) {
        // cur must not be null. Its target, which is null for the first page, becomes the page
        // that next covers.
        getSupportFragmentManager().popBackStack();
        showFragment(cur.getTargetFragment(), next);
    }

    @Override
    public void onBackPressed() {
        if (currentFragment instanceof BaseMvpFragment && ((BaseMvpFragment) currentFragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /** EventBus throws on register when a class has no @Subscribe method. */
    static boolean hasSubscribers(Object subscriber) {
        // getMethods lists public methods, inherited ones included, so a @Subscribe method
        // declared in a superclass also counts.
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }
}

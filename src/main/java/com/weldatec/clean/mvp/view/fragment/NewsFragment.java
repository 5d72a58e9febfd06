/*
 * Supplies layout id 0 and declines every key press, so a caller that asks it first about a key
 * event gets false and handles the key itself.
 */
package com.weldatec.clean.mvp.view.fragment;

import android.view.KeyEvent;

import com.weldatec.clean.base.BaseMvpFragment;

/**
 * The news tab's page. The home pager shows only its first page, so nothing creates this one.
 */
public class NewsFragment extends BaseMvpFragment {

    @Override
    public int getLayoutId() {
        return 0;
    }

    /** Consumes no key. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}

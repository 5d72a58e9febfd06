/*
 * Shows a fixed privacy screen whose back view finishes the activity, with a title string and a
 * transparent, immersive status bar set up in initView.
 */
package com.weldatec.clean.mvp.view.activity;

import android.support.v7.app.ActionBarActivity.base.BasePresenter;
import android.view.View;
import android.widget.TextView;

import com.ellaria.clean.R;
import com.gyf.immersionbar.ImmersionBar;
import com.weldatec.clean.base.BaseMvpActivity;

import java.util.List;

public class SecurityPrivacyActivity extends BaseMvpActivity {

    @Override
    public int getLayoutId() {
        return R.layout.aa;
    }

    @Override
    public void initView() {
        findViewById(R.id.im).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.y6)).setText(R.string.i1);

        //沉浸式
        ImmersionBar statusBarHelper = ImmersionBar.with(this);
        // Status bar settings are tied to view st and applied by the final init() call.
        statusBarHelper.statusBarView(R.id.st);
        statusBarHelper.keyboardEnable(true);
        // Dark status bar icons suit the light layout; 0.2f is the status bar alpha that
        // ImmersionBar applies when dark font is unsupported.
        statusBarHelper.statusBarDarkFont(true, 0.2f);
        statusBarHelper.transparentStatusBar();
        statusBarHelper.init();
    }

    @Override
    public void addPresenters(List<BasePresenter> presenters) {

    }
}

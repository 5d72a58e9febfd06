/*
 * Shows privacy.pdf from the app's assets in a PDFView, under a toolbar with a back button and a
 * transparent status bar with dark icons. It builds on BaseMvpActivity but adds no presenter, so
 * all the work happens in initView.
 */
package com.weldatec.clean.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBarActivity.base.BasePresenter;
import android.view.View;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.ellaria.clean.R;
import com.gyf.immersionbar.ImmersionBar;
import com.weldatec.clean.base.BaseMvpActivity;

import java.util.List;

public class PrivacyPolicyActivity extends BaseMvpActivity {
    public static void start(Context context) {
        Intent starter = new Intent(context, PrivacyPolicyActivity.class);
        // NEW_TASK lets callers start this screen from a non-Activity context such as the
        // application context; SINGLE_TOP reuses an instance already on top instead of stacking a
        // duplicate.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ab;
    }

    @Override
    public void initView() {
        findViewById(R.id.im).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView toolbarTitle = findViewById(R.id.y6);
        toolbarTitle.setText(R.string.i1);
        // ImmersionBar options are collected on this builder and applied together by init, so new
        // options belong before bar.init().
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarView(R.id.st);
        bar.keyboardEnable(true);
        bar.statusBarDarkFont(true, 0.2f);
        bar.transparentStatusBar();
        bar.init();
        PDFView pdfView = findViewById(R.id.nx);
        // privacy.pdf is looked up in the app's assets folder.
        PDFView.Configurator configurator = pdfView.fromAsset("privacy.pdf");
        configurator.enableSwipe(true);
        configurator.swipeHorizontal(false);
        configurator.enableDoubletap(true);
        // Pages are zero-based, so 0 opens the first page.
        configurator.defaultPage(0);
        configurator.enableAntialiasing(true);
        // Options set above take effect only here, so any new setting must come before this call.
        configurator.load();
    }

    /**
     * This screen shows no list, so loaded data is ignored.
     */
    @Override
    public void addPresenters(List<BasePresenter> datas) {

    }
}

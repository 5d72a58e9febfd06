/*
 * Shows the float guide layout and finishes on a click on either the root view or the confirm
 * button. Both views route to the one onClick.
 */
package com.weldatec.clean.mvp.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ellaria.clean.R;

/**
 * The float-window guide shown over the settings page: a bottom card telling where the switch is.
 * Any click closes it.
 */
public class FloatGuideActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_float_guide);
        findViewById(R.id.float_guide_root).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // v is ignored: every registered view closes the guide.
        finish();
    }
}

/*
 * Runs the settings page, which has a float-ball switch and a red dot. The switch starts from the
 * presenter's saved state and writes every change back through updateSwitch. updateRedDot shows
 * the dot only when the opener asked for it and the switch is off. It runs once at bind time and
 * again after each toggle.
 */
package com.weldatec.clean.mvp.view.fragment;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity.cleanup.SettingsPresenter;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.ellaria.clean.R;
import com.weldatec.clean.base.BaseMvpFragment;

/**
 * The settings page: the float-ball (quick clean) switch, with a red dot while it is off and the
 * home page asked for one.
 */
public class SettingsPageFragment extends BaseMvpFragment {

    /**
     * Public, and null until onViewsBound runs; updateRedDot reads both fields, so it must not be
     * called before then.
     */
    public Switch floatSwitch;
    public View redDot;

    /**
     * The flag goes into the arguments bundle so it survives the fragment being re-created.
     */
    public static SettingsPageFragment newInstance(boolean showRedDot) {
        SettingsPageFragment fragment = new SettingsPageFragment();
        Bundle args = new Bundle();
        args.putBoolean("showRedDot", showRedDot);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    public void onViewsBound(View view) {
        view.findViewById(R.id.im).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });
        redDot = view.findViewById(R.id.settings_red_dot);
        floatSwitch = view.findViewById(R.id.settings_float_switch);
        final SettingsPresenter settings = SettingsPresenter.getInstance(getContext());
        // The checked state is set before the listener is attached, so this initial setChecked
        // does not write back through updateSwitch.
        floatSwitch.setChecked(settings.isSwitchReady());
        updateRedDot();
        floatSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.updateSwitch(isChecked);
                updateRedDot();
            }
        });
    }

    public void updateRedDot() {
        // For example, when the page was opened with showRedDot true and the switch is unchecked,
        // the dot is visible; turning the switch on hides it. Missing arguments always hide it.
        boolean show = getArguments() != null && getArguments().getBoolean("showRedDot") && !floatSwitch.isChecked();
        redDot.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}

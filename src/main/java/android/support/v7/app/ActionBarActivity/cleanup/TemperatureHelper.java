/*
 * A raw BasePresenter, so attachView accepts any host. getThresholds answers a one-element array
 * holding an empty string.
 */
package android.support.v7.app.ActionBarActivity.cleanup;

import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBarActivity.base.BasePresenter;

/**
 * The cooling card's temperature thresholds. Nothing configures any, so the caller's default holds.
 */
public class TemperatureHelper extends BasePresenter {

    public TemperatureHelper(FragmentActivity activity) {
        super(activity);
    }

    public String[] getThresholds() {
        // A new array on every call, so callers may change it freely.
        return new String[]{""};
    }
}

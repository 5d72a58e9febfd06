/*
 * Presents the floating-window and quick-clean switches stored by SettingsManager.getInstance(),
 * through a presenter that is created lazily and shared.
 */
package android.support.v7.app.ActionBarActivity.cleanup;

import android.content.Context;
import android.support.v7.app.ActionBarActivity.base.BasePresenter;
import android.support.v7.app.ActionBarActivity.clean.service.SettingsManager;
import android.support.v7.app.ActionBarActivity.contract.SettingsContract;
import android.support.v7.app.ActionBarActivity.contract.SettingsView;

public class SettingsPresenter extends BasePresenter<SettingsView> implements SettingsContract {
    public static SettingsPresenter instance;
    public SettingsManager settings;

    public SettingsPresenter(Context context) {
        super(context);
        this.settings = SettingsManager.getInstance();
    }

    /**
     * The first call creates the shared instance with its context; later calls ignore their
     * context and return that first instance.
     */
    public static SettingsPresenter getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsPresenter(context);
        }
        return instance;
    }

    public boolean isSwitchOn() {
        return this.settings.isFloatWindowEnabled();
    }

    public boolean isSwitchReady() {
        return this.settings.isQuickCleanSwitchOn();
    }

    /**
     * Writes the float-permission-dialog-shown setting with the given value.
     */
    public void setAutoMode(boolean enabled) {
        this.settings.setFloatPermissionDialogShown(enabled);
    }

    /**
     * The float-window flag is written only when it differs from the requested value; the
     * quick-clean flag is written on every call.
     */
    public void updateSwitch(boolean enabled) {
        if (isSwitchOn() != enabled) {
            this.settings.setFloatWindowEnabled(enabled);
        }
        this.settings.setQuickCleanSwitchOn(enabled);
    }
}

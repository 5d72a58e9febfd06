/*
 * Exposes app settings through one lazily created shared instance. The float-ball window state is
 * read and changed through FloatBallManager. The quick-clean switch and the float-permission
 * dialog flag are stored as booleans in PrefsStore under fixed keys.
 */
package android.support.v7.app.ActionBarActivity.clean.service;

import android.support.v7.app.ActionBarActivity.contract.SettingsContract;
import android.support.v7.app.ActionBarActivity.floatball.FloatBallManager;
import android.support.v7.app.ActionBarActivity.util.PrefsStore;

/**
 * 设置管理器
 *
 */
public class SettingsManager implements SettingsContract {

    public static SettingsManager instance;

    /**
     * Creates the instance on the first call inside a class lock, checking for null again so two
     * racing threads do not both create one.
     */
    public static SettingsManager getInstance() {
        if (instance == null) {
            synchronized (SettingsManager.class) {
                if (instance == null) {
                    instance = new SettingsManager();
                }
            }
        }

        return instance;
    }

    @Override
    public void setFloatWindowEnabled(boolean open) {
        // The window state is held by FloatBallManager, and isFloatWindowEnabled reads it back
        // from there.
        FloatBallManager.getInstance().setBallShown(open);
    }

    @Override
    public boolean isQuickCleanSwitchOn() {
        // Returns false until setQuickCleanSwitchOn has stored a value under this key.
        return PrefsStore.getInstance().getBoolean("SettingsQuickCleanSwitchState", false);
    }

    @Override
    public boolean isFloatWindowEnabled() {
        return FloatBallManager.getInstance().isBallShowing();
    }

    @Override
    public void setFloatPermissionDialogShown(boolean show) {
        // Only written here; nothing in this class reads the key back.
        PrefsStore.getInstance().putBoolean("GrantFloatPermissionDialogState", show);
    }

    public void setQuickCleanSwitchOn(boolean on) {
        PrefsStore.getInstance().putBoolean("SettingsQuickCleanSwitchState", on);
    }
}

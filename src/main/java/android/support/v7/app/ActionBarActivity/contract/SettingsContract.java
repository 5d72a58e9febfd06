/*
 * Four settings operations with do-nothing defaults. The setters ignore their argument, and both
 * queries report false unless an implementer overrides them.
 */
package android.support.v7.app.ActionBarActivity.contract;

/**
 * Settings switches. Default bodies, because SettingsPresenter implements this too and defines
 * none of them; SettingsManager overrides all four.
 */
public interface SettingsContract {
    default void setFloatWindowEnabled(boolean open) {
    }

    default void setFloatPermissionDialogShown(boolean show) {
    }

    default boolean isQuickCleanSwitchOn() {
        return false;
    }

    default boolean isFloatWindowEnabled() {
        return false;
    }
}

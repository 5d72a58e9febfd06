package android.support.v7.app.ActionBarActivity.callback;

public interface ToggleCallback {
    void onToggle(boolean isEnabled);
}

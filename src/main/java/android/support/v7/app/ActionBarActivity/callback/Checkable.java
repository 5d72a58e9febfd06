package android.support.v7.app.ActionBarActivity.callback;

public interface Checkable {
    boolean isEnabled();
}

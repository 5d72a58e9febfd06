package android.support.v7.app.ActionBarActivity.callback;

public interface BooleanFlagCallback {
    boolean accept(boolean b);
}

package android.support.v7.app.ActionBarActivity.callback;

public interface SimpleCallback {
    void onCallback();
}

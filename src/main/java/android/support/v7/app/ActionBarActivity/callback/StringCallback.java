package android.support.v7.app.ActionBarActivity.callback;

public interface StringCallback {
    void onDone();

    void onResult(String result);
}

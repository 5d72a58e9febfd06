package android.support.v7.app.ActionBarActivity.callback;

public interface TextCallback {
    void onText(String text);

    void onFailure(Throwable t);
}

package android.support.v7.app.ActionBarActivity.callback;

import org.json.JSONObject;

public interface ErrorCallback {
    void onError(String error, int code, JSONObject json);
}

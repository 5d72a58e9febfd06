package android.support.v7.app.ActionBarActivity.callback;

import org.json.JSONObject;

public interface JsonResultCallback {
    void onResult(int result, String message, String responseBody, JSONObject params);
}

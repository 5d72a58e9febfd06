package android.support.v7.app.ActionBarActivity.timesync;

import org.json.JSONObject;

/** The answer of a config request, on the main thread. */
public interface Callback {
    void onSuccess(JSONObject response);

    void onError(Status status);
}

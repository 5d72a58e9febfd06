/*
 * Receives the outcome of a config request: the parsed JSON answer, or a Status that describes the
 * failure.
 */
package android.support.v7.app.ActionBarActivity.timesync;

import org.json.JSONObject;

/** The answer of a config request: on the main thread once sent, at once on the caller's thread when not sent. */
public interface Callback {
    void onSuccess(JSONObject response);

    void onError(Status status);
}

/*
 * Builds a crash report as one mutable JSONObject. getJson returns that live object, so later puts
 * show up in any reference already handed out.
 */
package android.support.v7.app.ActionBarActivity.crashdata;

import org.json.JSONException;
import org.json.JSONObject;

/** One crash report, held as JSON. */
public class CrashEvent {

    private final JSONObject json = new JSONObject();

    public CrashEvent() {
    }

    /** The callers do not catch JSONException, so it is dropped here. */
    public void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public void setHeader(CrashHeader header) {
        // Stores the header's own JSONObject, so header changes made after this call still appear
        // in the report.
        put("header", header.getJson());
    }

    public JSONObject getJson() {
        return json;
    }
}

/*
 * Builds the device part of a crash report. create fills in the OS, API level, model, brand and
 * package name. Later sources are merged in with addInfo, which keeps existing keys, or setInfo,
 * which overwrites them. The merge order therefore decides which source's device_id or version
 * wins.
 */
package android.support.v7.app.ActionBarActivity.crashdata;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/** The device and app part of a crash report. */
public final class CrashHeader {

    private final JSONObject json = new JSONObject();

    public static CrashHeader create(Context context) {
        CrashHeader header = new CrashHeader();
        try {
            header.json.put("os", "Android");
            header.json.put("os_version", Build.VERSION.RELEASE);
            header.json.put("os_api", Build.VERSION.SDK_INT);
            header.json.put("device_model", Build.MODEL);
            header.json.put("device_brand", Build.BRAND);
            // A JSONException part-way through leaves the keys already put, and the header is
            // returned either way.
            header.json.put("package", context.getPackageName());
        } catch (JSONException ignored) {
        }
        return header;
    }

    /** Copies only the keys not held yet, so what was added first wins. */
    public void addInfo(JSONObject info) {
        copy(info, false);
    }

    /** Copies every key, replacing what is held. */
    public void setInfo(JSONObject info) {
        copy(info, true);
    }

    private void copy(JSONObject info, boolean replace) {
        if (info == null) {
            return;
        }
        Iterator<String> keys = info.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (replace || !json.has(key)) {
                try {
                    // opt returns the raw value, so nested objects end up shared with info rather
                    // than copied.
                    json.put(key, info.opt(key));
                } catch (JSONException ignored) {
                }
            }
        }
    }

    public JSONObject getJson() {
        return json;
    }
}

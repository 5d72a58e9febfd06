/*
 * Two Source factories, each building a new {"device_id": ...} object on every getInfo call. The
 * primary resolves ANDROID_ID with an empty fallback and returns an empty object when nothing
 * comes back. The secondary always wraps ActivityFilter's visitor id.
 */
package android.support.v7.app.ActionBarActivity.crashutil;

import android.support.v7.app.ActionBarActivity.app.AppContext;
import android.support.v7.app.ActionBarActivity.device.DeviceIdUtil;
import android.support.v7.app.ActionBarActivity.statistics.ActivityFilter;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** Where the crash header's device id comes from: ANDROID_ID first, the stored visitor id second. */
public final class DeviceIdManager {

    public interface Source {
        JSONObject getInfo();
    }

    private DeviceIdManager() {
    }

    public static Source getPrimarySource() {
        return new Source() {
            @Override
            public JSONObject getInfo() {
                String id = DeviceIdUtil.resolve(AppContext.getContext(), "");
                return TextUtils.isEmpty(id) ? new JSONObject() : deviceId(id);
            }
        };
    }

    public static Source getSecondarySource() {
        return new Source() {
            @Override
            public JSONObject getInfo() {
                // There is no empty check here. A null visitor id makes put drop the key, giving
                // an empty object, while an empty id is stored as it is.
                return deviceId(ActivityFilter.getVisitUserId());
            }
        };
    }

    private static JSONObject deviceId(String id) {
        JSONObject info = new JSONObject();
        try {
            info.put("device_id", id);
        } catch (JSONException ignored) {
        }
        return info;
    }
}

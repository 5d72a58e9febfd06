/*
 * Resolves a device id from ANDROID_ID in Settings.Secure and returns the caller's fallback when
 * that value is null or empty. getDeviceId uses ActivityFilter's id as the fallback.
 */
package android.support.v7.app.ActionBarActivity.device;

import android.content.Context;
import android.provider.Settings;
import android.support.v7.app.ActionBarActivity.statistics.ActivityFilter;
import android.text.TextUtils;

/** The device id: ANDROID_ID, or a fallback when it is empty. */
public class DeviceIdUtil {
    public static String resolve(Context context, String fallback) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(androidId) ? fallback : androidId;
    }

    public static String getDeviceId(Context context) {
        return resolve(context, ActivityFilter.getId());
    }
}

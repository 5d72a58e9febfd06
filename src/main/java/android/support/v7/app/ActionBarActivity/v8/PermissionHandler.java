/*
 * Requests runtime permissions and reports the outcome through a StringCallback. On Android M and
 * later, it stores the callback and starts the request with request code 1. The activity must
 * forward its result to onRequestPermissionsResult. That method reports only the first permission:
 * onResult with its name if denied, onDone if granted. Below M, requestPermissions calls onDone at
 * once.
 */
package android.support.v7.app.ActionBarActivity.v8;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBarActivity.callback.PermissionCallback;
import android.support.v7.app.ActionBarActivity.callback.StringCallback;

public class PermissionHandler implements PermissionCallback {
    /**
     * Holds the callback of the latest request. A new request replaces it, and a result does not
     * clear it.
     */
    public StringCallback callback;


    public PermissionHandler() {

    }

    @Override
    public void requestPermissions(@NonNull Activity activity, @NonNull String[] permissions, StringCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.callback = callback;
            activity.requestPermissions(permissions, 1);
        } else if (callback != null) {
            callback.onDone();
        }
    }

    @Override
    public boolean checkPermission(@Nullable Context context, @NonNull String permission) {
        // A null context counts as not granted.
        return context != null &&
                ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(@NonNull Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // requestCode is not compared. An empty result array, or no stored callback, reports
        // nothing.
        if (grantResults.length > 0 && callback != null) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                callback.onResult(permissions[0]);
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callback.onDone();
            }
        }
    }
}

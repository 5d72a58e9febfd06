package android.support.v7.app.ActionBarActivity.callback;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

public interface PermissionCallback {
    boolean checkPermission(@NonNull Context context, @NonNull String permission);

    void requestPermissions(@NonNull Activity activity, @NonNull String[] permissions, StringCallback callback);

    void onRequestPermissionsResult(@NonNull Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
}

package android.support.v7.app.ActionBarActivity.callback;

import android.content.Context;

public interface PermissionChecker {
    boolean hasPermission(Context context, String permission);
}

/*
 * Static checks that read platform or vendor state on each call and cache nothing. Runtime
 * permissions go through ContextCompat and ActivityCompat, and the overlay permission goes through
 * Settings. The vendor switches go through a reflective AppOpsManager call or a vendor content
 * provider, and each reports denied when it cannot read. openPermissionPage prefers the vendor's
 * own editor and falls back to the app's details page. Several public methods are plain aliases of
 * another.
 */
package android.support.v7.app.ActionBarActivity.permission;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBarActivity.rom.RomPermissionChecker;

import java.lang.reflect.Method;

/**
 * Runtime permissions, overlay permission and the vendor permission switches (Xiaomi app ops,
 * vivo's permission manager), and the page where the user turns them on.
 */
public class PermissionHelper {

    /** Not SplashActivity's 100: its result branch reads only its own request. */
    public static final int REQUEST_CODE = 0x5a17;

    private static final int OP_AUTO_START = 10008;
    private static final int OP_SHOW_WHEN_LOCKED = 10020;
    private static final int OP_BACKGROUND_START_ACTIVITY = 10021;

    private static final String VIVO_PERMISSION = "content://com.vivo.permissionmanager.provider.permission/";

    /**
     * Compares against PERMISSION_GRANTED, so any other result gives false.
     */
    public static boolean hasPermission(String permission, Context context) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasStoragePermission(Context context) {
        return hasPermission("android.permission.WRITE_EXTERNAL_STORAGE", context);
    }

    /**
     * The answer arrives later in the activity's onRequestPermissionsResult, tagged with
     * REQUEST_CODE.
     */
    public static void requestPermissions(String[] permissions, Activity activity) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    public static boolean hasFloatPermission(Context context) {
        // Before API 23 the overlay permission is granted at install, so true is returned without
        // a check.
        if (Build.VERSION.SDK_INT >= 23) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    public static boolean isFloatWindowGranted(Context context) {
        return hasFloatPermission(context);
    }

    /** Xiaomi: pop-up windows from the background. */
    public static boolean isBackgroundShowGranted(Context context) {
        return isXiaomiOpAllowed(context, OP_BACKGROUND_START_ACTIVITY);
    }

    public static boolean isBackgroundGranted(Context context) {
        return isBackgroundShowGranted(context);
    }

    /** Xiaomi: show on the lock screen. */
    public static boolean isLockScreenGranted(Context context) {
        return isXiaomiOpAllowed(context, OP_SHOW_WHEN_LOCKED);
    }

    /** Xiaomi: start on boot. */
    public static boolean isAutoStartGranted(Context context) {
        return isXiaomiOpAllowed(context, OP_AUTO_START);
    }

    /** vivo: 0 allowed, 1 denied. */
    public static int getBackgroundShowState(Context context) {
        return vivoState(context, "start_bg_activity");
    }

    public static int getBackgroundState(Context context) {
        return getBackgroundShowState(context);
    }

    /** vivo: 0 allowed, 1 denied. */
    public static int getLockScreenState(Context context) {
        return vivoState(context, "control_locked_screen_action");
    }

    public static void openPermissionPage(Context context) {
        String pkg = context.getPackageName();
        Intent intent = null;
        // The vendor editor intent is used only when an activity resolves for it; otherwise the
        // app details page opens.
        if (RomPermissionChecker.isXiaomi()) {
            Intent miui = new Intent("miui.intent.action.APP_PERM_EDITOR");
            miui.putExtra("extra_pkgname", pkg);
            if (miui.resolveActivity(context.getPackageManager()) != null) {
                intent = miui;
            }
        }
        if (intent == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + pkg));
        }
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Throwable ignored) {
            // No settings page to open.
        }
    }

    public static void openPermissionSettings(Context context) {
        openPermissionPage(context);
    }

    public static void startPermissionGuide(Context context) {
        openPermissionPage(context);
    }

    private static boolean isXiaomiOpAllowed(Context context, int op) {
        // On any other ROM these switches do not apply, so they count as granted.
        if (!RomPermissionChecker.isXiaomi()) {
            return true;
        }
        if (context == null) {
            return false;
        }
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // Looked up by reflection. A missing overload, a refused call or any other throwable
            // makes the op count as not allowed.
            Method check = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            Object mode = check.invoke(manager, op, Process.myUid(), context.getPackageName());
            // Only MODE_ALLOWED passes. MODE_IGNORED, MODE_ERRORED, MODE_DEFAULT or a non-integer
            // result all give false.
            return mode instanceof Integer && (Integer) mode == AppOpsManager.MODE_ALLOWED;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Queries the provider table named by table for this package's row and returns its
     * currentstate. A null context, no matching row or any failure gives 1.
     */
    private static int vivoState(Context context, String table) {
        if (context == null) {
            return 1;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse(VIVO_PERMISSION + table), null,
                    "pkgname = ?", new String[]{context.getPackageName()}, null);
            // Only the first matching row is read.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndexOrThrow("currentstate"));
            }
        } catch (Throwable ignored) {
            // No provider or no column: denied.
        } finally {
            // Runs on every path, including the return inside the try, so the cursor is always
            // closed.
            if (cursor != null) {
                cursor.close();
            }
        }
        return 1;
    }
}

/*
 * Checks RomPermissionChecker's vendor detection and PermissionHelper's permission reads, settings
 * intents and permission requests under Robolectric. The manufacturer and brand are changed
 * through ShadowBuild and app-ops modes through the AppOpsManager shadow, while a local
 * ContentProvider answers the vendor permission queries, so each helper can be driven down its
 * vendor branch. Started activities and permission requests are read back from the application and
 * activity shadows.
 */
package android.support.v7.app.ActionBarActivity.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.app.ActionBarActivity.rom.RomPermissionChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a code with one letter per true check: capitals A to E for the ROM identity checks
     * and lowercase c to e for the three guide checks, so one string shows every result at once.
     */
    private static String roms() {
        return (RomPermissionChecker.isRomA() ? "A" : "") + (RomPermissionChecker.isRomB() ? "B" : "")
                + (RomPermissionChecker.isOppo() ? "C" : "") + (RomPermissionChecker.isVivo() ? "D" : "")
                + (RomPermissionChecker.isXiaomi() ? "E" : "")
                + (RomPermissionChecker.supportsBackgroundRunGuide() ? "c" : "")
                + (RomPermissionChecker.supportsSettingStateGuide() ? "d" : "")
                + (RomPermissionChecker.supportsShowAndLockGuide() ? "e" : "");
    }

    @Test
    public void eachVendorIsOneRom() {
        // With the default build values no check is true.
        assertEquals("", roms());
        // Each manufacturer matches exactly one ROM check, and the last one supports no guide.
        String[][] cases = {{"Xiaomi", "Ee"}, {"vivo", "Dd"}, {"OPPO", "Cc"}, {"HUAWEI", "A"}};
        for (String[] c : cases) {
            ShadowBuild.setManufacturer(c[0]);
            assertEquals(c[0], c[1], roms());
        }
        // The brand alone is enough for the B check once the manufacturer no longer matches any in
        // the table.
        ShadowBuild.setManufacturer("unknown");
        ShadowBuild.setBrand("HONOR");
        assertEquals("B", roms());
    }

    @Test
    public void xiaomiAppOpsAreReadPerOperation() {
        // Before the manufacturer change, the background-show check reports granted.
        assertTrue(PermissionHelper.isBackgroundShowGranted(app));
        ShadowBuild.setManufacturer("Xiaomi");
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Only the op passed here is set to ignored for this app's uid and package, so the
        // background-show check turns false while the lock-screen check stays true.
        shadowOf(ops).setMode(10021, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertFalse(PermissionHelper.isBackgroundShowGranted(app));
        assertTrue(PermissionHelper.isLockScreenGranted(app));
        // A null context reports auto start as not granted.
        assertFalse(PermissionHelper.isAutoStartGranted(null));
    }

    @Test
    public void vivoStatesComeFromItsPermissionProvider() {
        // With no provider registered the state is 1. Once the provider below is registered under
        // that authority, the background-show state becomes 0 and the lock-screen state stays 1.
        assertEquals(1, PermissionHelper.getBackgroundShowState(app));
        Robolectric.setupContentProvider(VivoProvider.class, "com.vivo.permissionmanager.provider.permission");
        assertEquals(0, PermissionHelper.getBackgroundShowState(app));
        assertEquals(1, PermissionHelper.getLockScreenState(app));
    }

    @Test
    public void permissionPageIsMiuiEditorWhereItResolvesElseAppDetails() {
        // With no vendor editor to resolve, the page is the app-details settings screen for this
        // package. It carries FLAG_ACTIVITY_NEW_TASK, which starting an activity from the
        // application context requires.
        PermissionHelper.openPermissionPage(app);
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + app.getPackageName(), details.getDataString());
        assertTrue((details.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        ShadowBuild.setManufacturer("Xiaomi");
        ResolveInfo editor = new ResolveInfo();
        editor.activityInfo = new ActivityInfo();
        editor.activityInfo.packageName = "com.miui.securitycenter";
        editor.activityInfo.name = "PermissionEditor";
        // Registering a resolver for the editor action makes the guide start that action, with the
        // package in extra_pkgname, instead of the app-details screen.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("miui.intent.action.APP_PERM_EDITOR"), editor);
        PermissionHelper.startPermissionGuide(app);
        Intent miui = shadowOf(app).getNextStartedActivity();
        assertEquals("miui.intent.action.APP_PERM_EDITOR", miui.getAction());
        assertEquals(app.getPackageName(), miui.getStringExtra("extra_pkgname"));
    }

    @Test
    public void ownRequestDoesNotUseTheSplashRequestCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionHelper.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, activity);
        // The request code must differ from 100.
        assertNotEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    /**
     * Answers permission queries: a row comes back only when the first selection argument is this
     * app's package. Its currentstate is 0 for URIs whose path ends in start_bg_activity and 1
     * otherwise, and the write methods do nothing.
     */
    public static class VivoProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"pkgname", "currentstate"});
            if (args[0].equals(getContext().getPackageName())) {
                cursor.addRow(new Object[]{args[0], uri.getPath().endsWith("start_bg_activity") ? 0 : 1});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}

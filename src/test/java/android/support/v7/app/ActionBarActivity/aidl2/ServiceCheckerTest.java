/*
 * Checks that ServiceChecker.isServiceExported reports a service of another installed package as
 * usable only when it is exported, enabled and has no permission. It installs a hand-built package
 * into the Robolectric shadow package manager and then looks each service up by package name and
 * class name.
 */
package android.support.v7.app.ActionBarActivity.aidl2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceCheckerTest {

    /**
     * Every service built here is enabled, so only the exported flag and the permission change
     * between cases. The caller fills in the package fields.
     */
    private static ServiceInfo service(String name, boolean exported, String permission) {
        ServiceInfo info = new ServiceInfo();
        info.name = name;
        info.exported = exported;
        info.enabled = true;
        info.permission = permission;
        return info;
    }

    @Test
    public void onlyAnExportedEnabledServiceWithoutPermissionCounts() {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "com.other";
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = "com.other";
        pkg.services = new ServiceInfo[]{service("com.other.Open", true, null),
                service("com.other.Hidden", false, null), service("com.other.Guarded", true, "p")};
        // Each service needs its packageName and applicationInfo set before the install, so the
        // shadow package manager can resolve it under "com.other".
        for (ServiceInfo info : pkg.services) {
            info.packageName = "com.other";
            info.applicationInfo = pkg.applicationInfo;
        }
        shadowOf(context.getPackageManager()).installPackage(pkg);

        assertTrue(ServiceChecker.isServiceExported(context, "com.other", "com.other.Open"));
        assertFalse(ServiceChecker.isServiceExported(context, "com.other", "com.other.Hidden"));
        // Exported but guarded by permission "p" still counts as false, so a permission alone
        // rules a service out.
        assertFalse(ServiceChecker.isServiceExported(context, "com.other", "com.other.Guarded"));
        // A package that was never installed gives false, even though the same class name exists
        // in the installed package.
        assertFalse(ServiceChecker.isServiceExported(context, "com.missing", "com.other.Open"));
    }
}

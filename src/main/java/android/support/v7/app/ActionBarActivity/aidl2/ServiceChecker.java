/*
 * Reports whether an installed package declares a service with the given class name that is
 * exported, enabled and has no permission set, by reading that package's service list from the
 * PackageManager.
 */
package android.support.v7.app.ActionBarActivity.aidl2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

public class ServiceChecker
{
    public static boolean isServiceExported(Context ctx, String pkgName, String serviceName)
    {
        try
        {
            PackageInfo pkgInfo = ctx.getPackageManager().getPackageInfo(
                pkgName,
                PackageManager.GET_SERVICES);
            
            ServiceInfo[] serviceInfoes = pkgInfo.services;
            // A package that is not found, or a services array that is null, ends in the catch
            // block, so the method returns false instead of throwing.
            for (ServiceInfo si: serviceInfoes)
            {
                // All four tests must hold on one entry; the name is compared with equals, so it
                // must be the full class name exactly as declared.
                if (si.exported && si.enabled && si.permission == null && si.name.equals(serviceName))
                {
                    return true;
                }
            }
        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
        }
        
        return false;
    }
}

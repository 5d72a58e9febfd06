package android.support.v7.app.ActionBarActivity.rom;

import android.os.Build;

/**
 * Tells which vendor ROM the phone runs, from {@link Build#MANUFACTURER} or {@link Build#BRAND}.
 * Read on every call, so a changed device is seen at once.
 */
public class RomPermissionChecker {

    /** Huawei. */
    public static boolean isRomA() {
        return is("huawei");
    }

    /** Honor. */
    public static boolean isRomB() {
        return is("honor");
    }

    /** OPPO. */
    public static boolean isRomC() {
        return is("oppo");
    }

    /** vivo. */
    public static boolean isRomD() {
        return is("vivo");
    }

    /** Xiaomi. */
    public static boolean isRomE() {
        return is("xiaomi");
    }

    public static boolean supportsSettingStateGuide() {
        return isRomD();
    }

    public static boolean supportsShowAndLockGuide() {
        return isRomE();
    }

    public static boolean supportsBackgroundRunGuide() {
        return isRomC();
    }

    private static boolean is(String vendor) {
        return vendor.equalsIgnoreCase(Build.MANUFACTURER) || vendor.equalsIgnoreCase(Build.BRAND);
    }
}

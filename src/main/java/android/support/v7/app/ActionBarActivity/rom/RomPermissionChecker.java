/*
 * Answers vendor questions by comparing fixed lowercase names with the device's manufacturer and
 * brand. It maps each of three guides to exactly one vendor check.
 */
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
    public static boolean isOppo() {
        return is("oppo");
    }

    /** vivo. */
    public static boolean isVivo() {
        return is("vivo");
    }

    /** Xiaomi. */
    public static boolean isXiaomi() {
        return is("xiaomi");
    }

    public static boolean supportsSettingStateGuide() {
        return isVivo();
    }

    public static boolean supportsShowAndLockGuide() {
        return isXiaomi();
    }

    public static boolean supportsBackgroundRunGuide() {
        return isOppo();
    }

    private static boolean is(String vendor) {
        // A match on either field counts, with case ignored, so a device whose brand differs from
        // its manufacturer still matches. The literal is the receiver, so a null field gives false
        // rather than an exception.
        return vendor.equalsIgnoreCase(Build.MANUFACTURER) || vendor.equalsIgnoreCase(Build.BRAND);
    }
}

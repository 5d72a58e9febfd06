/*
 * Checks the permissions the app wants on the current ROM and opens the system permission page
 * when some are missing. isAllGranted always requires the float-window permission; two ROM checks
 * each add further conditions. showPermissionPage combines that result with the ROM check and
 * opens the page through launch. All checks and the page itself are delegated to PermissionHelper
 * and RomPermissionChecker.
 */
package com.test.rommatch.util;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.ActionBarActivity.app.AppContext;
import android.support.v7.app.ActionBarActivity.permission.PermissionHelper;
import android.support.v7.app.ActionBarActivity.rom.RomPermissionChecker;

/**
 * The app's permission-repair module: tells whether the permissions the app asks for on this ROM are
 * all on, and opens the page where the user turns them on.
 */
public class PermissionUtil {

    /** Float window everywhere; on Xiaomi also background pop-up, lock screen and auto-start; on vivo both states 0. */
    public static boolean isAllGranted() {
        Context context = AppContext.getContext();
        // Missing float permission fails on every ROM, before any ROM-specific check runs.
        if (!PermissionHelper.hasFloatPermission(context)) {
            return false;
        }
        if (RomPermissionChecker.isXiaomi()) {
            return PermissionHelper.isBackgroundShowGranted(context)
                    && PermissionHelper.isLockScreenGranted(context)
                    && PermissionHelper.isAutoStartGranted(context);
        }
        if (RomPermissionChecker.isVivo()) {
            // On this ROM a state equal to 0 counts as granted; any other value counts as missing.
            return PermissionHelper.getBackgroundShowState(context) == 0
                    && PermissionHelper.getLockScreenState(context) == 0;
        }
        // On any other ROM the float-window permission alone is enough.
        return true;
    }

    /** The two strings are the callers' tags; the page is the same for all. */
    public static void launch(Activity activity, String entrance, String extra) {
        // A null activity does nothing; entrance and extra are never read.
        if (activity != null) {
            PermissionHelper.openPermissionPage(activity);
        }
    }

    /** Opens the page on a ROM the module knows (A to E) while something is missing. */
    public static void showPermissionPage(Activity activity) {
        boolean knownRom = RomPermissionChecker.isRomA() || RomPermissionChecker.isRomB()
                || RomPermissionChecker.isOppo() || RomPermissionChecker.isVivo() || RomPermissionChecker.isXiaomi();
        // On any other ROM nothing opens, even when the float permission is missing.
        if (knownRom && !isAllGranted()) {
            launch(activity, "", "");
        }
    }
}

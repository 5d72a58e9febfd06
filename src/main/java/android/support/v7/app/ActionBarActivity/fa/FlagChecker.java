/*
 * Reads the global flags from DownloadFlags on every call. For example, flags 0b0110 pass mask
 * 0b0100 but fail mask 0b1100.
 */
package android.support.v7.app.ActionBarActivity.fa;

/**
 * Passes only when every mask bit is set; zero mask always passes.
 */
@Deprecated
public class FlagChecker {
    // Checks whether every bit of the mask is set in the global flags
    public static boolean hasAll(int mask) {
        int flags = android.support.v7.app.ActionBarActivity.aa.DownloadFlags.getFlags();
        return (flags & mask) == mask;
    }
}

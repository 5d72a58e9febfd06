package android.support.v7.app.ActionBarActivity.fa;

/**
 * Passes only when every mask bit is set; zero mask always passes.
 */
@Deprecated
public class a {
    // Checks whether every bit of the mask is set in the global flags
    public static boolean a(int mask) {
        int flags = android.support.v7.app.ActionBarActivity.aa.e.d();
        return (flags & mask) == mask;
    }
}

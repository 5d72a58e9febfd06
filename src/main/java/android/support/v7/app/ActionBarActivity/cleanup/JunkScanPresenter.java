/*
 * Stateless; its one static method keeps no data between calls.
 */
package android.support.v7.app.ActionBarActivity.cleanup;

/** Holds the junk scan's tick filter rule, as CacheScanPresenter does for its own. */
public class JunkScanPresenter {

    /** Ignores the tick and returns the flag. */
    public static boolean passThrough(boolean value, Long tick) throws Exception {
        // The tick may be null, since it is never read.
        return value;
    }
}

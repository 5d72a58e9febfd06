/*
 * Holds one shared flag telling whether a full-screen ad is showing; any thread can read or write
 * it.
 */
package android.support.v7.app.ActionBarActivity.state;

public class AdStateManager {
    private static final AdStateManager INSTANCE = new AdStateManager();

    /** Whether a full-screen ad is up. */
    public volatile boolean adShowing;

    public static AdStateManager getInstance() {
        return INSTANCE;
    }

    public void setAdShowing(boolean adShowing) {
        this.adShowing = adShowing;
    }
}

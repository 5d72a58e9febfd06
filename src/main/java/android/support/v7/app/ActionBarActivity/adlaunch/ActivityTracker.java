/*
 * A process-wide singleton holding one volatile tag, so a write on one thread is seen by reads on
 * others.
 */
package android.support.v7.app.ActionBarActivity.adlaunch;

/** The ad tied to the ad activity on screen; null when none. */
public class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();

    public volatile Object tag;

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}

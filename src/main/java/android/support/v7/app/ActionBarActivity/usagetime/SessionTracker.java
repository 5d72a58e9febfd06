/*
 * Driven by activity lifecycle calls. Starts and stops move a counter, and resumes and pauses
 * bracket time measured with elapsedRealtime, which keeps running in deep sleep and is not moved
 * by clock changes.
 */
package android.support.v7.app.ActionBarActivity.usagetime;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.app.ActionBarActivity.app.AppContext;
import android.support.v7.app.ActionBarActivity.statistics.Analytics;

// Sums the time the app's activities are in the foreground and reports it when the last one stops.
public class SessionTracker {

    public static SessionTracker instance;

    /**
     * Activities started but not yet stopped. When one activity opens another, the new one starts
     * before the old one stops, so the count stays above 0 and no event is sent in between.
     */
    private int startedCount;
    /**
     * -1 means no activity is currently resumed.
     */
    private long resumedAt = -1;
    private long usage;

    public static synchronized SessionTracker getInstance() {
        if (instance == null) {
            instance = new SessionTracker();
        }
        return instance;
    }

    public void onActivityCreated(Activity activity) {
    }

    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    public void onActivityResumed(Activity activity) {
        resumedAt = SystemClock.elapsedRealtime();
    }

    public void onActivityPaused(Activity activity) {
        // Skips a pause with no matching resume, such as a second pause in a row.
        if (resumedAt >= 0) {
            // Example: resumed at 10,000 and paused at 25,000 adds 15,000 ms.
            usage += SystemClock.elapsedRealtime() - resumedAt;
            resumedAt = -1;
        }
    }

    public void onActivityStopped(Activity activity) {
        // The count check keeps a stray stop from driving the count below 0.
        if (startedCount > 0 && --startedCount == 0) {
            // usage is in ms and is cast to int for the event.
            new Analytics.EventTracker.EventBuilder(AppContext.getContext(), "appUseTime").trackWithDuration((int) usage);
            usage = 0;
            resumedAt = -1;
        }
    }

    public void onActivityDestroyed(Activity activity) {
    }
}

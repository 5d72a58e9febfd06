/*
 * Turns each event into a log line and into an event for the statistics SDK, both with the same
 * name and key/value pairs. The other methods only forward to track.
 */
package android.support.v7.app.ActionBarActivity.stats;

import android.support.v7.app.ActionBarActivity.app.AppContext;
import android.support.v7.app.ActionBarActivity.log.Logger;
import android.support.v7.app.ActionBarActivity.statistics.Analytics;

/** Event statistics: each call writes one log line, the name and its key/value pairs. */
public class EventStats {

    private static final String TAG = "EventStats";

    public static void track(String name) {
        track(name, null);
    }

    /** kv holds key, value, key, value...; an unpaired last element is ignored. */
    public static void track(String name, String[] kv) {
        // String.valueOf keeps a null name from failing here; it is logged as "null".
        StringBuilder sb = new StringBuilder(String.valueOf(name));
        if (kv != null) {
            // With name x and kv {"a","1","b"}, the loop runs for i=0 and stops at i=2 because 3 <
            // 3 fails, so it logs "x a=1".
            for (int i = 0; i + 1 < kv.length; i += 2) {
                sb.append(' ').append(kv[i]).append('=').append(kv[i + 1]);
            }
        }
        Logger.info(TAG, sb.toString());
        // Hands the event on to the statistics SDK.
        Analytics.EventTracker.EventBuilder event = new Analytics.EventTracker.EventBuilder(AppContext.getContext(), name);
        if (kv != null) {
            // The same pairing rule as the log loop, so the SDK event and the log line always
            // carry the same pairs.
            for (int i = 0; i + 1 < kv.length; i += 2) {
                event.addProperty(kv[i], kv[i + 1]);
            }
        }
        event.track();
    }

    public static void logEvent(String name) {
        track(name);
    }

    public static void logEvent(String name, String[] kv) {
        track(name, kv);
    }

    public static void logEventWithParams(String name, String[] kv) {
        track(name, kv);
    }

    public static void record(String key, String value) {
        // Sends the value under the property "value", with key used as the event name.
        track(key, new String[]{"value", value});
    }
}

/*
 * Holds one shared instance whose map ties a slash-joined request key to the wall-clock
 * millisecond time of the latest record call for it; a later call with the same key overwrites the
 * earlier time.
 */
package android.support.v7.app.ActionBarActivity.adstore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** When each request (type, slot, channel, extra) last reported its ad's onAdClicked; in memory only. */
public class StoreProvider {
    private static final StoreProvider INSTANCE = new StoreProvider();

    public final Map<String, Long> lastClicked = new ConcurrentHashMap<>();

    public static StoreProvider getInstance() {
        return INSTANCE;
    }

    public void record(int type, String slot, String channel, String extra) {
        // Example: type 2, slot "a", channel "b" and extra null give the key "2/a/b/null", since
        // string concatenation writes null as text.
        lastClicked.put(type + "/" + slot + "/" + channel + "/" + extra, System.currentTimeMillis());
    }
}

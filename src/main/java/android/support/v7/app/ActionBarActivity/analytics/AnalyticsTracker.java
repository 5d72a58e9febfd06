package android.support.v7.app.ActionBarActivity.analytics;

import java.util.ArrayList;
import java.util.List;

/** Hands statistics records to its listeners. Each area adds the members its files call. */
public class AnalyticsTracker {
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    public final List<TrackerListener> listeners = new ArrayList<>();

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    /** Null and repeats are ignored. */
    public synchronized void addListener(TrackerListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** A waterfall starts (tag = channel, name = slot). */
    public void recordTiming(String tag, String name) {
    }

    /** Ad records: closed, clicked, impression, loaded, expired, requested (AdAdapterBase). */
    public void recordClose(String scene, String sdkName, String unitId, int adType, String placement, String source) {
    }

    public void recordAction(String scene, String sdkName, String unitId, int adType, String placement, String source) {
    }

    public void recordEvent(String scene, String sdkName, String unitId, int adType, String placement, String source) {
    }

    public void recordNetwork(String scene, String sdkName, String unitId, int adType, String placement, String source) {
    }

    public void recordLaunch(String scene, String sdkName, String unitId, int adType, String placement, String source) {
    }

    public void recordError(String scene, String sdkName, String unitId, String placement, String source) {
    }

    public interface TrackerListener {
    }
}

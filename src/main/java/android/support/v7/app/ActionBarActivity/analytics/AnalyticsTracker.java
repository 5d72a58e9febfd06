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

    public interface TrackerListener {
    }
}

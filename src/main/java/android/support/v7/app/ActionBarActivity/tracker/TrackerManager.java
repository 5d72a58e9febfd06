/*
 * A singleton created on first use, over a SparseArray. getInstance, getTracker and addTracker are
 * synchronized, so the array is never touched by two threads at once.
 */
package android.support.v7.app.ActionBarActivity.tracker;

import android.util.SparseArray;

/**
 * The trackers of the process, by download id.
 */
public class TrackerManager {
    public static TrackerManager instance;
    private final SparseArray<Tracker> trackers = new SparseArray<>();

    public static synchronized TrackerManager getInstance() {
        if (instance == null) {
            instance = new TrackerManager();
        }
        return instance;
    }

    public synchronized Tracker getTracker(int id) {
        // Null when no tracker was added for the id.
        return trackers.get(id);
    }

    public synchronized void addTracker(Tracker tracker) {
        // A second tracker with the same id replaces the first.
        trackers.put(tracker.getId(), tracker);
    }
}

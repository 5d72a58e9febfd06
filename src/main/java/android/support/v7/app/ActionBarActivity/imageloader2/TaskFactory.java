/*
 * Given a cache key, returns the Task the loader runs when every cache misses.
 */
package android.support.v7.app.ActionBarActivity.imageloader2;

import android.support.v7.app.ActionBarActivity.tasks.Task;

/**
 * Makes the step that fetches an image missing from every cache.
 */
public interface TaskFactory {
    Task createFetchTask(String key);
}

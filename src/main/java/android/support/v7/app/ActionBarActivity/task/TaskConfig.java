/*
 * Requires only the cache key that identifies a download's task.
 */
package android.support.v7.app.ActionBarActivity.task;

/**
 * One download as its caller (the ad layer) describes it; the cache key names its task.
 */
public interface TaskConfig {
    String getCacheKey();
}

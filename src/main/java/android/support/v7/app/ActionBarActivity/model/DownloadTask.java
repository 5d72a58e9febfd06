package android.support.v7.app.ActionBarActivity.model;

/**
 * Payload of a task listener's events.
 */
public class DownloadTask {
}

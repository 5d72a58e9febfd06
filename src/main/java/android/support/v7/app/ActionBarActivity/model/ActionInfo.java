package android.support.v7.app.ActionBarActivity.model;

/**
 * Payload of callback.ActionCallback's start and stop events.
 */
public class ActionInfo {
}

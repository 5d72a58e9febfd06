/*
 * A single no-argument callback, run when its action fires.
 */
package android.support.v7.app.ActionBarActivity.action;

public interface ActionCallback {
    void onAction();
}

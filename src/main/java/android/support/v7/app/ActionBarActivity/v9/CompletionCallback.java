/*
 * Declares a callback method that takes no arguments and returns nothing.
 */
package android.support.v7.app.ActionBarActivity.v9;

public interface CompletionCallback {
    void onComplete();
}

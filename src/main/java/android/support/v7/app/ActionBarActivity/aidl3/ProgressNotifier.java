/*
 * Local callback with a single completion notice that takes no arguments.
 */
package android.support.v7.app.ActionBarActivity.aidl3;

public interface ProgressNotifier {
    void onComplete();
}

/*
 * Two callbacks that bracket a clean: the start one first, then the finished one.
 */
package android.support.v7.app.ActionBarActivity.contract;

/** CacheCleanPresenter's page: told before the clean starts and on the main thread when it ends. */
public interface CacheCleanView {
    void onCleanStart();

    void onCleanFinished();
}

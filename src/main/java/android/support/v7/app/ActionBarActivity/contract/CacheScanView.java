/*
 * The same progress callback shape as CacheScanV2View, declared separately.
 */
package android.support.v7.app.ActionBarActivity.contract;

/** The scan's page: the path being scanned while scanning is true. */
public interface CacheScanView {
    void onScanProgress(boolean scanning, String path);
}

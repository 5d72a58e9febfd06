/*
 * A single progress callback that pairs a scanning flag with a path.
 */
package android.support.v7.app.ActionBarActivity.contract;

/** The scan's page: the path being scanned while scanning is true. */
public interface CacheScanV2View {
    void onScanProgress(boolean scanning, String path);
}

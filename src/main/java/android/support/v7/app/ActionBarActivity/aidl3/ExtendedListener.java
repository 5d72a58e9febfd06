/*
 * Adds an intercept event, carrying the download info, to the base Listener callbacks.
 */
package android.support.v7.app.ActionBarActivity.aidl3;

import android.support.v7.app.ActionBarActivity.model.DownloadInfo;

public interface ExtendedListener extends Listener {
    void onIntercept(DownloadInfo downloadInfo);
}

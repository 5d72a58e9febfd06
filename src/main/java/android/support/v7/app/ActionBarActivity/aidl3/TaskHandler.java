/*
 * Declares a local handler with a boolean check and a handling call on a DownloadInfo, where
 * handle may throw BaseException.
 */
package android.support.v7.app.ActionBarActivity.aidl3;

import android.support.v7.app.ActionBarActivity.model.DownloadInfo;

import com.ss.android.socialbase.downloader.exception.BaseException;

public interface TaskHandler {
    void handle(DownloadInfo downloadInfo) throws BaseException;

    boolean needHandle(DownloadInfo downloadInfo);
}

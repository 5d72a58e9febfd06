/*
 * Declares the callbacks through which one download's lifecycle events reach code in this process.
 * Each callback receives the DownloadInfo at that moment, and the failure and two retry callbacks
 * also receive the BaseException involved.
 */
package android.support.v7.app.ActionBarActivity.aidl3;

import android.support.v7.app.ActionBarActivity.model.DownloadInfo;

import com.ss.android.socialbase.downloader.exception.BaseException;

/**
 * Events of one download, in this process.
 */
public interface Listener {
    void onPrepare(DownloadInfo downloadInfo);

    void onStart(DownloadInfo downloadInfo);

    void onProgress(DownloadInfo downloadInfo);

    void onPause(DownloadInfo downloadInfo);

    void onSuccess(DownloadInfo downloadInfo);

    void onCanceled(DownloadInfo downloadInfo);

    void onFirstStart(DownloadInfo downloadInfo);

    void onFirstSuccess(DownloadInfo downloadInfo);

    void onFailed(DownloadInfo downloadInfo, BaseException e);

    void onRetry(DownloadInfo downloadInfo, BaseException e);

    void onRetryDelay(DownloadInfo downloadInfo, BaseException e);
}

/*
 * Carries the same three values as ResultCallback, delivered by a direct call that declares no
 * RemoteException.
 */
package android.support.v7.app.ActionBarActivity.aidl3;

import android.support.v7.app.ActionBarActivity.model.DownloadInfo;

import com.ss.android.socialbase.downloader.exception.BaseException;

/**
 * Same call as the ResultCallback binder, in this process.
 */
public interface ResultCallbackService {
    void onResult(DownloadInfo downloadInfo, BaseException e, int code);
}

/*
 * Implements Listener with do-nothing handlers, so a subclass overrides only the events it cares
 * about. Three handlers forward to extra hooks, and onWaiting and onIntercept are further hooks
 * with empty bodies.
 */
package android.support.v7.app.ActionBarActivity.aidl3;

import android.support.v7.app.ActionBarActivity.model.DownloadInfo;

import com.ss.android.socialbase.downloader.exception.BaseException;

/**
 * Empty listener for subclasses. Pause, start and success also reach onPaused, onResumed and
 * onSuccessful; onWaiting hears status 11.
 */
public class BaseDownloadListener implements Listener {
    @Override
    public void onPrepare(DownloadInfo downloadInfo) {
    }

    @Override
    public void onStart(DownloadInfo downloadInfo) {
        // A subclass that overrides onStart without calling super skips onResumed, so code relying
        // on that hook must call super.
        onResumed(downloadInfo);
    }

    @Override
    public void onProgress(DownloadInfo downloadInfo) {
    }

    @Override
    public void onPause(DownloadInfo downloadInfo) {
        // Same rule as onStart: overriding onPause without super means onPaused never runs.
        onPaused(downloadInfo);
    }

    @Override
    public void onSuccess(DownloadInfo downloadInfo) {
        // Same again for success: onSuccessful is reached only through this body.
        onSuccessful(downloadInfo);
    }

    @Override
    public void onCanceled(DownloadInfo downloadInfo) {
    }

    @Override
    public void onFirstStart(DownloadInfo downloadInfo) {
    }

    @Override
    public void onFirstSuccess(DownloadInfo downloadInfo) {
    }

    @Override
    public void onFailed(DownloadInfo downloadInfo, BaseException e) {
    }

    @Override
    public void onRetry(DownloadInfo downloadInfo, BaseException e) {
    }

    @Override
    public void onRetryDelay(DownloadInfo downloadInfo, BaseException e) {
    }

    public void onPaused(DownloadInfo downloadInfo) {
    }

    public void onResumed(DownloadInfo downloadInfo) {
    }

    public void onSuccessful(DownloadInfo downloadInfo) {
    }

    public void onWaiting(DownloadInfo downloadInfo) {
    }

    /**
     * Matches ExtendedListener's onIntercept exactly, so a subclass that also implements
     * ExtendedListener gets this empty body.
     */
    public void onIntercept(DownloadInfo downloadInfo) {
    }
}

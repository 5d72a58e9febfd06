/*
 * Receives either a completion signal or an error carried as a BaseException.
 */
package android.support.v7.app.ActionBarActivity.aidl3;

import com.ss.android.socialbase.downloader.exception.BaseException;

/**
 * 文件下载回调
 */
public interface DownloadCallback {
    void onComplete();

    void onError(BaseException exception);
}

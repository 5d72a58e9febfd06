/*
 * Follows one download through its life: start with the task's settings, preparation and retry
 * with a tag, progress updates, and failure with the downloader's exception.
 */
package android.support.v7.app.ActionBarActivity.listener;

import android.support.v7.app.ActionBarActivity.model.DownloadInfo;
import android.support.v7.app.ActionBarActivity.task.BaseConfig;
import android.support.v7.app.ActionBarActivity.task.TaskConfig;
import android.support.v7.app.ActionBarActivity.task.TaskInfo;

import com.ss.android.socialbase.downloader.exception.BaseException;

/**
 * The events DownloadManager broadcasts on the main thread.
 */
public interface DownloadEventListener {
    void onDownloadStart(TaskConfig taskConfig, BaseConfig baseConfig, TaskInfo taskInfo);

    void onDownloadPrepared(DownloadInfo downloadInfo, String tag);

    void onDownloadUpdate(DownloadInfo downloadInfo);

    /**
     * BaseException is the download library's own error type and is passed along with the tag.
     */
    void onDownloadFailed(DownloadInfo downloadInfo, BaseException e, String tag);

    void onDownloadRetry(DownloadInfo downloadInfo, String tag);
}

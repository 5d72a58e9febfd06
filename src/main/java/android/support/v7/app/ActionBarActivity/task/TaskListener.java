/*
 * Declares callbacks for a download's start, preparation and progress, and for its end in success,
 * failure with a reason code, or cancellation. It also has onFinish, which receives the task's
 * configs.
 */
package android.support.v7.app.ActionBarActivity.task;

import android.support.v7.app.ActionBarActivity.model.DownloadTask;

public interface TaskListener {
    void onStart();

    void onPrepare(DownloadTask task);

    void onProgress(DownloadTask task, int progress);

    void onFinish(TaskConfig config, BaseConfig baseConfig);

    void onSuccess(DownloadTask task);

    void onFailure(DownloadTask task, int reason);

    void onCancel(DownloadTask task);
}

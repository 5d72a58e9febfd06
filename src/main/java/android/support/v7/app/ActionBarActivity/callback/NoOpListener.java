package android.support.v7.app.ActionBarActivity.callback;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBarActivity.model.DownloadTask;
import android.support.v7.app.ActionBarActivity.task.BaseConfig;
import android.support.v7.app.ActionBarActivity.task.TaskConfig;
import android.support.v7.app.ActionBarActivity.task.TaskListener;

public class NoOpListener implements TaskListener {

    @Override
    public void onStart() {
    }

    @Override
    public void onPrepare(DownloadTask task) {
    }

    @Override
    public void onProgress(DownloadTask task, int progress) {
    }

    @Override
    public void onFinish(@NonNull TaskConfig config, @Nullable BaseConfig baseConfig) {
    }

    @Override
    public void onSuccess(DownloadTask task) {
    }

    @Override
    public void onFailure(DownloadTask task, int reason) {
    }

    @Override
    public void onCancel(DownloadTask task) {
    }
}

package android.support.v7.app.ActionBarActivity.callback;

import android.support.v7.app.ActionBarActivity.task.BaseConfig;
import android.support.v7.app.ActionBarActivity.task.TaskConfig;
import android.support.v7.app.ActionBarActivity.task.TaskInfo;

public interface ResultCallback {
    void onResult(TaskConfig config, TaskInfo taskInfo, BaseConfig baseConfig);
}

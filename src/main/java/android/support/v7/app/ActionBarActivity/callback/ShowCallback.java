package android.support.v7.app.ActionBarActivity.callback;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBarActivity.task.BaseConfig;
import android.support.v7.app.ActionBarActivity.task.TaskConfig;
import android.support.v7.app.ActionBarActivity.task.TaskInfo;

public interface ShowCallback {
    void show(@Nullable Context context,
              @Nullable TaskConfig metaTaskConfig,
              @Nullable BaseConfig baseConfig,
              @Nullable TaskInfo taskInfo,
              @Nullable String result,
              int messageId);
}

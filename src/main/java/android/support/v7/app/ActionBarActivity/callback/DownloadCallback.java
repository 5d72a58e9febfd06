package android.support.v7.app.ActionBarActivity.callback;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBarActivity.task.BaseConfig;
import android.support.v7.app.ActionBarActivity.task.TaskConfig;
import android.support.v7.app.ActionBarActivity.task.TaskInfo;

public interface DownloadCallback {

    void download(@Nullable Context context,
                  @NonNull TaskConfig metaTaskConfig,
                  @Nullable BaseConfig baseConfig,
                  @Nullable TaskInfo taskInfo);

    void download(@Nullable Context context,
                  @NonNull TaskConfig metaTaskConfig,
                  @Nullable BaseConfig baseConfig,
                  @Nullable TaskInfo taskInfo,
                  String url,
                  @NonNull String className);
}

/*
 * A contract for a cached task. A context, config, info and callbacks are set on it, and listeners
 * are added and removed by int key. The task counts as in use while any listener remains. init
 * stamps the time that getTimestamp reports, and release drops the references it holds.
 */
package android.support.v7.app.ActionBarActivity.core;

import android.content.Context;
import android.support.v7.app.ActionBarActivity.callback.ResultCallback;
import android.support.v7.app.ActionBarActivity.callback.ToggleCallback;
import android.support.v7.app.ActionBarActivity.task.BaseConfig;
import android.support.v7.app.ActionBarActivity.task.TaskConfig;
import android.support.v7.app.ActionBarActivity.task.TaskInfo;
import android.support.v7.app.ActionBarActivity.task.TaskListener;

/**
 * A task DownloadManager keeps under a cache key.
 */
public interface DownloadTask {
    void setContext(Context context);

    void setListener(int key, TaskListener listener);

    void setConfig(TaskConfig config);

    void init();

    boolean isInUse();

    long getTimestamp();

    void release();

    // True when no listener is left.
    boolean removeListener(int key);

    void setFlag(boolean flag);

    void setApkSize(long apkSize);

    void setTaskInfo(TaskInfo taskInfo);

    void setBaseConfig(BaseConfig baseConfig);

    void setResultCallback(ResultCallback resultCallback);

    void setToggleCallback(ToggleCallback toggleCallback);

    void setStatus(int status);
}

/*
 * Holds one task's state in public fields. setFlag reports the new flag to the toggle callback,
 * and setStatus notifies the result callback. The listener methods synchronize on the task, so
 * isInUse and removeListener see a consistent count; the plain setters do not lock.
 */
package android.support.v7.app.ActionBarActivity.core;

import android.content.Context;
import android.support.v7.app.ActionBarActivity.callback.ResultCallback;
import android.support.v7.app.ActionBarActivity.callback.ToggleCallback;
import android.support.v7.app.ActionBarActivity.task.BaseConfig;
import android.support.v7.app.ActionBarActivity.task.TaskConfig;
import android.support.v7.app.ActionBarActivity.task.TaskInfo;
import android.support.v7.app.ActionBarActivity.task.TaskListener;
import android.util.SparseArray;

public class DownloadTaskImpl implements DownloadTask {
    public Context context;
    /**
     * Keyed by the caller's int; putting the same key again replaces the earlier listener.
     */
    public final SparseArray<TaskListener> listeners = new SparseArray<>();
    public TaskConfig config;
    public long timestamp;
    public boolean flag;
    public long apkSize;
    public TaskInfo taskInfo;
    public BaseConfig baseConfig;
    public ResultCallback resultCallback;
    public ToggleCallback toggleCallback;
    public int status;

    public DownloadTaskImpl() {
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public synchronized void setListener(int key, TaskListener listener) {
        // A null listener is ignored rather than stored, so it cannot make isInUse true.
        if (listener != null) {
            listeners.put(key, listener);
        }
    }

    @Override
    public void setConfig(TaskConfig config) {
        this.config = config;
    }

    @Override
    public void init() {
        // Only init sets the timestamp; before init runs, getTimestamp returns 0.
        timestamp = System.currentTimeMillis();
    }

    @Override
    public synchronized boolean isInUse() {
        return listeners.size() > 0;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public synchronized void release() {
        // Clears the context, listeners, config and both callbacks but keeps flag, apkSize,
        // taskInfo, baseConfig and status. A setFlag or setStatus after release therefore updates
        // the field without calling back.
        context = null;
        listeners.clear();
        config = null;
        resultCallback = null;
        toggleCallback = null;
    }

    @Override
    public synchronized boolean removeListener(int key) {
        listeners.remove(key);
        // Removing an absent key still reports whether the set is empty. With keys {1,2},
        // removeListener(1) returns false, and removeListener(2) then returns true.
        return listeners.size() == 0;
    }

    @Override
    public void setFlag(boolean flag) {
        this.flag = flag;
        if (toggleCallback != null) {
            toggleCallback.onToggle(flag);
        }
    }

    @Override
    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }

    @Override
    public void setTaskInfo(TaskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }

    @Override
    public void setBaseConfig(BaseConfig baseConfig) {
        this.baseConfig = baseConfig;
    }

    @Override
    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public void setToggleCallback(ToggleCallback toggleCallback) {
        this.toggleCallback = toggleCallback;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
        if (resultCallback != null) {
            // The new status is not an argument. The callback gets config, taskInfo and baseConfig
            // as currently set, and any of them may be null.
            resultCallback.onResult(config, taskInfo, baseConfig);
        }
    }
}

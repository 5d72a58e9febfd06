/*
 * Keeps one shared registry of download tasks keyed by their config's cache key, reuses released
 * tasks from an idle pool, and fans download events out to registered listeners on the main
 * thread. download re-initializes the task already under a key, or else takes one from idleTasks
 * or builds a new DownloadTaskImpl. recycleTask moves a task into idleTasks once removeListener
 * reports true, and at most once per five minutes releases idle tasks that are unused and over
 * five minutes old. Each notify method posts a Runnable to mainHandler that walks listeners, whose
 * entries are listeners or SoftReferences to them.
 */
package android.support.v7.app.ActionBarActivity.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBarActivity.callback.ResultCallback;
import android.support.v7.app.ActionBarActivity.callback.ToggleCallback;
import android.support.v7.app.ActionBarActivity.listener.DownloadEventListener;
import android.support.v7.app.ActionBarActivity.model.DownloadInfo;
import android.support.v7.app.ActionBarActivity.core.DownloadTask;
import android.support.v7.app.ActionBarActivity.core.DownloadTaskImpl;
import android.support.v7.app.ActionBarActivity.task.BaseConfig;
import android.support.v7.app.ActionBarActivity.task.TaskInfo;
import android.support.v7.app.ActionBarActivity.task.TaskConfig;
import android.support.v7.app.ActionBarActivity.task.TaskListener;
import android.support.v7.app.ActionBarActivity.settings.SettingsProvider;
import android.text.TextUtils;

import com.ss.android.socialbase.downloader.exception.BaseException;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadManager {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a partly built instance.
     */
    public static volatile DownloadManager sInstance;
    /**
     * Pool of tasks taken out of taskMap by recycleTask; recycleTask appends, and dispatchTask
     * reuses from the head, so the oldest idle task is reused first.
     */
    public final List<DownloadTask> idleTasks = new CopyOnWriteArrayList();
    /**
     * Starts at zero, so the first maybeRecycleTasks call always passes its interval check,
     * because currentTimeMillis minus 0 exceeds 300000.
     */
    public long lastCleanupTime;
    /**
     * Bound to the main looper, so every listener callback runs on the main thread whichever
     * thread calls a notify method.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Typed as Object because it holds either a DownloadEventListener or a SoftReference to one;
     * copy-on-write lets the main thread iterate a snapshot while addListener appends.
     */
    public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();
    /**
     * Tasks currently in use, keyed by TaskConfig.getCacheKey; a put under an existing key
     * replaces the task stored there.
     */
    public final Map<String, DownloadTask> taskMap = new ConcurrentHashMap();

    public static DownloadManager getInstance() {
        if (sInstance == null) {
            synchronized (DownloadManager.class) {
                if (sInstance == null) {
                    sInstance = new DownloadManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Synchronized so the size check and the removal below happen as one step among callers of
     * this method; if the pool has drained since download checked it, this falls back to
     * createTask.
     */
    public final synchronized void dispatchTask(Context context, int listenerKey, TaskListener listener, TaskConfig config) {
        if (this.idleTasks.size() <= 0) {
            createTask(context, listenerKey, listener, config);
        } else {
            DownloadTask task = this.idleTasks.remove(0);
            task.setContext(context);
            task.setListener(listenerKey, listener);
            task.setConfig(config);
            // Context, listener and config are set before init, the same order createTask and the
            // reuse path in download follow.
            task.init();
            this.taskMap.put(config.getCacheKey(), task);
        }
    }

    /**
     * A null config creates nothing, since the map key comes from the config; unlike download, an
     * empty cache key is not rejected here.
     */
    public final void createTask(Context context, int listenerKey, TaskListener listener, TaskConfig config) {
        if (config == null) {
            return;
        }
        DownloadTask taskImpl = new DownloadTaskImpl();
        taskImpl.setContext(context);
        taskImpl.setListener(listenerKey, listener);
        taskImpl.setConfig(config);
        taskImpl.init();
        this.taskMap.put(config.getCacheKey(), taskImpl);
    }

    /**
     * Null config or empty cache key does nothing. Otherwise the task under that key is reused, or
     * an idle one is taken, or a new one is created.
     */
    public void download(Context context, int listenerKey, TaskListener listener, TaskConfig config) {
        if (config != null && !TextUtils.isEmpty(config.getCacheKey())) {
            DownloadTask downloadTask = this.taskMap.get(config.getCacheKey());
            if (downloadTask != null) {
                downloadTask.setContext(context);
                downloadTask.setListener(listenerKey, listener);
                downloadTask.setConfig(config);
                downloadTask.init();
            } else if (this.idleTasks.isEmpty()) {
                createTask(context, listenerKey, listener, config);
            } else {
                dispatchTask(context, listenerKey, listener, config);
            }
        }
    }

    // Releases idle tasks that are not in use and older than five minutes
    public final void recycleExpiredTasks() {
        long currentTimeMillis = System.currentTimeMillis();
        // Expired tasks are collected and removed with one removeAll after the loop, because a
        // CopyOnWriteArrayList iterator does not support remove.
        List<DownloadTask> expiredTasks = new ArrayList<>();
        for (DownloadTask next : this.idleTasks) {
            // The age limit is 300000 ms, five minutes, and strict: with a timestamp of 1,000,000
            // a task is released at 1,300,001 but kept at exactly 1,300,000.
            if (!next.isInUse() && currentTimeMillis - next.getTimestamp() > 300000) {
                next.release();
                expiredTasks.add(next);
            }
        }
        if (!expiredTasks.isEmpty()) {
            this.idleTasks.removeAll(expiredTasks);
        }
    }

    public DownloadTaskImpl getTask(String key) {
        DownloadTask downloadTask;
        // Returns null for an empty map, an empty key, a missing key or a task that is not a
        // DownloadTaskImpl; idle tasks are no longer in taskMap, so they are never found here.
        if (this.taskMap.size() == 0 || TextUtils.isEmpty(key) || (downloadTask = this.taskMap.get(key)) == null || !(downloadTask instanceof DownloadTaskImpl)) {
            return null;
        }
        return (DownloadTaskImpl) downloadTask;
    }

    public final void maybeRecycleTasks() {
        long currentTimeMillis = System.currentTimeMillis();
        // Uses >= while the age check uses >, so a sweep is allowed at exactly five minutes; the
        // timestamp is updated even when the pool is empty, which pushes the next sweep back
        // another five minutes.
        if (currentTimeMillis - this.lastCleanupTime >= 300000) {
            this.lastCleanupTime = currentTimeMillis;
            if (!this.idleTasks.isEmpty()) {
                recycleExpiredTasks();
            }
        }
    }

    public void recycleTask(String cacheKey, int listenerKey) {
        if (!TextUtils.isEmpty(cacheKey)) {
            DownloadTask downloadTask = this.taskMap.get(cacheKey);
            if (downloadTask != null) {
                // The task goes into the pool only when removeListener returns true; otherwise it
                // stays in taskMap under its key.
                if (downloadTask.removeListener(listenerKey)) {
                    this.idleTasks.add(downloadTask);
                    this.taskMap.remove(cacheKey);
                }
                // The throttled cleanup runs whenever the key was found, whether or not the task
                // was moved to the pool.
                maybeRecycleTasks();
            }
        }
    }

    public void notifyDownloadRetry(final DownloadInfo downloadInfo, final String tag) {
        this.mainHandler.post(new Runnable() {
            public void run() {
                // Listeners are called in the order they were added; a SoftReference whose get
                // returns null fails the instanceof check and is skipped, as is any other object
                // type.
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if (next instanceof DownloadEventListener) {
                        ((DownloadEventListener) next).onDownloadRetry(downloadInfo, tag);
                    } else if ((next instanceof SoftReference) && ((SoftReference) next).get() instanceof DownloadEventListener) {
                        ((DownloadEventListener) ((SoftReference) next).get()).onDownloadRetry(downloadInfo, tag);
                    }
                }
            }
        });
    }

    /**
     * Affects only a task currently in taskMap; an empty or unknown key is ignored.
     */
    public void setTaskFlag(String cacheKey, boolean flag) {
        if (!TextUtils.isEmpty(cacheKey)) {
            DownloadTask downloadTask = this.taskMap.get(cacheKey);
            if (downloadTask != null) {
                downloadTask.setFlag(flag);
            }
        }
    }

    public void updateTaskConfig(String cacheKey, long apkSize, int status, TaskInfo taskInfo, BaseConfig configuration) {
        // Calls the full update with null for both the result and toggle callbacks, so their
        // setters on the task receive null.
        updateTaskWithExtras(cacheKey, apkSize, status, taskInfo, configuration, null, null);
    }

    public void updateTaskWithExtras(String cacheKey, long apkSize, int status, TaskInfo taskInfo, BaseConfig configuration, ResultCallback resultCallback, ToggleCallback toggleCallback) {
        // Nothing changes for an empty key or a key with no active task, so updates to an idle
        // task are not possible.
        if (!TextUtils.isEmpty(cacheKey)) {
            DownloadTask downloadTask = this.taskMap.get(cacheKey);
            if (downloadTask != null) {
                downloadTask.setApkSize(apkSize);
                downloadTask.setTaskInfo(taskInfo);
                downloadTask.setBaseConfig(configuration);
                downloadTask.setResultCallback(resultCallback);
                downloadTask.setToggleCallback(toggleCallback);
                downloadTask.setStatus(status);
            }
        }
    }

    public void addListener(DownloadEventListener listener) {
        // A null listener is ignored; duplicates are not checked, so adding the same listener
        // twice delivers each event to it twice.
        if (listener != null) {
            // With the setting on, listeners are held through soft references
            if (SettingsProvider.getInstance().getBoolean("fix_listener_oom", false)) {
                this.listeners.add(new SoftReference<>(listener));
            } else {
                this.listeners.add(listener);
            }
        }
    }

    /**
     * baseConfig and taskInfo may be null and are passed to each listener unchanged.
     */
    public void notifyDownloadStart(final TaskConfig taskConfig, @Nullable final BaseConfig baseConfig, @Nullable final TaskInfo taskInfo) {
        this.mainHandler.post(new Runnable() {
            public void run() {
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if (next instanceof DownloadEventListener) {
                        ((DownloadEventListener) next).onDownloadStart(taskConfig, baseConfig, taskInfo);
                    } else if ((next instanceof SoftReference) && ((SoftReference) next).get() instanceof DownloadEventListener) {
                        ((DownloadEventListener) ((SoftReference) next).get()).onDownloadStart(taskConfig, baseConfig, taskInfo);
                    }
                }
            }
        });
    }

    public void notifyDownloadFailed(final DownloadInfo downloadInfo, final BaseException baseException, final String tag) {
        this.mainHandler.post(new Runnable() {
            public void run() {
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if (next instanceof DownloadEventListener) {
                        ((DownloadEventListener) next).onDownloadFailed(downloadInfo, baseException, tag);
                    } else if ((next instanceof SoftReference) && ((SoftReference) next).get() instanceof DownloadEventListener) {
                        ((DownloadEventListener) ((SoftReference) next).get()).onDownloadFailed(downloadInfo, baseException, tag);
                    }
                }
            }
        });
    }

    public void notifyDownloadPrepared(final DownloadInfo downloadInfo, final String tag) {
        this.mainHandler.post(new Runnable() {
            public void run() {
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if (next instanceof DownloadEventListener) {
                        ((DownloadEventListener) next).onDownloadPrepared(downloadInfo, tag);
                    } else if ((next instanceof SoftReference) && ((SoftReference) next).get() instanceof DownloadEventListener) {
                        ((DownloadEventListener) ((SoftReference) next).get()).onDownloadPrepared(downloadInfo, tag);
                    }
                }
            }
        });
    }

    /**
     * The DownloadInfo is delivered later on the main thread, so listeners see its state when the
     * Runnable runs, not when this method was called.
     */
    public void notifyDownloadUpdate(final DownloadInfo downloadInfo) {
        this.mainHandler.post(new Runnable() {
            public void run() {
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if (next instanceof DownloadEventListener) {
                        ((DownloadEventListener) next).onDownloadUpdate(downloadInfo);
                    } else if ((next instanceof SoftReference) && ((SoftReference) next).get() instanceof DownloadEventListener) {
                        ((DownloadEventListener) ((SoftReference) next).get()).onDownloadUpdate(downloadInfo);
                    }
                }
            }
        });
    }

    /**
     * Returns the same main-looper handler used for listener dispatch, so callers can post work
     * that stays in order with those callbacks.
     */
    public Handler getHandler() {
        return mainHandler;
    }
}

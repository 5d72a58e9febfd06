/*
 * Checks DownloadManager's task table and listener delivery. Tasks are filed by the config's cache
 * key and forward updates and flags to the callbacks they are given. A recycled task leaves the
 * table only when no other listener key holds it, and the next download takes it from the pool.
 * Notifications wait for the main looper, and with fix_listener_oom on, listeners are stored
 * softly. setUp nulls the singleton so each test gets a fresh manager.
 */
package android.support.v7.app.ActionBarActivity.download;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v7.app.ActionBarActivity.callback.NoOpListener;
import android.support.v7.app.ActionBarActivity.callback.ResultCallback;
import android.support.v7.app.ActionBarActivity.callback.ToggleCallback;
import android.support.v7.app.ActionBarActivity.core.DownloadTaskImpl;
import android.support.v7.app.ActionBarActivity.listener.DownloadEventListener;
import android.support.v7.app.ActionBarActivity.model.DownloadInfo;
import android.support.v7.app.ActionBarActivity.task.BaseConfig;
import android.support.v7.app.ActionBarActivity.task.TaskConfig;
import android.support.v7.app.ActionBarActivity.task.TaskInfo;

import com.ss.android.socialbase.downloader.exception.BaseException;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DownloadManager keeps one task per cache key, pools released ones and broadcasts on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Records what callbacks and listeners receive, in order, so each position can be checked.
     */
    private final List<Object> heard = new ArrayList<>();
    /**
     * Empty anonymous subclasses give distinct instances that can be checked by identity with
     * assertSame.
     */
    private final TaskInfo taskInfo = new TaskInfo() {};
    private final BaseConfig base = new BaseConfig() {};

    @Before
    public void setUp() {
        DownloadManager.sInstance = null;
    }

    /**
     * A config whose only behaviour is the cache key the manager files the task under.
     */
    private static TaskConfig config(final String key) {
        return new TaskConfig() {
            public String getCacheKey() { return key; }
        };
    }

    private final DownloadEventListener listener = new DownloadEventListener() {
        public void onDownloadStart(TaskConfig c, BaseConfig b, TaskInfo t) {}
        public void onDownloadPrepared(DownloadInfo i, String tag) {}
        public void onDownloadUpdate(DownloadInfo i) { heard.add(i); }
        public void onDownloadFailed(DownloadInfo i, BaseException e, String tag) { heard.add(e); }
        public void onDownloadRetry(DownloadInfo i, String tag) {}
    };

    @Test
    public void tasksAreKeptUpdatedAndReused() {
        DownloadManager manager = DownloadManager.getInstance();
        TaskConfig config = config("k");
        manager.download(context, 1, new NoOpListener(), config);
        DownloadTaskImpl task = manager.getTask("k");
        assertNotNull(task);

        // The result callback gets the task's own config plus the given task info and base config,
        // three entries. setTaskFlag(true) then reaches the toggle callback as the fourth entry.
        manager.updateTaskWithExtras("k", 10, 2, taskInfo, base, new ResultCallback() {
            public void onResult(TaskConfig c, TaskInfo t, BaseConfig b) { heard.add(c); heard.add(t); heard.add(b); }
        }, new ToggleCallback() {
            public void onToggle(boolean on) { heard.add(on); }
        });
        manager.setTaskFlag("k", true);
        assertEquals(4, heard.size());
        assertSame(config, heard.get(0));
        assertSame(taskInfo, heard.get(1));
        assertSame(base, heard.get(2));
        assertEquals(true, heard.get(3));

        // Recycling with listener key 1, the only holder, removes the task from the table.
        manager.recycleTask("k", 1);
        assertNull(manager.getTask("k"));
        manager.download(context, 1, new NoOpListener(), config("k2"));
        // A download under a new key gets the pooled task object back instead of a new one.
        assertSame(task, manager.getTask("k2"));
    }

    @Test
    public void taskStaysWhileAnotherListenerKeyHoldsIt() {
        DownloadManager manager = DownloadManager.getInstance();
        manager.download(context, 1, new NoOpListener(), config("k"));
        manager.download(context, 2, new NoOpListener(), config("k"));
        // Key 2 still holds k, so releasing key 1 leaves the task in place.
        manager.recycleTask("k", 1);
        assertNotNull(manager.getTask("k"));
    }

    @Test
    public void updatesReachListenersOnTheMainLooper() {
        DownloadManager.getInstance().addListener(listener);
        DownloadInfo info = new DownloadInfo();
        DownloadManager.getInstance().notifyDownloadUpdate(info);
        // The update is posted rather than delivered at once, so nothing is heard until the main
        // looper runs.
        assertTrue(heard.isEmpty());
        shadowOf(getMainLooper()).idle();
        assertSame(info, heard.get(0));
    }

    @Test
    public void withFixListenerOomListenersAreHeldSoftlyAndStillHear() {
        // commit writes the preference at once, so the setting is in place before the listener is
        // added.
        context.getSharedPreferences("download_settings", Context.MODE_PRIVATE)
                .edit().putBoolean("fix_listener_oom", true).commit();
        DownloadManager.getInstance().addListener(listener);
        // With the preference on, the stored entry is a SoftReference around the listener.
        assertTrue(DownloadManager.getInstance().listeners.get(0) instanceof SoftReference);
        BaseException e = new BaseException(1, "x");
        DownloadManager.getInstance().notifyDownloadFailed(new DownloadInfo(), e, "tag");
        shadowOf(getMainLooper()).idle();
        // The failure still reaches the listener through the soft reference once the looper runs.
        assertSame(e, heard.get(0));
    }
}

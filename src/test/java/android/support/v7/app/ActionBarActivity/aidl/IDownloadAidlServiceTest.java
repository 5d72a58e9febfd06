/*
 * Checks that download-service binder calls carry arguments and results intact. A test Service
 * stub answers from fixed values and keeps whatever the proxy hands it, so the test can read back
 * what arrived. Calls go through Stub.Proxy wrapped around the local stub, so each argument and
 * result is written to a parcel and read back. Most of the service's methods are empty or return
 * defaults, since only the calls the test makes are checked.
 */
package android.support.v7.app.ActionBarActivity.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.support.v7.app.ActionBarActivity.aidl2.AidlWrappers;
import android.support.v7.app.ActionBarActivity.aidl3.ActionCallbackService;
import android.support.v7.app.ActionBarActivity.aidl3.BaseDownloadListener;
import android.support.v7.app.ActionBarActivity.aidl3.IChunkCallback;
import android.support.v7.app.ActionBarActivity.aidl3.IFileCallback;
import android.support.v7.app.ActionBarActivity.aidl3.NotificationClickCallback;
import android.support.v7.app.ActionBarActivity.aidl3.ProcessProgressCallback;
import android.support.v7.app.ActionBarActivity.download3.DownloadAidlTask;
import android.support.v7.app.ActionBarActivity.model.DownloadInfo;
import android.support.v7.app.ActionBarActivity.model.SegmentInfo;

import com.ss.android.socialbase.downloader.exception.BaseException;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The download-service binder: every call goes through Stub.Proxy, so it is parcelled both ways. */
@RunWith(RobolectricTestRunner.class)
public class IDownloadAidlServiceTest {

    /**
     * The exception is set too, so its error code can be checked after the round trip.
     */
    static DownloadInfo info(int id) {
        DownloadInfo info = new DownloadInfo();
        info.id = id;
        info.fileName = "a.apk";
        info.exception = new BaseException(1008, "x");
        return info;
    }

    /** The service side answers from what the test put in. */
    static class Service extends IDownloadAidlService.Stub {
        /**
         * These fields keep what the proxied calls delivered, for the test to inspect afterwards.
         */
        IChunkCallback callback;
        List<SegmentInfo> segments;
        boolean allowed;

        /**
         * Returns an info only for id 5, so the null reply for other ids can be checked as well.
         */
        public DownloadInfo getTaskInfo(int a) { return a == 5 ? info(5) : null; }
        public List<DownloadInfo> getTasksByGroup(String a) { return "g".equals(a) ? Arrays.asList(info(1), info(2)) : null; }
        /**
         * 3L << 31 is 6442450944, above the int range, so the value only survives if it is sent as
         * a long.
         */
        public long getTaskSize(int a) { return 3L << 31; }
        public void addSegments(int a, List<SegmentInfo> b) { segments = b; }
        public void addCallback(int a, int b, IChunkCallback c, int d, boolean e) { callback = c; }
        public void setAllowed(boolean a) { allowed = a; }
        public int queryTaskId(String a, String b) { return 0; }
        public void pauseAll() {}
        public void pauseTask(int a) {}
        public void setTaskValue(int a, int b) {}
        public void setSegmentRange(int a, int b, int c, int d) {}
        public void setSegmentRangeLong(int a, int b, int c, long d) {}
        public void setSegmentLength(int a, int b, long c) {}
        public void addCallbackEx(int a, int b, IChunkCallback c, int d, boolean e, boolean f) {}
        public void setTaskLong(int a, long b) {}
        public void showNotification(int a, Notification b) {}
        public void setActionCallback(int a, ActionCallbackService b) {}
        public void setForeground(int a, boolean b) {}
        public void registerListener(DownloadAidlTask a) {}
        public void addSegment(SegmentInfo a) {}
        public void setServiceCallback(ProcessProgressCallback a) {}
        public void pauseTasks(List<String> a) {}
        public boolean addTask(DownloadInfo a) { return false; }
        public DownloadInfo getTaskByUrl(String a, String b) { return null; }
        public List<DownloadInfo> getAllTasks() { return null; }
        public List<DownloadInfo> getTasksByTag(String a) { return null; }
        public void removeCallback(int a, int b, IChunkCallback c, int d, boolean e) {}
        public void replaceSegments(int a, List<SegmentInfo> b) {}
        public void setNotifyFlag(int a, boolean b) {}
        public void resumeTasks(List<String> a) {}
        public boolean isTaskPaused(int a) { return false; }
        public boolean removeTask(DownloadInfo a) { return false; }
        public List<DownloadInfo> getFinishedTasks(String a) { return null; }
        public void resumeTask(int a) {}
        public void setWifiOnly(int a, boolean b) {}
        public boolean isServiceRunning() { return false; }
        public List<DownloadInfo> getRunningTasks(String a) { return null; }
        public void cancelTask(int a) {}
        public void setTaskFlag(int a, boolean b) {}
        public boolean isDownloading() { return false; }
        public List<DownloadInfo> getTasksByPath(String a) { return null; }
        public void cancelAll() {}
        public int getTaskStatus(int a) { return 0; }
        public boolean isAnyRunning() { return false; }
        public boolean isTaskCompleted(int a) { return false; }
        public List<SegmentInfo> getSegments(int a) { return null; }
        public void restartTask(int a) {}
        public void stopTask(int a) {}
        public int getTaskProgress(int a) { return 0; }
        public boolean isTaskActive(int a) { return false; }
        public void deleteTask(int a) {}
        public boolean hasTask(int a) { return false; }
        public ActionCallbackService getActionCallback(int a) { return null; }
        public NotificationClickCallback getNotifier(int a) { return null; }
        public IFileCallback getFileCallback(int a) { return null; }
        public boolean isPaused(int a) { return false; }
    }

    @Test
    public void argumentsAndResultsCrossTheBinderUnchanged() throws Exception {
        Service service = new Service();
        // The proxy writes each call into a parcel, and the stub reads it back, so results are
        // copies rather than the service's own objects.
        IDownloadAidlService proxy = new IDownloadAidlService.Stub.Proxy(service);

        DownloadInfo copy = proxy.getTaskInfo(5);
        assertEquals(5, copy.getId());
        assertEquals("a.apk", copy.getFileName());
        assertEquals(1008, copy.getException().getErrorCode());
        // A null result must come back as null rather than an empty info.
        assertNull(proxy.getTaskInfo(6));
        assertEquals(2, proxy.getTasksByGroup("g").size());
        assertEquals(3L << 31, proxy.getTaskSize(5));

        SegmentInfo segment = new SegmentInfo();
        segment.startOffset = 10;
        // An end offset of 5000000000 is above the int range, so it checks that the segment's
        // offset survives as a long.
        segment.endOffset = 5000000000L;
        proxy.addSegments(5, Arrays.asList(segment));
        assertEquals(10, service.segments.get(0).startOffset);
        assertEquals(5000000000L, service.segments.get(0).endOffset);

        // Wraps a plain download listener as a binder callback so it can be passed through the
        // proxy.
        IChunkCallback cb = AidlWrappers.toListenerService(new BaseDownloadListener(), false);
        proxy.addCallback(1, 2, cb, 0, true);
        // The callback crosses within one process, and the test requires the very same object to
        // reach the service.
        assertSame(cb, service.callback);

        proxy.setAllowed(true);
        assertTrue(service.allowed);
    }
}

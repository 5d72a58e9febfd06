/*
 * Drives ListenerDispatcher.dispatch with status codes and a SparseArray of listeners, then checks
 * what each listener kind hears and what the Tracker kept by TrackerManager records. A Notifier
 * subclass supplies a Tracker for id 7. The tests read that same tracker back through
 * TrackerManager.getInstance().getTracker(7), so the notifier must register the tracker it creates
 * under the info's id. TrackerManager's static instance is cleared before each test so trackers do
 * not carry over between them.
 */
package android.support.v7.app.ActionBarActivity.fa;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.ActionBarActivity.aidl3.BaseDownloadListener;
import android.support.v7.app.ActionBarActivity.aidl3.DownloadStatusNotifier;
import android.support.v7.app.ActionBarActivity.aidl3.ExtendedListener;
import android.support.v7.app.ActionBarActivity.aidl3.Listener;
import android.support.v7.app.ActionBarActivity.model.DownloadInfo;
import android.support.v7.app.ActionBarActivity.tracker.Tracker;
import android.support.v7.app.ActionBarActivity.tracker.TrackerManager;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.exception.BaseException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ListenerDispatcher hands each status to the listeners; DownloadStatusNotifier turns them into tracker updates. */
@RunWith(RobolectricTestRunner.class)
public class ListenerDispatchTest {
    private final List<String> heard = new ArrayList<>();
    private final DownloadInfo info = new DownloadInfo();

    /**
     * Overrides only createTracker, so every other step is DownloadStatusNotifier's own; the id 7
     * matches info.id set in setUp.
     */
    static class Notifier extends DownloadStatusNotifier {
        @Override
        public Tracker createTracker() {
            return new Tracker(7);
        }
    }

    @Before
    public void setUp() {
        TrackerManager.instance = null;
        info.id = 7;
        // trackEnabled and totalBytes are the fields the tracker assertions depend on; 2048
        // reappears below both as totalBytes and as the final curBytes.
        info.trackEnabled = true;
        info.status = 4;
        info.totalBytes = 2048;
    }

    /**
     * Keys are the positions 0, 1, ..., so listeners are stored in the order they are given.
     */
    private static SparseArray<Listener> listeners(Listener... all) {
        SparseArray<Listener> array = new SparseArray<>();
        for (int i = 0; i < all.length; i++) {
            array.put(i, all[i]);
        }
        return array;
    }

    @Test
    public void statusesReachTheNotifiersTracker() {
        SparseArray<Listener> array = listeners(new Notifier());
        ListenerDispatcher.dispatch(1, array, true, info, null);
        Tracker tracker = TrackerManager.getInstance().getTracker(7);
        assertEquals(1, tracker.status);

        // curBytes is set before status 4 is dispatched, and the tracker then holds 512 from it
        // along with totalBytes 2048.
        info.curBytes = 512;
        ListenerDispatcher.dispatch(4, array, true, info, null);
        assertEquals(512, tracker.curBytes);
        assertEquals(2048, tracker.totalBytes);

        // After status -3 the tracker's curBytes is 2048, the totalBytes, even though
        // info.curBytes is still 512.
        ListenerDispatcher.dispatch(-3, array, true, info, null);
        assertEquals(-3, tracker.status);
        assertEquals(2048, tracker.curBytes);
    }

    @Test
    public void waitingAndInterceptReachOnlyTheirListenerKinds() {
        BaseDownloadListener base = new BaseDownloadListener() {
            @Override
            public void onWaiting(DownloadInfo i) { heard.add("base wait"); }

            @Override
            public void onIntercept(DownloadInfo i) { heard.add("base intercept"); }
        };
        ExtendedListener extended = new ExtendedListener() {
            public void onIntercept(DownloadInfo i) { heard.add("extended intercept"); }
            public void onPrepare(DownloadInfo i) {}
            public void onStart(DownloadInfo i) {}
            public void onProgress(DownloadInfo i) {}
            public void onPause(DownloadInfo i) {}
            public void onSuccess(DownloadInfo i) {}
            public void onCanceled(DownloadInfo i) {}
            public void onFirstStart(DownloadInfo i) {}
            public void onFirstSuccess(DownloadInfo i) {}
            public void onFailed(DownloadInfo i, BaseException e) {}
            public void onRetry(DownloadInfo i, BaseException e) {}
            public void onRetryDelay(DownloadInfo i, BaseException e) {}
        };
        // Status 11 reaches only the base listener's onWaiting, since ExtendedListener has no
        // waiting callback. Status -7 reaches only the extended listener's onIntercept, even
        // though the base listener overrides onIntercept too.
        ListenerDispatcher.dispatch(11, listeners(base, extended), true, info, null);
        ListenerDispatcher.dispatch(-7, listeners(base, extended), true, info, null);
        // With false as the third argument the base listener hears nothing, so heard holds just
        // the two entries from the calls above.
        ListenerDispatcher.dispatch(11, listeners(base), false, info, null);
        assertEquals(Arrays.asList("base wait", "extended intercept"), heard);
    }

    @Test
    public void waitingIsNotReportedWhenTheInfoDisablesIt() {
        SparseArray<Listener> array = listeners(new Notifier());
        ListenerDispatcher.dispatch(1, array, true, info, null);
        // While waitingNotifyDisabled is set, status 11 leaves the tracker at 1; clearing the flag
        // lets the same status through.
        info.waitingNotifyDisabled = true;
        ListenerDispatcher.dispatch(11, array, true, info, null);
        assertEquals(1, TrackerManager.getInstance().getTracker(7).status);
        info.waitingNotifyDisabled = false;
        ListenerDispatcher.dispatch(11, array, true, info, null);
        assertEquals(11, TrackerManager.getInstance().getTracker(7).status);
    }
}

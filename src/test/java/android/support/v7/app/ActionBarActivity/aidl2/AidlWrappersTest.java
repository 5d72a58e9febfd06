/*
 * Checks that a task snapshot survives being sent through the per-task binder and rebuilt on the
 * other side. roundTrip wraps the snapshot as a service, opens a Stub.Proxy over its binder, and
 * converts the proxy back into a snapshot. snapshot sets an id lookup, a delay counter and a task
 * handler, each returning a known value, so the copy's answers can be compared with numbers. The
 * tests then check that main listeners are posted to the main looper. They also check that slots
 * left unset come back null or empty.
 */
package android.support.v7.app.ActionBarActivity.aidl2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.ActionBarActivity.aidl.Counter;
import android.support.v7.app.ActionBarActivity.aidl.IdLookup;
import android.support.v7.app.ActionBarActivity.aidl3.BaseDownloadListener;
import android.support.v7.app.ActionBarActivity.aidl3.ForbiddenChecker;
import android.support.v7.app.ActionBarActivity.aidl3.ForbiddenListAdapter;
import android.support.v7.app.ActionBarActivity.aidl3.ForbiddenListListener;
import android.support.v7.app.ActionBarActivity.aidl3.JsonConfigAdapter;
import android.support.v7.app.ActionBarActivity.aidl3.TaskHandler;
import android.support.v7.app.ActionBarActivity.download3.DownloadAidlTask;
import android.support.v7.app.ActionBarActivity.model.DownloadInfo;
import android.support.v7.app.ActionBarActivity.model.TaskSnapshot;

import com.ss.android.socialbase.downloader.constants.g;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A task snapshot sent through the per-task binder (Proxy) and rebuilt on the other side. */
@RunWith(RobolectricTestRunner.class)
public class AidlWrappersTest {

    static class Progress extends BaseDownloadListener {
        /**
         * Keeps the ids of progress events in the order they arrive.
         */
        final List<Integer> heard = new ArrayList<>();

        @Override
        public void onProgress(DownloadInfo info) {
            heard.add(info.getId());
        }
    }

    private final List<JSONObject> loaded = new ArrayList<>();

    private TaskSnapshot roundTrip(TaskSnapshot snap) {
        return AidlWrappers.toTaskSnapshot(
                new DownloadAidlTask.Stub.Proxy(AidlWrappers.toTaskSnapshotService(snap).asBinder()));
    }

    private TaskSnapshot snapshot() {
        DownloadInfo info = new DownloadInfo();
        info.id = 3;
        TaskSnapshot snap = new TaskSnapshot(info);
        snap.setIdLookup(new IdLookup() {
            // Returns length / 100, so a lookup of 1000 on the copy must give 10.
            public int lookup(long length) { return (int) (length / 100); }
        });
        snap.setCounter(new Counter() {
            // Returns 1000 * retry, so calculateDelay(2, 5) on the copy must give 2000.
            public long calculateDelay(int retry, int total) { return 1000L * retry; }
        });
        snap.addTaskHandler(new TaskHandler() {
            public void handle(DownloadInfo i) {}
            public boolean needHandle(DownloadInfo i) { return true; }
        });
        return snap;
    }

    @Test
    public void copyKeepsInfoCallbacksAndListenersAndPostsMainListeners() throws Exception {
        TaskSnapshot snap = snapshot();
        Progress main1 = new Progress(), main2 = new Progress(), sub = new Progress();
        snap.addMainListener(1, main1);
        snap.addMainListener(2, main2);
        snap.addSubListener(1, sub);

        TaskSnapshot copy = roundTrip(snap);

        assertEquals(3, copy.getDownloadInfo().getId());
        assertEquals(10, copy.getIdLookup().lookup(1000));
        assertEquals(2000L, copy.getCounter().calculateDelay(2, 5));
        assertEquals(2, copy.getListenerCount(g.MAIN));
        assertTrue(copy.getTaskHandlers().get(0).needHandle(null));
        DownloadInfo event = new DownloadInfo();
        event.id = 9;
        copy.getListenerAt(g.MAIN, 0).onProgress(event);
        copy.getListenerAt(g.MAIN, 1).onProgress(event);
        // The sub listener is called at once, but the two main listeners hear nothing until the
        // main looper runs.
        copy.getListener(g.SUB).onProgress(event);
        assertEquals(Collections.singletonList(9), sub.heard);
        assertTrue(main1.heard.isEmpty() && main2.heard.isEmpty());
        // Running the posted tasks delivers event 9 to each main listener exactly once.
        shadowOf(getMainLooper()).idle();
        assertEquals(Collections.singletonList(9), main1.heard);
        assertEquals(Collections.singletonList(9), main2.heard);
    }

    @Test
    public void forbiddenRolesAndJsonSlotSurviveAndEmptySlotsStayNull() throws Exception {
        TaskSnapshot snap = snapshot();
        snap.setForbiddenChecker(new ForbiddenChecker() {
            public boolean checkForbidden(ForbiddenListListener listener) {
                // The checker reports a one-entry list to whatever listener it gets and returns
                // true, so both values must come back through the copy.
                listener.onForbiddenListChanged(Collections.singletonList("a"));
                return true;
            }
        });
        snap.setJsonConfigProvider(new JsonConfigAdapter() {
            public String getConfigKey() { return "key"; }
            public void loadConfig(JSONObject o) { loaded.add(o); }
            public int[] getRanges() { return new int[]{1, 2}; }
        });

        TaskSnapshot copy = roundTrip(snap);

        ForbiddenListAdapter adapter = new ForbiddenListAdapter() {};
        assertTrue(copy.getForbiddenChecker().checkForbidden(adapter));
        // The adapter becomes forbidden only through the list the checker sent it across the
        // binder.
        assertTrue(adapter.isForbidden());
        assertEquals("key", copy.getJsonConfigProvider().getConfigKey());
        // The copy's provider must still be a JsonConfigAdapter for the cast to work and return
        // the same ranges.
        assertArrayEquals(new int[]{1, 2}, ((JsonConfigAdapter) copy.getJsonConfigProvider()).getRanges());
        // The JSON passed to the copy must reach the original provider, which records it in
        // loaded.
        copy.getJsonConfigProvider().loadConfig(new JSONObject("{\"n\":7}"));
        assertEquals(7, loaded.get(0).getInt("n"));
        // These slots were never set, so the copy has null for each and no notification listeners.
        assertNull(copy.getUriResolver());
        assertNull(copy.getRangeCheckerService());
        assertNull(copy.getActionCallback());
        assertEquals(0, copy.getListenerCount(g.NOTIFICATION));
    }
}

/*
 * Checks that recordClose queues an ad close for a later upload. The queue string stored in
 * default prefs grows by a new cache key, and that key loads a CacheBatch holding one close
 * ActionEvent with the sdk name given.
 */
package android.support.v7.app.ActionBarActivity.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.ActionBarActivity.model.ActionEvent;
import android.support.v7.app.ActionBarActivity.model.CacheBatch;
import android.support.v7.app.ActionBarActivity.report.SessionInfo;
import android.support.v7.app.ActionBarActivity.store.CacheManager;
import android.support.v7.app.ActionBarActivity.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerUploadTest {

    @Test
    public void adCloseIsKeptForALaterUpload() {
        // Read before the call, so the new part can be found as a suffix whatever earlier runs
        // left queued.
        String before = PrefsHelper.getDefault().getString(SessionInfo.eventQueueKey);
        AnalyticsTracker.getInstance().recordClose("scene", "sdk", "unit", 1, "p", "src");
        String after = PrefsHelper.getDefault().getString(SessionInfo.eventQueueKey);

        assertTrue(after.startsWith(before) && after.length() > before.length());
        // The appended text is used directly as the cache key, which assumes nothing else writes
        // to the queue string between the two reads.
        CacheBatch batch = CacheManager.getInstance().get(after.substring(before.length()));
        // A positive timestamp shows the batch was stamped when it was stored.
        assertTrue(batch.timestamp > 0);
        assertEquals(1, batch.items.size());
        ActionEvent event = (ActionEvent) batch.items.get(0);
        assertEquals("close", event.action);
        assertEquals("sdk", event.sdkName);
    }
}

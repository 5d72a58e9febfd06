/*
 * Checks that SessionInfo fills a session record from its static state and the device settings,
 * and that a fresh install has no install time and an empty event queue. tearDown resets the user
 * id and debug mode, which are static and would otherwise carry into the next test.
 */
package android.support.v7.app.ActionBarActivity.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.provider.Settings;
import android.support.v7.app.ActionBarActivity.event.SessionRecord;
import android.text.TextUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionInfoTest {

    @After
    public void tearDown() {
        SessionInfo.setUserId(null);
        SessionInfo.setDebugMode(false);
    }

    @Test
    public void populateFillsUserAppAndClientKey() {
        SessionInfo.setUserId("u");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1");

        SessionRecord record = new SessionRecord();
        SessionInfo.populate(record);
        assertEquals("u", record.userId);
        assertEquals("com.ellaria.clean", record.appId);
        assertEquals("a1", record.clientKey);

        // In debug mode the client key is no longer the Android id but a visitor key, which stays
        // the same across repeated populate calls.
        SessionInfo.setDebugMode(true);
        SessionInfo.populate(record);
        String visitorKey = record.clientKey;
        assertFalse(TextUtils.isEmpty(visitorKey));
        assertFalse("a1".equals(visitorKey));
        SessionInfo.populate(record);
        assertEquals(visitorKey, record.clientKey);
    }

    @Test
    public void freshInstallHasNoInstallTimeAndAnEmptyQueue() {
        SessionRecord record = new SessionRecord();
        SessionInfo.populate(record);
        assertNull(record.installTime);
        // Removing an event id that was never queued does not throw, and draining an empty queue
        // gives null instead of an empty list.
        SessionInfo.removeEvent("e1");
        assertNull(SessionInfo.drainEvents());
    }
}

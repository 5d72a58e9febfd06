/*
 * Loads two common.DownloadInfo snapshots from one model.DownloadInfo and checks that equals and
 * hashCode agree. It then changes curBytes and checks that a third snapshot differs.
 */
package android.support.v7.app.ActionBarActivity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** A snapshot of a download equals another of the same state and differs once the bytes move. */
public class DownloadInfoTest {

    @Test
    public void snapshotsCompareByState() {
        // The name is fully qualified because the model class has the same simple name as the
        // class under test.
        android.support.v7.app.ActionBarActivity.model.DownloadInfo info = new android.support.v7.app.ActionBarActivity.model.DownloadInfo();
        info.curBytes = 100;
        info.status = 4;
        info.fileName = "a.apk";
        DownloadInfo first = new DownloadInfo();
        first.loadFrom(info);
        DownloadInfo second = new DownloadInfo();
        second.loadFrom(info);
        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());

        // Only curBytes changes, from 100 to 200, so that change alone must break equality.
        info.curBytes = 200;
        DownloadInfo third = new DownloadInfo();
        third.loadFrom(info);
        assertNotEquals(first, third);
    }
}

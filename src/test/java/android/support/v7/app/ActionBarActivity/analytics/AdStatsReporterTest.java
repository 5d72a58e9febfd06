/*
 * Checks that AdStatsReporter sends ad events to StatsManager only after init, fills in defaults
 * for type and price, and dispatches one event through EventDispatcher on the first init. setUp
 * installs a fresh singleton and clears the recording lists of StatsManager and EventDispatcher,
 * so no test sees events left by another.
 */
package android.support.v7.app.ActionBarActivity.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.app.ActionBarActivity.event.AdEvent;
import android.support.v7.app.ActionBarActivity.stats.StatsManager;
import android.support.v7.app.ActionBarActivity.tracking.EventDispatcher;
import android.support.v7.app.ActionBarActivity.util.SessionIds;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdStatsReporterTest {

    private Application app;
    private AdStatsReporter reporter;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Replacing the holder's instance resets the init state. Without it, a reporter
        // initialised by an earlier test would let the before-init test send events.
        AdStatsReporter.InstanceHolder.INSTANCE = new AdStatsReporter();
        reporter = AdStatsReporter.getInstance();
        StatsManager.SENT.clear();
        EventDispatcher.DISPATCHED.clear();
    }

    @Test
    public void reportSendsOneAdEventAfterInit() {
        reporter.init(app, "com.ellaria.clean", "Cleaner");
        // report takes no union type or price, so the checks below show its defaults:
        // unknown_price and an empty price string.
        reporter.report("u1", UROIAdEnum.Operate.ad_show, "FeedLoader");

        assertEquals(1, EventDispatcher.DISPATCHED.size());
        // The init dispatch carries the two init strings as team and project.
        assertEquals("com.ellaria.clean", EventDispatcher.DISPATCHED.get(0).team);
        assertEquals("Cleaner", EventDispatcher.DISPATCHED.get(0).project);
        assertSame(app, StatsManager.context);
        assertEquals("Cleaner", StatsManager.project);
        assertEquals(1, StatsManager.SENT.size());
        AdEvent e = StatsManager.SENT.get(0);
        assertEquals("u1", e.adUnitId);
        assertEquals(UROIAdEnum.Operate.ad_show, e.operate);
        assertEquals(UROIAdEnum.UnionType.unknown_price, e.unionType);
        assertEquals("", e.price);
        // appName comes out as "Clean", which equals neither init argument as given.
        assertEquals("Clean", e.appName);
        // The event carries the id SessionIds reports, so that id must stay the same between the
        // report and this check.
        assertEquals(SessionIds.currentId(), e.sessionId);
    }

    @Test
    public void nothingIsSentBeforeInit() {
        reporter.report("u1", UROIAdEnum.Operate.ad_show, "FeedLoader");
        // Neither report nor reportEvent sends anything before init.
        reporter.reportEvent("u1", UROIAdEnum.Operate.ad_click, "s", UROIAdEnum.UnionType.bidding, "1");
        assertTrue(StatsManager.SENT.isEmpty());
    }

    @Test
    public void emptyUnitIdOrSourceSendsNothing() {
        reporter.init(app, "t", "p");
        // An empty unit id, an empty source and a null unit id each drop the event, one case per
        // call.
        reporter.report("", UROIAdEnum.Operate.ad_show, "FeedLoader");
        reporter.report("u1", UROIAdEnum.Operate.ad_show, "");
        reporter.reportEvent(null, UROIAdEnum.Operate.ad_click, "s", UROIAdEnum.UnionType.bidding, "1");
        assertTrue(StatsManager.SENT.isEmpty());
    }

    @Test
    public void reportEventKeepsGivenTypeAndPrice() {
        reporter.init(app, "t", "p");
        reporter.reportEvent("u1", UROIAdEnum.Operate.ad_click, "s", UROIAdEnum.UnionType.waterfall_floor, "300000");
        AdEvent e = StatsManager.SENT.get(0);
        assertEquals(UROIAdEnum.Operate.ad_click, e.operate);
        assertEquals(UROIAdEnum.UnionType.waterfall_floor, e.unionType);
        // The price stays the string it was given.
        assertEquals("300000", e.price);
    }

    @Test
    public void secondInitDispatchesNothing() {
        reporter.init(app, "t", "p");
        // A second init neither dispatches again nor replaces the project, so the first values
        // stay.
        reporter.init(app, "t2", "p2");
        assertEquals(1, EventDispatcher.DISPATCHED.size());
        assertEquals("p", StatsManager.project);
    }
}

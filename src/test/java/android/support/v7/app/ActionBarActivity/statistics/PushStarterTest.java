/*
 * Checks that starting push from an activity records exactly one app start on the application's
 * push agent.
 */
package android.support.v7.app.ActionBarActivity.statistics;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.umeng.message.PushAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushStarterTest {

    @Test
    public void startPushCountsOneAppStart() {
        // Only create is run: the activity is neither started nor resumed before push is started.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        PushStarter.startPush(activity);
        assertEquals(1, PushAgent.getInstance(RuntimeEnvironment.getApplication()).appStarts);
    }
}

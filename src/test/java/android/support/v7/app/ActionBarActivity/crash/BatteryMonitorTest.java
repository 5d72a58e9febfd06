/*
 * Checks that BatteryMonitor turns a battery broadcast into a percentage: level 45 on scale 50
 * gives 45*100/50 = 90.
 */
package android.support.v7.app.ActionBarActivity.crash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryMonitorTest {

    @Test
    public void levelIsScaledToAPercentage() {
        Context context = RuntimeEnvironment.getApplication();
        BatteryMonitor monitor = new BatteryMonitor(context);
        context.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50));
        // The receiver runs on the main looper, which must be idled before the level is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(90, monitor.getBatteryLevel());
    }
}

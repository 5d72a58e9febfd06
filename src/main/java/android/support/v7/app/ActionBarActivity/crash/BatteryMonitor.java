/*
 * Tracks the battery charge as a percentage by registering a receiver for battery-changed
 * broadcasts in the constructor. Each broadcast updates a field that getBatteryLevel reads.
 */
package android.support.v7.app.ActionBarActivity.crash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BatteryMonitor {

    public int batteryLevel;


    public BatteryMonitor(Context context) {
        // Any failure to register is swallowed, which leaves batteryLevel at 0.
        try {
            register(context);
        } catch (Throwable e) {

        }

    }

    public class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                int level = intent.getIntExtra("level", 0);
                int scale = intent.getIntExtra("scale", 100);
                // Scales level against scale. For example, level 45 with scale 50 gives 90.
                // Missing extras default to 0 and 100.
                batteryLevel = (int) (level * 100f / scale);
            }
        }
    }

    public final void register(Context context) {
        BatteryReceiver batteryReceiver = new BatteryReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        context.registerReceiver(batteryReceiver, intentFilter);
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }
}

/*
 * Prepares events for the CUSTOM_JAVA type by running the base assembly and then setting a header
 * from the context, both device id sources and the info provider. Unlike the ANR and JAVA
 * assemblers, it adds no extra fields and does not call CrashUtils.Events.fill.
 */
package android.support.v7.app.ActionBarActivity.crash;

import android.content.Context;
import android.support.v7.app.ActionBarActivity.crashdata.CrashEvent;
import android.support.v7.app.ActionBarActivity.crashdata.CrashHeader;
import android.support.v7.app.ActionBarActivity.crashutil.DeviceIdManager;

import com.bytedance.tea.crash.c;

@Deprecated
public class CustomJavaAssembler extends CrashAssembler {

    public CustomJavaAssembler(Context context, CrashInfoProvider crashInfo, BatteryMonitor batteryMonitor) {
        super(c.CUSTOM_JAVA, context, crashInfo, batteryMonitor);
    }

    @Override
    public CrashEvent assemble(CrashEvent event) {
        event = super.assemble(event);

        CrashHeader header = CrashHeader.create(context);
        header.addInfo(DeviceIdManager.getPrimarySource().getInfo());
        header.addInfo(DeviceIdManager.getSecondarySource().getInfo());
        header.setInfo(crashInfo.getInfo());
        event.setHeader(header);
        return event;
    }
}

/*
 * Fills in an event for the ANR type. After the base assembly step, it attaches a header built
 * from the context, both device id sources and the shared info provider. It then records the
 * process name and passes the event, header and type to CrashUtils.Events.fill.
 */
package android.support.v7.app.ActionBarActivity.crash;

import android.content.Context;
import android.support.v7.app.ActionBarActivity.crashdata.CrashEvent;
import android.support.v7.app.ActionBarActivity.crashdata.CrashHeader;
import android.support.v7.app.ActionBarActivity.crashutil.CrashUtils;
import android.support.v7.app.ActionBarActivity.crashutil.DeviceIdManager;

import com.bytedance.tea.crash.c;

public class AnrCrashAssembler extends CrashAssembler {

    public AnrCrashAssembler(Context context, final CrashInfoProvider crashInfo, BatteryMonitor batteryMonitor) {
        super(c.ANR, context, crashInfo, batteryMonitor);
    }

    @Override
    public CrashEvent assemble(CrashEvent event) {
        // The base step runs first, and the event it returns is the one extended below.
        event = super.assemble(event);

        CrashHeader header = CrashHeader.create(context);
        header.addInfo(DeviceIdManager.getPrimarySource().getInfo());
        header.addInfo(DeviceIdManager.getSecondarySource().getInfo());
        header.setInfo(crashInfo.getInfo());
        event.setHeader(header);
        event.put("process_name", CrashUtils.App.getProcessName(context));
        CrashUtils.Events.fill(event, header, crashType);
        return event;
    }
}

/*
 * Prepares events for the JAVA type. After the base assembly, it adds fixed app_count and
 * magic_tag fields plus the extras, then sets a header from the context, both device id sources
 * and the info provider. Finally it passes the event, header and type to CrashUtils.Events.fill.
 */
package android.support.v7.app.ActionBarActivity.crash;

import android.content.Context;
import android.support.v7.app.ActionBarActivity.crashdata.CrashEvent;
import android.support.v7.app.ActionBarActivity.crashdata.CrashHeader;
import android.support.v7.app.ActionBarActivity.crashutil.CrashUtils;
import android.support.v7.app.ActionBarActivity.crashutil.DeviceIdManager;

import com.bytedance.tea.crash.c;

public class JavaCrashAssembler extends CrashAssembler {

    public JavaCrashAssembler(Context context, CrashInfoProvider crashInfo, BatteryMonitor batteryMonitor) {
        super(c.JAVA, context, crashInfo, batteryMonitor);
    }

    @Override
    public CrashEvent assemble(CrashEvent event) {
        event = super.assemble(event);
        event.put("app_count", 1);
        event.put("magic_tag", "ss_app_log");
        // The extras are added before the header is built and attached.
        addExtras(event);
        CrashHeader header = CrashHeader.create(context);
        header.addInfo(DeviceIdManager.getPrimarySource().getInfo());
        header.addInfo(DeviceIdManager.getSecondarySource().getInfo());
        header.setInfo(crashInfo.getInfo());
        event.setHeader(header);
        CrashUtils.Events.fill(event, header, crashType);
        return event;
    }
}

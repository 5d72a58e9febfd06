/*
 * The base for building crash reports. assemble writes the crash type's name and the battery level
 * into the CrashEvent and returns that same event; addExtras adds a JVM memory snapshot. The
 * context and crashInfo are stored for subclasses, and this class itself never reads them.
 */
package android.support.v7.app.ActionBarActivity.crash;

import android.content.Context;
import android.support.v7.app.ActionBarActivity.crashdata.CrashEvent;

import com.bytedance.tea.crash.c;

import org.json.JSONException;
import org.json.JSONObject;

/** Fills the fields every crash type shares; each subclass serves one crash type. */
public abstract class CrashAssembler {

    protected final c crashType;
    protected final Context context;
    protected final CrashInfoProvider crashInfo;
    protected final BatteryMonitor batteryMonitor;

    public CrashAssembler(c crashType, Context context, CrashInfoProvider crashInfo, BatteryMonitor batteryMonitor) {
        this.crashType = crashType;
        this.context = context;
        this.crashInfo = crashInfo;
        this.batteryMonitor = batteryMonitor;
    }

    public CrashEvent assemble(CrashEvent event) {
        event.put("crash_type", crashType.name());
        event.put("battery", batteryMonitor.getBatteryLevel());
        return event;
    }

    protected void addExtras(CrashEvent event) {
        Runtime runtime = Runtime.getRuntime();
        JSONObject memory = new JSONObject();
        try {
            // The values are bytes from the current JVM runtime; free counts only within total,
            // not up to max.
            memory.put("max", runtime.maxMemory());
            memory.put("total", runtime.totalMemory());
            memory.put("free", runtime.freeMemory());
        } catch (JSONException ignored) {
        }
        event.put("memory", memory);
    }
}

/*
 * Process-wide holder that must be set up by init before getInstance is used. It owns one context,
 * one info provider and one battery monitor, which it shares with every assembler it creates.
 * getAssembler builds the assembler for a type on first request and caches it in a map, and
 * assemble routes an event through the assembler for its type.
 */
package android.support.v7.app.ActionBarActivity.crash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBarActivity.crashdata.CrashEvent;

import com.bytedance.tea.crash.c;

import java.util.HashMap;
import java.util.Map;

public class CrashContextAssembly {

    @SuppressLint("StaticFieldLeak")
    public static volatile CrashContextAssembly instance;

    public Context context;
    public CrashInfoProvider crashInfo;
    public BatteryMonitor batteryMonitor;
    public Map<c, CrashAssembler> assemblers = new HashMap<>();

    public CrashContextAssembly(@NonNull Context context) {
        this.context = context;
        crashInfo = new CrashInfoProvider(context);
        batteryMonitor = new BatteryMonitor(context);
    }

    public static CrashContextAssembly getInstance() {
        if (instance == null) {
            // Calling this before init throws instead of returning null.
            throw new IllegalArgumentException("CrashContextAssembly not init");
        }
        return instance;
    }

    public static void init(Context context) {
        // Only the first call creates the instance, and contexts passed to later calls are
        // ignored.
        if (instance == null) {
            instance = new CrashContextAssembly(context);
        }
    }

    @Nullable
    public final CrashAssembler getAssembler(c type) {
        // A cached assembler is reused, so each type is built at most once.
        CrashAssembler crashAssembler = assemblers.get(type);
        if (crashAssembler != null) {
            return crashAssembler;
        }
        // A null type throws NullPointerException at this switch. Types without a case leave the
        // assembler null, and nothing is cached for them.
        switch (type) {
            case JAVA:
                crashAssembler = new JavaCrashAssembler(context, crashInfo, batteryMonitor);
                break;
            case ANR:
                crashAssembler = new AnrCrashAssembler(context, crashInfo, batteryMonitor);
                break;
            case CUSTOM_JAVA:
                crashAssembler = new CustomJavaAssembler(context, crashInfo, batteryMonitor);
                break;
        }
        if (crashAssembler != null) {
            assemblers.put(type, crashAssembler);
        }
        return crashAssembler;
    }

    public CrashEvent assemble(c crashType, CrashEvent event) {
        // A null type, or a type with no assembler, returns the event unchanged.
        if (crashType == null) {
            return event;
        }
        CrashAssembler crashAssembler = getAssembler(crashType);
        if (crashAssembler != null) {
            event = crashAssembler.assemble(event);
        }
        return event;
    }
}

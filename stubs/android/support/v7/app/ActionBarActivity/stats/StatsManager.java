// Stand-in for the UROI ad-revenue SDK's client: keeps what it is given, sends nothing.
package android.support.v7.app.ActionBarActivity.stats;

import android.content.Context;
import android.support.v7.app.ActionBarActivity.event.AdEvent;

import java.util.ArrayList;
import java.util.List;

public class StatsManager {

    public static Context context;
    public static String project;
    public static boolean debug;
    public static final List<AdEvent> SENT = new ArrayList<>();

    public static void init(Context context, String project) {
        StatsManager.context = context;
        StatsManager.project = project;
    }

    public static void flush(boolean debug) {
        StatsManager.debug = debug;
    }

    public static void send(AdEvent event) {
        SENT.add(event);
    }
}

// Stand-in for the UROI ad-revenue SDK's start-event sender: keeps the events, sends nothing.
package android.support.v7.app.ActionBarActivity.tracking;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher {

    public static final List<StatEvent> DISPATCHED = new ArrayList<>();

    public static void dispatch(Context context, StatEvent event) {
        DISPATCHED.add(event);
    }
}

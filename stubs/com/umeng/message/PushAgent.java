// Stand-in for the Umeng push SDK's agent: one per application, counts app starts, reaches no server.
package com.umeng.message;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

public class PushAgent {

    private static final Map<Context, PushAgent> AGENTS = new WeakHashMap<>();

    public int appStarts;

    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext();
        PushAgent agent = AGENTS.get(app);
        if (agent == null) {
            agent = new PushAgent();
            AGENTS.put(app, agent);
        }
        return agent;
    }

    public void onAppStart() {
        appStarts++;
    }
}

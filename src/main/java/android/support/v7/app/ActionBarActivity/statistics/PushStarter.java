/*
 * Tells the push library's agent for the given activity that the app has started.
 */
package android.support.v7.app.ActionBarActivity.statistics;

import android.app.Activity;

import com.umeng.message.PushAgent;

public class PushStarter {
    public static void startPush(Activity activity) {
        PushAgent.getInstance(activity).onAppStart();
    }

}

/*
 * Reports whether the app was built debuggable by testing the FLAG_DEBUGGABLE bit of its
 * ApplicationInfo flags.
 */
package android.support.v7.app.ActionBarActivity.debug;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.v7.app.ActionBarActivity.app.AppContext;

public class DebugFlags {

    /** The app's FLAG_DEBUGGABLE; false with no context. */
    public static boolean isDebug() {
        Context context = AppContext.getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}

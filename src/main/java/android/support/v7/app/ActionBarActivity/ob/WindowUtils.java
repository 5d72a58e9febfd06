/*
 * With an application context there is no activity token, so params must name an overlay window
 * type. The caller is responsible for removing the view later.
 */
package android.support.v7.app.ActionBarActivity.ob;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * Adds an overlay view to the window manager of the view's application context.
 */
public class WindowUtils {

    public static void addView(View view, WindowManager.LayoutParams params) {
        WindowManager windowManager = (WindowManager) view.getContext().getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(view, params);
    }
}

/*
 * Shows a short toast. It must be called on a thread that has a Looper, usually the main thread.
 */
package android.support.v7.app.ActionBarActivity.toast;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}

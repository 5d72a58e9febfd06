/*
 * Answers whether the device has a connected active network, using either a given context or
 * AppContext's.
 */
package android.support.v7.app.ActionBarActivity.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.ActionBarActivity.app.AppContext;

public class NetworkUtils {

    /** Whether the active network is connected. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // Null means there is no default network. A network that is still connecting also counts
        // as unavailable.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable(AppContext.getContext());
    }
}

/*
 * Answers build-level questions for the rest of the app from one shared instance. The debug flag
 * comes from DebugFlags. The name and channel are read fresh from the PackageManager, through
 * AppContext's context, on every call, and nothing is cached.
 */
package android.support.v7.app.ActionBarActivity.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity.app.AppContext;
import android.support.v7.app.ActionBarActivity.debug.DebugFlags;
import android.text.TextUtils;

// The app's build settings: debug flag, display name and distribution channel (meta-data CHANNEL).
public class AppConfig {

    /**
     * Public and non-final, so any code can replace it; current() returns whatever it holds at the
     * moment of the call.
     */
    public static AppConfig runtime = new AppConfig();

    public static AppConfig current() {
        return runtime;
    }

    public boolean isDebug() {
        return DebugFlags.isDebug();
    }

    public String getAppName() {
        Context context = AppContext.getContext();
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        // A null or empty label falls back to the package name.
        return TextUtils.isEmpty(label) ? context.getPackageName() : label.toString();
    }

    public String getChannel() {
        Context context = AppContext.getContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String channel = metaData == null ? null : metaData.getString("CHANNEL");
            // A missing meta-data bundle, a missing CHANNEL key or a failed lookup all yield "",
            // never null.
            return channel == null ? "" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

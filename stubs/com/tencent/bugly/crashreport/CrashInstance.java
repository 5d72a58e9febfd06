// Stands in for the crash-report SDK's start call (Tencent Bugly wrapper; not served). It logs an
// uncaught crash with the app id and version, then hands it on to the previous handler.
package com.tencent.bugly.crashreport;

import android.app.Application;
import android.util.Log;

public class CrashInstance {

    public static void it(Application application, final String appId, Class<?> launcher, final String version) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                Log.e("CrashReport", "crash in " + appId + " " + version + " on " + thread.getName(), e);
                if (previous != null) {
                    previous.uncaughtException(thread, e);
                }
            }
        });
    }
}

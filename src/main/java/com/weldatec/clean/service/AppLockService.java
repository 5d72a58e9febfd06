/*
 * A started service that does no work and keeps running.
 */
package com.weldatec.clean.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by the home screen and kept alive (sticky). It locks nothing: the apps chosen on the app
 * lock page (AppLockFragment's LOCKED_APPS) are kept, but no app is watched or locked.
 */
public class AppLockService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to restart the service after it is killed; the intent may
        // then be null, which does no harm because it is never read.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

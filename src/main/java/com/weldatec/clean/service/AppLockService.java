package com.weldatec.clean.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by the home screen and kept alive (sticky). No locked-app list exists in the app, so it
 * watches nothing.
 */
public class AppLockService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

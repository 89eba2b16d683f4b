/*
 * A start carrying EXTRA_STOP true stops the service and asks not to be recreated; any other start
 * keeps it sticky.
 */
package com.quasavel.daemon;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The keep-alive service the wake-up receivers start. It stays running (and is restarted by the
 * system) unless the start tells it to stop.
 */
public class WatchDogService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart by the system delivers a null Intent, which counts as a start that
        // keeps the service running.
        if (intent != null && intent.getBooleanExtra(DaemonEnv.EXTRA_STOP, false)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

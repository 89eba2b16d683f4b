/*
 * startServiceSafely sends an explicit start Intent for the given service class, with EXTRA_STOP
 * set from isStop; WatchDogService reads that extra to decide between staying up and stopping.
 */
package com.quasavel.daemon;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Starts the keep-alive service for the wake-up receivers.
 */
public class DaemonEnv {

    /** Boolean extra: the started service stops itself when it is true. */
    public static final String EXTRA_STOP = "is_daemon_stop";

    /**
     * Starting a service can be refused (for example from the background); that is logged, not
     * thrown, so a receiver never crashes the app.
     */
    public static void startServiceSafely(Context context, Class<? extends Service> serviceClass, boolean isStop) {
        Intent intent = new Intent(context, serviceClass);
        intent.putExtra(EXTRA_STOP, isStop);
        try {
            // From the background on newer Android versions this can throw IllegalStateException,
            // and catching Exception covers that case as well as SecurityException.
            context.startService(intent);
        } catch (Exception e) {
            Log.e(DaemonEnv.class.getSimpleName(), "startServiceSafely: " + e.getMessage());
        }
    }
}

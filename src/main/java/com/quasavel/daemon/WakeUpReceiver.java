/*
 * Two broadcast receivers that handle every broadcast they get the same way. Each reads the stored
 * daemon start flag and asks DaemonEnv to start WatchDogService, passing whether the daemon is
 * marked as stopped.
 */
package com.quasavel.daemon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WakeUpReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // The flag defaults to false, so before anything is stored isDaemonStop is true.
        boolean isDaemonStop = !WatchProcessPrefHelper.getIsStartDaemon(context);
        DaemonEnv.startServiceSafely(context, WatchDogService.class, isDaemonStop);
    }

    public static class WakeUpAutoStartReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            boolean isDaemonStop = !WatchProcessPrefHelper.getIsStartDaemon(context);

            DaemonEnv.startServiceSafely(context, WatchDogService.class, isDaemonStop);
        }
    }
}

/*
 * Receives Mi push broadcasts and drops each one, since onReceive does nothing with the context or
 * the intent.
 */
package com.bravador.mipush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The Mi push receiver the manifest declares (VivoPushMessageReceiver looks up its
 * "app_page_name" meta-data). MiPushManager hands the reg id on itself, so nothing arrives here.
 */
public class MiPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

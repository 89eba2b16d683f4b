/*
 * Receives the broadcast sent by the helper's sendBroadcastToApp. When the action matches this
 * package's flag and the from-notification extra is true, it hands the data to the helper, which
 * forwards it to the bound listener.
 */
package com.bravador.mixpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MixPushReceiver extends BroadcastReceiver {

    private String appPageName="";

    public MixPushReceiver(Context context, String app_page) {
        // Becomes "<package>.push.action", the same string used as the filter action and the sent
        // action.
        appPageName=MixPushServiceHelper.getBroadcastFlag(app_page);


    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {


            String action = intent.getAction();
            // Case-insensitive match; any other action is ignored.
            if(appPageName.equalsIgnoreCase(action)){

                boolean form_notice=intent.getBooleanExtra(MixPushServiceHelper.FORM_NOTICE_OPEN, false);
                String data = intent.getStringExtra(MixPushServiceHelper.FORM_NOTICE_OPEN_DATA);
                if (form_notice) {
                    MixPushServiceHelper.OnNotifyClickDataOnAppRunning(context,data);
                }
            }
        }catch (Exception e){}
    }
}

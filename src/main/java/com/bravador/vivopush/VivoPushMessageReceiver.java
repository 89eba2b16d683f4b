/*
 * Receives vivo push SDK events by extending OpenClientPushMessageReceiver. A clicked notification
 * is logged, and a delivered registration ID is forwarded to MixPushServiceHelper. A helper reads
 * an app_page_name meta-data value from the receiver info of MiPushMessageReceiver and caches it
 * in a field.
 */
package com.bravador.vivopush;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.bravador.mipush.MiPushMessageReceiver;
import com.bravador.mixpush.MixPushServiceHelper;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VivoPushMessageReceiver extends OpenClientPushMessageReceiver {
    private String appPageName = "";
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        // Any exception while reading or logging the message is caught and logged, so it does not
        // escape the callback.
        try {
            String content = msg.getContent();
            String title = msg.getTitle();
            Log.i("PushMessageReceiver", "点击通知栏消息： " + title + content);
        } catch (Exception e) {
            Log.e("PushMessageReceiver","点击通知栏异常:" + e.getMessage());
        }

    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        String responseString = "onReceiveRegId regId = " + regId;
        MixPushServiceHelper.onReceiveClientId(context,regId);
        Log.d("PushMessageReceiver", responseString);
    }


    private String getAppPageName(Context context) throws PackageManager.NameNotFoundException {
        // Null or empty counts as not cached, so an empty meta-data value is looked up again on
        // every call. getReceiverInfo throws NameNotFoundException if that component is not
        // declared, and the exception passes to the caller.
        if (appPageName == null || appPageName.length() <= 0) {
            ComponentName cn = new ComponentName(context, MiPushMessageReceiver.class);
            ActivityInfo info = context.getPackageManager().getReceiverInfo(cn, PackageManager.GET_META_DATA);
            appPageName = info.metaData.getString("app_page_name");
        }
        return appPageName;
    }
}

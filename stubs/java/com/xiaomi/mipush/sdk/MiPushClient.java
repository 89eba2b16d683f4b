// Stand-in for the Mi push SDK's client (com.xiaomi.mipush.sdk.MiPushClient): no vendor push service
// here. Registering makes a reg id for the device, kept in SharedPreferences until unregistered.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class MiPushClient {

    /**
     * The reg id is there as soon as this returns, while the Mi SDK gets it from its server later
     * and reports it to the app's receiver, so its getRegId gives null until then.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences prefs = context.getSharedPreferences("mi_push", Context.MODE_PRIVATE);
        if (prefs.getString("reg_id", null) == null) {
            prefs.edit().putString("reg_id", UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    public static String getRegId(Context context) {
        return context.getSharedPreferences("mi_push", Context.MODE_PRIVATE).getString("reg_id", null);
    }

    public static void unregisterPush(Context context) {
        context.getSharedPreferences("mi_push", Context.MODE_PRIVATE).edit().remove("reg_id").apply();
    }
}

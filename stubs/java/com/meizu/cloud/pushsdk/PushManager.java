// Stand-in for the Meizu (Flyme) push SDK's manager (com.meizu.cloud.pushsdk.PushManager): no vendor
// push service here. Registering makes a push id for the device, kept in SharedPreferences until
// unregistered.
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    public static void register(Context context, String appId, String appKey) {
        SharedPreferences prefs = context.getSharedPreferences("flyme_push", Context.MODE_PRIVATE);
        // Stored at once here; Flyme push sends the push id later to the app's receiver.
        if (prefs.getString("push_id", null) == null) {
            prefs.edit().putString("push_id", UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    public static String getPushId(Context context) {
        return context.getSharedPreferences("flyme_push", Context.MODE_PRIVATE).getString("push_id", null);
    }

    public static void unRegister(Context context, String appId, String appKey) {
        context.getSharedPreferences("flyme_push", Context.MODE_PRIVATE).edit().remove("push_id").apply();
    }
}

// Stand-in for the GeTui push SDK's manager (com.igexin.sdk.PushManager): no GeTui service here.
// initialize makes a client id for the device, kept in SharedPreferences until push is turned off.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("getui_push", Context.MODE_PRIVATE);
        // Made on the device here, unlike GeTui, where the client id comes from GeTui's server.
        if (prefs.getString("client_id", null) == null) {
            prefs.edit().putString("client_id", UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    /** Null until initialize has run. */
    public String getClientid(Context context) {
        return context.getSharedPreferences("getui_push", Context.MODE_PRIVATE).getString("client_id", null);
    }

    public void turnOffPush(Context context) {
        context.getSharedPreferences("getui_push", Context.MODE_PRIVATE).edit().remove("client_id").apply();
    }
}

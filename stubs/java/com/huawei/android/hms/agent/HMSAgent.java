// Stand-in for Huawei's HMS agent (com.huawei.android.hms.agent.HMSAgent): no HMS push service here.
// init keeps the application; the push token is made for the device under it and kept in
// SharedPreferences until deleted.
package com.huawei.android.hms.agent;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class HMSAgent {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static void destroy() {
        application = null;
    }

    /** Null until init has been called. */
    public static String getToken() {
        if (application == null) {
            return null;
        }
        // Made on the device and returned here, unlike HMS, where Huawei's push service delivers
        // the token to the app's receiver.
        SharedPreferences prefs = application.getSharedPreferences("hms_push", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }

    public static void deleteToken() {
        if (application != null) {
            application.getSharedPreferences("hms_push", Context.MODE_PRIVATE).edit().remove("token").apply();
        }
    }
}

// Stand-in for the vivo push SDK's client (com.vivo.push.PushClient): no vendor push service here.
// Turning push on makes a reg id for the device, kept in SharedPreferences; every call answers its
// listener with state 0.
package com.vivo.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.UUID;

public class PushClient {
    private static PushClient instance;
    private final SharedPreferences prefs;

    private PushClient(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("vivo_push", Context.MODE_PRIVATE);
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    public boolean isSupport() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Empty in this stub, while the vivo SDK's initialize sets the client up before push is turned
     * on.
     */
    public void initialize() {
    }

    public void turnOnPush(IPushActionListener listener) {
        if (prefs.getString("reg_id", null) == null) {
            prefs.edit().putString("reg_id", UUID.randomUUID().toString().replace("-", "")).apply();
        }
        // The listener is called before turnOnPush returns, unlike the vivo SDK, which answers
        // after reaching its server.
        listener.onStateChanged(0);
    }

    public void turnOffPush(IPushActionListener listener) {
        prefs.edit().remove("reg_id").apply();
        listener.onStateChanged(0);
    }

    public String getRegId() {
        return prefs.getString("reg_id", null);
    }

    public void bindAlias(String alias, IPushActionListener listener) {
        listener.onStateChanged(0);
    }

    public void unBindAlias(String alias, IPushActionListener listener) {
        listener.onStateChanged(0);
    }

    public void setTopic(String topic, IPushActionListener listener) {
        listener.onStateChanged(0);
    }

    public void delTopic(String topic, IPushActionListener listener) {
        listener.onStateChanged(0);
    }
}

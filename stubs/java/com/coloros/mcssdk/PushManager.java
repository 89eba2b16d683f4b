// Stand-in for the ColorOS push SDK's PushManager (com.coloros.mcssdk): no vendor push service here.
// Registration makes a register id for the device, kept in SharedPreferences, and every call
// answers the PushCallback given to register with code 0.
package com.coloros.mcssdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.coloros.mcssdk.callback.PushCallback;
import com.coloros.mcssdk.mode.SubscribeResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private SharedPreferences prefs;
    private PushCallback callback;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public static boolean isSupportPush(Context context) {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Answers onRegister at once with code 0 and an id made on the device, unlike the ColorOS SDK,
     * which registers with its push service and reports the result to the callback later.
     */
    public void register(Context context, String appKey, String appSecret, PushCallback callback) {
        this.callback = callback;
        prefs = context.getSharedPreferences("coloros_push", Context.MODE_PRIVATE);
        String id = prefs.getString("register_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("register_id", id).apply();
        }
        callback.onRegister(0, id);
    }

    public void unRegister() {
        if (prefs != null) {
            prefs.edit().remove("register_id").apply();
            callback.onUnRegister(0);
        }
    }

    public String getRegisterID() {
        return prefs == null ? null : prefs.getString("register_id", null);
    }

    public void setAliases(List<String> aliases) {
        if (callback != null) callback.onSetAliases(0, results(aliases));
    }

    public void unsetAlias(String alias) {
        if (callback != null) callback.onUnsetAliases(0, results(Collections.singletonList(alias)));
    }

    public void setTags(List<String> tags) {
        if (callback != null) callback.onSetTags(0, results(tags));
    }

    public void unsetTags(List<String> tags) {
        if (callback != null) callback.onUnsetTags(0, results(tags));
    }

    private static List<SubscribeResult> results(List<String> names) {
        List<SubscribeResult> list = new ArrayList<>();
        for (String name : names) {
            list.add(new SubscribeResult(name));
        }
        return list;
    }
}

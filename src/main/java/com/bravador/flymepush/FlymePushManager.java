/*
 * Registers the app with Meizu push using the keys it was built with, then forwards the resulting
 * push id to MixPushServiceHelper.onReceiveClientId; unRegisterPush undoes the registration with
 * the same keys. The two fields are set once in the constructor and are the only state, read by
 * both calls.
 */
package com.bravador.flymepush;

import android.app.Activity;
import android.content.Context;

import com.bravador.mixpush.MixPushEnum;
import com.bravador.mixpush.MixPushManager;
import com.bravador.mixpush.MixPushServiceHelper;
import com.meizu.cloud.pushsdk.PushManager;

/**
 * Adapts MixPushManager onto the Meizu PushManager. Registering with the app's Meizu keys hands
 * the push id to MixPushServiceHelper.onReceiveClientId.
 * Alias, tags, token and badge are not used by the app and do nothing here.
 */
public class FlymePushManager implements MixPushManager {
    private String appId;
    private String appKey;

    public FlymePushManager(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    @Override
    public MixPushEnum getClientCode() {
        return MixPushEnum.Flyme;
    }

    @Override
    public String getClientId(Context _act) {
        return PushManager.getPushId(_act);
    }

    @Override
    public void registerPush(Activity _act) {
        // The application context, not the Activity, goes to the SDK and to onReceiveClientId, so
        // what they are handed is not tied to this screen's lifetime.
        Context context = _act.getApplicationContext();
        PushManager.register(context, appId, appKey);
        // The id forwarded is whatever getPushId reports right after register returns.
        MixPushServiceHelper.onReceiveClientId(context, getClientId(context));
    }

    @Override
    public void unRegisterPush(Context _act) {
        PushManager.unRegister(_act, appId, appKey);
    }

    @Override
    public boolean isSupport(Activity _act) {
        // Always true, so a caller choosing by isSupport never passes over this manager.
        return true;
    }

    @Override
    public void deleteToken(Context _act, String oldToken) {
    }

    @Override
    public void setAlias(Context _act, String alias) {
    }

    @Override
    public void unsetAlias(Context _act, String alias) {
    }

    @Override
    public void setTags(Context _act, String... tags) {
    }

    @Override
    public void unsetTags(Context _act, String... tags) {
    }

    @Override
    public void setBadge(Context _act, String package_name, String launcher_class, int _num) {
    }
}

/*
 * Starts GeTui push with the application context and forwards the client id GeTui then reports to
 * MixPushServiceHelper.onReceiveClientId; unRegisterPush turns the push off. Every call goes
 * through PushManager.getInstance(), so this class keeps no state of its own and any number of
 * instances work on the same push client.
 */
package com.bravador.getui;

import android.app.Activity;
import android.content.Context;

import com.bravador.mixpush.MixPushEnum;
import com.bravador.mixpush.MixPushManager;
import com.bravador.mixpush.MixPushServiceHelper;
import com.igexin.sdk.PushManager;

/**
 * Adapts MixPushManager onto the GeTui PushManager: the push of phones whose brand has none of
 * its own, and the fallback when a vendor's push is not supported. Registering hands the client
 * id to MixPushServiceHelper.onReceiveClientId.
 * Alias, tags, token and badge are not used by the app and do nothing here.
 */
public class GeTuiManager implements MixPushManager {

    @Override
    public MixPushEnum getClientCode() {
        return MixPushEnum.Other;
    }

    @Override
    public String getClientId(Context _act) {
        return PushManager.getInstance().getClientid(_act);
    }

    @Override
    public void registerPush(Activity _act) {
        // The application context, not the Activity, goes to initialize and to onReceiveClientId.
        Context context = _act.getApplicationContext();
        PushManager.getInstance().initialize(context);
        // The id forwarded is whatever getClientid reports right after initialize returns.
        MixPushServiceHelper.onReceiveClientId(context, getClientId(context));
    }

    @Override
    public void unRegisterPush(Context _act) {
        PushManager.getInstance().turnOffPush(_act);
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

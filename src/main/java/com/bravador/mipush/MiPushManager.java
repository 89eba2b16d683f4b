/*
 * Registers the app with Mi push using the app id and key it was built with, then forwards the reg
 * id to MixPushServiceHelper.onReceiveClientId; unRegisterPush needs no keys to undo it. The two
 * fields are set once in the constructor and read only by registerPush.
 */
package com.bravador.mipush;

import android.app.Activity;
import android.content.Context;

import com.bravador.mixpush.MixPushEnum;
import com.bravador.mixpush.MixPushManager;
import com.bravador.mixpush.MixPushServiceHelper;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * Adapts MixPushManager onto the Mi MiPushClient. Registering with the app's Mi keys hands the
 * reg id to MixPushServiceHelper.onReceiveClientId.
 * Alias, tags, token and badge are not used by the app and do nothing here.
 */
public class MiPushManager implements MixPushManager {
    private String appId;
    private String appKey;

    public MiPushManager(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    @Override
    public MixPushEnum getClientCode() {
        return MixPushEnum.XiaoMi;
    }

    @Override
    public String getClientId(Context _act) {
        return MiPushClient.getRegId(_act);
    }

    @Override
    public void registerPush(Activity _act) {
        // The application context, not the Activity, goes to MiPushClient and to
        // onReceiveClientId.
        Context context = _act.getApplicationContext();
        MiPushClient.registerPush(context, appId, appKey);
        // The id forwarded is whatever getRegId reports right after registerPush returns.
        MixPushServiceHelper.onReceiveClientId(context, getClientId(context));
    }

    @Override
    public void unRegisterPush(Context _act) {
        MiPushClient.unregisterPush(_act);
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

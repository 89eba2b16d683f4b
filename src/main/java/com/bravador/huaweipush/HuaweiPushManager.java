/*
 * Serves the Huawei push token that HMSAgent already holds: registerPush starts no registration of
 * its own and only forwards HMSAgent.getToken() to MixPushServiceHelper.onReceiveClientId, and
 * unRegisterPush asks HMSAgent to delete that token. No state is kept here, so every answer
 * depends on HMSAgent having been set up first.
 */
package com.bravador.huaweipush;

import android.app.Activity;
import android.content.Context;

import com.bravador.mixpush.MixPushEnum;
import com.bravador.mixpush.MixPushManager;
import com.bravador.mixpush.MixPushServiceHelper;
import com.huawei.android.hms.agent.HMSAgent;

/**
 * Adapts MixPushManager onto HMSAgent, which MixPushServiceHelper.init has set up for huawei and
 * honor phones. Registering hands the push token to MixPushServiceHelper.onReceiveClientId.
 * Alias, tags, token and badge are not used by the app and do nothing here.
 */
public class HuaweiPushManager implements MixPushManager {

    public HuaweiPushManager(String appId, String appSecret) {
    }

    @Override
    public MixPushEnum getClientCode() {
        return MixPushEnum.HuaWei;
    }

    @Override
    public String getClientId(Context _act) {
        // The Context is ignored; the token comes from HMSAgent alone.
        return HMSAgent.getToken();
    }

    @Override
    public void registerPush(Activity _act) {
        Context context = _act.getApplicationContext();
        // Whatever getToken returns at this moment is what gets forwarded.
        MixPushServiceHelper.onReceiveClientId(context, getClientId(context));
    }

    @Override
    public void unRegisterPush(Context _act) {
        // The Context is ignored here too.
        HMSAgent.deleteToken();
    }

    @Override
    public boolean isSupport(Activity _act) {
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

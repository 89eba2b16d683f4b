/*
 * Contract each push channel implements so the helper can drive it uniformly. The helper checks
 * isSupport and falls back to another manager when it fails, then calls registerPush. Later it
 * forwards alias, tag, badge, token and client-id calls to the chosen instance.
 */
package com.bravador.mixpush;

import android.app.Activity;
import android.content.Context;

public interface MixPushManager {

    /**
     * Passed to listeners with each client-id, message and click callback.
     */
    MixPushEnum getClientCode();
    //获取设备ID
    String getClientId(Context context);
    //注册
    void registerPush(Activity context);
    //取消注册
    void unRegisterPush(Context context);
    //发现是否支持手机的rom
    boolean isSupport(Activity context);
    //删除token 或 clientid
    void deleteToken(Context context,String oldToken);
    //设置别名
    void setAlias(Context context, String alias);
    //取消别名
    void unsetAlias(Context context, String alias);
    //设置标签
    void setTags(Context context, String... tags);
    //取消标签
    void unsetTags(Context context, String... tags);
    //角标
    void setBadge(Context context, String packageName, String launcherClassName, int badgeNum);

}

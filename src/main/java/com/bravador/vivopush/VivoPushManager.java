/*
 * Adapts the vivo PushClient to the MixPushManager interface, fetching the client from the given
 * context on every call. Requests are asynchronous: each one passes an IPushActionListener, and a
 * state of 0 is treated as success. Only a successful turnOnPush during registration feeds the
 * registration ID to MixPushServiceHelper; the other listeners either log the state or ignore it.
 */
package com.bravador.vivopush;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bravador.mixpush.MixPushEnum;
import com.bravador.mixpush.MixPushManager;
import com.bravador.mixpush.MixPushServiceHelper;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

public class VivoPushManager implements MixPushManager {
    public VivoPushManager(String appId,String appKey){

    }

    @Override
    public boolean isSupport(Activity _act) {
        // Unlike the other calls, this one passes the activity itself to getInstance.
        return PushClient.getInstance(_act).isSupport();
    }

    @Override
    public void registerPush(Activity _act) {

        // The listener captures the application context and uses it both to fetch the client and
        // to report the ID.
        final Context context = _act.getApplicationContext();
        // initialize runs before turnOnPush, on the same application context.
        PushClient.getInstance(context).initialize();
        PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                // State 0 means success. Any other value is logged inside brackets, and no ID is
                // reported.
                if (state != 0) {
                    Log.d("VivoPush","打开push异常[" + state+"]");
                }else{
                    Log.d("VivoPush","打开push成功");
                    // The ID is read only once push is on, then passed to MixPushServiceHelper.
                    // The receiver's onReceiveRegId calls the same helper, so the ID can arrive by
                    // both paths.
                    String regId = PushClient.getInstance(context).getRegId();
                    MixPushServiceHelper.onReceiveClientId(context, regId);
                }
            }
        });
    }

    @Override
    public void unRegisterPush(Context _act) {
        // The result of turning push off is not examined.
        PushClient.getInstance(_act).turnOffPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {

            }
        });
    }

    @Override
    public void setAlias(Context _act, String alias) {
        // The alias is forwarded unchanged and no local alias list is kept. The listener only logs
        // whether the state was 0.
        PushClient.getInstance(_act).bindAlias(alias, new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                if (state != 0) {
                    Log.d("VivoPush","设置别名异常[" + state+"]");
                }else{
                    Log.d("VivoPush","设置别名成功");

                }
            }
        });
    }

    @Override
    public void unsetAlias(Context _act, String alias) {
        // Unbinding likewise only logs whether the state was 0.
        PushClient.getInstance(_act).unBindAlias(alias, new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                if (state != 0) {
                    Log.d("VivoPush","取消别名异常[" + state+"]");
                }else{
                    Log.d("VivoPush","取消别名成功");
                }
            }
        });
    }

    @Override
    public void setTags(Context _act, String... tags) {
        // Each tag is set as a topic of its own; no tags set nothing.
        for (String tag : tags) {
            PushClient.getInstance(_act).setTopic(tag, new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                }
            });
        }
    }

    @Override
    public void unsetTags(Context _act, String... tags) {
        // Each tag's topic is removed; no tags remove nothing.
        for (String tag : tags) {
            PushClient.getInstance(_act).delTopic(tag, new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                }
            });
        }
    }

    @Override
    public String getClientId(Context _act) {
        // Reads the ID from PushClient on each call.
        return PushClient.getInstance(_act).getRegId();
    }

    @Override
    public void deleteToken(Context _act, String oldToken) {

    }

    @Override
    public MixPushEnum getClientCode() {
        return MixPushEnum.Vivo;
    }

    @Override
    public void setBadge(Context _act,String package_name,String launcher_class,int _num) {

    }



}

/*
 * Adapts the ColorOS push SDK's PushManager singleton to the MixPushManager interface, and also
 * acts as the SDK's PushCallback. Each request is sent through PushManager.getInstance(), and its
 * outcome arrives later in one of the on... methods here, which only log the result code.
 * Registration passes the stored key and secret with this object as the callback. Alias calls keep
 * a local list of aliases, and the whole list is sent on each set.
 */
package com.bravador.oppopush;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.coloros.mcssdk.PushManager;
import com.coloros.mcssdk.callback.PushCallback;
import com.coloros.mcssdk.mode.SubscribeResult;
import com.bravador.mixpush.MixPushEnum;
import com.bravador.mixpush.MixPushManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OppoPushManager implements MixPushManager ,PushCallback {

    private static final String TAG = "OppoPush";
    /**
     * Key and secret are stored at construction and are read only by registerPush.
     */
    private String appKey;
    private String appSecret;
    /**
     * Aliases added through setAlias and not yet removed by unsetAlias, per instance. It starts
     * empty and is filled only by setAlias, and setAlias hands this whole list, not just the new
     * alias, to the SDK.
     */
    private List<String> aliases = new ArrayList<>();
    public OppoPushManager(String app_key,String app_secret)
    {
        appKey = app_key;
        appSecret = app_secret;
    }
    @Override
    public boolean isSupport(Activity _act) {
        // Support is checked with the application context rather than the activity.
        return PushManager.isSupportPush(_act.getApplicationContext());
    }

    @Override
    public void registerPush(Activity _act) {
        // Passing this object as the callback means the outcome comes back later in onRegister,
        // not as a return value.
        PushManager.getInstance().register(_act.getApplicationContext(),appKey,appSecret,this);
    }

    @Override
    public void unRegisterPush(Context _act) {
        PushManager.getInstance().unRegister();
    }

    @Override
    public void setAlias(Context _act, String alias) {
        // A null or empty alias is ignored, and no SDK call is made.
        if(alias!=null&&alias.length()>0) {
            // already registered aliases are not sent again
            for (String temp : aliases){
                // contentEquals compares characters, so an equal alias held in a different String
                // object still counts as a duplicate.
                if(temp.contentEquals(alias)){
                    return;
                }
            }
            // Example: with [a] stored, setAlias(b) grows the list to [a, b] and sends [a, b]. A
            // second setAlias(a) returns at the duplicate check and sends nothing.
            aliases.add(alias);
            PushManager.getInstance().setAliases(aliases);
        }
    }

    @Override
    public void unsetAlias(Context _act, String alias) {
        if(alias!=null&&alias.length()>0) {
            String temp_item=null;
            for (String temp : aliases){
                if(temp.contentEquals(alias)) {
                    temp_item = temp;
                    break;
                }
            }
            if(temp_item!=null){
                aliases.remove(temp_item);
            }
            // The SDK unset is sent even when no local match was found. The local list loses only
            // the first matching entry, which is enough because setAlias never stores duplicates.
            PushManager.getInstance().unsetAlias(alias);
        }
    }

    @Override
    public void setTags(Context _act, String... tags) {
        // The varargs are copied into a List because the SDK takes a list. Passing no tags sends
        // an empty list, and a null array makes the for-each throw NullPointerException.
        List<String> temp = new ArrayList<>();
        for (String item:tags){
            temp.add(item);
        }
        PushManager.getInstance().setTags(temp);
    }
    @Override
    public void unsetTags(Context _act, String... tags) {
        // Same copy as setTags, but sent to unsetTags.
        List<String> temp = new ArrayList<>();
        for (String item:tags){
            temp.add(item);
        }
        PushManager.getInstance().unsetTags(temp);
    }
    @Override
    public String getClientId(Context _act) {
        // Reads the ID from the SDK on each call rather than keeping the one logged in onRegister.
        return PushManager.getInstance().getRegisterID();
    }
    @Override
    public void deleteToken(Context _act, String oldToken) {

    }

    @Override
    public MixPushEnum getClientCode() {
        return MixPushEnum.Oppo;
    }

    @Override
    public void setBadge(Context _act,String package_name,String launcher_class,int _num) {

    }


    @Override
    public void onRegister(int code, String result) {
        // Code 0 means success, and then result is logged as the registration ID; otherwise result
        // is logged as the error message. Both branches only log.
        if (code == 0) {
            Log.d(TAG, "注册成功->registerId:" + result);
        } else {
            Log.d(TAG, "注册失败->code=" + code + ",msg=" + result);
        }
    }

    @Override
    public void onUnRegister(int code) {
        if (code == 0) {
            Log.d(TAG, "注销成功->code=" + code);
        } else {
            Log.d(TAG, "注销失败->code=" + code);
        }
    }

    @Override
    public void onGetAliases(int code, List<SubscribeResult> list) {
        // The alias and tag callbacks log the SubscribeResult list only on code 0; on failure only
        // the code is logged.
        if (code == 0) {
            Log.d(TAG, "获取别名成功->code=" + code + ",msg=" + Arrays.toString(list.toArray()));
        } else {
            Log.d(TAG, "获取别名失败->code=" + code);
        }
    }

    @Override
    public void onSetAliases(int code, List<SubscribeResult> list) {
        if (code == 0) {
            Log.d(TAG, "设置别名成功->code=" + code + ",msg=" + Arrays.toString(list.toArray()));

        } else {
            Log.d(TAG, "设置别名失败->code=" + code);
        }
    }

    @Override
    public void onUnsetAliases(int code, List<SubscribeResult> list) {
        if (code == 0) {
            Log.d(TAG, "取消别名成功->code=" + code + ",msg=" + Arrays.toString(list.toArray()));

        } else {
            Log.d(TAG, "取消别名失败->code=" + code);
        }
    }

    @Override
    public void onSetUserAccounts(int code, List<SubscribeResult> list) {

    }

    @Override
    public void onUnsetUserAccounts(int code, List<SubscribeResult> list) {

    }

    @Override
    public void onGetUserAccounts(int code, List<SubscribeResult> list) {

    }

    @Override
    public void onSetTags(int code, List<SubscribeResult> list) {
        if (code == 0) {
            Log.d(TAG, "设置标签成功->code=" + code + ",msg=" + Arrays.toString(list.toArray()));

        } else {
            Log.d(TAG, "设置标签失败->code=" + code);
        }
    }

    @Override
    public void onUnsetTags(int code, List<SubscribeResult> list) {
        if (code == 0) {
            Log.d(TAG, "取消标签成功->code=" + code + ",msg=" +  Arrays.toString(list.toArray()));

        } else {
            Log.d(TAG, "取消标签失败->code=" + code);
        }
    }

    @Override
    public void onGetTags(int code, List<SubscribeResult> list) {
        if (code == 0) {
            Log.d(TAG, "获取标签成功->code=" + code + ",msg=" + Arrays.toString(list.toArray()));

        } else {
            Log.d(TAG, "获取标签失败->code=" + code);
        }
    }

    @Override
    public void onGetPushStatus(int code, int status) {
        // The status counts as normal only when code and status are both 0; a nonzero value in
        // either is logged as an error.
        if(code==0&&status==0){
            Log.d(TAG, "Push状态正常->code=" + code + ",status=" + status);
        }else {
            Log.d(TAG, "Push状态错误->code=" + code+ ",status=" + status);
        }
    }

    @Override
    public void onGetNotificationStatus(int code, int status) {
        if(code==0&&status==0){
            Log.d(TAG, "通知状态正常->code=" + code + ",status=" + status);
        }else {
            Log.d(TAG, "通知状态错误->code=" + code+ ",status=" + status);
        }
    }

    @Override
    public void onSetPushTime(int code, String result) {
        // Logs code and result in a single line with no separate success branch.
        Log.d(TAG, "SetPushTime->code=" + code + ",result:" + result);
    }
}

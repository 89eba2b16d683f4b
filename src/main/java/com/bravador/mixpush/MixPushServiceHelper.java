/*
 * Acts as the static hub of the push layer. initPushService picks a channel manager from a brand
 * string and falls back to GeTui when that manager reports no support. It then stores the manager
 * and listener in shared static fields, registers the manager, and registers a receiver for the
 * app's own push broadcast. Channel callbacks come back through the static on* methods, which
 * forward to the listener only when both fields are set and otherwise log. A notification click
 * either broadcasts to a running app or launches it with the data as extras, which later
 * activities can pass on, read or clear.
 */
package com.bravador.mixpush;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.bravador.flymepush.FlymePushManager;
import com.bravador.getui.GeTuiManager;
import com.bravador.huaweipush.HuaweiPushManager;
import com.bravador.mipush.MiPushManager;
import com.bravador.vivopush.VivoPushManager;
import com.huawei.android.hms.agent.HMSAgent;

import java.util.HashMap;
import java.util.List;

public class MixPushServiceHelper {

    /**
     * Boolean extra marking an intent as carrying click data; set on the launch and broadcast
     * intents and read by the receiver and the has/pass helpers.
     */
    public static final String FORM_NOTICE_OPEN="is_from_notice_open";
    public static final String FORM_NOTICE_OPEN_DATA="from_notice_open_data";

    private static MixPushServiceListener mixClientListener;
    /**
     * Set by registerPushAndbindToManager; every forwarding method below checks it for null first.
     */
    private static MixPushManager mixPushManager;
    /**
     * Last token seen by onReceiveClientId; empty until one arrives.
     */
    private static String mToken="";



    /**
     * Only the "huawei" and "honor" codes act, initialising the Huawei agent; other codes do
     * nothing.
     */
    public static void init(String clientCode,Application application) {
        switch (clientCode){
            case "huawei":
            case "honor":
                HMSAgent.init(application);
                break;
        }
    }

    /**
     * Counterpart of init for the same two codes.
     */
    public static void destroy(String clientCode) {
        switch (clientCode){
            case "huawei":
            case "honor":
                HMSAgent.destroy();
                break;
        }
    }

    /**
     * For example, "honor" builds a Huawei manager from the "huaweiAppId" and "huaweiAppSecret"
     * entries of data, while an unmatched value such as "oppo" gives GeTuiManager. Returns the
     * code of the manager actually registered, so the caller learns whether the fallback was
     * taken.
     */
    public static MixPushEnum initPushService(String phone,
                                                      Activity activity,
                                                      MixPushServiceListener mixClientListener,HashMap<String,String> data){

        MixPushManager pushManager;

        switch (phone){
            case "huawei":
            case "honor": pushManager = new HuaweiPushManager(data.get("huaweiAppId"),data.get("huaweiAppSecret"));
                break;
            case "xiaomi":  pushManager = new MiPushManager(data.get("xiaomiAppId"),data.get("xiaomiAppKey"));
                break;
            case "meizu":  pushManager = new FlymePushManager(data.get("meizuAppId"),data.get("meizuAppKey"));
                break;
            case "vivo":  pushManager = new VivoPushManager(data.get("vivoAppId"),data.get("vivoAppKey"));
                break;
            default:pushManager = new GeTuiManager();
        }
        // The log is deferred until after registration because onLog forwards only once a manager
        // and listener are bound.
        boolean has_not_support=false;

        if(!pushManager.isSupport(activity)){
            has_not_support=true;
            pushManager=new GeTuiManager();
        }

        MixPushServiceHelper.registerPushAndbindToManager(activity,pushManager,mixClientListener);

        if(has_not_support)
           onLog("不支持系统的推送");

        ApplicationInfo app = activity.getApplicationInfo();

        // Listens on the same action that sendBroadcastToApp sets, so click data broadcast to a
        // running app reaches OnNotifyClickDataOnAppRunning.
        MixPushReceiver receiver = new MixPushReceiver(activity.getApplicationContext(),app.packageName);
        IntentFilter filter = new IntentFilter();
        filter.addAction(MixPushServiceHelper.getBroadcastFlag(app.packageName));
        // RECEIVER_NOT_EXPORTED is an API 33 constant, so older versions use the two-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(receiver, filter);
        }

        return pushManager.getClientCode();
    }

    public static void setClientListener(MixPushServiceListener mixClientListener) {
        MixPushServiceHelper.mixClientListener = mixClientListener;
    }

    /**
     * If either field is unset, or the listener throws, the message goes to the error log instead.
     */
    public static void onLog(String msg){

        try {
            if (mixPushManager != null&& mixClientListener !=null) {
                mixClientListener.onLog(msg);
            }else{
                Log.e(MixPushServiceHelper.class.getSimpleName(),"onUnSupportNotify：没有初始化PushManager或mixClientListener");
            }
        } catch (Exception e) {
            Log.e(MixPushServiceHelper.class.getSimpleName(),e.getMessage());
        }
    }

    public static void onReceiveClientId(Context context, String token) {
        try {
           // Stored before the null checks, so deleteToken has it even when no listener is bound.
           mToken=token;

            if (mixPushManager != null&& mixClientListener !=null) {
                mixClientListener.onReceiveClientId(mixPushManager.getClientCode(), context, token);
            }else{
                Log.e(MixPushServiceHelper.class.getSimpleName(),"onReceiveClientId：没有初始化PushManager或mixClientListener");
            }
        } catch (Exception e) {
            Log.e(MixPushServiceHelper.class.getSimpleName(),e.getMessage());
        }
    }

    /**
     * Unlike onReceiveClientId, an exception thrown by the listener is not caught here.
     */
    public static void onReceiveMessageData(Context context, String message) {
        if (mixPushManager != null&& mixClientListener !=null) {
            mixClientListener.onReceiveMessageData(mixPushManager.getClientCode(), context, message);
        }else{
            Log.e(MixPushServiceHelper.class.getSimpleName(),"onReceiveMessageData：没有初始化PushManager或mixClientListener");
        }
    }

    /**
     * Entry point from MixPushReceiver when click data reaches a running app.
     */
    public static void OnNotifyClickDataOnAppRunning(Context context, String message) {
        if (mixPushManager != null&& mixClientListener !=null) {
            mixClientListener.OnBroadcasPushDataOnAppRunning(mixPushManager.getClientCode(), context, message);
        }else{
            Log.e(MixPushServiceHelper.class.getSimpleName(),"onReceiveMessageData：没有初始化PushManager或mixClientListener");
        }
    }







    /**
     * The manager and listener are stored before registerPush, so callbacks fired during
     * registration find both set.
     */
    public static void registerPushAndbindToManager(Activity activity, MixPushManager mpm,MixPushServiceListener listener) {
        mixPushManager = mpm;
        MixPushServiceHelper.setClientListener(listener);
        mpm.registerPush(activity);
    }



    /**
     * This and the forwarding methods below act only on a bound manager; before initPushService
     * they just log.
     */
    public static void unRegisterPush(Context context) {
        if (mixPushManager != null) {
            mixPushManager.unRegisterPush(context);
        }else{
            Log.e(MixPushServiceHelper.class.getSimpleName(),"unRegisterPush：没有初始化PushManager");
        }
    }

    public static void setAlias(Context context, String alias) {
        if (mixPushManager != null) {
            mixPushManager.setAlias(context,alias);
        }else{
            Log.e(MixPushServiceHelper.class.getSimpleName(),"setAlias：没有初始化PushManager");
        }

    }

    public static void unsetAlias(Context context, String alias) {
        if (mixPushManager != null) {
            mixPushManager.unsetAlias(context,alias);
        }else{
            Log.e(MixPushServiceHelper.class.getSimpleName(),"unsetAlias：没有初始化PushManager");
        }

    }

    public static void setTags(Context context, String... tags) {
        if (mixPushManager != null) {
            mixPushManager.setTags(context,tags);
        }else{
            Log.e(MixPushServiceHelper.class.getSimpleName(),"setTags：没有初始化PushManager");
        }

    }

    public static void unsetTags(Context context, String... tags) {
        if (mixPushManager != null) {
            mixPushManager.unsetTags(context,tags);
        }else{
            Log.e(MixPushServiceHelper.class.getSimpleName(),"unsetTags：没有初始化PushManager");
        }

    }

    /**
     * Returns "" when no manager is bound, otherwise whatever the manager returns.
     */
    public static String getClientId(Context context) {

        String clientid="";
        if (mixPushManager != null) {
            clientid=mixPushManager.getClientId(context);

        }else{
            Log.e(MixPushServiceHelper.class.getSimpleName(),"getClientId：没有初始化PushManager");
        }

        return clientid;
    }

    public static void deleteToken(Context context) {
        if (mixPushManager != null) {
            // Passes the token from onReceiveClientId, which is "" if none has arrived.
            mixPushManager.deleteToken(context,mToken);
        }else{
            Log.e(MixPushServiceHelper.class.getSimpleName(),"deleteToken：没有初始化PushManager");
        }

    }

    /**
     * Falls back to Other when no manager is bound; context is not used.
     */
    public static MixPushEnum getClientCode(Context context) {

        MixPushEnum clientCode=MixPushEnum.Other;
        if(mixPushManager !=null){
            clientCode= mixPushManager.getClientCode();
        }else {
            Log.e(MixPushServiceHelper.class.getSimpleName(),"getClientCode：没有初始化PushManager");
        }

        return clientCode;
    }


    public static void setBadge(Context context,String packageName,String launcherClassName,  int badgeNum) {
        if (mixPushManager != null) {
            mixPushManager.setBadge(context,packageName,launcherClassName,badgeNum);
        }else{
            Log.e(MixPushServiceHelper.class.getSimpleName(),"setBadge：没有初始化PushManager");
        }

    }



    /**
     *  如果运行中的任务栈有顶部activity属于该包名，则返回true. 否则返回false
     */
    private static boolean isAppAlive(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // At most 50 tasks are scanned.
        List<ActivityManager.RunningTaskInfo> listInfos = am.getRunningTasks(50);
        for (ActivityManager.RunningTaskInfo info : listInfos) {
            if (info.topActivity.getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }


    //判断该activity是否为某个运行中任务栈的根activity
    public static boolean isExsitActivity(Context context, Class<?> activity) {
        Intent intent = new Intent(context, activity);
        // An activity that cannot be resolved gives null, and the method returns false without
        // querying tasks.
        ComponentName cmpName = intent.resolveActivity(context.getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(50);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                // Comparing the base activity rather than the top means a task started from this
                // activity still counts when other screens sit above it.
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    flag = true;
                    break;
                }
            }
        }

        return flag;
    }

    public static void pushOnNotificationClickedEvent(Context context, String packageName, String message){



        // A running app receives the data by broadcast, handled by MixPushReceiver.
        if(MixPushServiceHelper.isAppAlive(context,packageName)) {

            MixPushServiceHelper.sendBroadcastToApp(context,packageName,message);
            return;
        }
        //如果应用程序进程不存在则启动应用程序并传递消息进去
        PackageManager packageManager = context.getPackageManager();
        Intent  launchIntent=packageManager.getLaunchIntentForPackage(packageName);
        // NEW_TASK lets a non-activity context start the launch activity.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        launchIntent.putExtra(MixPushServiceHelper.FORM_NOTICE_OPEN,true);
        launchIntent.putExtra(MixPushServiceHelper.FORM_NOTICE_OPEN_DATA,message);
        context.startActivity(launchIntent);
    }



    /**
     * Copies only when the flag is true and the data is non-empty; for example, flag true with
     * data "" copies nothing.
     */
    public static void passPushDataToNextActivity(Intent jumpFromIntent, Intent jumpToIntent){
        boolean has=MixPushServiceHelper.hasPushDataFromCustomActivity(jumpFromIntent);
        String data=MixPushServiceHelper.getPushDataFromCustomActivity(jumpFromIntent);
        if(has && data!=null && data.length()>0){
            jumpToIntent.putExtra(MixPushServiceHelper.FORM_NOTICE_OPEN,true);
            jumpToIntent.putExtra(MixPushServiceHelper.FORM_NOTICE_OPEN_DATA,data);
        }
    }

    public static boolean hasPushDataFromCustomActivity(Intent intent){
        return  intent.getBooleanExtra(MixPushServiceHelper.FORM_NOTICE_OPEN, false);
    }
    public static String getPushDataFromCustomActivity(Intent intent){
         return  intent.getStringExtra(MixPushServiceHelper.FORM_NOTICE_OPEN_DATA);
    }
    /**
     * Overwrites rather than removes the extras, so later has/pass checks see false and "".
     */
    public static void clearPushDataFromCustomActivity(Intent intent){
         intent.putExtra(MixPushServiceHelper.FORM_NOTICE_OPEN, false);
        intent.putExtra(MixPushServiceHelper.FORM_NOTICE_OPEN_DATA, "");
    }

    /**
     * setPackage limits delivery to that package, and the action matches the filter registered in
     * initPushService.
     */
    public static void sendBroadcastToApp(Context context,String packageName,String message){
        Intent localIntent = new Intent();

        localIntent.putExtra(MixPushServiceHelper.FORM_NOTICE_OPEN,true);
        localIntent.putExtra(MixPushServiceHelper.FORM_NOTICE_OPEN_DATA,message);
        localIntent.setAction(MixPushServiceHelper.getBroadcastFlag(packageName));
        localIntent.setPackage(packageName);
        context.sendBroadcast(localIntent);
    }
    /**
     * For example, "com.example.app" gives "com.example.app.push.action".
     */
    public static String  getBroadcastFlag(String packageName){
        return packageName+".push.action";
    }

    /**
     * Flyme maps to "flyme", not the "meizu" code that selects it in initPushService; Other gives
     * "other".
     */
    public static String MixPushEnumToString(MixPushEnum clientCode){
        String clientCodeStr="other";
        switch (clientCode){
            case HuaWei:     clientCodeStr="huawei"; break;
            case Vivo: clientCodeStr="vivo";  break;
            case Oppo: clientCodeStr="oppo";  break;
            case XiaoMi: clientCodeStr="xiaomi";  break;
            case Flyme: clientCodeStr="flyme";  break;
            default:    clientCodeStr="other"; break;
        }

        return clientCodeStr;
    }






}

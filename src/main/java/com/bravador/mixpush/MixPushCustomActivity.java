/*
 * Handles an intent carrying notification click data by reading the helper's data extra in
 * onCreate or onNewIntent. When that data is non-empty, it checks whether the activity class named
 * by the subclass is the root of a running task. If it is, the data is broadcast to the app's own
 * receiver; if not, the subclass handles it. The activity finishes at its first resume, so it
 * shows no screen of its own.
 */
package com.bravador.mixpush;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

/**
 * 通知点击接受信息意图，在这里处理
 */
public abstract class MixPushCustomActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String data = getIntent().getStringExtra(MixPushServiceHelper.FORM_NOTICE_OPEN_DATA);

        // Null or empty data triggers nothing, but the activity still finishes in onResume.
        if(data!=null&&data.length()>0){
            boolean isRunning=MixPushServiceHelper.isExsitActivity(this,getActivityClassToJudgeAppRunning());
            if(isRunning){
                OnAppRunning(data);
            } else {

                OnAppNotRunning(data);
            }
        }

    }



    @Override
    protected void onNewIntent(Intent intent) {
        String data = intent.getStringExtra(MixPushServiceHelper.FORM_NOTICE_OPEN_DATA);
        // Same check as onCreate, for a click delivered while this activity is still alive.
        if(data!=null&&data.length()>0){

            boolean isRunning=MixPushServiceHelper.isExsitActivity(this,getActivityClassToJudgeAppRunning());
            if(isRunning){
                OnAppRunning(data);
            } else {

                OnAppNotRunning(data);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs after onCreate or onNewIntent have handed the data off, so finishing here never
        // skips that work.
        finish();
    }

    private void OnAppRunning(String data){
            ApplicationInfo app = getApplicationInfo();

            // Reaches MixPushReceiver, which passes the data to the helper's listener.
            MixPushServiceHelper.sendBroadcastToApp(getApplicationContext(),app.packageName,data);
    }

    /**
     * Called with the non-empty data when no running task has the subclass's chosen activity as
     * its base.
     */
    protected abstract void OnAppNotRunning(String data);

    /**
     * The returned class is resolved through the package manager and compared with each running
     * task's base activity.
     */
    protected abstract Class getActivityClassToJudgeAppRunning();
}

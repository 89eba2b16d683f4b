package com.norlatro.android.xianghai.Activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.bravador.mixpush.MixPushEnum;
import com.bravador.mixpush.MixPushServiceHelper;
import com.bravador.mixpush.MixPushServiceListener;
import com.norlatro.android.xianghai.R;

import java.util.HashMap;

/**
 * The screen sign-in opens.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The phone's brand picks the vendor push; the app has no vendor keys, so each gets null.
        MixPushServiceHelper.initPushService(Build.MANUFACTURER.toLowerCase(), this, new MixPushServiceListener() {
            @Override
            public void onLog(String msg) {
                Log.i("MixPush", msg);
            }

            @Override
            public void onReceiveClientId(MixPushEnum pushType, Context context, String clientid) {
                ((application) getApplicationContext()).setGetui_cid(clientid);
            }

            @Override
            public void onReceiveMessageData(MixPushEnum pushType, Context context, String message) {
                Log.i("MixPush", "message: " + message);
            }

            @Override
            public void OnBroadcasPushDataOnAppRunning(MixPushEnum pushType, Context context, String message) {
                Log.i("MixPush", "notice opened: " + message);
            }
        }, new HashMap<String, String>());
    }

    /**
     * Called by the personal centre each time one of its requests has finished.
     */
    public void OnFragmentFinished() {
    }
}

/*
 * Callbacks the helper invokes once a manager and listener are bound; all but onLog carry the
 * active channel's code.
 */
package com.bravador.mixpush;

import android.content.Context;

public interface MixPushServiceListener {

    void onLog(String msg);

    void onReceiveClientId(MixPushEnum pushType,Context context,String clientid);

    void onReceiveMessageData(MixPushEnum pushType,Context context,String message);

    void OnBroadcasPushDataOnAppRunning(MixPushEnum pushType, Context context, String message);
}

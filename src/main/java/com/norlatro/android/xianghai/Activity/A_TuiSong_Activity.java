/*
 * Handles a tapped push notice for the app. The MixPushCustomActivity base checks whether
 * MainActivity is running, as getActivityClassToJudgeAppRunning tells it, and calls
 * OnAppNotRunning only when it is not.
 */
package com.norlatro.android.xianghai.Activity;

import android.content.Intent;

import com.bravador.mixpush.MixPushCustomActivity;
import com.bravador.mixpush.MixPushServiceHelper;

/**
 * Opened by a tapped push notice. While the main screen is running the notice data goes to it by
 * broadcast; otherwise the app is started from its launcher screen with the data as extras.
 */
public class A_TuiSong_Activity extends MixPushCustomActivity {

    @Override
    protected void OnAppNotRunning(String data) {
        // The package's launcher intent starts the app from its usual entry screen.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // NEW_TASK with RESET_TASK_IF_NEEDED starts the app in its own task, reset to the launcher
        // state.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.putExtra(MixPushServiceHelper.FORM_NOTICE_OPEN, true);
        // The notice flag and its raw data ride along as extras for the launched screen to read.
        intent.putExtra(MixPushServiceHelper.FORM_NOTICE_OPEN_DATA, data);
        startActivity(intent);
    }

    @Override
    protected Class getActivityClassToJudgeAppRunning() {
        return MainActivity.class;
    }
}

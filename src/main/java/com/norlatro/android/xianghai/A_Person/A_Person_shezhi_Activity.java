package com.norlatro.android.xianghai.A_Person;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Settings.
 */
public class A_Person_shezhi_Activity extends Activity {

    /**
     * The app's versionName from its manifest, or "" when it can't be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

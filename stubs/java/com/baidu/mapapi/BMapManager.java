// Stand-in for Baidu map's BMapManager (com.baidu.mapapi): keeps the application context the app
// starts it with and hands it out.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
    private static Context context;

    public static void init(Context context) {
        BMapManager.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}

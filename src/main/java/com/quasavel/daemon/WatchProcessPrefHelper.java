/*
 * Stores and reads one boolean, whether the watch daemon was started, in the watch_process shared
 * preferences. Both calls open them with MODE_MULTI_PROCESS, so separate processes of the app use
 * the same file.
 */
package com.quasavel.daemon;

import android.content.Context;

/**
 * 记录WatchProcess 的启动状态
 *
 */

public class WatchProcessPrefHelper {

    // 注意不要和 app 底层 sp  key 冲突
    private static final String SHARED_UTILS = "watch_process";
    /**
     * Both methods must use this same key constant, or a write would not be seen by the read.
     */
    private static final String KEY_IS_START_DAEMON = "is_start_sport";

    public static void setIsStartSDaemon(Context context, boolean isStartDaemon) {
        // apply() writes to disk asynchronously, so a read in another process right afterwards may
        // not see the new value yet.
        context.getSharedPreferences(SHARED_UTILS, Context.MODE_MULTI_PROCESS).edit().putBoolean(KEY_IS_START_DAEMON, isStartDaemon).apply();
    }

    public static boolean getIsStartDaemon(Context context) {
        // Returns false when nothing has been stored yet.
        return context.getSharedPreferences(SHARED_UTILS, Context.MODE_MULTI_PROCESS).getBoolean(KEY_IS_START_DAEMON, false);
    }
}

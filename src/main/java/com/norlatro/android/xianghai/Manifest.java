/*
 * Holds the app's custom permission names as string constants, so code can refer to them by field
 * rather than by literal.
 */
package com.norlatro.android.xianghai;

public final class Manifest {
    public  static final class    permission {
        /**
         * Concatenates to getui.permission.GetuiService.com.norlatro.android.xianghai.
         */
        public static final String xianghai = "getui.permission.GetuiService."
                + "com.norlatro.android.xianghai";
        //这个权限用于进行消息推送的
        public static final String PROCESS_PUSH_MSG = "com.norlatro.android.xianghai.permission.PROCESS_PUSH_MSG";
        /**
         * Permission name for receiving pushed messages, built on the app package prefix like
         * PROCESS_PUSH_MSG.
         */
        public static final String MIPUSH_RECEIVE = "com.norlatro.android.xianghai.permission.MIPUSH_RECEIVE";
    }
}

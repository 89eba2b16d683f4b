// Stand-in for the gxz swipe menu's SwipeMenu (com.gxz.library.bean), written from the app's
// calls: the menu of one row, made in the app's context.
package com.gxz.library.bean;

import android.content.Context;

public class SwipeMenu {
    private final Context mContext;

    public SwipeMenu(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }
}

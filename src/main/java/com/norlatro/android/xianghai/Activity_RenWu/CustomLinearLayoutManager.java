/*
 * Adds nothing to LinearLayoutManager, so rows are laid out vertically, the parent's default.
 */
package com.norlatro.android.xianghai.Activity_RenWu;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The vertical layout of the new-node rows (A_NewJie_DianActivity).
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {
    public CustomLinearLayoutManager(Context context) {
        super(context);
    }
}

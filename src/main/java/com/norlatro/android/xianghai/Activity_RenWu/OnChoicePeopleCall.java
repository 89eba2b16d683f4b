/*
 * Callback that hands the index of a chosen person to a listener.
 */
package com.norlatro.android.xianghai.Activity_RenWu;

public interface OnChoicePeopleCall {
    void onChoicePeopleCall(int position);
}

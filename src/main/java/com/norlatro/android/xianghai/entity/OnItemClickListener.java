/*
 * Callback contract whose single method passes a string id to its implementer.
 */
package com.norlatro.android.xianghai.entity;

public interface OnItemClickListener {
    void onItemClick(String id);
}

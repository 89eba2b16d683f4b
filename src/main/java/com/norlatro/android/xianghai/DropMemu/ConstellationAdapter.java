/*
 * Behaves exactly like GirdDropDownAdapter over strings: each row shows its string, and the
 * checked row uses the selected colour.
 */
package com.norlatro.android.xianghai.DropMemu;

import android.content.Context;

import java.util.List;

/**
 * The items of a drop-down menu, the checked one marked.
 */
public class ConstellationAdapter extends GirdDropDownAdapter {
    public ConstellationAdapter(Context context, List<String> list) {
        super(context, list);
    }
}

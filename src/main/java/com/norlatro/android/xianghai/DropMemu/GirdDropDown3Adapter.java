/*
 * Same as GirdDropDownAdapter over strings: rows show the strings, and the checked one is coloured
 * differently.
 */
package com.norlatro.android.xianghai.DropMemu;

import android.content.Context;

import java.util.List;

/**
 * The items of a drop-down menu, the checked one marked.
 */
public class GirdDropDown3Adapter extends GirdDropDownAdapter {
    public GirdDropDown3Adapter(Context context, List<String> list) {
        super(context, list);
    }
}

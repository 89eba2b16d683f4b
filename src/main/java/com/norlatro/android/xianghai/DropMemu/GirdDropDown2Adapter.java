/*
 * Lists may_sh items. Only name is overridden; the checked colour and row recycling come from
 * GirdDropDownAdapter.
 */
package com.norlatro.android.xianghai.DropMemu;

import android.content.Context;

import com.norlatro.android.xianghai.entity.may_sh;

import java.util.List;

/**
 * A drop-down list of flow sorts, showing each name; the checked one is highlighted.
 */
public class GirdDropDown2Adapter extends GirdDropDownAdapter {
    public GirdDropDown2Adapter(Context context, List<may_sh> list) {
        super(context, list);
    }

    @Override
    String name(Object item) {
        // Needed because the base class's cast to String would fail on may_sh items.
        return ((may_sh) item).getName();
    }
}

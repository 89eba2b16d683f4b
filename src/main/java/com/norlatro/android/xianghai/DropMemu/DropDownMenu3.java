/*
 * Behaves exactly like DropDownMenu under its own class name, using the constructor a layout
 * inflates.
 */
package com.norlatro.android.xianghai.DropMemu;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The flow list's and flow search's drop-down menu: a DropDownMenu.
 */
public class DropDownMenu3 extends DropDownMenu {
    public DropDownMenu3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Connects the activity's drop-down menu to its layout. bind finds the view with id dropDownMenu
 * in the source and stores it in mDropDownMenu, and unbind clears that field again.
 */
package com.norlatro.android.xianghai.DropMemu;

import android.view.View;

import butterknife.ButterKnife;

import com.norlatro.android.xianghai.R;

public class A_DropMenuActivity$$ViewBinder<T extends com.norlatro.android.xianghai.DropMemu.A_DropMenuActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout has no view with this id, the lookup fails and its message names the field it
    // was meant for.
    view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'");
    target.mDropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'mDropDownMenu'");
  }

  @Override public void unbind(final T target) {
    target.mDropDownMenu = null;
  }
}

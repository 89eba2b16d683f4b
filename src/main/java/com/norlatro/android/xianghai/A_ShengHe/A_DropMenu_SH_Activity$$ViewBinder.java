/*
 * Copies the activity's dropDownMenu view into its mDropDownMenu field on bind, and sets that
 * field back to null on unbind.
 */
package com.norlatro.android.xianghai.A_ShengHe;

import android.view.View;

import butterknife.ButterKnife;

import com.norlatro.android.xianghai.DropMemu.DropDownMenu3;
import com.norlatro.android.xianghai.R;

public class A_DropMenu_SH_Activity$$ViewBinder<T extends A_DropMenu_SH_Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout lacks dropDownMenu, ButterKnife fails here and names the field, rather than
    // leaving it null.
    view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'");
    target.mDropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'mDropDownMenu'");
  }

  @Override
  public void unbind(T target) {
    target.mDropDownMenu = null;
  }
}

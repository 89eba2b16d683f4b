/*
 * ButterKnife binding for the flow search screen: bind looks up the required dropDownMenu view in
 * source and casts it into target.mDropDownMenu, and unbind sets that field back to null so the
 * target no longer holds the view.
 */
package com.norlatro.android.xianghai.A_GongZi;

import android.view.View;

import butterknife.ButterKnife;

import com.norlatro.android.xianghai.R;

public class A_LiuCheng_SouSuo2_Activity$$ViewBinder<T extends com.norlatro.android.xianghai.A_GongZi.A_LiuCheng_SouSuo2_Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'");
    target.mDropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'mDropDownMenu'");
  }

  @Override
  public void unbind(T target) {
    target.mDropDownMenu = null;
  }
}

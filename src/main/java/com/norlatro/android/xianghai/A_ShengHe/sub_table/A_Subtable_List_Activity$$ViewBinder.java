/*
 * Binds the activity's refresh field to the view with id refresh; ButterKnife's findRequiredView
 * fails with the field name if that view is absent, and unbind sets the field back to null.
 */
package com.norlatro.android.xianghai.A_ShengHe.sub_table;

import android.view.View;

import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.norlatro.android.xianghai.R;

public class A_Subtable_List_Activity$$ViewBinder<T extends A_Subtable_List_Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  @Override public void unbind(T target) {
    target.refresh = null;
  }
}

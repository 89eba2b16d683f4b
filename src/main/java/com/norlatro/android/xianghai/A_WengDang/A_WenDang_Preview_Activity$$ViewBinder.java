/*
 * Binds the preview activity's refresh field to the view with id refresh. On unbind it sets that
 * field back to null, and the activity checks for that after onDestroy.
 */
package com.norlatro.android.xianghai.A_WengDang;

import android.view.View;

import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.norlatro.android.xianghai.R;

public class A_WenDang_Preview_Activity$$ViewBinder<T extends A_WenDang_Preview_Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws when the layout lacks this view, so onCreate stops at bind.
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  @Override
  public void unbind(T target) {
    target.refresh = null;
  }
}

/*
 * Connects Approval_Activity's annotated fields to the views in its layout. bind looks up each
 * required id in the source, casts the view to the field's type and stores it on the target, and
 * unbind clears the same eight fields. The back control and the confirm button also get click
 * listeners that forward to the activity's onViewClicked, so that method has to switch on the view
 * id. bind must run before the activity touches any of these fields, and after unbind they are
 * null.
 */
package com.norlatro.android.xianghai.A_ShengHe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlatro.android.xianghai.R;

public class Approval_Activity$$ViewBinder<T extends Approval_Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so every id
    // used here must exist in the inflated layout; the text names the field and method for that
    // message.
    view = finder.findRequiredView(source, R.id.aty_transpond_return_i, "field 'atyTranspondReturnI' and method 'onViewClicked'");
    target.atyTranspondReturnI = finder.castView(view, R.id.aty_transpond_return_i, "field 'atyTranspondReturnI'");
    // The debouncing listener drops a click that arrives before the previous one has been
    // processed, so a quick double tap on back or confirm reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aty_transpond_fefe, "field 'atyTranspondFefe'");
    target.atyTranspondFefe = finder.castView(view, R.id.aty_transpond_fefe, "field 'atyTranspondFefe'");
    view = finder.findRequiredView(source, R.id.aty_transpond_toyu, "field 'atyTranspondToyu'");
    target.atyTranspondToyu = finder.castView(view, R.id.aty_transpond_toyu, "field 'atyTranspondToyu'");
    view = finder.findRequiredView(source, R.id.aty_transpond_whyou, "field 'atyTranspondWhyou'");
    target.atyTranspondWhyou = finder.castView(view, R.id.aty_transpond_whyou, "field 'atyTranspondWhyou'");
    view = finder.findRequiredView(source, R.id.aty_transpond_list, "field 'atyTranspondList'");
    target.atyTranspondList = finder.castView(view, R.id.aty_transpond_list, "field 'atyTranspondList'");
    view = finder.findRequiredView(source, R.id.aty_transpond_haomuch, "field 'atyTranspondHaomuch'");
    target.atyTranspondHaomuch = finder.castView(view, R.id.aty_transpond_haomuch, "field 'atyTranspondHaomuch'");
    view = finder.findRequiredView(source, R.id.aty_transpond_but_qwq, "field 'atyTranspondButQwq' and method 'onViewClicked'");
    target.atyTranspondButQwq = finder.castView(view, R.id.aty_transpond_but_qwq, "field 'atyTranspondButQwq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aty_transpond_feaw, "field 'atyTranspondFeaw'");
    target.atyTranspondFeaw = finder.castView(view, R.id.aty_transpond_feaw, "field 'atyTranspondFeaw'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.atyTranspondReturnI = null;
    target.atyTranspondFefe = null;
    target.atyTranspondToyu = null;
    target.atyTranspondWhyou = null;
    target.atyTranspondList = null;
    target.atyTranspondHaomuch = null;
    target.atyTranspondButQwq = null;
    target.atyTranspondFeaw = null;
  }
}

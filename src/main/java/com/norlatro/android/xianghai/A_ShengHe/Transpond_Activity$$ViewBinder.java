/*
 * Connects Transpond_Activity's eight view fields to the inflated layout: bind looks up each
 * required view by resource id, casts it to the field's type and stores it on the target, and
 * gives the return and submit views debounced click listeners that both call the target's
 * onViewClicked. unbind clears the same eight fields, so bind must run first and the fields must
 * not be used after unbind.
 */
package com.norlatro.android.xianghai.A_ShengHe;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlatro.android.xianghai.R;

public class Transpond_Activity$$ViewBinder<T extends Transpond_Activity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails at bind time if the id is absent from the layout, and the
        // description string names the field and method in that error.
        view = finder.findRequiredView(source, R.id.aty_transpond_return_i, "field 'atyTranspondReturnI' and method 'onViewClicked'");
        target.atyTranspondReturnI = finder.castView(view, R.id.aty_transpond_return_i, "field 'atyTranspondReturnI'");
        // DebouncingOnClickListener ignores further clicks on bound views until the main thread
        // re-enables them, so a fast double tap calls onViewClicked once. The target is final so
        // this anonymous listener can capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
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
        // Same routing as the return view; onViewClicked tells the two apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.aty_transpond_feaw, "field 'atyTranspondFeaw'");
        target.atyTranspondFeaw = finder.castView(view, R.id.aty_transpond_feaw, "field 'atyTranspondFeaw'");
    }

    @Override public void unbind(T target) {
        // Nulling the fields drops the activity's references to views of a layout that is being
        // torn down.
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

/*
 * Binds A_Person_jilv's views for ButterKnife: bind finds return_i and a_person_listview in
 * source, stores them in the target's fields and makes return_i call onViewClicked, and unbind
 * clears both fields.
 */
package com.norlatro.android.xianghai.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlatro.android.xianghai.R;

public class A_Person_jilv$$ViewBinder<T extends com.norlatro.android.xianghai.Activity.A_Person_jilv> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is what ButterKnife reports if the view is absent.
        view = finder.findRequiredView(source, R.id.return_i, "field 'returnI' and method 'onViewClicked'");
        target.returnI = finder.castView(view, R.id.return_i, "field 'returnI'");
        // Debouncing drops a second click that arrives right after the first, so one tap finishes
        // the screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.a_person_listview, "field 'listView'");
        target.listView = finder.castView(view, R.id.a_person_listview, "field 'listView'");
    }

    @Override public void unbind(T target) {
        target.returnI = null;
        target.listView = null;
    }
}

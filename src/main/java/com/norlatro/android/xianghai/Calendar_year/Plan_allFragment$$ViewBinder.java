/*
 * Binds the fragment's recyclerView field to R.id.recyclerView for ButterKnife, failing during
 * bind if the layout lacks it, and clears the field on unbind.
 */
package com.norlatro.android.xianghai.Calendar_year;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.norlatro.android.xianghai.R;

public class Plan_allFragment$$ViewBinder<T extends Plan_allFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field \'recyclerView\'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field \'recyclerView\'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
    }
}

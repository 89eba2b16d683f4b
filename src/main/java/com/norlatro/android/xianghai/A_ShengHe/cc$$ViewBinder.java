/*
 * Binds cc's refresh field to the CanRefreshLayout with id refresh, failing if the layout lacks
 * it, and sets the field back to null on unbind.
 */
package com.norlatro.android.xianghai.A_ShengHe;

import android.view.View;

import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.norlatro.android.xianghai.R;

public class cc$$ViewBinder<T extends cc> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    }

    @Override public void unbind(T target) {
        target.refresh = null;
    }
}

/*
 * Binds the four views of a RenWuJieDianAdapter row for ButterKnife. bind finds each required id
 * in the source view and casts it into the holder field. unbind nulls those same fields. A layout
 * lacking any of the ids fails during bind, with the quoted field name in the message.
 */
package com.norlatro.android.xianghai.Activity_RenWu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlatro.android.xianghai.R;

public class RenWuJieDianAdapter$ViewHolder$$ViewBinder<T extends RenWuJieDianAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.name2, "field \'name2\'");
        target.name2 = finder.castView(view, R.id.name2, "field \'name2\'");
        view = finder.findRequiredView(source, R.id.time2, "field \'time2\'");
        target.time2 = finder.castView(view, R.id.time2, "field \'time2\'");
        view = finder.findRequiredView(source, R.id.tvReason, "field \'tvReason\'");
        target.tvReason = finder.castView(view, R.id.tvReason, "field \'tvReason\'");
        view = finder.findRequiredView(source, R.id.image, "field \'image\'");
        target.image = finder.castView(view, R.id.image, "field \'image\'");
    }

    /**
     * Clearing the fields drops the holder's hold on the row views.
     */
    @Override
    public void unbind(T target) {
        target.name2 = null;
        target.time2 = null;
        target.tvReason = null;
        target.image = null;
    }
}

/*
 * Wires the five views of a JieDianReplysAdapter row into the holder's fields for ButterKnife.
 * bind finds each id in the source view and casts it to the field's type. unbind clears the same
 * fields. Each lookup is required, so a layout missing any of these ids fails during bind with the
 * quoted field name in the message.
 */
package com.norlatro.android.xianghai.Activity_RenWu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlatro.android.xianghai.R;

public class JieDianReplysAdapter$ViewHolder$$ViewBinder<T extends JieDianReplysAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The one local is reused for every lookup, and each find is followed by the cast for the
        // same id.
        View view;
        view = finder.findRequiredView(source, R.id.image, "field \'image\'");
        target.image = finder.castView(view, R.id.image, "field \'image\'");
        view = finder.findRequiredView(source, R.id.tvName, "field \'tvName\'");
        target.tvName = finder.castView(view, R.id.tvName, "field \'tvName\'");
        view = finder.findRequiredView(source, R.id.tvTime, "field \'tvTime\'");
        target.tvTime = finder.castView(view, R.id.tvTime, "field \'tvTime\'");
        view = finder.findRequiredView(source, R.id.tvContent, "field \'tvContent\'");
        target.tvContent = finder.castView(view, R.id.tvContent, "field \'tvContent\'");
        view = finder.findRequiredView(source, R.id.recycler_view2, "field \'recyclerView2\'");
        target.recyclerView2 = finder.castView(view, R.id.recycler_view2, "field \'recyclerView2\'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references so the row views can be released after
        // unbinding.
        target.image = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvContent = null;
        target.recyclerView2 = null;
    }
}

/*
 * Connects the two views of the show-file layout to the fragment's fields when ButterKnife binds
 * it, and sends clicks on the image to the fragment's onViewClicked. unbind clears both fields, so
 * the fragment keeps no view references after its view is gone.
 */
package com.norlatro.android.xianghai.Fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlatro.android.xianghai.R;

public class ShowFileFragment$$ViewBinder<T extends com.norlatro.android.xianghai.Fragment.ShowFileFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_show_file_fl, "field 'frgShowFileFl'");
    target.frgShowFileFl = finder.castView(view, R.id.frg_show_file_fl, "field 'frgShowFileFl'");
    view = finder.findRequiredView(source, R.id.frg_show_file_iv, "field 'frgShowFileIv' and method 'onViewClicked'");
    target.frgShowFileIv = finder.castView(view, R.id.frg_show_file_iv, "field 'frgShowFileIv'");
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before it re-enables
    // itself, so one fast double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.frgShowFileFl = null;
    target.frgShowFileIv = null;
  }
}

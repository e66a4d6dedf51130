/*
 * Looks up the pager and index label of a PhotoViewActivity by id and stores them in its fields;
 * unbind clears both fields again.
 */
package com.oblalix.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.oblalix.R;

public class PhotoViewActivity$$ViewBinder<T extends com.oblalix.activity.PhotoViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, so the layout must hold both views.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.tv_index, "field 'tvIndex'");
    target.tvIndex = finder.castView(view, R.id.tv_index, "field 'tvIndex'");
  }

  @Override public void unbind(T target) {
    target.viewpager = null;
    target.tvIndex = null;
  }
}

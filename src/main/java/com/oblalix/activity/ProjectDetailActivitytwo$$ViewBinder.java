/*
 * Looks up the tab strip and pager of a ProjectDetailActivitytwo by id into its fields, throwing
 * on a missing or mistyped view; unbind nulls both.
 */
package com.oblalix.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.oblalix.R;

public class ProjectDetailActivitytwo$$ViewBinder<T extends com.oblalix.activity.ProjectDetailActivitytwo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpagertab, "field 'viewpagertab'");
    target.viewpagertab = finder.castView(view, R.id.viewpagertab, "field 'viewpagertab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  /**
   * Called to release the two view references when the binding is dropped.
   */
  @Override public void unbind(T target) {
    target.viewpagertab = null;
    target.viewpager = null;
  }
}

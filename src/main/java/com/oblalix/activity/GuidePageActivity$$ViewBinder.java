/*
 * Looks up the required view_pager view in the source, casts it and stores it on the activity's
 * viewPager field; unbind clears that field back to null.
 */
package com.oblalix.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.oblalix.R;

public class GuidePageActivity$$ViewBinder<T extends GuidePageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
  }
}

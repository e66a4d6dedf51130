/*
 * Looks up the tab indicator and view pager by their ids in the source and stores them in the
 * activity's two fields, failing through the finder if either view is absent. unbind sets both
 * fields back to null.
 */
package com.oblalix.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.oblalix.R;

public class MyProjectInvestActivity$$ViewBinder<T extends com.oblalix.activity.MyProjectInvestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_indicator, "field 'tabIndicator'");
    target.tabIndicator = finder.castView(view, R.id.tab_indicator, "field 'tabIndicator'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.tabIndicator = null;
    target.viewPager = null;
  }
}

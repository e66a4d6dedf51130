/*
 * Assigns WelfareMyInvestActivity's tab indicator and view pager fields from the views with
 * matching ids. findRequiredView reports the field name when a view is absent. unbind sets both
 * fields back to null.
 */
package com.oblalix.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.oblalix.R;

public class WelfareMyInvestActivity$$ViewBinder<T extends WelfareMyInvestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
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

/*
 * Fills the view pager and page indicator fields of a WealthFragment.ViewHolder from a root view,
 * looking each up by id as a required view and casting it to the field's type. unbind sets both
 * fields back to null.
 */
package com.oblalix.fragment.main;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.pixelcan.inkpageindicator.InkPageIndicator;
import com.oblalix.R;

public class WealthFragment$ViewHolder$$ViewBinder<T extends WealthFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.indicator = null;
  }
}

/*
 * Connects MyFundActivity's annotated fields and click method to its layout. bind finds each
 * required view by id in source and casts it into the target's field. For tv_expired and
 * go_to_fund_detail it also installs a DebouncingOnClickListener that forwards the click to
 * target.onClick. The quoted strings name the field or method in the error raised for a missing
 * view. unbind nulls the four fields but leaves the listeners on the views.
 */
package com.oblalix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblalix.R;

public class MyFundActivity$$ViewBinder<T extends MyFundActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_fund, "field 'tvFund'");
    target.tvFund = finder.castView(view, R.id.tv_fund, "field 'tvFund'");
    view = finder.findRequiredView(source, R.id.tv_used, "field 'tvUsed'");
    target.tvUsed = finder.castView(view, R.id.tv_used, "field 'tvUsed'");
    view = finder.findRequiredView(source, R.id.tv_expired, "field 'tvExpired' and method 'onClick'");
    target.tvExpired = finder.castView(view, R.id.tv_expired, "field 'tvExpired'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.headBar, "field 'headBar'");
    target.headBar = finder.castView(view, R.id.headBar, "field 'headBar'");
    // This view is looked up only for its listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.go_to_fund_detail, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvFund = null;
    target.tvUsed = null;
    target.tvExpired = null;
    target.headBar = null;
  }
}

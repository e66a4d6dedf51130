/*
 * ButterKnife binder for SelectCouponsActivity. bind finds the required recycler_coupons view in
 * the source and stores it, cast, in recyclerCoupons, and unbind sets that field back to null.
 */
package com.oblalix.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.oblalix.R;

public class SelectCouponsActivity$$ViewBinder<T extends SelectCouponsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_coupons, "field 'recyclerCoupons'");
    target.recyclerCoupons = finder.castView(view, R.id.recycler_coupons, "field 'recyclerCoupons'");
  }

  @Override public void unbind(T target) {
    target.recyclerCoupons = null;
  }
}

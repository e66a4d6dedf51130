/*
 * Puts InviteUserDetailActivity's two total text views and its list view into the fields
 * tvCashBonusTotal, tvCashCouponTotal and lv. Each view is looked up by id through the Finder and
 * then cast to the field's type. unbind sets the same three fields back to null, so the activity
 * stops holding those views.
 */
package com.oblalix.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblalix.R;

public class InviteUserDetailActivity$$ViewBinder<T extends InviteUserDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cashBonusTotal, "field 'tvCashBonusTotal'");
    target.tvCashBonusTotal = finder.castView(view, R.id.tv_cashBonusTotal, "field 'tvCashBonusTotal'");
    view = finder.findRequiredView(source, R.id.tv_cashCouponTotal, "field 'tvCashCouponTotal'");
    target.tvCashCouponTotal = finder.castView(view, R.id.tv_cashCouponTotal, "field 'tvCashCouponTotal'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
  }

  @Override public void unbind(T target) {
    target.tvCashBonusTotal = null;
    target.tvCashCouponTotal = null;
    target.lv = null;
  }
}

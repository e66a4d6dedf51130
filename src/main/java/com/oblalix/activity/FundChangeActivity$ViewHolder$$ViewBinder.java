/*
 * Finds the money text view by id inside the header view passed as source, stores it on the
 * holder, and unbind sets that field back to null.
 */
package com.oblalix.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.oblalix.R;

public class FundChangeActivity$ViewHolder$$ViewBinder<T extends com.oblalix.activity.FundChangeActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {

	public void bind(final ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_fund_money, "field 'tvFundMoney'");
		target.tvFundMoney = finder.castView(view, R.id.tv_fund_money, "field 'tvFundMoney'");
	}

	public void unbind(T target) {
		target.tvFundMoney = null;
	}
}

/*
 * Finds each view the detail activity needs by id, casts it to its field's type and stores it on
 * the activity. The all-amount text and the apply button also get a click listener that forwards
 * the clicked view to the activity's onClick. unbind sets every field bound here back to null and
 * leaves the click listeners on the views.
 */
package com.oblalix.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.oblalix.R;

public class FundDetailActivity$$ViewBinder<T extends com.oblalix.activity.FundDetailActivity> implements ButterKnife.ViewBinder<T> {

	/**
	 * target is final because the click listeners created below keep a reference to it.
	 */
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.acr_progress, "field 'acrProgress'");
		target.acrProgress = finder.castView(view, R.id.acr_progress, "field 'acrProgress'");
		view = finder.findRequiredView(source, R.id.tv_invest_day, "field 'tvInvestDay'");
		target.tvInvestDay = finder.castView(view, R.id.tv_invest_day, "field 'tvInvestDay'");
		view = finder.findRequiredView(source, R.id.tv_invest_minbidamount, "field 'tvInvestMinbidamount'");
		target.tvInvestMinbidamount = finder.castView(view, R.id.tv_invest_minbidamount, "field 'tvInvestMinbidamount'");
		view = finder.findRequiredView(source, R.id.tv_mayUseBalance, "field 'tvMayUseBalance'");
		target.tvMayUseBalance = finder.castView(view, R.id.tv_mayUseBalance, "field 'tvMayUseBalance'");
		view = finder.findRequiredView(source, R.id.tv_remainamount, "field 'tvRemainamount'");
		target.tvRemainamount = finder.castView(view, R.id.tv_remainamount, "field 'tvRemainamount'");
		// The description names both the field and the click method, so a missing view is reported
		// for both uses.
		view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
		target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
		// ButterKnife's debouncing listener filters out rapid repeated clicks before doClick is
		// called.
		view.setOnClickListener(
			new butterknife.internal.DebouncingOnClickListener() {
				public void doClick(
					android.view.View clicked
				) {
					target.onClick(clicked);
				}
			}
		);
		// Uses the same forwarding body as the all-amount text; the activity's onClick tells the
		// two apart by view id.
		view = finder.findRequiredView(source, R.id.apply, "field 'apply' and method 'onClick'");
		target.apply = finder.castView(view, R.id.apply, "field 'apply'");
		view.setOnClickListener(
			new butterknife.internal.DebouncingOnClickListener() {
				public void doClick(
					android.view.View clicked
				) {
					target.onClick(clicked);
				}
			}
		);
		// The remaining four views are plain fields with no listeners.
		view = finder.findRequiredView(source, R.id.tv_fundReceivableInterest, "field 'tvFundReceivableInterest'");
		target.tvFundReceivableInterest = finder.castView(view, R.id.tv_fundReceivableInterest, "field 'tvFundReceivableInterest'");
		view = finder.findRequiredView(source, R.id.tv_fundIncome, "field 'tvFundIncome'");
		target.tvFundIncome = finder.castView(view, R.id.tv_fundIncome, "field 'tvFundIncome'");
		view = finder.findRequiredView(source, R.id.tv_fundInvest, "field 'tvFundInvest'");
		target.tvFundInvest = finder.castView(view, R.id.tv_fundInvest, "field 'tvFundInvest'");
		view = finder.findRequiredView(source, R.id.tv_fundInvestTotal, "field 'tvFundInvestTotal'");
		target.tvFundInvestTotal = finder.castView(view, R.id.tv_fundInvestTotal, "field 'tvFundInvestTotal'");
	}

	public void unbind(T target) {
		target.acrProgress = null;
		target.tvInvestDay = null;
		target.tvInvestMinbidamount = null;
		target.tvMayUseBalance = null;
		target.tvRemainamount = null;
		target.tvAll = null;
		target.apply = null;
		target.tvFundReceivableInterest = null;
		target.tvFundIncome = null;
		target.tvFundInvest = null;
		target.tvFundInvestTotal = null;
	}
}

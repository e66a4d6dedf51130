/*
 * Binds each view field of ApplyInvestActivity to its layout view by id, wires three of those
 * views to the activity's click handlers, and nulls the same fourteen fields again on unbind. bind
 * has to run after the layout is inflated, because findRequiredView throws when a view with the id
 * is absent and castView throws when the view is not of the field's type.
 */
package com.oblalix.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblalix.R;
import com.oblalix.ui.StateButton;

/**
 * The type parameter lets the same binder serve the activity and any subclass of it, and
 * ButterKnife locates this class by the $$ViewBinder suffix on the target's class name.
 */
public class ApplyInvestActivity$$ViewBinder<T extends ApplyInvestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch reference is reused for every lookup, so it must point at the right view at
    // the moment each setOnClickListener call is made.
    View view;
    // The quoted description is used only to build the exception message when the lookup or the
    // cast fails.
    view = finder.findRequiredView(source, R.id.tv_rate, "field 'tvRate'");
    target.tvRate = finder.castView(view, R.id.tv_rate, "field 'tvRate'");
    view = finder.findRequiredView(source, R.id.tv_add_rate, "field 'tvAddRate'");
    target.tvAddRate = finder.castView(view, R.id.tv_add_rate, "field 'tvAddRate'");
    view = finder.findRequiredView(source, R.id.tv_invest_month, "field 'tvInvestMonth'");
    target.tvInvestMonth = finder.castView(view, R.id.tv_invest_month, "field 'tvInvestMonth'");
    view = finder.findRequiredView(source, R.id.tv_remainamount, "field 'tvRemainamount'");
    target.tvRemainamount = finder.castView(view, R.id.tv_remainamount, "field 'tvRemainamount'");
    view = finder.findRequiredView(source, R.id.tv_my_money, "field 'tvMyMoney'");
    target.tvMyMoney = finder.castView(view, R.id.tv_my_money, "field 'tvMyMoney'");
    view = finder.findRequiredView(source, R.id.et_invest_money, "field 'etInvestMoney'");
    target.etInvestMoney = finder.castView(view, R.id.et_invest_money, "field 'etInvestMoney'");
    view = finder.findRequiredView(source, R.id.invest_all, "field 'investAll' and method 'onClick'");
    target.investAll = finder.castView(view, R.id.invest_all, "field 'investAll'");
    // DebouncingOnClickListener ignores clicks that come in before the previous click has been
    // dispatched, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_may_income, "field 'tvMayIncome'");
    target.tvMayIncome = finder.castView(view, R.id.tv_may_income, "field 'tvMayIncome'");
    view = finder.findRequiredView(source, R.id.comfirm, "field 'comfirm' and method 'onClick'");
    target.comfirm = finder.castView(view, R.id.comfirm, "field 'comfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_project_title, "field 'tvProjectTitle'");
    target.tvProjectTitle = finder.castView(view, R.id.tv_project_title, "field 'tvProjectTitle'");
    view = finder.findRequiredView(source, R.id.rbtn_red_envelopes, "field 'rbtnRedEnvelopes'");
    target.rbtnRedEnvelopes = finder.castView(view, R.id.rbtn_red_envelopes, "field 'rbtnRedEnvelopes'");
    view = finder.findRequiredView(source, R.id.rbtn_cash, "field 'rbtnCash'");
    target.rbtnCash = finder.castView(view, R.id.rbtn_cash, "field 'rbtnCash'");
    // tv_bouns is named by two @OnClick methods, so one listener serves both.
    view =finder.findRequiredView(source, R.id.tv_bouns,
        "field 'tvBouns', method 'onClick', and method 'onViewClicked'");
    target.tvBouns = finder.castView(view, R.id.tv_bouns, "field 'tvBouns'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The order is fixed: onClick runs first, then onViewClicked.
        target.onClick(v);
        target.onViewClicked();
      }
    });
    // No listener is attached here, because the activity registers its own checked-change listener
    // on this group in onCreate.
    view = finder.findRequiredView(source, R.id.rgroup_coupons, "field 'rgroupCoupons'");
    target.rgroupCoupons = finder.castView(view, R.id.rgroup_coupons, "field 'rgroupCoupons'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the references to the views, but the click listeners set in bind
    // stay on the views themselves.
    target.tvRate = null;
    target.tvAddRate = null;
    target.tvInvestMonth = null;
    target.tvRemainamount = null;
    target.tvMyMoney = null;
    target.etInvestMoney = null;
    target.investAll = null;
    target.tvMayIncome = null;
    target.comfirm = null;
    target.tvProjectTitle = null;
    target.rbtnRedEnvelopes = null;
    target.rbtnCash = null;
    target.tvBouns = null;
    target.rgroupCoupons = null;
  }
}

/*
 * Connects CashActivity's five view fields to the views in its layout. bind() looks up each view
 * by its resource ID and casts it to the field's type, and unbind() sets the same five fields back
 * to null. The quoted field names serve as labels in ButterKnife's error when a view is missing or
 * has the wrong type.
 */
package com.oblalix.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.oblalix.R;

public class CashActivity$$ViewBinder<T extends CashActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without one of these IDs fails here instead of leaving a
   * field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_money, "field 'txtMoney'");
    target.txtMoney = finder.castView(view, R.id.txt_money, "field 'txtMoney'");
    view = finder.findRequiredView(source, R.id.txt_type, "field 'txtType'");
    target.txtType = finder.castView(view, R.id.txt_type, "field 'txtType'");
    view = finder.findRequiredView(source, R.id.cash_amount, "field 'editCashAmount'");
    target.editCashAmount = finder.castView(view, R.id.cash_amount, "field 'editCashAmount'");
    view = finder.findRequiredView(source, R.id.cash_cb_t0, "field 'cashCbT0'");
    target.cashCbT0 = finder.castView(view, R.id.cash_cb_t0, "field 'cashCbT0'");
    view = finder.findRequiredView(source, R.id.cash_cb_t1, "field 'cashCbT1'");
    target.cashCbT1 = finder.castView(view, R.id.cash_cb_t1, "field 'cashCbT1'");
  }

  /**
   * Clears exactly the fields that bind() set, so the target no longer holds these views.
   */
  @Override public void unbind(T target) {
    target.txtMoney = null;
    target.txtType = null;
    target.editCashAmount = null;
    target.cashCbT0 = null;
    target.cashCbT1 = null;
  }
}

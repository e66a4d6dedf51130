/*
 * Binds the seven views of a DebtListAdapter.ViewHolder from a row view, and releases them on
 * unbind. ButterKnife.bind in the holder's constructor locates this class by its name.
 */
package com.oblalix.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblalix.R;

public class DebtListAdapter$ViewHolder$$ViewBinder<T extends DebtListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found by its id in source and cast to the field's declared type, including the
   * Button for wealthDebtBtn. findRequiredView fails with the quoted field description if
   * item_debt_list lacks the id, so every one of these ids must stay in that layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.wealthDebtTitle = finder.castView((View) finder.findRequiredView(source, R.id.wealth_debt_title, "field 'wealthDebtTitle'"), R.id.wealth_debt_title, "field 'wealthDebtTitle'");
    target.wealthDebSrrsy = finder.castView((View) finder.findRequiredView(source, R.id.wealth_deb_srrsy, "field 'wealthDebSrrsy'"), R.id.wealth_deb_srrsy, "field 'wealthDebSrrsy'");
    target.wealthDebtOwingnumber = finder.castView((View) finder.findRequiredView(source, R.id.wealth_debt_owingnumber, "field 'wealthDebtOwingnumber'"), R.id.wealth_debt_owingnumber, "field 'wealthDebtOwingnumber'");
    target.wealthDebtPriceforsale = finder.castView((View) finder.findRequiredView(source, R.id.wealth_debt_priceforsale, "field 'wealthDebtPriceforsale'"), R.id.wealth_debt_priceforsale, "field 'wealthDebtPriceforsale'");
    target.wealthDebtReceivableamount = finder.castView((View) finder.findRequiredView(source, R.id.wealth_debt_receivableamount, "field 'wealthDebtReceivableamount'"), R.id.wealth_debt_receivableamount, "field 'wealthDebtReceivableamount'");
    target.wealthDebtBtn = finder.castView((View) finder.findRequiredView(source, R.id.wealth_debt_btn, "field 'wealthDebtBtn'"), R.id.wealth_debt_btn, "field 'wealthDebtBtn'");
    target.transferAgreement = finder.castView((View) finder.findRequiredView(source, R.id.transfer_agreement, "field 'transferAgreement'"), R.id.transfer_agreement, "field 'transferAgreement'");
  }

  /**
   * Nulling the fields drops the holder's hold on the row's views once unbinding is requested.
   */
  @Override public void unbind(T target) {
    target.wealthDebtTitle = null;
    target.wealthDebSrrsy = null;
    target.wealthDebtOwingnumber = null;
    target.wealthDebtPriceforsale = null;
    target.wealthDebtReceivableamount = null;
    target.wealthDebtBtn = null;
    target.transferAgreement = null;
  }
}

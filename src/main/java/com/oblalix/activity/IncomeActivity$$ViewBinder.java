/*
 * Wires IncomeActivity's four TextView fields to their layout views. bind looks up each id in the
 * source through the finder as a required view, casts it to the field's type and assigns it,
 * passing a description that names the target field. unbind sets all four fields back to null.
 */
package com.oblalix.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.oblalix.R;

public class IncomeActivity$$ViewBinder<T extends IncomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.income_income, "field 'incomeIncome'");
    target.incomeIncome = finder.castView(view, R.id.income_income, "field 'incomeIncome'");
    view = finder.findRequiredView(source, R.id.income_incomedInterest, "field 'incomeIncomedInterest'");
    target.incomeIncomedInterest = finder.castView(view, R.id.income_incomedInterest, "field 'incomeIncomedInterest'");
    view = finder.findRequiredView(source, R.id.income_receivableInterest, "field 'incomeReceivableInterest'");
    target.incomeReceivableInterest = finder.castView(view, R.id.income_receivableInterest, "field 'incomeReceivableInterest'");
    view = finder.findRequiredView(source, R.id.income_bounsAmount, "field 'incomeBounsAmount'");
    target.incomeBounsAmount = finder.castView(view, R.id.income_bounsAmount, "field 'incomeBounsAmount'");
  }

  /**
   * Clearing the fields drops the activity's references to its views; they stay null until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.incomeIncome = null;
    target.incomeIncomedInterest = null;
    target.incomeReceivableInterest = null;
    target.incomeBounsAmount = null;
  }
}

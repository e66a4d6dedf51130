/*
 * ButterKnife binder for MyIncomeFragment. bind finds the required income text and toggleMoney
 * views by ID, stores them in the fragment's fields, and adds debouncing click listeners that call
 * target.onClick. unbind nulls both fields and leaves the listeners on the views.
 */
package com.oblalix.fragment.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblalix.R;

public class MyIncomeFragment$$ViewBinder<T extends MyIncomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_my_income, "field 'tvMyIncome' and method 'onClick'");
    target.tvMyIncome = finder.castView(view, R.id.tv_my_income, "field 'tvMyIncome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toggleMoney, "field 'toggleMoney'");
    target.toggleMoney = finder.castView(view, R.id.toggleMoney, "field 'toggleMoney'");
    // The root view is bound only for clicks. It has no field, so unbind does not touch it.
    view = finder.findRequiredView(source, R.id.root, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvMyIncome = null;
    target.toggleMoney = null;
  }
}

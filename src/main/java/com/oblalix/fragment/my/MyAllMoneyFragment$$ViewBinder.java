/*
 * ButterKnife binder for MyAllMoneyFragment. bind looks up each required view by ID, casts
 * tv_my_balance and toggleMoney into the fragment's fields, and attaches debouncing click
 * listeners that forward to target.onClick. unbind clears the two fields; it does not remove the
 * listeners.
 */
package com.oblalix.fragment.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblalix.R;

public class MyAllMoneyFragment$$ViewBinder<T extends MyAllMoneyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_my_balance, "field 'tvMyBalance' and method 'onClick'");
    target.tvMyBalance = finder.castView(view, R.id.tv_my_balance, "field 'tvMyBalance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toggleMoney, "field 'toggleMoney'");
    target.toggleMoney = finder.castView(view, R.id.toggleMoney, "field 'toggleMoney'");
    // The root view gets only a click listener. It is never stored in a field, so unbind has
    // nothing to clear for it.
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
    target.tvMyBalance = null;
    target.toggleMoney = null;
  }
}

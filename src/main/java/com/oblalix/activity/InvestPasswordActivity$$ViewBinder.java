/*
 * Connects InvestPasswordActivity's three annotated fields to the inflated layout and routes
 * finish-button taps to its onClick. bind looks up each view by id, casts it into the target field
 * and wraps the button's click in a DebouncingOnClickListener, while unbind clears the same three
 * fields.
 */
package com.oblalix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblalix.R;

public class InvestPasswordActivity$$ViewBinder<T extends InvestPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_invest_password, "field 'passwordEditText'");
    target.passwordEditText = finder.castView(view, R.id.activity_invest_password, "field 'passwordEditText'");
    view = finder.findRequiredView(source, R.id.activity_invest_password_btn, "field 'finishButton' and method 'onClick'");
    target.finishButton = finder.castView(view, R.id.activity_invest_password_btn, "field 'finishButton'");
    // The debouncing wrapper drops rapid repeated taps and forwards the tapped view, so onClick
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_invest_password_again, "field 'againPasswordEditText'");
    target.againPasswordEditText = finder.castView(view, R.id.activity_invest_password_again, "field 'againPasswordEditText'");
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared here; the click listener set in bind stays on the button view.
    target.passwordEditText = null;
    target.finishButton = null;
    target.againPasswordEditText = null;
  }
}

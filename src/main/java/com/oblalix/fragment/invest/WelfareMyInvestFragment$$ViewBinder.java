/*
 * Fills the fragment's list and refresh-layout fields with views looked up by id in the bound
 * source. It clears both fields again on unbind, so the fragment keeps no references to those
 * views once its view is torn down.
 */
package com.oblalix.fragment.invest;

import android.view.View;

import butterknife.ButterKnife;

import com.oblalix.R;

public class WelfareMyInvestFragment$$ViewBinder<T extends WelfareMyInvestFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as a required view, and the quoted field description names it if the
    // lookup fails. castView then gives it the type of the field it is assigned to.
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.smartLayout, "field 'smartLayout'");
    target.smartLayout = finder.castView(view, R.id.smartLayout, "field 'smartLayout'");
  }

  @Override
  public void unbind(T target) {
    target.lv = null;
    target.smartLayout = null;
  }
}

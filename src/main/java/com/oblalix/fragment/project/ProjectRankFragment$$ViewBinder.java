/*
 * Binds the rank fragment's refresh layout and list view from its inflated layout into the
 * fragment's fields, and clears both fields on unbind. If either view is missing from the layout,
 * bind fails and the error message quotes the field name.
 */
package com.oblalix.fragment.project;

import android.view.View;

import butterknife.ButterKnife;

import com.oblalix.R;

public class ProjectRankFragment$$ViewBinder<T extends ProjectRankFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.smartLayout, "field 'smartLayout'");
    target.smartLayout = finder.castView(view, R.id.smartLayout, "field 'smartLayout'");
    view = finder.findRequiredView(source, R.id.invest_order_last, "field 'investOrderLast'");
    target.investOrderLast = finder.castView(view, R.id.invest_order_last, "field 'investOrderLast'");
  }

  @Override public void unbind(T target) {
    target.smartLayout = null;
    target.investOrderLast = null;
  }
}

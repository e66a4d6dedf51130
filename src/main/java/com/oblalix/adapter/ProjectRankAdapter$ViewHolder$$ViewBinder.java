/*
 * Connects a ProjectRankAdapter.ViewHolder to the four text views of one rank row, looking each up
 * by resource id in the source and casting it to TextView. The unbind method sets those four
 * fields back to null.
 */
package com.oblalix.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblalix.R;

public class ProjectRankAdapter$ViewHolder$$ViewBinder<T extends ProjectRankAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: ButterKnife's findRequiredView fails if the id is absent, and castView
   * fails if the view is not a TextView. The quoted field name labels those errors.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.invest_last_order, "field 'mInvestLastOrder'");
    target.mInvestLastOrder = finder.<TextView>castView(view, R.id.invest_last_order, "field 'mInvestLastOrder'");
    view = finder.findRequiredView(source, R.id.invest_last_name, "field 'mInvestLastName'");
    target.mInvestLastName = finder.<TextView>castView(view, R.id.invest_last_name, "field 'mInvestLastName'");
    view = finder.findRequiredView(source, R.id.invest_last_amount, "field 'mInvestLastAmount'");
    target.mInvestLastAmount = finder.<TextView>castView(view, R.id.invest_last_amount, "field 'mInvestLastAmount'");
    view = finder.findRequiredView(source, R.id.invest_last_creationdate, "field 'mInvestLastCreationdate'");
    target.mInvestLastCreationdate = finder.<TextView>castView(view, R.id.invest_last_creationdate, "field 'mInvestLastCreationdate'");
  }

  /**
   * Must clear the same fields that bind sets, so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.mInvestLastOrder = null;
    target.mInvestLastName = null;
    target.mInvestLastAmount = null;
    target.mInvestLastCreationdate = null;
  }
}

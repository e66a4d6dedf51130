/*
 * Connects a ProjectListAdapter.ViewHolder to the views of one list row, and disconnects it again.
 * The bind method looks up each of the eight views by its resource id inside the given source and
 * casts it to the holder field's type. It then stores the view in that field. The unbind method
 * sets the same eight fields back to null, so the two field lists must stay in step.
 */
package com.oblalix.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblalix.R;

public class ProjectListAdapter$ViewHolder$$ViewBinder<T extends ProjectListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife's findRequiredView fails when the id is not found in source, and castView fails
   * when the view is not of the requested widget type. The quoted field name only labels those
   * errors. A failure partway through leaves the fields assigned before it already set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id here must match the one in the holder's @Bind annotation, or the holder field and
    // the row view would disagree.
    view = finder.findRequiredView(source, R.id.wealth_invest_title, "field 'wealthInvestTitle'");
    target.wealthInvestTitle = finder.<TextView>castView(view, R.id.wealth_invest_title, "field 'wealthInvestTitle'");
    view = finder.findRequiredView(source, R.id.wealth_invest_rate, "field 'wealthInvestRate'");
    target.wealthInvestRate = finder.<TextView>castView(view, R.id.wealth_invest_rate, "field 'wealthInvestRate'");
    view = finder.findRequiredView(source, R.id.wealth_invest_month, "field 'wealthInvestMonth'");
    target.wealthInvestMonth = finder.<TextView>castView(view, R.id.wealth_invest_month, "field 'wealthInvestMonth'");
    view = finder.findRequiredView(source, R.id.wealth_invest_periodtypeidName, "field 'wealthInvestPeriodtypeidName'");
    target.wealthInvestPeriodtypeidName = finder.<TextView>castView(view, R.id.wealth_invest_periodtypeidName, "field 'wealthInvestPeriodtypeidName'");
    view = finder.findRequiredView(source, R.id.wealth_invest_btn, "field 'wealthInvestBtn'");
    target.wealthInvestBtn = finder.<Button>castView(view, R.id.wealth_invest_btn, "field 'wealthInvestBtn'");
    view = finder.findRequiredView(source, R.id.wealth_invest_remainamount, "field 'wealthInvestRemainamount'");
    target.wealthInvestRemainamount = finder.<TextView>castView(view, R.id.wealth_invest_remainamount, "field 'wealthInvestRemainamount'");
    view = finder.findRequiredView(source, R.id.wealth_invest_process, "field 'wealthInvestProcess'");
    target.wealthInvestProcess = finder.<TextView>castView(view, R.id.wealth_invest_process, "field 'wealthInvestProcess'");
    view = finder.findRequiredView(source, R.id.wealth_invest_fg, "field 'wealthInvestFg'");
    target.wealthInvestFg = finder.<LinearLayout>castView(view, R.id.wealth_invest_fg, "field 'wealthInvestFg'");
  }

  /**
   * Clearing every field releases the holder's references to the row's views; a field added to
   * bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.wealthInvestTitle = null;
    target.wealthInvestRate = null;
    target.wealthInvestMonth = null;
    target.wealthInvestPeriodtypeidName = null;
    target.wealthInvestBtn = null;
    target.wealthInvestRemainamount = null;
    target.wealthInvestProcess = null;
    target.wealthInvestFg = null;
  }
}

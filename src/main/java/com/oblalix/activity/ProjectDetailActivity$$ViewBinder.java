/*
 * Binds a ProjectDetailActivity: each view is looked up by id, cast to its field's type and stored
 * in the matching field, and the invest button and slider also get click listeners that forward to
 * the activity's onClick. unbind nulls every field that bind set, so the activity stops holding
 * the views. A missing id or a view of the wrong type makes the Finder throw during bind.
 */
package com.oblalix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblalix.R;

public class ProjectDetailActivity$$ViewBinder<T extends com.oblalix.activity.ProjectDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description strings name the field, so a failed lookup reports which view the layout
    // lacks.
    view = finder.findRequiredView(source, R.id.tv_rate, "field 'tvRate'");
    target.tvRate = finder.castView(view, R.id.tv_rate, "field 'tvRate'");
    view = finder.findRequiredView(source, R.id.tv_add_rate, "field 'tvAddRate'");
    target.tvAddRate = finder.castView(view, R.id.tv_add_rate, "field 'tvAddRate'");
    view = finder.findRequiredView(source, R.id.tv_invest_month, "field 'tvInvestMonth'");
    target.tvInvestMonth = finder.castView(view, R.id.tv_invest_month, "field 'tvInvestMonth'");
    view = finder.findRequiredView(source, R.id.tv_minbidamount, "field 'tvMinbidamount'");
    target.tvMinbidamount = finder.castView(view, R.id.tv_minbidamount, "field 'tvMinbidamount'");
    view = finder.findRequiredView(source, R.id.tv_repaymentType, "field 'tv_repaymentType'");
    target.tv_repaymentType = finder.castView(view, R.id.tv_repaymentType, "field 'tv_repaymentType'");
    view = finder.findRequiredView(source, R.id.tv_all_amount, "field 'tvAllAmount'");
    target.tvAllAmount = finder.castView(view, R.id.tv_all_amount, "field 'tvAllAmount'");
    // The lookup text names both the field and onClick, since this view is needed for both.
    view = finder.findRequiredView(source, R.id.rsv_small, "field 'rsvSmall' and method 'onClick'");
    target.rsvSmall = finder.castView(view, R.id.rsv_small, "field 'rsvSmall'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_closing_date, "field 'tvClosingDate'");
    target.tvClosingDate = finder.castView(view, R.id.tv_closing_date, "field 'tvClosingDate'");
    view = finder.findRequiredView(source, R.id.tv_project_title, "field 'tv_project_title'");
    target.tv_project_title = finder.castView(view, R.id.tv_project_title, "field 'tv_project_title'");
    view = finder.findRequiredView(source, R.id.tv_remainamount, "field 'tvRemainamount'");
    target.tvRemainamount = finder.castView(view, R.id.tv_remainamount, "field 'tvRemainamount'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view = finder.findRequiredView(source, R.id.tv_pull_tip, "field 'tvPullTip'");
    target.tvPullTip = finder.castView(view, R.id.tv_pull_tip, "field 'tvPullTip'");
    // Same pattern as rsvSmall: the apply button is stored and its clicks reach onClick through a
    // debounced listener.
    view = finder.findRequiredView(source, R.id.apply, "field 'apply' and method 'onClick'");
    target.apply = finder.castView(view, R.id.apply, "field 'apply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // smartLayout is the last view looked up, so a normal return from bind means all fourteen
    // fields are set.
    view = finder.findRequiredView(source, R.id.smartLayout, "field 'smartLayout'");
    target.smartLayout = finder.castView(view, R.id.smartLayout, "field 'smartLayout'");
  }

  /**
   * The click listeners stay on the views; only the activity's references are dropped.
   */
  @Override public void unbind(T target) {
    target.tvRate = null;
    target.tvAddRate = null;
    target.tvInvestMonth = null;
    target.tvMinbidamount = null;
    target.tv_repaymentType = null;
    target.tvAllAmount = null;
    target.rsvSmall = null;
    target.tvClosingDate = null;
    target.tv_project_title = null;
    target.tvRemainamount = null;
    target.tvAll = null;
    target.tvPullTip = null;
    target.apply = null;
    target.smartLayout = null;
  }
}

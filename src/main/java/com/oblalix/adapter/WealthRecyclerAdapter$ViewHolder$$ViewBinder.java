/*
 * Binds the twelve view fields of WealthRecyclerAdapter.ViewHolder with ButterKnife: bind looks up
 * each field's view by resource id in the source, casts it to the field's type and assigns it, and
 * unbind sets every one of those fields back to null. ButterKnife.bind in the holder's constructor
 * reaches this class through its name, so the name, the resource ids and the field names must stay
 * in step with the holder.
 */
package com.oblalix.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lid.lib.LabelTextView;
import com.rey.material.widget.Slider;
import com.oblalix.R;

/**
 * Assigns the holder's fields directly, which works because they have package access and this
 * class sits in the same package.
 */
public class WealthRecyclerAdapter$ViewHolder$$ViewBinder<T extends WealthRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field description when the id is absent from the row layout,
   * so a layout lacking any of these ids breaks binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_rate, "field 'tvRate'");
    target.tvRate = finder.castView(view, R.id.tv_rate, "field 'tvRate'");
    view = finder.findRequiredView(source, R.id.tv_add_rate, "field 'tvAddRate'");
    target.tvAddRate = finder.castView(view, R.id.tv_add_rate, "field 'tvAddRate'");
    view = finder.findRequiredView(source, R.id.tv_invest_month, "field 'tvInvestMonth'");
    target.tvInvestMonth = finder.castView(view, R.id.tv_invest_month, "field 'tvInvestMonth'");
    view = finder.findRequiredView(source, R.id.tv_periodtypeidName, "field 'tvPeriodtypeidName'");
    target.tvPeriodtypeidName = finder.castView(view, R.id.tv_periodtypeidName, "field 'tvPeriodtypeidName'");
    view = finder.findRequiredView(source, R.id.tv_remainamount, "field 'tvRemainamount'");
    target.tvRemainamount = finder.castView(view, R.id.tv_remainamount, "field 'tvRemainamount'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.tv_all_amount, "field 'tvAllAmount'");
    target.tvAllAmount = finder.castView(view, R.id.tv_all_amount, "field 'tvAllAmount'");
    view = finder.findRequiredView(source, R.id.label, "field 'label'");
    target.label = finder.castView(view, R.id.label, "field 'label'");
    view = finder.findRequiredView(source, R.id.txt_novice_label, "field 'txtNoviceLabel'");
    target.txtNoviceLabel = finder.castView(view, R.id.txt_novice_label, "field 'txtNoviceLabel'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.root = null;
    target.tvTitle = null;
    target.tvRate = null;
    target.tvAddRate = null;
    target.tvInvestMonth = null;
    target.tvPeriodtypeidName = null;
    target.tvRemainamount = null;
    target.progressBar = null;
    target.tvProgress = null;
    target.tvAllAmount = null;
    target.label = null;
    target.txtNoviceLabel = null;
  }
}

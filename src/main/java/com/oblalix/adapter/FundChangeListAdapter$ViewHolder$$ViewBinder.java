/*
 * Sets the five TextView fields of a FundChangeListAdapter.ViewHolder from a row view, and clears
 * them on unbind. ButterKnife.bind finds this class by its name.
 */
package com.oblalix.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblalix.R;

public class FundChangeListAdapter$ViewHolder$$ViewBinder<T extends FundChangeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is required: findRequiredView fails with the quoted field description if the row has
   * no such view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvState = finder.castView((View) finder.findRequiredView(source, R.id.tv_state, "field 'tvState'"), R.id.tv_state, "field 'tvState'");
    target.tvDes = finder.castView((View) finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'"), R.id.tv_des, "field 'tvDes'");
    target.tvCreatedate = finder.castView((View) finder.findRequiredView(source, R.id.tv_createdate, "field 'tvCreatedate'"), R.id.tv_createdate, "field 'tvCreatedate'");
    target.tvValue = finder.castView((View) finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'"), R.id.tv_value, "field 'tvValue'");
  }

  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvState = null;
    target.tvDes = null;
    target.tvCreatedate = null;
    target.tvValue = null;
  }
}

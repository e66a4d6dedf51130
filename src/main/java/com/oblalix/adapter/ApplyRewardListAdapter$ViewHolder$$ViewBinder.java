/*
 * Assigns the tvName and tvContent fields of an ApplyRewardListAdapter row holder from the views
 * with those ids. A missing view is reported with the field name. unbind resets both fields to
 * null.
 */
package com.oblalix.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.oblalix.R;

public class ApplyRewardListAdapter$ViewHolder$$ViewBinder<T extends ApplyRewardListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvContent = null;
  }
}

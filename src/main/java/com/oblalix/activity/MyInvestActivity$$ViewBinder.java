/*
 * Connects MyInvestActivity's two NiceSpinner fields, its ListView and its pull-to-refresh layout
 * to the views with matching ids in source. Each view is required and is cast to its field's type.
 * unbind nulls the same four fields. No click listeners are set here; the activity attaches its
 * own in initListeners.
 */
package com.oblalix.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.oblalix.R;

public class MyInvestActivity$$ViewBinder<T extends MyInvestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spinner_project, "field 'spinnerProject'");
    target.spinnerProject = finder.castView(view, R.id.spinner_project, "field 'spinnerProject'");
    view = finder.findRequiredView(source, R.id.spinner_type, "field 'spinnerType'");
    target.spinnerType = finder.castView(view, R.id.spinner_type, "field 'spinnerType'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.ptr, "field 'ptr'");
    target.ptr = finder.castView(view, R.id.ptr, "field 'ptr'");
  }

  @Override public void unbind(T target) {
    target.spinnerProject = null;
    target.spinnerType = null;
    target.lv = null;
    target.ptr = null;
  }
}

/*
 * Finds the list view and the refresh layout inside the given source by id, casts each to its
 * field's type and stores it on the activity; unbind sets both fields back to null.
 */
package com.oblalix.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.oblalix.R;

public class FundChangeActivity$$ViewBinder<T extends com.oblalix.activity.FundChangeActivity> implements ButterKnife.ViewBinder<T> {

	public void bind(final ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
		target.lv = finder.castView(view, R.id.lv, "field 'lv'");
		view = finder.findRequiredView(source, R.id.smartLayout, "field 'smartLayout'");
		target.smartLayout = finder.castView(view, R.id.smartLayout, "field 'smartLayout'");
	}

	public void unbind(T target) {
		target.lv = null;
		target.smartLayout = null;
	}
}

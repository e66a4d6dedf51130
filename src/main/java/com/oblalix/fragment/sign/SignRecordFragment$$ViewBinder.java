/*
 * Binds the record fragment's row container, "no more" text, progress bar and observable scroll
 * view into its fields, and sets all four fields to null on unbind. Each view is required.
 */
package com.oblalix.fragment.sign;

import android.view.View;

import butterknife.ButterKnife;

import com.oblalix.R;

public class SignRecordFragment$$ViewBinder<T extends SignRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.nomore, "field 'nomore'");
    target.nomore = finder.castView(view, R.id.nomore, "field 'nomore'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
  }

  /**
   * Clears every bound field so the fragment does not hold views after its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.list = null;
    target.nomore = null;
    target.progressBar = null;
    target.sv = null;
  }
}

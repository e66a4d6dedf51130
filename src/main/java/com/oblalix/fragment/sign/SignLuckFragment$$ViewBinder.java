/*
 * Binds the lucky-draw fragment's rule text, wheel, go button, wheel layout and list view into its
 * fields. Taps on the rule and go views are routed through debounced listeners to the fragment's
 * onViewClicked, and unbind clears all five fields.
 */
package com.oblalix.fragment.sign;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblalix.R;

public class SignLuckFragment$$ViewBinder<T extends SignLuckFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The rule view is both stored in a field and given a click handler, so the message names both
    // the field and the method.
    view = finder.findRequiredView(source, R.id.rule, "field 'rule' and method 'onViewClicked'");
    target.rule = finder.castView(view, R.id.rule, "field 'rule'");
    // The debouncing listener drops taps that come in quick succession, so one tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rotatePan, "field 'rotatePan'");
    target.rotatePan = finder.castView(view, R.id.rotatePan, "field 'rotatePan'");
    view = finder.findRequiredView(source, R.id.go, "field 'go' and method 'onViewClicked'");
    target.go = finder.castView(view, R.id.go, "field 'go'");
    // The go button shares onViewClicked with the rule view. That method tells the two apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.luckpan_layout, "field 'luckpanLayout'");
    target.luckpanLayout = finder.castView(view, R.id.luckpan_layout, "field 'luckpanLayout'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  /**
   * Only the fields are cleared. The click listeners stay on the views, which are released along
   * with the view tree.
   */
  @Override
  public void unbind(T target) {
    target.rule = null;
    target.rotatePan = null;
    target.go = null;
    target.luckpanLayout = null;
    target.listview = null;
  }
}

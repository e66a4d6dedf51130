/*
 * ButterKnife binder for ProjectImageFragment: it finds the required invest_img grid, casts it
 * into investImg, and unbind clears that field again.
 */
package com.oblalix.fragment.project;

import android.view.View;

import butterknife.ButterKnife;

import com.oblalix.R;

public class ProjectImageFragment$$ViewBinder<T extends ProjectImageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.invest_img, "field 'investImg'");
    target.investImg = finder.castView(view, R.id.invest_img, "field 'investImg'");
  }

  @Override
  public void unbind(T target) {
    target.investImg = null;
  }
}

/*
 * Puts MainActivity's view pager and bottom tab bar into its viewPager and bottomTarBar fields by
 * id lookup and cast, and unbind sets both back to null. bind must finish before
 * MainActivity.initData, which reads both fields.
 */
package com.oblalix.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.oblalix.R;
import com.oblalix.ui.BottomTabBar;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.bottom_tar_bar, "field 'bottomTarBar'");
    target.bottomTarBar = finder.castView(view, R.id.bottom_tar_bar, "field 'bottomTarBar'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.bottomTarBar = null;
  }
}

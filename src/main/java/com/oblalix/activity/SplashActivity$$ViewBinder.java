/*
 * Binds the single image view of a SplashActivity to its image field, failing if the layout lacks
 * it, and clears the field again on unbind.
 */
package com.oblalix.activity;


import butterknife.ButterKnife;

import com.oblalix.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    //noinspection ResourceType
    target.image = finder.castView(finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
  }

  @Override
  public void unbind(T target) {
    target.image = null;
  }
}

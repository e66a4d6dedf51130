/*
 * Wires the views of a SignActivity3 from its layout into the activity's fields and sends taps on
 * the avatar and the sign button to its onViewClicked. bind looks up each view as required, so
 * ButterKnife throws if an id is missing. It casts each view to the field's type, and for the two
 * clickable views it attaches a debouncing click listener. unbind nulls the seven fields bound
 * here.
 */
package com.oblalix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblalix.R;

public class SignActivity3$$ViewBinder<T extends SignActivity3> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    //noinspection ResourceType
    View view = finder.findRequiredView(source, R.id.person_avatar, "field 'mPersonAvatar' and method 'onViewClicked'");
    // The view stays in a local so the listener can be attached to the same instance after the
    // field is assigned.
    target.mPersonAvatar = finder.castView(view, R.id.person_avatar, "field 'mPersonAvatar'");
    // Extra clicks are ignored until the current one is handled, so a double tap signs in once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    //noinspection ResourceType
    target.mTvUsername = finder.castView(finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'"), R.id.tv_username, "field 'mTvUsername'");
    //noinspection ResourceType
    target.mTvCanUseSign = finder.castView(finder.findRequiredView(source, R.id.tv_can_use_sign, "field 'mTvCanUseSign'"), R.id.tv_can_use_sign, "field 'mTvCanUseSign'");
    //noinspection ResourceType
    view = finder.findRequiredView(source, R.id.sign, "field 'mSign' and method 'onViewClicked'");
    target.mSign = finder.castView(view, R.id.sign, "field 'mSign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    //noinspection ResourceType
    target.mTvSignDay = finder.castView(finder.findRequiredView(source, R.id.tv_sign_day, "field 'mTvSignDay'"), R.id.tv_sign_day, "field 'mTvSignDay'");
    //noinspection ResourceType
    target.mViewpagertab = finder.castView(finder.findRequiredView(source, R.id.viewpagertab, "field 'mViewpagertab'"), R.id.viewpagertab, "field 'mViewpagertab'");
    //noinspection ResourceType
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind field for field; SignActivity3.onDestroy calls this through ButterKnife.unbind.
    target.mPersonAvatar = null;
    target.mTvUsername = null;
    target.mTvCanUseSign = null;
    target.mSign = null;
    target.mTvSignDay = null;
    target.mViewpagertab = null;
    target.mViewPager = null;
  }
}

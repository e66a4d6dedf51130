package com.oblalix.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.oblalix.R;
import com.oblalix.ui.StateButton;

/**
 * ButterKnife binder for SignActivity3; every looked-up id is required, and a missing one fails
 * the bind.
 */
public class SignActivity3$$ViewBinder<T extends SignActivity3> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    //noinspection ResourceType
    View view = finder.findRequiredView(source, R.id.person_avatar, "field 'mPersonAvatar' and method 'onViewClicked'");
    // The same looked-up view provides both the field and the click listener.
    target.mPersonAvatar = ((SimpleDraweeView) finder.castView(view, R.id.person_avatar, "field 'mPersonAvatar'"));
    // The debouncing listener ignores repeat taps, so a double tap does not send two sign
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    //noinspection ResourceType
    target.mTvUsername = ((TextView) finder.castView(finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'"), R.id.tv_username, "field 'mTvUsername'"));
    //noinspection ResourceType
    target.mTvCanUseSign = ((TextView) finder.castView(finder.findRequiredView(source, R.id.tv_can_use_sign, "field 'mTvCanUseSign'"), R.id.tv_can_use_sign, "field 'mTvCanUseSign'"));
    //noinspection ResourceType
    view = finder.findRequiredView(source, R.id.sign, "field 'mSign' and method 'onViewClicked'");
    target.mSign = ((StateButton) finder.castView(view, R.id.sign, "field 'mSign'"));
    // The sign button is debounced in the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    //noinspection ResourceType
    target.mTvSignDay = ((TextView) finder.castView(finder.findRequiredView(source, R.id.tv_sign_day, "field 'mTvSignDay'"), R.id.tv_sign_day, "field 'mTvSignDay'"));
    //noinspection ResourceType
    target.mViewpagertab = ((SmartTabLayout) finder.castView(finder.findRequiredView(source, R.id.viewpagertab, "field 'mViewpagertab'"), R.id.viewpagertab, "field 'mViewpagertab'"));
    //noinspection ResourceType
    target.mViewPager = ((ViewPager) finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'"));
  }

  /**
   * Clears the view references so the activity does not keep its views after unbind.
   */
  @Override
  public void unbind(T target) {
    target.mPersonAvatar = null;
    target.mTvUsername = null;
    target.mTvCanUseSign = null;
    target.mSign = null;
    target.mTvSignDay = null;
    target.mViewpagertab = null;
    target.mViewPager = null;
  }
}

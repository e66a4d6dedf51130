/*
 * Wires the views of a SignActivity2 from its layout into the activity's fields and sends taps on
 * the avatar and the sign button to its onViewClicked. bind finds each view by id as required, so
 * ButterKnife throws if the layout lacks one. It then casts the view to the field's type, and for
 * the two clickable views it also attaches a click listener. unbind nulls the same eight fields so
 * the activity stops holding the views.
 */
package com.oblalix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblalix.R;

public class SignActivity2$$ViewBinder<T extends SignActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    //noinspection ResourceType
    target.sv = finder.castView(finder.findRequiredView(source, R.id.sv, "field 'sv'"), R.id.sv, "field 'sv'");
    //noinspection ResourceType
    View view = finder.findRequiredView(source, R.id.person_avatar, "field 'personAvatar' and method 'onViewClicked'");
    // The found view is kept in a local so the listener can be attached after the cast; the
    // description string names both the field and the method, for the error message if the id is
    // absent.
    target.personAvatar = finder.castView(view, R.id.person_avatar, "field 'personAvatar'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    //noinspection ResourceType
    target.tvUsername = finder.castView(finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'"), R.id.tv_username, "field 'tvUsername'");
    //noinspection ResourceType
    target.tvCanUseSign = finder.castView(finder.findRequiredView(source, R.id.tv_can_use_sign, "field 'tvCanUseSign'"), R.id.tv_can_use_sign, "field 'tvCanUseSign'");
    //noinspection ResourceType
    view = finder.findRequiredView(source, R.id.sign, "field 'mSign' and method 'onViewClicked'");
    // Reuses the same local for the sign button, which gets its own debouncing listener below.
    target.mSign = finder.castView(view, R.id.sign, "field 'mSign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    //noinspection ResourceType
    target.tvSignDay = finder.castView(finder.findRequiredView(source, R.id.tv_sign_day, "field 'tvSignDay'"), R.id.tv_sign_day, "field 'tvSignDay'");
    //noinspection ResourceType
    target.viewpagertab = finder.castView(finder.findRequiredView(source, R.id.viewpagertab, "field 'viewpagertab'"), R.id.viewpagertab, "field 'viewpagertab'");
    //noinspection ResourceType
    target.viewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields bound above; a field added to bind must be added here too.
    target.sv = null;
    target.personAvatar = null;
    target.tvUsername = null;
    target.tvCanUseSign = null;
    target.mSign = null;
    target.tvSignDay = null;
    target.viewpagertab = null;
    target.viewpager = null;
  }
}

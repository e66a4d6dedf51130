/*
 * Puts the four views of the phone-verification layout into a PhoneVercodeActivity and clears them
 * again. The next button and the get-code button each get a debounced listener that forwards to
 * the same target onClick, which tells them apart by view id. The two EditTexts are only found and
 * cast, and unbind nulls all four fields.
 */
package com.oblalix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblalix.R;

public class PhoneVercodeActivity$$ViewBinder<T extends PhoneVercodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.vercodeEditText = finder.castView(finder.findRequiredView(source, R.id.activity_phone_vercode_verifyCode, "field 'vercodeEditText'"), R.id.activity_phone_vercode_verifyCode, "field 'vercodeEditText'");
    view = finder.findRequiredView(source, R.id.activity_phone_vercode_btn, "field 'nextButton' and method 'onClick'");
    target.nextButton = finder.castView(view, R.id.activity_phone_vercode_btn, "field 'nextButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // view is reused, so each button's listener is attached before the variable moves on to the
    // next button.
    view = finder.findRequiredView(source, R.id.activity_phone_vercode_btn_verifyCode, "field 'vercodeButton' and method 'onClick'");
    target.vercodeButton = finder.castView(view, R.id.activity_phone_vercode_btn_verifyCode, "field 'vercodeButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mobileEditText = finder.castView(finder.findRequiredView(source, R.id.activity_phone_vercode_mobile, "field 'mobileEditText'"), R.id.activity_phone_vercode_mobile, "field 'mobileEditText'");
  }

  @Override public void unbind(T target) {
    target.vercodeEditText = null;
    target.nextButton = null;
    target.vercodeButton = null;
    target.mobileEditText = null;
  }
}

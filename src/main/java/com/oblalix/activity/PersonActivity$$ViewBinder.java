/*
 * Puts the views of a PersonActivity layout into the activity's fields and takes those references
 * away again. bind looks up each view by resource id through the Finder, casts it to the field's
 * type and stores it on the target. The avatar view also gets a click listener that forwards to
 * the target's onClick. unbind sets the same fourteen fields back to null, so the fields are
 * usable only between the two calls.
 */
package com.oblalix.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.oblalix.R;
import com.oblalix.frame.ObservableScrollView;

public class PersonActivity$$ViewBinder<T extends PersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is used for every view, so a layout that lacks any of these ids fails here,
    // with the quoted text naming the field, instead of leaving that field null.
    view = finder.findRequiredView(source, R.id.person_avatar, "field 'personAvatar' and method 'onClick'");
    // castView checks the found view against the field's declared type and uses the same
    // description if they do not match.
    target.personAvatar = finder.castView(view, R.id.person_avatar, "field 'personAvatar'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap on the avatar reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining thirteen views are only found and cast; none of them gets a listener.
    target.personUsername = finder.castView(finder.findRequiredView(source, R.id.person_username, "field 'personUsername'"), R.id.person_username, "field 'personUsername'");
    target.personRealname = finder.castView(finder.findRequiredView(source, R.id.person_realname, "field 'personRealname'"), R.id.person_realname, "field 'personRealname'");
    target.personVersion = finder.castView(finder.findRequiredView(source, R.id.person_version, "field 'personVersion'"), R.id.person_version, "field 'personVersion'");
    target.tvPassportNum = finder.castView(finder.findRequiredView(source, R.id.tv_passport_num, "field 'tvPassportNum'"), R.id.tv_passport_num, "field 'tvPassportNum'");
    target.tvPhoneNum = finder.castView(finder.findRequiredView(source, R.id.tv_phone_num, "field 'tvPhoneNum'"), R.id.tv_phone_num, "field 'tvPhoneNum'");
    target.tvIsSetHuifu = finder.castView(finder.findRequiredView(source, R.id.tv_is_set_huifu, "field 'tvIsSetHuifu'"), R.id.tv_is_set_huifu, "field 'tvIsSetHuifu'");
    target.tvBankName = finder.castView(finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'"), R.id.tv_bank_name, "field 'tvBankName'");
    target.tvBankNum = finder.castView(finder.findRequiredView(source, R.id.tv_bank_num, "field 'tvBankNum'"), R.id.tv_bank_num, "field 'tvBankNum'");
    target.sv = finder.castView(finder.findRequiredView(source, R.id.sv, "field 'sv'"), R.id.sv, "field 'sv'");
    target.emailSetTextView = finder.castView(finder.findRequiredView(source, R.id.activity_person_email_setId, "field 'emailSetTextView'"), R.id.activity_person_email_setId, "field 'emailSetTextView'");
    target.emailTextView = finder.castView(finder.findRequiredView(source, R.id.activity_person_email_textId, "field 'emailTextView'"), R.id.activity_person_email_textId, "field 'emailTextView'");
    target.setInvestPasswordTextView = finder.castView(finder.findRequiredView(source, R.id.activity_person_touzi_password_textId, "field 'setInvestPasswordTextView'"), R.id.activity_person_touzi_password_textId, "field 'setInvestPasswordTextView'");
    target.txtAccountNumber = finder.castView(finder.findRequiredView(source, R.id.txt_account_number, "field 'txtAccountNumber'"), R.id.txt_account_number, "field 'txtAccountNumber'");
  }

  /**
   * Clears every field set in bind so the activity stops holding its views; the avatar's click
   * listener stays on the view itself.
   */
  @Override public void unbind(T target) {
    target.personAvatar = null;
    target.personUsername = null;
    target.personRealname = null;
    target.personVersion = null;
    target.tvPassportNum = null;
    target.tvPhoneNum = null;
    target.tvIsSetHuifu = null;
    target.tvBankName = null;
    target.tvBankNum = null;
    target.sv = null;
    target.emailSetTextView = null;
    target.emailTextView = null;
    target.setInvestPasswordTextView = null;
    target.txtAccountNumber = null;
  }
}

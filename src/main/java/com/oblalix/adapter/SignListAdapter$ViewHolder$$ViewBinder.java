/*
 * Looks up the six views of a sign-list row by resource id and stores each one in the matching
 * field of SignListAdapter.ViewHolder, then clears those fields on unbind. It runs when
 * ButterKnife.bind is called in the holder's constructor, so the holder's fields can be read only
 * after that constructor returns.
 */
package com.oblalix.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.oblalix.R;

public class SignListAdapter$ViewHolder$$ViewBinder<T extends SignListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the row, and castView returns the view as
    // the field's type; the quoted text names the field in the error message.
    view = finder.findRequiredView(source, R.id.bonus_bounsvalue, "field 'bonusBounsvalue'");
    target.bonusBounsvalue = finder.castView(view, R.id.bonus_bounsvalue, "field 'bonusBounsvalue'");
    view = finder.findRequiredView(source, R.id.bonus_sourcename, "field 'bonusSourcename'");
    target.bonusSourcename = finder.castView(view, R.id.bonus_sourcename, "field 'bonusSourcename'");
    view = finder.findRequiredView(source, R.id.bonus_validate, "field 'bonusValidate'");
    target.bonusValidate = finder.castView(view, R.id.bonus_validate, "field 'bonusValidate'");
    view = finder.findRequiredView(source, R.id.bonus_record_bg, "field 'bonusRecordBg'");
    target.bonusRecordBg = finder.castView(view, R.id.bonus_record_bg, "field 'bonusRecordBg'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
  }

  /**
   * Drops all six view references so the holder no longer keeps the row's views reachable.
   */
  @Override public void unbind(T target) {
    target.bonusBounsvalue = null;
    target.bonusSourcename = null;
    target.bonusValidate = null;
    target.bonusRecordBg = null;
    target.tvTitle = null;
    target.tvState = null;
  }
}

/*
 * Connects a RedPacketAdapter.ViewHolder to the seven text views and one layout of a red packet
 * row. Each view is looked up by resource id in the source and cast to the field's type. The
 * unbind method sets all eight fields back to null.
 */
package com.oblalix.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblalix.R;

public class RedPacketAdapter$ViewHolder$$ViewBinder<T extends RedPacketAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: ButterKnife's findRequiredView fails if the id is not in source, and
   * castView fails on a type mismatch. The quoted field name labels those errors.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bonus_bounsvalue, "field 'bonusBounsvalue'");
    target.bonusBounsvalue = finder.<TextView>castView(view, R.id.bonus_bounsvalue, "field 'bonusBounsvalue'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.bonus_loanperiod, "field 'bonusLoanperiod'");
    target.bonusLoanperiod = finder.<TextView>castView(view, R.id.bonus_loanperiod, "field 'bonusLoanperiod'");
    view = finder.findRequiredView(source, R.id.bonus_bidamount, "field 'bonusBidamount'");
    target.bonusBidamount = finder.<TextView>castView(view, R.id.bonus_bidamount, "field 'bonusBidamount'");
    view = finder.findRequiredView(source, R.id.bonus_sourcename, "field 'bonusSourcename'");
    target.bonusSourcename = finder.<TextView>castView(view, R.id.bonus_sourcename, "field 'bonusSourcename'");
    view = finder.findRequiredView(source, R.id.bonus_validate, "field 'bonusValidate'");
    target.bonusValidate = finder.<TextView>castView(view, R.id.bonus_validate, "field 'bonusValidate'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.<TextView>castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.bonus_record_bg, "field 'bonusRecordBg'");
    target.bonusRecordBg = finder.<LinearLayout>castView(view, R.id.bonus_record_bg, "field 'bonusRecordBg'");
  }

  /**
   * Clears exactly the fields bind sets, so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.bonusBounsvalue = null;
    target.tvTitle = null;
    target.bonusLoanperiod = null;
    target.bonusBidamount = null;
    target.bonusSourcename = null;
    target.bonusValidate = null;
    target.tvState = null;
    target.bonusRecordBg = null;
  }
}

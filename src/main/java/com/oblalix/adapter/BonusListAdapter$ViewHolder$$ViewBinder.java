/*
 * Assigns the eight view fields of a BonusListAdapter row holder from the views with matching ids
 * in the row layout. bind looks up each id with findRequiredView, which reports the field name
 * when the view is absent. castView then converts the view to the field's type: TextView for seven
 * fields and LinearLayout for bonusRecordBg. unbind sets every field to null, after which the
 * holder keeps no row views.
 */
package com.oblalix.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.oblalix.R;

public class BonusListAdapter$ViewHolder$$ViewBinder<T extends BonusListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bonus_bounsvalue, "field 'bonusBounsvalue'");
    target.bonusBounsvalue = finder.castView(view, R.id.bonus_bounsvalue, "field 'bonusBounsvalue'");
    view = finder.findRequiredView(source, R.id.bonus_loanperiod, "field 'bonusLoanperiod'");
    target.bonusLoanperiod = finder.castView(view, R.id.bonus_loanperiod, "field 'bonusLoanperiod'");
    view = finder.findRequiredView(source, R.id.bonus_bidamount, "field 'bonusBidamount'");
    target.bonusBidamount = finder.castView(view, R.id.bonus_bidamount, "field 'bonusBidamount'");
    view = finder.findRequiredView(source, R.id.bonus_sourcename, "field 'bonusSourcename'");
    target.bonusSourcename = finder.castView(view, R.id.bonus_sourcename, "field 'bonusSourcename'");
    view = finder.findRequiredView(source, R.id.bonus_validate, "field 'bonusValidate'");
    target.bonusValidate = finder.castView(view, R.id.bonus_validate, "field 'bonusValidate'");
    // This is the only field bound as a layout rather than text; BonusListAdapter switches its
    // background by status.
    view = finder.findRequiredView(source, R.id.bonus_record_bg, "field 'bonusRecordBg'");
    target.bonusRecordBg = finder.castView(view, R.id.bonus_record_bg, "field 'bonusRecordBg'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
  }

  @Override public void unbind(T target) {
    target.bonusBounsvalue = null;
    target.bonusLoanperiod = null;
    target.bonusBidamount = null;
    target.bonusSourcename = null;
    target.bonusValidate = null;
    target.bonusRecordBg = null;
    target.tvTitle = null;
    target.tvState = null;
  }
}

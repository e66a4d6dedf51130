/*
 * Fills the six view fields of a CashAdapter.ViewHolder from its row view, and clears them again.
 * ButterKnife.bind in the holder's constructor finds this class by its name, so bind runs once for
 * each new holder.
 */
package com.oblalix.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblalix.R;

public class CashAdapter$ViewHolder$$ViewBinder<T extends CashAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up in source by resource id and cast to the field's declared type.
   * findRequiredView fails with the quoted field description if an id is missing from the row
   * layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.bonusBounsvalue = finder.castView((View) finder.findRequiredView(source, R.id.bonus_bounsvalue, "field 'bonusBounsvalue'"), R.id.bonus_bounsvalue, "field 'bonusBounsvalue'");
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.bonusSourcename = finder.castView((View) finder.findRequiredView(source, R.id.bonus_sourcename, "field 'bonusSourcename'"), R.id.bonus_sourcename, "field 'bonusSourcename'");
    target.bonusValidate = finder.castView((View) finder.findRequiredView(source, R.id.bonus_validate, "field 'bonusValidate'"), R.id.bonus_validate, "field 'bonusValidate'");
    target.tvState = finder.castView((View) finder.findRequiredView(source, R.id.tv_state, "field 'tvState'"), R.id.tv_state, "field 'tvState'");
    target.bonusRecordBg = finder.castView((View) finder.findRequiredView(source, R.id.bonus_record_bg, "field 'bonusRecordBg'"), R.id.bonus_record_bg, "field 'bonusRecordBg'");
  }

  /**
   * Setting the fields to null drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.bonusBounsvalue = null;
    target.tvTitle = null;
    target.bonusSourcename = null;
    target.bonusValidate = null;
    target.tvState = null;
    target.bonusRecordBg = null;
  }
}

/*
 * Fills the six view fields of a CouponListAdapter.ViewHolder from a row view, and nulls them on
 * unbind. ButterKnife.bind in the holder's constructor selects this class by its name.
 */
package com.oblalix.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblalix.R;

public class CouponListAdapter$ViewHolder$$ViewBinder<T extends CouponListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is required. findRequiredView fails with the quoted field name when the row view
   * lacks that id, and castView converts the found View to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.bonusBounsvalue = finder.castView((View) finder.findRequiredView(source, R.id.bonus_bounsvalue, "field 'bonusBounsvalue'"), R.id.bonus_bounsvalue, "field 'bonusBounsvalue'");
    target.bonusSourcename = finder.castView((View) finder.findRequiredView(source, R.id.bonus_sourcename, "field 'bonusSourcename'"), R.id.bonus_sourcename, "field 'bonusSourcename'");
    target.bonusValidate = finder.castView((View) finder.findRequiredView(source, R.id.bonus_validate, "field 'bonusValidate'"), R.id.bonus_validate, "field 'bonusValidate'");
    target.bonusRecordBg = finder.castView((View) finder.findRequiredView(source, R.id.bonus_record_bg, "field 'bonusRecordBg'"), R.id.bonus_record_bg, "field 'bonusRecordBg'");
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvState = finder.castView((View) finder.findRequiredView(source, R.id.tv_state, "field 'tvState'"), R.id.tv_state, "field 'tvState'");
  }

  /**
   * Clearing the fields releases the holder's references to the row's views.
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

/*
 * Connects the seven views of a welfare record row to MyWelfareListAdapter.ViewHolder and clears
 * them on unbind; six are text views and one is a button. The ids match those of the investment
 * row binder, except for the interest view, which this holder has no field for.
 */
package com.oblalix.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.oblalix.R;

public class MyWelfareListAdapter$ViewHolder$$ViewBinder<T extends MyWelfareListAdapter.ViewHolder> implements ViewBinder<T> {
    /**
     * Each view is found by id under source and cast to its field's type. A missing id or a wrong
     * view type raises an error naming the quoted field, so the row layout must contain all seven
     * ids.
     */
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.myinvest_record_title, "field 'myinvestRecordTitle'");
        target.myinvestRecordTitle = finder.castView(view, R.id.myinvest_record_title, "field 'myinvestRecordTitle'");
        view = finder.findRequiredView(source, R.id.myinvest_record_agreement, "field 'myinvestRecordAgreement'");
        target.myinvestRecordAgreement = finder.castView(view, R.id.myinvest_record_agreement, "field 'myinvestRecordAgreement'");
        view = finder.findRequiredView(source, R.id.myinvest_record_receivableamount, "field 'myinvestRecordReceivableamount'");
        target.myinvestRecordReceivableamount = finder.castView(view, R.id.myinvest_record_receivableamount, "field 'myinvestRecordReceivableamount'");
        view = finder.findRequiredView(source, R.id.myinvest_record_rate, "field 'myinvestRecordRate'");
        target.myinvestRecordRate = finder.castView(view, R.id.myinvest_record_rate, "field 'myinvestRecordRate'");
        view = finder.findRequiredView(source, R.id.myinvest_record_repayamount, "field 'myinvestRecordRepayamount'");
        target.myinvestRecordRepayamount = finder.castView(view, R.id.myinvest_record_repayamount, "field 'myinvestRecordRepayamount'");
        view = finder.findRequiredView(source, R.id.myinvest_record_amount, "field 'myinvestRecordAmount'");
        target.myinvestRecordAmount = finder.castView(view, R.id.myinvest_record_amount, "field 'myinvestRecordAmount'");
        // The button is the only field cast to Button.
        view = finder.findRequiredView(source, R.id.myinvest_record_btn, "field 'myinvestRecordBtn'");
        target.myinvestRecordBtn = finder.castView(view, R.id.myinvest_record_btn, "field 'myinvestRecordBtn'");
    }

    /**
     * Releases all seven references, so the holder no longer keeps the row's views.
     */
    @Override public void unbind(T target) {
        target.myinvestRecordTitle = null;
        target.myinvestRecordAgreement = null;
        target.myinvestRecordReceivableamount = null;
        target.myinvestRecordRate = null;
        target.myinvestRecordRepayamount = null;
        target.myinvestRecordAmount = null;
        target.myinvestRecordBtn = null;
    }
}

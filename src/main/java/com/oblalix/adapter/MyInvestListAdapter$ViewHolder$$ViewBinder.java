/*
 * Connects the eight views of an investment record row to MyInvestListAdapter.ViewHolder and
 * clears them on unbind; seven are text views and one is a button. bind has to run before the
 * adapter uses any field, since every field starts out null.
 */
package com.oblalix.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.oblalix.R;

public class MyInvestListAdapter$ViewHolder$$ViewBinder<T extends MyInvestListAdapter.ViewHolder> implements ViewBinder<T> {
    /**
     * For each field, the view is looked up by id inside source and cast to the field's declared
     * type, TextView or Button. The quoted field name goes into the error raised when a view is
     * absent or the cast fails. A layout missing any of the eight ids therefore stops the holder
     * from being built, rather than leaving a null field.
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
        view = finder.findRequiredView(source, R.id.myinvest_record_interest, "field 'myinvestRecordInterest'");
        target.myinvestRecordInterest = finder.castView(view, R.id.myinvest_record_interest, "field 'myinvestRecordInterest'");
        view = finder.findRequiredView(source, R.id.myinvest_record_amount, "field 'myinvestRecordAmount'");
        target.myinvestRecordAmount = finder.castView(view, R.id.myinvest_record_amount, "field 'myinvestRecordAmount'");
        // The button is the only field cast to Button; the other seven resolve to TextView.
        view = finder.findRequiredView(source, R.id.myinvest_record_btn, "field 'myinvestRecordBtn'");
        target.myinvestRecordBtn = finder.castView(view, R.id.myinvest_record_btn, "field 'myinvestRecordBtn'");
    }

    /**
     * Drops all eight view references in the same order bind set them.
     */
    @Override public void unbind(T target) {
        target.myinvestRecordTitle = null;
        target.myinvestRecordAgreement = null;
        target.myinvestRecordReceivableamount = null;
        target.myinvestRecordRate = null;
        target.myinvestRecordRepayamount = null;
        target.myinvestRecordInterest = null;
        target.myinvestRecordAmount = null;
        target.myinvestRecordBtn = null;
    }
}

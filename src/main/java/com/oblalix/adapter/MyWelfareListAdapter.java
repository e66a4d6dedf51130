/*
 * Lists welfare records. getView fills a reused or newly inflated row from a
 * WelfareInfo.RecordsBean with its title, money-formatted amount, apr, period and status text.
 * Records with status 4 or 5 show a button that opens InvestmentDetailsActivity for the record's
 * bid id with the type "1", and other records hide it. The agreement view is hidden on every
 * filled row.
 */
package com.oblalix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblalix.R;
import com.oblalix.activity.InvestmentDetailsActivity;
import com.oblalix.util.DecimalUtils;
import com.oblalix.model.project.WelfareInfo;

import java.util.List;

public class MyWelfareListAdapter extends BaseListAdapter {
    public MyWelfareListAdapter(Context ctx, List<?> datas) {
        super(ctx, datas);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row stores its holder as the tag; a recycled row reads it back and avoids
        // repeating the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_welfare_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final WelfareInfo.RecordsBean recordsBean = (WelfareInfo.RecordsBean) items.get(position);
        if (recordsBean != null) {
            holder.myinvestRecordTitle.setText(recordsBean.getTitle());
            holder.myinvestRecordReceivableamount.setText(DecimalUtils.formatMoney(recordsBean.getAmount()));
            // Appending an empty string hands the apr to setText as its text form rather than as a
            // number.
            holder.myinvestRecordRate.setText(recordsBean.getApr() + "");
            holder.myinvestRecordRepayamount.setText(recordsBean.getPeriod() + recordsBean.getPeriodUnit());
            holder.myinvestRecordAmount.setText(recordsBean.getStatusStr());


            // Both branches set both views, so a recycled row does not carry over a visibility
            // chosen for another record.
            if (recordsBean.getStatus() == 4 || recordsBean.getStatus() == 5) {
                holder.myinvestRecordAgreement.setVisibility(View.GONE);
                holder.myinvestRecordBtn.setVisibility(View.VISIBLE);
            } else {
                holder.myinvestRecordAgreement.setVisibility(View.GONE);
                holder.myinvestRecordBtn.setVisibility(View.GONE);
            }

            // The listener is attached on every filled row, even when the button is hidden. It
            // captures this row's record and replaces any listener left from the row's previous
            // use.
            holder.myinvestRecordBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InvestmentDetailsActivity.launchWithType(context, recordsBean.getBidId(), "1");
                }
            });
        }
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.myinvest_record_title)
        TextView myinvestRecordTitle;
        @Bind(R.id.myinvest_record_agreement)
        TextView myinvestRecordAgreement;
        @Bind(R.id.myinvest_record_receivableamount)
        TextView myinvestRecordReceivableamount;
        @Bind(R.id.myinvest_record_rate)
        TextView myinvestRecordRate;
        @Bind(R.id.myinvest_record_repayamount)
        TextView myinvestRecordRepayamount;

        @Bind(R.id.myinvest_record_amount)
        TextView myinvestRecordAmount;
        @Bind(R.id.myinvest_record_btn)
        Button myinvestRecordBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

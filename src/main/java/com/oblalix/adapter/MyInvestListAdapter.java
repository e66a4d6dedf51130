/*
 * Lists the user's investments. getView fills a row from a MyInvestInfo.RecordsBean and, for
 * records with status 4 or 5, shows an agreement link and a details button. The button opens
 * InvestmentDetailsActivity for the record's invest id. The agreement link encodes a request map
 * with ParamEncoder, parses the reply with JsonUtils and opens any returned html in WebActivity.
 * That path casts the constructor's context to Activity, so the context must be an Activity.
 */
package com.oblalix.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.oblalix.R;
import com.oblalix.activity.InvestmentDetailsActivity;
import com.oblalix.activity.WebActivity;
import com.oblalix.util.DecimalUtils;
import com.oblalix.util.JsonUtils;
import com.oblalix.util.common.ParamEncoder;
import com.oblalix.model.project.MyInvestInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyInvestListAdapter extends BaseListAdapter {
    public MyInvestListAdapter(Context ctx, List<?> datas) {
        super(ctx, datas);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated and get their holder stored as the tag; recycled rows reuse it and
        // skip the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_invest_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MyInvestInfo.RecordsBean record = (MyInvestInfo.RecordsBean) items.get(position);
        if (record != null) {
            holder.myinvestRecordTitle.setText(record.getTitle());
            holder.myinvestRecordReceivableamount.setText(DecimalUtils.formatMoney(record.getAmount()));
            holder.myinvestRecordRate.setText(record.getRepaymentType());
            holder.myinvestRecordRepayamount.setText(DecimalUtils.formatMoney(record.getApr()));
            holder.myinvestRecordAmount.setText(record.getPeriod() + record.getPeriodUnit());
            holder.myinvestRecordInterest.setText(record.getStatusStr());
            // Both branches set both views, so a recycled row never keeps the visibility chosen
            // for another record.
            if (record.getStatus() == 4 || record.getStatus() == 5) {
                holder.myinvestRecordAgreement.setVisibility(View.VISIBLE);
                holder.myinvestRecordBtn.setVisibility(View.VISIBLE);
            } else {
                holder.myinvestRecordAgreement.setVisibility(View.GONE);
                holder.myinvestRecordBtn.setVisibility(View.GONE);
            }

            // Listeners are attached for every filled row, even when their views are hidden. Each
            // captures its own record, so a recycled row's clicks go to the record drawn last.
            holder.myinvestRecordBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InvestmentDetailsActivity.launch(context, record.getInvestId());
                }
            });
            holder.myinvestRecordAgreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request carries a fixed OPT value and the record's invest id.
                    // ParamEncoder.encode is called twice: once for the log line and once for the
                    // request.
                    Map params = new HashMap();
                    params.put("OPT", "236");
                    params.put("investId", record.getInvestId());
                    Log.d("MyInvestListAdapter", ParamEncoder.encode((Activity) context, params));
                    // parseResponse takes the encoded string and returns a map. WebActivity opens
                    // only when isSuccess accepts that map and it holds an "html" key; otherwise
                    // the click ends here.
                    Map response = JsonUtils.parseResponse((Activity) context, ParamEncoder.encode((Activity) context, params));
                    Log.d("MyInvestListAdapter", new Gson().toJson(response));
                    if (JsonUtils.isSuccess(response)) {
                        if (response.containsKey("html")) {
                            WebActivity.open(context, response.get("html").toString(), "合同");
                        }
                    }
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
        @Bind(R.id.myinvest_record_interest)
        TextView myinvestRecordInterest;
        @Bind(R.id.myinvest_record_amount)
        TextView myinvestRecordAmount;
        @Bind(R.id.myinvest_record_btn)
        Button myinvestRecordBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

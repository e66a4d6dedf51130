/*
 * Shows a list of rank records, each row giving a name, an amount with "元" appended and a
 * formatted time. The adapter keeps the list it was given rather than a copy. appendRecords and
 * replaceRecords change that same list in place and then call notifyDataSetChanged so the list
 * view redraws. getView recycles rows through a ViewHolder stored as the view's tag.
 */
package com.oblalix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblalix.R;
import com.oblalix.model.project.ProjectRankInfo;
import com.oblalix.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProjectRankAdapter extends BaseAdapter {
    private final Context context;
    /**
     * This is the caller's list itself, changed in place by the append and replace methods, so it
     * must support addAll and clear.
     */
    private final List<ProjectRankInfo.RecordsBean> records;

    public ProjectRankAdapter(Context context, List<ProjectRankInfo.RecordsBean> records) {
        this.context = context;
        this.records = records;
    }

    /**
     * A null argument is treated as an empty list, so nothing is added but the view is still told
     * to refresh.
     */
    public void appendRecords(List<ProjectRankInfo.RecordsBean> appendRecords) {
        List<ProjectRankInfo.RecordsBean> append = (appendRecords == null) ? new ArrayList<ProjectRankInfo.RecordsBean>() : appendRecords;
        this.records.addAll(append);
        notifyDataSetChanged();
    }

    /**
     * Clears the current records before copying in the new ones; a null argument leaves the list
     * empty.
     */
    public void replaceRecords(List<ProjectRankInfo.RecordsBean> replaceRecords) {
        List<ProjectRankInfo.RecordsBean> replace = (replaceRecords == null) ? new ArrayList<ProjectRankInfo.RecordsBean>() : replaceRecords;
        this.records.clear();
        this.records.addAll(replace);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports zero rows when the list is null.
        return records != null ? records.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids are not stable across appends or replaces.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflates against the parent without attaching, so the row's layout parameters come
            // from the parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_invest_order_last_record, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only name, amount and time are set per row; the order field is bound but not written
        // here.
        final ProjectRankInfo.RecordsBean record = records.get(position);
        holder.mInvestLastName.setText(record.getName());
        holder.mInvestLastAmount.setText(record.getAmount() + "元");
        // The record's time is passed to Date as a millisecond value and shown as year, month, day
        // and a 24-hour time to the second.
        Date date = new Date(record.getTime());
        holder.mInvestLastCreationdate.setText(StringUtils.formatDate(date, "yyyy-MM-dd HH:mm:ss"));
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.invest_last_order)
        TextView mInvestLastOrder;
        @Bind(R.id.invest_last_name)
        TextView mInvestLastName;
        @Bind(R.id.invest_last_amount)
        TextView mInvestLastAmount;
        @Bind(R.id.invest_last_creationdate)
        TextView mInvestLastCreationdate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Lists invited users. getView fills each row from an InviteUserInfo.RecordsBean, showing its
 * name, its time as a year-month-day date and its amount formatted by DecimalUtils.formatMoney.
 * Rows are reused through the holder kept as the view's tag, and the detail view is hidden on each
 * filled row.
 */
package com.oblalix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblalix.R;
import com.oblalix.util.DecimalUtils;
import com.oblalix.util.StringUtils;
import com.oblalix.model.user.InviteUserInfo;

import java.util.Date;
import java.util.List;

public class InviteUserListAdapter extends BaseListAdapter {
    public InviteUserListAdapter(Context ctx, List<?> datas) {
        super(ctx, datas);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a newly inflated row runs the view lookups; a recycled one reads back the holder
        // stored here.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_invite_user_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        InviteUserInfo.RecordsBean record = (InviteUserInfo.RecordsBean) items.get(position);
        if (record != null) {
            holder.inviteRecordMobile.setText(record.getName());
            // The record's time is turned into its millisecond value and wrapped in a new Date
            // before it is formatted with the "yyyy-MM-dd" pattern, so only the calendar day is
            // shown and the hours and minutes are dropped.
            holder.inviteRecordCreationdate.setText(StringUtils.formatDate(new Date(record.getTime().getTime()), "yyyy-MM-dd"));
            holder.inviteRecordBounsamount.setText(DecimalUtils.formatMoney(record.getAmount()));
            holder.detail.setVisibility(View.GONE);
        }
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.ll)
        LinearLayout ll;
        @Bind(R.id.invite_record_mobile)
        TextView inviteRecordMobile;
        @Bind(R.id.invite_record_creationdate)
        TextView inviteRecordCreationdate;
        @Bind(R.id.invite_record_bounsamount)
        TextView inviteRecordBounsamount;
        @Bind(R.id.detail)
        TextView detail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows coupon page records in a list adapter built on BaseListAdapter. Each row is drawn in a
 * look chosen by one state value shared by the whole adapter. getView reuses a row's holder
 * through the view tag and fills in the record's amount, rule, period and date range. The state
 * then picks the row background, a vertical status label and the text colour: 0 is the usable
 * look, while 1 and any other value get the disabled background, their own label and gray text.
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
import com.oblalix.model.coupon.CouponInfo;
import com.oblalix.util.StringUtils;

import java.util.Date;
import java.util.List;

public class CouponListAdapter extends BaseListAdapter {
    /**
     * Every row shares this value, and getView reads it on each call, so setState affects only
     * rows drawn after the change.
     */
    private int state;

    public CouponListAdapter(Context context, List<?> items) {
        // The state defaults to 0.
        this(context,items,0);
    }

    public CouponListAdapter(Context context, List<?> items, int state) {
        super(context, items);
        this.state = state;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and given a new holder. A recycled row already carries its
        // holder in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_coupon_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CouponInfo.RecordsBean.PageBean cashListBean = (CouponInfo.RecordsBean.PageBean) items.get(position);
        if (cashListBean != null) {
            // Any nonzero state picks the disabled background, so states 1 and 2 share it.
            holder.bonusRecordBg.setBackgroundResource(state == 0 ? R.drawable.coupon_can_use_bg : R.drawable.bonus_can_not_use_bg);

            holder.bonusBounsvalue.setText(cashListBean.getAmount() + "元 现金券");

            holder.tvTitle.setText("投资" + cashListBean.getUse_rule() + "元可使用");
            holder.bonusSourcename.setText("标的限制：满" + cashListBean.getBid_period() + "个月使用");

            // The start and end values are turned into Dates from their getTime() milliseconds and
            // formatted as yyyy-MM-dd before being joined with a hyphen.
            String timeStart = StringUtils.formatDate(new Date(cashListBean.getTime().getTime()), "yyyy-MM-dd");
            String timeEnd = StringUtils.formatDate(new Date(cashListBean.getEnd_time().getTime()), "yyyy-MM-dd");

            holder.bonusValidate.setText(timeStart + "-" + timeEnd);

            // State 1 has its own label. Every other nonzero value falls through to the last
            // branch.
            if(state == 0){
                holder.tvState.setText("可\n使\n用");
            }else if (state == 1){
                holder.tvState.setText("已\n使\n用");

                applyGrayColor(holder);
            }else {
                holder.tvState.setText("已\n过\n期");

                applyGrayColor(holder);
            }


        }
        return convertView;
    }

    /**
     * Gives the five text views the text_gray_light colour. Only the two nonzero-state branches
     * call this.
     */
    private void applyGrayColor(ViewHolder holder) {
        holder.bonusBounsvalue.setTextColor(context.getResources().getColor(R.color.text_gray_light));
        holder.bonusSourcename.setTextColor(context.getResources().getColor(R.color.text_gray_light));
        holder.bonusValidate.setTextColor(context.getResources().getColor(R.color.text_gray_light));
        holder.tvTitle.setTextColor(context.getResources().getColor(R.color.text_gray_light));
        holder.tvState.setTextColor(context.getResources().getColor(R.color.text_gray_light));
    }

    public void setState(int state) {
        this.state = state;
    }

    static class ViewHolder {
        @Bind(R.id.bonus_bounsvalue)
        TextView bonusBounsvalue;
        @Bind(R.id.bonus_sourcename)
        TextView bonusSourcename;
        @Bind(R.id.bonus_validate)
        TextView bonusValidate;
        @Bind(R.id.bonus_record_bg)
        LinearLayout bonusRecordBg;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_state)
        TextView tvState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

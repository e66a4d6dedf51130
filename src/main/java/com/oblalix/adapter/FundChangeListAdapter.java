/*
 * Shows account fund movements, one item_fund_change_list row per Serials record, with holders
 * reused through the view tag. Each row gets an optional time header, the creation time and the
 * description. It also gets a type badge and a signed amount, both chosen by serialsType.
 */
package com.oblalix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblalix.R;
import com.oblalix.model.fund.Serials;
import com.oblalix.util.StringUtils;

import java.util.Date;
import java.util.List;

public class FundChangeListAdapter extends BaseListAdapter {

    public FundChangeListAdapter(Context context, List<?> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when none is offered for reuse. Its holder is stored as the
        // tag so later calls skip the id lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_fund_change_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Serials serials = (Serials) items.get(position);
        if (serials != null){
            // TextUtils.isEmpty treats null and "" alike, so the header is hidden for both and
            // shown for any other text.
            holder.tvTime.setVisibility(TextUtils.isEmpty(serials.getShowTime()) ? View.GONE : View.VISIBLE);
            holder.tvTime.setText(serials.getShowTime());
            // getCreationdate is used as epoch milliseconds. The pattern gives month, day and
            // 24-hour time, with no year.
            holder.tvCreatedate.setText(StringUtils.formatDate(new Date(serials.getCreationdate()),"MM月dd日 HH:mm:ss"));
            holder.tvDes.setText(serials.getDescription());

            // Type 1 shows a plus sign in text_red. Type 0 and any other value show a minus sign
            // in background_blue and differ only in badge text and background. Every branch sets
            // the text, background and colour, so a recycled row keeps none of these from its
            // previous record.
            if (serials.getSerialsType() == 1){
                //收
                holder.tvState.setText("收");
                holder.tvState.setBackgroundResource(R.drawable.banner_point_yellow);
                holder.tvValue.setText("+" + serials.getAmount());
                holder.tvValue.setTextColor(context.getResources().getColor(R.color.text_red));
            }else if(serials.getSerialsType() == 0){
                //支
                holder.tvState.setText("支");
                holder.tvState.setBackgroundResource(R.drawable.banner_point_green);
                holder.tvValue.setText("-" + serials.getAmount());
                holder.tvValue.setTextColor(context.getResources().getColor(R.color.background_blue));
            }else{
                //冻结
                holder.tvState.setText("冻");
                holder.tvState.setBackgroundResource(R.drawable.banner_point_blue);
                holder.tvValue.setText("-" + serials.getAmount());
                holder.tvValue.setTextColor(context.getResources().getColor(R.color.background_blue));
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_state)
        TextView tvState;
        @Bind(R.id.tv_des)
        TextView tvDes;
        @Bind(R.id.tv_createdate)
        TextView tvCreatedate;
        @Bind(R.id.tv_value)
        TextView tvValue;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}

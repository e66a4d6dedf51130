/*
 * Shows a project's cash coupons in a RecyclerView, one item_coupon_list row per bean.
 * onCreateViewHolder inflates a row and wraps it in a ViewHolder that ButterKnife fills.
 * onBindViewHolder writes one bean's amount, rule, period and date range into that holder. A tap
 * on a row goes to whatever listener was last given to setListener.
 */
package com.oblalix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblalix.R;
import com.oblalix.model.project.ProjectDetailInfo;
import com.oblalix.util.StringUtils;

import java.util.Date;
import java.util.List;

public class CashAdapter extends RecyclerView.Adapter<CashAdapter.ViewHolder> {

    private Context context;
    private List<ProjectDetailInfo.CashListBean> beans;
    /**
     * This may stay null, and row taps are then ignored.
     */
    private  OnItemClickListener listener;



    public CashAdapter(Context context, List<ProjectDetailInfo.CashListBean> beans) {
        this.context = context;
        this.beans = beans;
    }


    @Override
    public CashAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params from the parent
        // and leaves attaching the row to RecyclerView.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_coupon_list, parent, false);
        return new ViewHolder(inflate);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ProjectDetailInfo.CashListBean cashListBean = beans.get(position);
        if (cashListBean != null) {
            holder.bonusBounsvalue.setText(cashListBean.getAmount() + "元 现金券");

            holder.tvTitle.setText("投资" + cashListBean.getUse_rule() + "元可使用");
            holder.bonusSourcename.setText("标的限制：满" + cashListBean.getBid_period() + "个月使用");

            // The value from each bean's getTime() is passed to new Date as milliseconds. Both
            // ends are formatted yyyy-MM-dd and joined with a hyphen, so the range holds two dates
            // that each already contain hyphens.
            String timeStart = StringUtils.formatDate(new Date(cashListBean.getTime().getTime()), "yyyy-MM-dd");
            String timeEnd = StringUtils.formatDate(new Date(cashListBean.getEnd_time().getTime()), "yyyy-MM-dd");

            holder.bonusValidate.setText(timeStart + "-" + timeEnd);

            // The newlines put one character on each line, so the label reads vertically.
            holder.tvState.setText("可\n使\n用");

            // The click handler keeps the position from this bind. It reads the listener field
            // only when the row is tapped, so setListener can be called after rows are bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return beans == null ? 0 : beans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.bonus_bounsvalue)
        TextView bonusBounsvalue;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.bonus_sourcename)
        TextView bonusSourcename;
        @Bind(R.id.bonus_validate)
        TextView bonusValidate;
        @Bind(R.id.tv_state)
        TextView tvState;
        @Bind(R.id.bonus_record_bg)
        LinearLayout bonusRecordBg;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }


    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int pos);
    }
}

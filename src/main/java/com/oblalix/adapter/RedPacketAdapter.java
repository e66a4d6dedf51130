/*
 * Displays red packets in a RecyclerView, one card per entry. The framework's create and bind
 * callbacks forward to inflateViewHolder and bindViewHolder. bindViewHolder writes the amount,
 * period limit, spending rule and validity dates into the holder's views. A tap on a card passes
 * the bound position to the listener set through setOnItemClickListener, if one is set.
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

public class RedPacketAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ProjectDetailInfo.RedPacketListBean> redPackets;

    private OnItemClickListener itemClickListener;

    public RedPacketAdapter(Context context, List<ProjectDetailInfo.RedPacketListBean> redPackets) {
        this.context = context;
        this.redPackets = redPackets;
    }

    /**
     * Every view type gets the same layout, since viewType is passed on but not used to choose
     * one.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bonus_list_2, parent, false);
        return new ViewHolder(view);
    }

    /**
     * A null entry at this position leaves the card's views as they were, which for a recycled
     * card means the previous entry's content.
     */
    public void bindViewHolder(ViewHolder holder, final int position) {
        final ProjectDetailInfo.RedPacketListBean redPacket = redPackets.get(position);
        if (redPacket != null) {
            holder.tvTitle.setText("红包");
            // Amounts are cut to whole yuan by Double.intValue, so 9.9 shows as "9元"; the spending
            // rule is cut the same way.
            holder.bonusBounsvalue.setText(new Double(redPacket.getAmount()).intValue() + "元");
            holder.bonusLoanperiod.setText("标的限制：" + redPacket.getBid_period() + "月");
            holder.bonusBidamount.setText("使用条件：" + new Double(redPacket.getUse_rule()).intValue() + "元");
            holder.bonusSourcename.setText("来源：");
            holder.bonusSourcename.setVisibility(View.GONE);
            // The validity text joins the start and end dates, each formatted yyyy-MM-dd, with a
            // hyphen.
            holder.bonusValidate.setText("有效时间：" + StringUtils.formatDate(new Date(redPacket.getTime().getTime()), "yyyy-MM-dd") + "-" +
                    StringUtils.formatDate(new Date(redPacket.getEnd_time().getTime()), "yyyy-MM-dd"));
            holder.tvState.setText("可\n使\n用");
            // The listener reads itemClickListener when tapped, not when bound, so a listener set
            // after binding still receives clicks. The position it reports is the one captured at
            // bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) itemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no cards.
        return redPackets == null ? 0 : redPackets.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.bonus_bounsvalue)
        TextView bonusBounsvalue;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.bonus_loanperiod)
        TextView bonusLoanperiod;
        @Bind(R.id.bonus_bidamount)
        TextView bonusBidamount;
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
}

/*
 * Shows invite rewards as list rows. getView inflates a row or reuses one, fills its four text
 * views from an InviteReward, and makes the reward text open AssignCouponDialog for rewards whose
 * assign flag is 0. setAssignAmount stores the amount the dialog receives and redraws the list, so
 * it can be called before or after the rows are shown.
 */
package com.oblalix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblalix.R;
import com.oblalix.model.reward.InviteReward;
import com.oblalix.ui.dialog.AssignCouponDialog;

import java.util.List;

public class InviteRewardListAdapter extends BaseListAdapter {

    /**
     * Amount handed to every dialog opened from this list; it is 0.0 until setAssignAmount is
     * called.
     */
    private double assignAmount;


    public InviteRewardListAdapter(Context ctx, List<?> datas) {
        super(ctx, datas);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row gets its holder stored as the tag, so a recycled row skips the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_invite_reward_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final InviteReward reward = (InviteReward) items.get(position);
        if (reward != null) {
            holder.tvUsername.setText(reward.getUsername());
            holder.tvTypename.setText(reward.getTypeName());
            holder.tvReward.setText(reward.getReward());
            holder.tvRemark.setText(reward.getRemark());
            if (reward.getIsAssign() == 0) {
                holder.tvReward.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // assignAmount is read when the click happens, not when the row is drawn;
                        // after setAssignAmount(50.0), a click on any row already on screen passes
                        // 50.0.
                        new AssignCouponDialog(context, reward.getId(), assignAmount).show();
                    }
                });
            } else {
                // recycled rows must not keep the listener of another reward
                holder.tvReward.setOnClickListener(null);
            }
        }
        return convertView;
    }

    public void setAssignAmount(double assignAmount) {
        this.assignAmount = assignAmount;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.tv_username)
        TextView tvUsername;
        @Bind(R.id.tv_typename)
        TextView tvTypename;
        @Bind(R.id.tv_reward)
        TextView tvReward;
        @Bind(R.id.tv_remark)
        TextView tvRemark;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows invited friends as rows, with a header row on top and two summary rows at the bottom, so
 * there are three rows more than the item list. setSummary stores the friend count and total
 * amount and redraws the list.
 */
package com.oblalix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblalix.R;
import com.oblalix.model.reward.ApplyUser;
import com.oblalix.util.DecimalUtils;

import java.util.List;

public class ApplyRewardListAdapter extends BaseListAdapter {

  private int friendCount;
  private double totalAmount;
   //总额

  public ApplyRewardListAdapter(Context context, List<?> items) {
    super(context, items);
  }

  @Override public int getCount() {
    // For example, 2 users give 5 rows: 0 is the header, 1–2 are users, 3 is the friend count and
    // 4 is the total.
    return super.getCount() + 3;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;

    if (convertView == null) {
      convertView = inflater.inflate(R.layout.item_apply_reward_list, null);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);

    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    if (position == 0) {
      holder.tvName.setText("用户名");
      holder.tvContent.setText("投资金额");

    } else if (position == getCount() - 2) {
      holder.tvName.setText("好友总人数");
      // With no users (count 3), both summary rows show zero whatever setSummary stored.
      holder.tvContent.setText(getCount() == 3 ? "0人":friendCount+"人");

    } else if (position == getCount() - 1) {
      holder.tvName.setText("好友总投资金额");
      holder.tvContent.setText(getCount() == 3 ? "0元":DecimalUtils.formatMoney(totalAmount) + "元");

    } else {
      // Positions are shifted by one for the header row, so row 1 reads items[0].
      ApplyUser user = (ApplyUser) items.get(position - 1);
      if (user != null) {
        holder.tvName.setText(user.getUsername());
        holder.tvContent.setText(DecimalUtils.formatMoney(user.getInvestAmount()) + "元");
      }
    }

    return convertView;
  }

  public void setSummary(int friendCount, double totalAmount) {
    this.totalAmount = totalAmount;
    this.friendCount = friendCount;
    notifyDataSetChanged();
  }


  static class ViewHolder {
    @Bind(R.id.tv_name) TextView tvName;
    @Bind(R.id.tv_content) TextView tvContent;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}

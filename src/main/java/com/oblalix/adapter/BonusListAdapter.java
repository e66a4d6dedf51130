/*
 * Shows a list of red-packet coupons, one row per item. All rows share one list-wide status: 0
 * means usable, 1 means used, and any other value means expired. getView fills each row's amount,
 * bid-period limit, minimum amount and validity dates, then sets the state label. For a status
 * other than 0 it greys every text through applyUsedStyle. The status comes from the constructor,
 * which defaults to 0, or from setStatus.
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
import com.oblalix.model.coupon.BonusInfo;
import com.oblalix.util.StringUtils;

import java.util.Date;
import java.util.List;

/**
 * BonusListAdapter 红包列表适配器
 */
public class BonusListAdapter extends BaseListAdapter {

  /**
   * Applies to every row, not to each item.
   */
  private int status = 0;

  public BonusListAdapter(Context context, List<?> items) {
    this(context, items, 0);
  }

  public BonusListAdapter(Context context, List<?> items, int status) {
    super(context, items);
    this.status = status;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;

    if (convertView == null) {
      convertView = inflater.inflate(R.layout.item_bonus_list_2, null);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    BonusInfo.RecordsBean.PageBean bonusItem =
        (BonusInfo.RecordsBean.PageBean) items.get(position);

    if (bonusItem != null) {
      holder.tvTitle.setText("红包");
      // The amount is truncated to whole yuan; for example, 12.8 shows as "12元".
      String bounsValue = new Double(bonusItem.getAmount()).intValue() + "元";

      holder.bonusBounsvalue.setText(bounsValue);
      String loanPeriod = "标的限制："
          + bonusItem.getBid_period() + "月";
      holder.bonusLoanperiod.setText(loanPeriod);
      // Status 0 uses the usable background; statuses 1 and expired share the other one.
      holder.bonusRecordBg.setBackgroundResource(status == 0 ?
          R.drawable.bonus_can_use_bg : R.drawable.bonus_can_not_use_bg);
      //使用条件
      String bidamount = "使用条件：" + new Double(bonusItem.getUse_rule()).intValue() + "元";
      holder.bonusBidamount.setText(bidamount);
      //来源
      String sourcename = "来源：";
      holder.bonusSourcename.setText(sourcename);
      // The source text is set but the view is then hidden.
      holder.bonusSourcename.setVisibility(View.GONE);
      //有效时间
      String validate = "有效时间：" + StringUtils.formatDate(
          new Date(bonusItem.getTime().getTime()), "yyyy-MM-dd") + "-" + StringUtils.formatDate(
          new Date(bonusItem.getEnd_time().getTime()), "yyyy-MM-dd");
      holder.bonusValidate.setText(validate);
      if (status == 0) { //可用
        // Newlines split the label so it reads one character per line.
        holder.tvState.setText("可\n使\n用");
      } else if (status == 1) { //已用
        holder.tvState.setText("已\n使\n用");
        applyUsedStyle(holder);
      } else {//过期
        holder.tvState.setText("已\n过\n期");
        applyUsedStyle(holder);
      }
    }
    return convertView;
  }

  /**
   * Sets all seven text views to text_gray_light; the background layout is handled in getView.
   */
  private void applyUsedStyle(ViewHolder holder) {
    holder.bonusBounsvalue.setTextColor(context.getResources().getColor(R.color.text_gray_light));
    holder.bonusLoanperiod.setTextColor(context.getResources().getColor(R.color.text_gray_light));
    holder.bonusBidamount.setTextColor(context.getResources().getColor(R.color.text_gray_light));
    holder.bonusSourcename.setTextColor(context.getResources().getColor(R.color.text_gray_light));
    holder.bonusValidate.setTextColor(context.getResources().getColor(R.color.text_gray_light));
    holder.tvTitle.setTextColor(context.getResources().getColor(R.color.text_gray_light));
    holder.tvState.setTextColor(context.getResources().getColor(R.color.text_gray_light));
  }

  public void setStatus(int status) {
    // Only stores the value; rows drawn after this use it.
    this.status = status;
  }

  static class ViewHolder {
    @Bind(R.id.bonus_bounsvalue) TextView bonusBounsvalue;
    @Bind(R.id.bonus_loanperiod) TextView bonusLoanperiod;
    @Bind(R.id.bonus_bidamount) TextView bonusBidamount;
    @Bind(R.id.bonus_sourcename) TextView bonusSourcename;
    @Bind(R.id.bonus_validate) TextView bonusValidate;
    @Bind(R.id.bonus_record_bg) LinearLayout bonusRecordBg;
    @Bind(R.id.tv_title) TextView tvTitle;
    @Bind(R.id.tv_state) TextView tvState;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}

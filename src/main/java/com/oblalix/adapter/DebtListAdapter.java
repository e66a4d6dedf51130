/*
 * Lists debt transfer offers, one item_debt_list row per Debt, with row holders reused through the
 * view tag. getView writes the title, counts and money amounts, then uses statusid to set the
 * button's text, background and enabled state. A tap on an enabled button opens DebtActivity for
 * the offer's deal id. The agreement link opens a web page whose URL carries the current access
 * token.
 */
package com.oblalix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblalix.R;
import com.oblalix.activity.DebtActivity;
import com.oblalix.activity.WebActivity;
import com.oblalix.config.UrlBuilder;
import com.oblalix.model.debt.Debt;
import com.oblalix.util.DecimalUtils;
import com.oblalix.util.TokenHelper;

import java.util.List;

public class DebtListAdapter extends BaseListAdapter {

    public DebtListAdapter(Context context, List<Debt> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_debt_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cast assumes every item is a Debt, which matches the constructor's List<Debt>
        // parameter.
        final Debt debt = (Debt) items.get(position);
        holder.wealthDebtTitle.setText(debt.getTitle());
        // Appending "" turns the value into a String, so setText never takes its int overload,
        // which reads a resource id.
        holder.wealthDebtOwingnumber.setText(debt.getOwingnumber() + "");
        holder.wealthDebtPriceforsale.setText("购买价格: " + DecimalUtils.formatMoney(debt.getPriceforsale()) + " 元");
        holder.wealthDebtReceivableamount.setText("未收本息:" + DecimalUtils.formatMoney(debt.getReceivableamount()) + "元");
        holder.wealthDebSrrsy.setText(debt.getSrrsy() );
        // Only statusid 1 counts as open. Any other value gets the closed text and the disabled
        // background.
        if (debt.getStatusid()==1){
            holder.wealthDebtBtn.setText("立即投资");
            holder.wealthDebtBtn.setBackgroundResource(R.drawable.button);
        }else {
            holder.wealthDebtBtn.setText("交易结束");
            holder.wealthDebtBtn.setBackgroundResource(R.drawable.button_disabled);
        }

        // Only an open item's button takes taps; a closed one does not start DebtActivity.
        holder.wealthDebtBtn.setEnabled(debt.getStatusid()==1);
        // Both listeners are set again on every bind. This way a recycled row's views refer to the
        // debt it now shows and not the one it held before.
        holder.wealthDebtBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebtActivity.start(context,debt.getDebtdealid());
            }
        });
        holder.transferAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The access token is read when the link is tapped, not when the row is bound. It
                // is appended to the relative path as a query parameter before the path is passed
                // to UrlBuilder.build.
                WebActivity.open(context, UrlBuilder
                        .build("v2/accept/invest/transerAgreement.jsp?accesstoke="+ TokenHelper.getAccessToken(context)));
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.wealth_debt_title)
        TextView wealthDebtTitle;
        @Bind(R.id.wealth_deb_srrsy)
        TextView wealthDebSrrsy;
        @Bind(R.id.wealth_debt_owingnumber)
        TextView wealthDebtOwingnumber;
        @Bind(R.id.wealth_debt_priceforsale)
        TextView wealthDebtPriceforsale;
        @Bind(R.id.wealth_debt_receivableamount)
        TextView wealthDebtReceivableamount;
        @Bind(R.id.wealth_debt_btn)
        Button wealthDebtBtn;
        @Bind(R.id.transfer_agreement)
        TextView transferAgreement;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}

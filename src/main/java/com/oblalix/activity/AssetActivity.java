/*
 * Fetches the user's asset info once when the screen opens and lists eight labelled money amounts,
 * one row each, in the asset_rows container. The success callback rebuilds the rows through
 * addRow, which formats each amount and appends it to the container.
 */
package com.oblalix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblalix.R;
import com.oblalix.api.UserApi;
import com.oblalix.api.body.ErrorBody;
import com.oblalix.model.user.UserAssetInfo;
import com.oblalix.net.ApiCallback;
import com.oblalix.net.ApiRequest;
import com.oblalix.net.RequestParams;
import com.oblalix.net.RetrofitClient;
import com.oblalix.ui.HeadNavigationBar;
import com.oblalix.util.DecimalUtils;

/**
 * 资产明细: the parts of the user's assets, one row each.
 */
public class AssetActivity extends Activity {

    /**
     * addRow appends to this container; onCreate sets it before loadAssets so the callback finds
     * it.
     */
    private LinearLayout rows;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AssetActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset);
        HeadNavigationBar headBar = (HeadNavigationBar) findViewById(R.id.asset_head_bar);
        headBar.setTitle("资产明细");
        headBar.findViewById(R.id.tv_head_title).setVisibility(View.VISIBLE);
        rows = (LinearLayout) findViewById(R.id.asset_rows);
        loadAssets();
    }

    private void loadAssets() {
        UserApi userApi = RetrofitClient.getRetrofit().create(UserApi.class);
        new ApiRequest.Builder<UserAssetInfo>(this).setCall(userApi.getUserAssetInfo(RequestParams.build())).build()
                .enqueue(new ApiCallback<UserAssetInfo>() {
            @Override
            public void onSuccess(UserAssetInfo info) {
                // Removes earlier rows first, so each successful load leaves exactly the eight
                // rows below instead of adding to them.
                rows.removeAllViews();
                addRow("账户余额", info.getBalance());
                addRow("可用余额", info.getMayUseBalance());
                addRow("冻结金额", info.getFrozen());
                addRow("待收金额", info.getReceivableAmount());
                addRow("待收本金", info.getReceivablePrincipal());
                addRow("待收利息", info.getReceivableInterest());
                addRow("已赚利息", info.getIncomedInterest());
                addRow("福利基金", info.getWelfareFund());
            }

            @Override
            public void onError(ErrorBody errorBody) {

            }
        });
    }

    /**
     * Builds one horizontal row. The label has width 0 and weight 1, so it takes all the space the
     * amount does not need, and the amount text is aligned to the end. The amount goes through
     * DecimalUtils.formatMoney and gets 元 appended.
     */
    private void addRow(String label, double amount) {
        LinearLayout row = new LinearLayout(this);
        // The padding values are pixels: 12 above, 12 below and none at the sides.
        row.setPadding(0, 12, 0, 12);
        TextView labelView = new TextView(this);
        labelView.setText(label);
        row.addView(labelView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView amountView = new TextView(this);
        amountView.setText(DecimalUtils.formatMoney(amount) + "元");
        amountView.setGravity(Gravity.END);
        row.addView(amountView);
        rows.addView(row);
    }
}

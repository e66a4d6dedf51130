/*
 * Shows the user's welfare fund figures: the current fund, the amount used for investing and the
 * expired amount. onCreate inflates the layout and binds views with ButterKnife before
 * initListeners and loadFundInfo use them. It then sends one UserApi.getUserAssetInfo request
 * through ApiRequest, whose success callback fills the three text views. The head bar's extra text
 * opens FundChangeActivity, and a tap on the go_to_fund_detail view opens FundDetailActivity.
 */
package com.oblalix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
 * 我的福利金
 */
public class MyFundActivity extends BaseActivity {

    @Bind(R.id.tv_expired)
    TextView tvExpired;

    @Bind(R.id.headBar)
    HeadNavigationBar headBar;

    @Bind(R.id.tv_fund)
    TextView tvFund;

    @Bind(R.id.tv_used)
    TextView tvUsed;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyFundActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fund);

        // Must come before initListeners, which reads headBar, and before any reply writes the
        // text views; until then those fields are null.
        ButterKnife.bind(this);

        initData();
        initListeners();

        loadFundInfo();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        headBar.getTvMore().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FundChangeActivity.start(MyFundActivity.this);
            }
        });
    }

    private void loadFundInfo() {

        new ApiRequest.Builder<UserAssetInfo>(this)
                .setCall(RetrofitClient.getRetrofit().create(UserApi.class).getUserAssetInfo(RequestParams.build()))
                .build()
                .enqueue(new ApiCallback<UserAssetInfo>() {
                    @Override
                    public void onSuccess(UserAssetInfo data) {
                        // Each amount goes through DecimalUtils.toInt and is joined to an empty
                        // string to give the displayed text.
                        tvFund.setText("" + DecimalUtils.toInt(data.getWelfareFund()));
                        tvUsed.setText("" + DecimalUtils.toInt(data.getFundInvestTotal()));
                        tvExpired.setText("" + DecimalUtils.toInt(data.getExpireFundAmount()));
                    }

                    @Override
                    public void onError(ErrorBody error) {

                    }
                });
    }

    @OnClick({R.id.tv_expired, R.id.go_to_fund_detail})
    public void onClick(View v) {
        // Dispatches on the clicked view's id, since one method serves both bound views.
        switch (v.getId()) {
            case R.id.go_to_fund_detail:
                FundDetailActivity.start(this);
                break;
        }
    }
}

/*
 * Shows one project's terms with a progress arc and the user's fund figures, and lets the user
 * open an apply dialog. Starting the activity needs a logged-in session; otherwise the login
 * screen opens instead. onCreate binds the views and fires two independent requests: the project
 * response is stored and drawn, and the asset response is stored and written into five text views.
 * The apply click opens the dialog only when both stored responses are non-null.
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
import com.oblalix.api.ProjectApi;
import com.oblalix.api.UserApi;
import com.oblalix.api.body.ErrorBody;
import com.oblalix.model.project.Project;
import com.oblalix.model.user.UserAssetInfo;
import com.oblalix.net.ApiCallback;
import com.oblalix.net.ApiRequest;
import com.oblalix.net.RequestParams;
import com.oblalix.net.RetrofitClient;
import com.oblalix.ui.ArcProgress;
import com.oblalix.ui.StateButton;
import com.oblalix.ui.dialog.FundApplyDialog;
import com.oblalix.util.DecimalUtils;
import com.oblalix.util.session.UserSession;

public class FundDetailActivity extends BaseActivity {

    @Bind(R.id.acr_progress)
    ArcProgress acrProgress;
    @Bind(R.id.tv_invest_day)
    TextView tvInvestDay;
    @Bind(R.id.tv_invest_minbidamount)
    TextView tvInvestMinbidamount;
    @Bind(R.id.tv_mayUseBalance)
    TextView tvMayUseBalance;
    @Bind(R.id.tv_remainamount)
    TextView tvRemainamount;
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.apply)
    StateButton apply;
    @Bind(R.id.tv_fundReceivableInterest)
    TextView tvFundReceivableInterest;
    @Bind(R.id.tv_fundIncome)
    TextView tvFundIncome;
    @Bind(R.id.tv_fundInvest)
    TextView tvFundInvest;
    @Bind(R.id.tv_fundInvestTotal)
    TextView tvFundInvestTotal;

    /**
     * Null until the project request succeeds; set only by its success callback.
     */
    private Project project;
    /**
     * Null until the asset request succeeds; the apply click reads its getWelfareFund value.
     */
    private UserAssetInfo userAssetInfo;

    public static void start(Context context) {
        if (UserSession.isLoggedIn()) {
            Intent intent = new Intent(context, FundDetailActivity.class);
            context.startActivity(intent);
        } else {
            // Without a session the login screen is started instead, passed this activity's name
            // as a string.
            LoginActivity.start(context, "FundDetailActivity", null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_detail);
        ButterKnife.bind(this);

        // initData and initView are left empty; the two requests start here with no order between
        // their responses.
        loadData();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    public void loadData() {
        loadProject();
        loadUserAssets();
    }

    private void loadProject() {
        ProjectApi projectApi = RetrofitClient.getRetrofit().create(ProjectApi.class);
        new ApiRequest.Builder<>(this).setCall(projectApi.getWelfare(RequestParams.build())).build()
                .enqueue(new ApiCallback<Project>() {
            @Override
            public void onSuccess(Project project) {
                // Stored before showProject runs, because showProject reads the field and not the
                // parameter.
                FundDetailActivity.this.project = project;
                showProject();
            }

            @Override
            public void onError(ErrorBody errorBody) {

            }
        });
    }

    private void showProject() {
        if (project != null) {
            tvInvestDay.setText(project.getLoanperiod()); // 收益期限
            tvInvestMinbidamount.setText("" + project.getMinbidamount()); // 最小投资金额
            // intValue truncates toward zero, so an amount of 1500.75 is shown as 1500.
            tvAll.setText("" + (new Double(project.getAmount()).intValue())); // 投资可达金额
            tvRemainamount.setText("" + (new Double(project.getRemainamount()).intValue())); // 剩余可投
            // The arc's maximum is the truncated amount, and its progress is the truncated result
            // of DecimalUtils.subtract on the amount and the remaining amount.
            acrProgress.setMax(new Double(project.getAmount()).intValue());
            acrProgress.setProgress(new Double(DecimalUtils.subtract(project.getAmount(), project.getRemainamount())).intValue());
            acrProgress.setText("" + project.getRate());
            acrProgress.refresh();
        }
    }

    private void loadUserAssets() {
        UserApi userApi = RetrofitClient.getRetrofit().create(UserApi.class);
        new ApiRequest.Builder<>(this).setCall(userApi.getUserAssetInfo(RequestParams.build())).build()
                .enqueue(new ApiCallback<UserAssetInfo>() {
            @Override
            public void onSuccess(UserAssetInfo userAssetInfo) {
                // Stored first so that a later apply click can read it.
                FundDetailActivity.this.userAssetInfo = userAssetInfo;
                tvMayUseBalance.setText("" + userAssetInfo.getWelfareFund()); // 可用基金
                tvFundIncome.setText("" + userAssetInfo.getFundIncome()); // 基金收益
                tvFundInvestTotal.setText("" + userAssetInfo.getFundInvestTotal()); // 投资总额
                tvFundReceivableInterest.setText("" + userAssetInfo.getFundReceivableInterest()); // 待收总额
                tvFundInvest.setText("" + userAssetInfo.getFundInvest()); // 在投基金
            }

            // Errors are ignored, so the texts stay unchanged and the stored asset info stays
            // null, which keeps apply inactive.
            @Override
            public void onError(ErrorBody errorBody) {

            }
        });
    }

    @OnClick({R.id.tv_all, R.id.apply})
    public void onClick(View view) {
        switch (view.getId()) {
            // A click on the all-amount text does nothing.
            case R.id.tv_all:

                break;
            case R.id.apply:
                // A click before both requests have succeeded, or after either one fails, does
                // nothing.
                if (project != null && userAssetInfo != null) {
                    FundApplyDialog dialog = new FundApplyDialog(this, project, userAssetInfo.getWelfareFund());
                    dialog.show();
                }
                break;
        }
    }
}

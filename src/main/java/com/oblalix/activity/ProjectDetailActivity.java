/*
 * Shows the details of one bid and lets a logged-in user go on to invest in it. onCreate finds two
 * header rows, reads the bid id and wires those rows to the second detail screen and the security
 * web page, then fetches the security page URL. It sets up a pull-to-refresh layout whose
 * automatic first refresh calls loadProjectDetail. That request fills bidInfo and deal, and
 * bindProjectDetail copies bidInfo into the text views and sets the invest button's label and
 * state from the bid status.
 */
package com.oblalix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.channguyen.rsv.RangeSliderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.oblalix.R;
import com.oblalix.api.HomeApi;
import com.oblalix.config.UrlBuilder;
import com.oblalix.model.project.ProjectDetailInfo;
import com.oblalix.net.RequestParams;
import com.oblalix.net.RetrofitClient;
import com.oblalix.util.JsonUtils;
import com.oblalix.util.StringUtils;
import com.oblalix.util.session.UserSession;
import com.oblalix.util.common.NumberFormatter;
import com.oblalix.util.common.ParamEncoder;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProjectDetailActivity extends BaseActivity {

    @Bind(R.id.tv_rate)
    TextView tvRate;
    @Bind(R.id.tv_add_rate)
    TextView tvAddRate;
    @Bind(R.id.tv_invest_month)
    TextView tvInvestMonth;
    @Bind(R.id.tv_minbidamount)
    TextView tvMinbidamount;
    @Bind(R.id.tv_repaymentType)
    TextView tv_repaymentType;
    @Bind(R.id.tv_all_amount)
    TextView tvAllAmount;
    @Bind(R.id.rsv_small)
    RangeSliderView rsvSmall;
    @Bind(R.id.tv_closing_date)
    TextView tvClosingDate;
    @Bind(R.id.tv_project_title)
    TextView tv_project_title;
    @Bind(R.id.tv_remainamount)
    TextView tvRemainamount;
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.tv_pull_tip)
    TextView tvPullTip;
    @Bind(R.id.apply)
    Button apply;
    @Bind(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    private String bidId;
    private boolean hasLoaded;

    /**
     * Only a logged-in session reaches this screen through start; otherwise the bid id and this
     * screen's name go to the login screen instead.
     */
    public static void start(Context context, String bidId) {
        if (UserSession.isLoggedIn()) {
            Intent intent = new Intent(context, ProjectDetailActivity.class);
            intent.putExtra("extra_name_1", bidId);
            context.startActivity(intent);
        } else {
            LoginActivity.start(context, "ProjectDetailActivity", bidId);
        }
    }

    private ProjectDetailInfo.BidInfoBean bidInfo;
    private ProjectDetailInfo.DealBean deal;
    private String securityUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_detail);
        ButterKnife.bind(this);
        // These two rows must be found before loadIntentData, which attaches click listeners to
        // them and would otherwise hit null fields.
        projectDetailLayout = (RelativeLayout)findViewById(R.id.xiangmu_detail_rr);
        safeProjectLayout = (RelativeLayout) findViewById(R.id.project_detail_safe_pro_rr);
        loadIntentData();
        loadData();
        setupViews();


    }

    private RelativeLayout projectDetailLayout;
    private RelativeLayout safeProjectLayout;

    @Override
    public void loadIntentData() {
        super.loadIntentData();
        bidId = getIntent().getStringExtra("extra_name_1");
        projectDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProjectDetailActivitytwo.start(ProjectDetailActivity.this, bidId);
            }
        });
        safeProjectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // securityUrl is set only when loadData got a non-empty security value, so until
                // then a tap does nothing.
                if(securityUrl != null) {
                    WebActivity.start(ProjectDetailActivity.this, securityUrl, "安全保障");
                }
            }
        });
    }

    @Override
    public void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("OPT", "424");
        // Request with OPT 424; the security entry is used only when the reply counts as a success
        // and contains that key.
        Map response = JsonUtils.handleResponse(this, ParamEncoder.encode(this, params));
        if (JsonUtils.isSuccess(response) && response.containsKey("security")) {
            String result = response.get("security").toString();
            if (!TextUtils.isEmpty(result)) {
                // relative paths are turned into full URLs
                if (!result.toLowerCase().startsWith("http://"))
                    result = UrlBuilder.build(result);
                securityUrl = result;
            }
        }
    }

    @Override
    public void setupViews() {
        // The slider is disabled here and is only positioned from code in bindProjectDetail.
        rsvSmall.setEnabled(false);
        smartLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadProjectDetail();
            }
        });
        // The listener is set first because autoRefresh starts a refresh that calls onRefresh,
        // which performs the first load; load-more is then marked finished since onLoadmore does
        // nothing.
        smartLayout.autoRefresh();
        smartLayout.setLoadmoreFinished(true);
    }

    private void loadProjectDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("OPT", "312");
        // bidId is the intent extra read in loadIntentData, sent as bidIdSign together with OPT
        // 312.
        params.put("bidIdSign", bidId);
        HomeApi api = RetrofitClient.getRetrofit().create(HomeApi.class);
        Call<ProjectDetailInfo> call = api.postYFProjectDetail(RequestParams.build(params));
        // Retrofit delivers both callbacks on the main thread, so views are updated directly; each
        // path ends the refresh so the spinner stops, including for a null body from an HTTP
        // error.
        call.enqueue(new Callback<ProjectDetailInfo>() {
            @Override
            public void onResponse(Call<ProjectDetailInfo> call, Response<ProjectDetailInfo> response) {
                if (response.body() != null) {
                    bidInfo = response.body().getBidInfo();
                    deal = response.body().getDeal();

                    if (bidInfo != null) {
                        bindProjectDetail();
                    }
                }

                smartLayout.finishRefresh();
            }

            @Override
            public void onFailure(Call<ProjectDetailInfo> call, Throwable t) {
                smartLayout.finishRefresh();
            }
        });
    }

    private void bindProjectDetail() {
        if (bidInfo != null) {
            BigDecimal apr = NumberFormatter.toBigDecimal(bidInfo.getApr());
            String yearsRate = NumberFormatter.format(apr.doubleValue());
            tvRate.setText(yearsRate + "%");

            // The bonus rate label is written only when reward_rate is above zero, so otherwise it
            // keeps its layout text or the value from an earlier refresh.
            if (bidInfo.getReward_rate() > 0) {
                String addRate = NumberFormatter.format(bidInfo.getReward_rate());
                tvAddRate.setText("+" + addRate + "%");
            }

            tvInvestMonth.setText(bidInfo.getPeriod() + bidInfo.getPeriodUnit());
            tvMinbidamount.setText(bidInfo.getMinInvestAmount() + "元");
            tvAllAmount.setText(bidInfo.getAmount() + "元");
            tv_repaymentType.setText(bidInfo.getRepaymentType());
            int status = bidInfo.getStatus();
            // Gray is the default and only status 1 enables the button and switches it to orange;
            // a status outside -3 to 5 matches no case and keeps the button's earlier enabled
            // state and text on the gray background.
            apply.setBackgroundResource(R.drawable.login_btn_gray);
            switch (status) {
                case -3:
                    apply.setEnabled(false);
                    apply.setText("流标");
                    break;
                case -2:
                    apply.setEnabled(false);
                    apply.setText("复审不通过");
                    break;
                case -1:
                    apply.setEnabled(false);
                    apply.setText("初审不通过");
                    break;
                case 0:
                    apply.setEnabled(false);
                    apply.setText("初审中");
                    break;
                case 1:
                    // An open bid puts the slider back at its first index.
                    rsvSmall.setInitialIndex(0);
                    apply.setEnabled(true);
                    apply.setText("立即投资");
                    apply.setBackgroundResource(R.drawable.login_btn_orange);
                    break;
                case 2:
                    apply.setEnabled(false);
                    apply.setText("满标审核");
                    break;
                case 3:
                    apply.setEnabled(false);
                    apply.setText("待放款");
                    break;
                case 4:
                    apply.setEnabled(false);
                    apply.setText("还款中");
                    break;
                case 5:
                    apply.setEnabled(false);
                    apply.setText("已还款");
                    break;
            }
            // The expiry time is converted to a Date and printed as yyyy-MM-dd after the label
            // prefix.
            tvClosingDate.setText("募集期至 " + StringUtils.formatDate(new Date(bidInfo.getInvest_expire_time().getTime()), "yyyy-MM-dd"));

            // Remaining amount is total minus the amount already invested, worked in BigDecimal;
            // for example 100000 and 35000 leave 65000 before formatting.
            BigDecimal remainAmount = NumberFormatter.toBigDecimal(bidInfo.getAmount())
                    .subtract(NumberFormatter.toBigDecimal(bidInfo.getHasInvestedAmount()));
            tvRemainamount.setText(NumberFormatter.format(remainAmount.doubleValue()));

            // intValue drops any fraction, so an amount of 5000.9 shows as 5000.
            tvAll.setText("" + new Double(bidInfo.getAmount()).intValue());
        }
    }

    /**
     * Bound to both the button and the slider, but only the button has a branch; slider clicks
     * fall to default and do nothing.
     */
    @OnClick({R.id.apply, R.id.rsv_small})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.apply:
                ApplyInvestActivity.start(this, bidId);
                break;
            default:
                break;
        }
    }
}

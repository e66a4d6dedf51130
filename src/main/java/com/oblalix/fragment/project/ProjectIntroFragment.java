/*
 * Fragment that fills a project-introduction card from a server request. onActivityCreated reads
 * the project ID from the arguments and then calls fetchDetail, which posts asynchronously. The
 * response is kept in detail and its bid part in bidInfo, and bindDetail copies title,
 * description, yield, period, repayment type, buy-limit text and product name into seven text
 * views. Views are bound in onCreateView and unbound in onDestroyView.
 */
package com.oblalix.fragment.project;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.R;
import com.oblalix.api.HomeApi;
import com.oblalix.fragment.BaseFragment;
import com.oblalix.model.project.ProjectDetailInfo;
import com.oblalix.net.RequestParams;
import com.oblalix.net.RetrofitClient;
import com.oblalix.util.common.NumberFormatter;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProjectIntroFragment extends BaseFragment {

    @Bind(R.id.invest_project_name)
    TextView mInvestProjectName;
    @Bind(R.id.invest_project_projectintroduce)
    TextView mInvestProjectProjectintroduce;
    @Bind(R.id.invest_project_yield)
    TextView mInvestProjectYield;
    @Bind(R.id.invest_project_period)
    TextView mInvestProjectPeriod;
    @Bind(R.id.invest_project_redemption_way)
    TextView mInvestProjectRedemptionWay;
    @Bind(R.id.invest_project_buy_limit)
    TextView mInvestProjectBuyLimit;
    @Bind(R.id.invest_project_business_type)
    TextView mInvestProjectBusinessType;

    /**
     * Null when there are no arguments. It is sent unchanged in the request.
     */
    private String bidId;
    /**
     * The whole response body. bindDetail reads the product name from here rather than from
     * bidInfo.
     */
    private ProjectDetailInfo detail;
    /**
     * The nested bid section of detail. bindDetail runs only while this is non-null.
     */
    private ProjectDetailInfo.BidInfoBean bidInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_intro, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading the ID first matters, because fetchDetail reads it when it builds the
        // parameters.
        loadBidId();
        initView();
        initData();
        fetchDetail();
    }

    private void loadBidId(){
        if (getArguments() != null){
            bidId = getArguments().getString("extra_name_1");
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    private void fetchDetail(){
        Map<String,String> params = new HashMap<String,String>();
        // A fixed OPT code and the project ID form the request, and RequestParams.build packs
        // them.
        params.put("OPT", "312");
        params.put("bidIdSign", bidId);
        Call<ProjectDetailInfo> call = RetrofitClient.getRetrofit().create(HomeApi.class).postYFProjectDetail(RequestParams.build(params));
        call.enqueue(new Callback<ProjectDetailInfo>() {
            @Override
            public void onResponse(Call<ProjectDetailInfo> call, Response<ProjectDetailInfo> response) {
                // detail is overwritten before the null check, so an empty body also replaces any
                // earlier value.
                detail = response.body();
                if (detail == null){
                    return;
                }
                bidInfo = response.body().getBidInfo();
                if (bidInfo != null){
                    // Only a response that has a bid section reaches the views. Otherwise the card
                    // keeps its layout text.
                    bindDetail();
                }
            }

            @Override
            public void onFailure(Call<ProjectDetailInfo> call, Throwable t) {
                // A failed request is only logged, and the views stay unchanged.
                Log.d("ProjectDetailActivity","t:"+t.getMessage());
            }
        });
    }

    private void bindDetail(){
        if (bidInfo != null) {
            // ButterKnife binds and clears all seven fields together, so checking one of them
            // stands for all. This also skips a response that arrives after onDestroyView.
            if (mInvestProjectName != null){
                // An exception at any step is caught and logged. Fields set before the failing
                // step keep their new text, and the later ones keep their old text.
                try {
                    mInvestProjectName.setText(bidInfo.getTitle());
                    mInvestProjectProjectintroduce.setText(bidInfo.getDescription());
                    BigDecimal apr = NumberFormatter.toBigDecimal(bidInfo.getApr());
                    // The rate is converted to BigDecimal, then to double, formatted by
                    // NumberFormatter, and followed by "%". For example, an apr of 8.5 shows as
                    // NumberFormatter's output for 8.5 with a percent sign appended.
                    mInvestProjectYield.setText(NumberFormatter.format(apr.doubleValue())+"%");
                    // The period value is joined directly to its unit with no space. For example,
                    // a period of 12 and a unit "个月" show "12个月".
                    mInvestProjectPeriod.setText(bidInfo.getPeriod()+bidInfo.getPeriodUnit());
                    mInvestProjectRedemptionWay.setText(bidInfo.getRepaymentType());
                    // The minimum amount is placed inside a fixed sentence: "minimum investment X
                    // yuan; a single investment may not exceed the amount available to invest".
                    mInvestProjectBuyLimit.setText("起投金额"+bidInfo.getMinInvestAmount()+"元,单笔投资不可超过可投标金额");
                    mInvestProjectBusinessType.setText(detail.getProName());
                }catch (Exception e){
                    e.printStackTrace();
                    Log.d("ProjectIntroFragment","项目详情:"+e.getMessage());
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.invest_project_name, R.id.invest_project_projectintroduce, R.id.invest_project_yield, R.id.invest_project_period, R.id.invest_project_redemption_way, R.id.invest_project_buy_limit, R.id.invest_project_business_type, R.id.invest_desc})
    public void onClick(View view) {
        // Clicks are routed by view ID. invest_desc is the only clickable ID with no bound field.
        switch (view.getId()) {
            case R.id.invest_project_name:
                break;
            case R.id.invest_project_projectintroduce:
                break;
            case R.id.invest_project_yield:
                break;
            case R.id.invest_project_period:
                break;
            case R.id.invest_project_redemption_way:
                break;
            case R.id.invest_project_buy_limit:
                break;
            case R.id.invest_project_business_type:
                break;
            case R.id.invest_desc:
                break;
        }
    }

}

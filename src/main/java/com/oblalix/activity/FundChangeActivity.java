/*
 * Shows a paged list of fund serial records under a header that displays the value from
 * getWelfareFund. onCreate binds views, builds the serials list and its adapter, attaches the
 * header and the refresh listener, then starts a refresh. A refresh resets the offset and requests
 * both the first page and the asset info, while load-more requests the page at the current offset.
 * Each received page is merged into the serials list, the whole list is relabelled and
 * redisplayed, and the offset advances by one page size.
 */
package com.oblalix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.oblalix.R;
import com.oblalix.adapter.FundChangeListAdapter;
import com.oblalix.api.UserApi;
import com.oblalix.api.body.ErrorBody;
import com.oblalix.log.LogConfig;
import com.oblalix.model.fund.Serials;
import com.oblalix.model.user.UserAssetInfo;
import com.oblalix.net.ApiCallback;
import com.oblalix.net.ApiRequest;
import com.oblalix.net.RequestParams;
import com.oblalix.net.RetrofitClient;
import com.oblalix.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FundChangeActivity extends BaseActivity {

    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.smartLayout)
    SmartRefreshLayout smartLayout;

    /**
     * Created once in initData and then only cleared and appended to in place, never replaced,
     * while the adapter is built from this list.
     */
    private List<Serials> serials;
    private FundChangeListAdapter adapter;
    /**
     * Start index sent as "start"; reset to 0 by a refresh and advanced by pageSize after each
     * received page, so after two pages it is 24.
     */
    private int pageOffset = 0;
    /**
     * Sent as "limit"; a page with fewer rows than this marks load-more as finished.
     */
    private int pageSize = 12;
    private ViewHolder headerHolder;
    private View headerView;

    public static void start(Context context) {
        Intent intent = new Intent(context, FundChangeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_change);
        ButterKnife.bind(this);
        // initData must run before initView, because initView hands the adapter that initData
        // creates to the list view.
        initData();
        initView();
        // Runs after initView so that the refresh listener is already attached when this refresh
        // starts.
        smartLayout.autoRefresh();
    }

    @Override
    public void initData() {
        serials = new ArrayList<>();
        adapter = new FundChangeListAdapter(this, serials);
    }

    @Override
    public void initView() {
        // The header is added before setAdapter, which ListView requires on older platform
        // versions.
        initHeader();
        lv.setAdapter(adapter);
        smartLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                loadSerials();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With the offset back at 0, the success handler clears the list before adding the
                // first page.
                pageOffset = 0;
                loadSerials();
                loadUserAssets();
            }
        });
    }

    private void initHeader() {
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_fund_change_list_head, null);
        headerHolder = new ViewHolder(headerView);
        lv.addHeaderView(headerView);
    }

    private void loadUserAssets() {
        UserApi userApi = RetrofitClient.getRetrofit().create(UserApi.class);
        new ApiRequest.Builder<>(this).setCall(userApi.getUserAssetInfo(RequestParams.build())).build()
                .enqueue(new ApiCallback<UserAssetInfo>() {
            @Override
            public void onSuccess(UserAssetInfo userAssetInfo) {
                headerHolder.tvFundMoney.setText("" + userAssetInfo.getWelfareFund());
            }

            // Errors are ignored, so the header keeps whatever text it had.
            @Override
            public void onError(ErrorBody errorBody) {

            }
        });
    }

    private void loadSerials() {
        Map<String, String> params = new HashMap<>();
        params.put("start", String.valueOf(pageOffset));
        params.put("limit", String.valueOf(pageSize));
        params.put("type", "1");
        UserApi userApi = RetrofitClient.getRetrofit().create(UserApi.class);
        new ApiRequest.Builder<>(this).setCall(userApi.getAllFundSerials(RequestParams.build(params))).build()
                .enqueue(new ApiCallback<List<Serials>>() {
            @Override
            public void onSuccess(List<Serials> serialses) {
                // A response received while the offset is 0 replaces the list; any later one is
                // appended.
                if (pageOffset == 0) {
                    FundChangeActivity.this.serials.clear();
                }
                FundChangeActivity.this.serials.addAll(serialses);
                // 获取 serials 每个月的第一个
                String time = "";
                String tempDesc = "";
                // Walks the whole accumulated list, not only the new page; with items from March,
                // March and April, the first and third get a month heading.
                for (int i = 0; i < FundChangeActivity.this.serials.size(); i++) {
                    String timeHead = StringUtils.formatDate(new Date(FundChangeActivity.this.serials.get(i).getCreationdate()), "yyyy年MM月");
                    if (!time.equals(timeHead)) {
                        time = timeHead;
                        FundChangeActivity.this.serials.get(i).setShowTime(time);
                    }

                    // Keeps only the text before the first full-width comma, so "A，B" becomes "A";
                    // text without that comma stays whole, which leaves already-trimmed items
                    // unchanged on later pages.
                    tempDesc = FundChangeActivity.this.serials.get(i).getDescription().split("，")[0];
                    FundChangeActivity.this.serials.get(i).setDescription(tempDesc);
                }

                adapter.notifyDataSetChanged();
                pageOffset += pageSize;
                LogConfig.log("jdoe", "finishRefresh");
                // Both finish calls are made whichever action started the request.
                smartLayout.finishRefresh();
                smartLayout.finishLoadmore();
                // With pageSize 12, a page of 7 rows turns load-more off; a full page of 12 turns
                // it back on.
                if (serialses.size() < pageSize) {
                    if (smartLayout.isLoading()) {
                        smartLayout.finishLoadmore();
                    }
                    smartLayout.setLoadmoreFinished(true);
                } else {
                    smartLayout.setLoadmoreFinished(false);
                }
            }

            // The offset is not advanced here, so the next load-more asks for the same page again.
            @Override
            public void onError(ErrorBody errorBody) {
                // A failed page ends the refresh or load-more as a received one does.
                smartLayout.finishRefresh();
                smartLayout.finishLoadmore();
            }
        });

    }

    /**
     * Holds the header's money view, filled by the binder when the constructor binds it to the
     * inflated header.
     */
    static class ViewHolder {
        @Bind(R.id.tv_fund_money)
        TextView tvFundMoney;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

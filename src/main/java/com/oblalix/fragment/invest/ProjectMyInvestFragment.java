/*
 * Shows a paged list of investment records loaded from a remote API, with pull-to-refresh and
 * load-more on a SmartRefreshLayout. onActivityCreated reads the type argument, backs the adapter
 * with the records list, installs the refresh listener and requests the first page. A non-empty
 * response is merged into that shared list, advances currPage and decides whether more pages
 * exist. The refresh listener and the callback both write currPage, so a refresh restarts paging
 * and the next success replaces the rows.
 */
package com.oblalix.fragment.invest;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.oblalix.R;
import com.oblalix.adapter.MyInvestListAdapter;
import com.oblalix.api.ProjectApi;
import com.oblalix.net.RequestParams;
import com.oblalix.net.RetrofitClient;
import com.oblalix.fragment.BaseFragment;
import com.oblalix.model.project.MyInvestInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProjectMyInvestFragment extends BaseFragment {

    /**
     * Assigned by the generated view binder during ButterKnife.bind and set back to null on
     * unbind, so code running after onDestroyView must check getView first.
     */
    @Bind(R.id.lv) ListView lv;
    @Bind(R.id.smartLayout) SmartRefreshLayout smartLayout;

    private MyInvestListAdapter adapter;

    private int pageSize = 10;
    /**
     * currPage is the 1-based page the next request asks for, reset only by a refresh; for
     * example, a first load returning 10 records moves it from 1 to 2.
     */
    private int currPage= 1;

    private int type = 0;
    /**
     * This is the same list object handed to the adapter, so rows change by mutating it and
     * calling notifyDataSetChanged; it is never replaced after setupAdapter.
     */
    private List<MyInvestInfo.RecordsBean> records;
    private View nullDataView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_project_my_invest, container, false);
        ButterKnife.bind(this, v);
        nullDataView = v.findViewById(R.id.pro_null_date);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: type must be read before the first request, and records and adapter must
        // exist before loadRecords because its callback writes to them.
        readArguments();
        setupAdapter();
        setupRefresh();
        loadRecords();
    }

    private void readArguments(){
        if (getArguments() != null){
            type = getArguments().getInt("extra_name_1");
        }
    }

    @Override
    public void setupAdapter() {
        records = new ArrayList<>();
        adapter = new MyInvestListAdapter(getActivity(), records);
        lv.setAdapter(adapter);
    }

    @Override
    public void setupRefresh() {
        smartLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadRecords();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the callback clear the old rows before adding the new
                // ones.
                currPage = 1;
                loadRecords();
            }
        });
    }

    private void loadRecords() {
        Map<String, String> params = new HashMap<>();

        params.put("currPage", "" + currPage);
        params.put("pageSize", "" + pageSize);
        params.put("type", "" + type);
        params.put("OPT", "" + 231);

        ProjectApi api = RetrofitClient.getRetrofit().create(ProjectApi.class);
        Call<MyInvestInfo> call = api.getYFMyInvestInfo(RequestParams.build(params));
        call.enqueue(new Callback<MyInvestInfo>() {
            @Override
            public void onResponse(Call<MyInvestInfo> call, Response<MyInvestInfo> response) {
                // The response can arrive after the view is destroyed, when the bound fields are
                // already null.
                if (getView() == null) return;
                MyInvestInfo body = response.body();
                List<MyInvestInfo.RecordsBean> recs = body != null ? body.getRecords() : null;
                try {
                    // A null body, null list or empty list only stops the animations, leaving
                    // rows, currPage, the empty view and the load-more state unchanged.
                    if (recs != null && recs.size()>0) {
                        if (currPage == 1){
                            records.clear();
                        }
                        records.addAll(recs);
                        adapter.notifyDataSetChanged();
                        // recs is non-empty inside this branch, so the empty view is always hidden
                        // here.
                        if (recs.size() > 0 || adapter.size() > 0) {
                            nullDataView.setVisibility(View.GONE);
                        } else {
                            nullDataView.setVisibility(View.VISIBLE);
                        }
                        currPage++;
                        // 结束刷新和加载动画
                        smartLayout.finishLoadmore();
                        smartLayout.finishRefresh();
                        // 不足一页则没有更多数据
                        if (recs.size() < pageSize){
                            smartLayout.setLoadmoreFinished(true);
                        } else {
                            smartLayout.setLoadmoreFinished(false);
                        }
                    } else {
                        smartLayout.finishLoadmore();
                        smartLayout.finishRefresh();
                    }
                } catch (Exception e){
                    e.printStackTrace();
                    smartLayout.finishLoadmore();
                    smartLayout.finishRefresh();
                    Log.d("ProjectMyInvestFragment", "Exception:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<MyInvestInfo> call, Throwable t) {
                if (getView() == null) return;
                smartLayout.finishLoadmore();
                smartLayout.finishRefresh();
                // A failure keeps whatever rows are already shown and reveals the empty view only
                // when there are none.
                if (adapter.size() > 0) {
                    nullDataView.setVisibility(View.GONE);
                } else {
                    nullDataView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}

/*
 * Shows a paged list of welfare records from a remote API in the same layout, with pull-to-refresh
 * and load-more on a SmartRefreshLayout. onActivityCreated reads the type argument, backs the
 * adapter with the records list, installs the refresh listener and requests the first page. Each
 * response with a non-null list, even an empty one, is merged into that shared list, advances
 * currPage and sets the end-of-data state. A refresh resets currPage to 1 so that the next result
 * replaces the rows.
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
import com.oblalix.adapter.MyWelfareListAdapter;
import com.oblalix.api.ProjectApi;
import com.oblalix.net.RequestParams;
import com.oblalix.net.RetrofitClient;
import com.oblalix.fragment.BaseFragment;
import com.oblalix.model.project.WelfareInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WelfareMyInvestFragment extends BaseFragment {

    /**
     * Assigned by the generated view binder during ButterKnife.bind and nulled on unbind, which is
     * why the callbacks check getView before touching them.
     */
    @Bind(R.id.lv) ListView lv;
    @Bind(R.id.smartLayout) SmartRefreshLayout smartLayout;

    private MyWelfareListAdapter adapter;

    private int pageSize = 10;
    /**
     * currPage is the 1-based page the next request asks for; it advances after every non-null
     * list, including an empty one.
     */
    private int currPage= 1;

    private int type = 0;
    /**
     * The adapter shares this list object, so rows change by mutating it and calling
     * notifyDataSetChanged.
     */
    private List<WelfareInfo.RecordsBean> records;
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
        // type must be read, and the adapter and list created, before the first request, because
        // the callback writes to both.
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
        adapter = new MyWelfareListAdapter(getActivity(), records);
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
                // Starting over at page 1 makes the callback clear the old rows instead of
                // appending.
                currPage = 1;
                loadRecords();
            }
        });
    }

    private void loadRecords() {
        Map<String, String> params = new HashMap<>();

        params.put("OPT", "" + 233);
        params.put("currPage", "" + currPage);
        params.put("pageSize", "" + pageSize);
        params.put("type", "" + type);

        ProjectApi api = RetrofitClient.getRetrofit().create(ProjectApi.class);
        Call<WelfareInfo> call = api.getYFWelfareInfo(RequestParams.build(params));
        call.enqueue(new Callback<WelfareInfo>() {
            @Override
            public void onResponse(Call<WelfareInfo> call, Response<WelfareInfo> response) {
                // The response can arrive after the view is destroyed, when the bound fields are
                // already null.
                if (getView() == null) return;
                WelfareInfo body = response.body();
                List<WelfareInfo.RecordsBean> recs = body != null ? body.getRecords() : null;
                try {
                    // An empty list is still applied here. On page 1 it clears the rows, and the
                    // empty view shows when none remain. currPage still advances, and loading is
                    // marked finished because 0 is below pageSize.
                    if (recs != null) {
                        if (currPage == 1){
                            records.clear();
                        }
                        records.addAll(recs);
                        adapter.notifyDataSetChanged();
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
                }
            }

            @Override
            public void onFailure(Call<WelfareInfo> call, Throwable t) {
                if (getView() == null) return;
                Log.d("WelfareMyInvestFragment", "ttttt>" + t.getMessage());
                smartLayout.finishLoadmore();
                smartLayout.finishRefresh();
                // A failure keeps existing rows and shows the empty view only when the adapter
                // holds none.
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

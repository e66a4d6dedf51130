/*
 * Shows a paged ranking list for one bid inside a pull-to-refresh layout. onCreateView binds the
 * views, reads the bid id from the arguments, sets up the refresh and load-more listener, and
 * attaches an adapter that is backed by the records list. Each refresh or load-more gesture calls
 * loadRecords. loadRecords posts the page number and page size, then either replaces the list
 * (page 1) or appends to it. currentPage is shared between the listener and the callback: it moves
 * forward only after a full page comes back.
 */
package com.oblalix.fragment.project;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.oblalix.adapter.ProjectRankAdapter;
import com.oblalix.api.ProjectApi;
import com.oblalix.fragment.BaseFragment;
import com.oblalix.model.project.ProjectRankInfo;
import com.oblalix.net.RequestParams;
import com.oblalix.net.RetrofitClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProjectRankFragment extends BaseFragment {
    @Bind(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @Bind(R.id.invest_order_last)
    ListView investOrderLast;
    /**
     * Read from the "extra_name_1" argument and sent as bidIdSign with every request. It stays
     * null if the fragment was given no arguments.
     */
    private String bidId;
    private List<ProjectRankInfo.RecordsBean> records;
    private ProjectRankAdapter adapter;
    /**
     * Next page to request, counting from 1. A refresh resets it to 1, and a full page moves it
     * forward by one.
     */
    private int currentPage = 1;
    /**
     * A page with fewer records than this is taken as the last page.
     */
    private int pageSize = 15;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_rank,container,false);
        // Binding has to happen before initView and initData, because both use smartLayout and
        // investOrderLast.
        ButterKnife.bind(this,view);
        initArguments();
        // initView starts an automatic refresh, and initData attaches the adapter right after it
        // on the same thread. Retrofit delivers its callbacks on the main thread afterwards, so
        // the adapter already exists when the first page arrives.
        initView();
        initData();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    private void initArguments() {
        if(getArguments()!=null){
            bidId = getArguments().getString("extra_name_1");
        }
    }

    @Override
    public void initView() {
        smartLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                loadRecords();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新就将页码重置为1
                currentPage = 1;
                loadRecords();
            }
        });

        smartLayout.autoRefresh();
        smartLayout.setEnableLoadmore(true);
    }

    @Override
    public void initData() {
        records = new ArrayList<>();
        adapter = new ProjectRankAdapter(getActivity(),records);
        investOrderLast.setAdapter(adapter);
    }

    /**
     * Builds the form fields for one page and enqueues the request. For example, on the second
     * page it sends OPT 324, the bid id, currPage "2" and pageSize "15".
     */
    private void loadRecords(){
        Map<String,String> fields = new HashMap<>();
        fields.put("OPT","324");
        fields.put("bidIdSign",bidId);
        fields.put("currPage", String.valueOf(currentPage));
        fields.put("pageSize", String.valueOf(pageSize));
        ProjectApi api = RetrofitClient.getRetrofit().create(ProjectApi.class);
        Call<ProjectRankInfo> call = api.postYFProjectRank(RequestParams.build(fields));
        call.enqueue(new Callback<ProjectRankInfo>() {
            @Override
            public void onResponse(Call<ProjectRankInfo> call, Response<ProjectRankInfo> response) {
                // The view may have been destroyed while the request was in flight. The bound
                // views would then be gone, so the callback stops here.
                if (getView() == null) return;
                ProjectRankInfo info = response.body();
                List<ProjectRankInfo.RecordsBean> pageRecords = info == null ? null : info.getRecords();
                if(smartLayout.isRefreshing()){
                    smartLayout.finishRefresh();
                }

                if(smartLayout.isLoading()){
                    smartLayout.finishLoadmore();
                }
                // An empty or missing page changes neither the list nor currentPage, so the next
                // load-more asks for the same page again.
                if(pageRecords==null || pageRecords.isEmpty())
                    return;

                // Page 1 replaces the list, which is how a refresh clears earlier pages. Any later
                // page is appended.
                if(currentPage>1)
                    adapter.appendRecords(pageRecords);
                else
                    adapter.replaceRecords(pageRecords);
                // With 15 records on page 1, currentPage becomes 2 and load-more stays enabled.
                // With 9 records, load-more is marked finished and currentPage stays at 1 until a
                // refresh.
                if (pageRecords.size()<pageSize){
                    if(smartLayout.isLoading()){
                        smartLayout.finishLoadmore();
                    }
                    smartLayout.setLoadmoreFinished(true);
                } else {
                    currentPage += 1;
                    smartLayout.setLoadmoreFinished(false);
                }

            }

            @Override
            public void onFailure(Call<ProjectRankInfo> call, Throwable t) {
                if (getView() == null) return;
                // A failed page ends the refresh and load-more states, as an empty one does.
                smartLayout.finishRefresh();
                smartLayout.finishLoadmore();
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so they are not held after the view is gone.
        ButterKnife.unbind(this);
    }
}

/*
 * Shows a paged list of investment projects under a pull-to-refresh layout, in one of two modes
 * picked by the page tag given to newInstance: the main investment tab with announcement and
 * sold-out headers, or the sold-out screen with a back button. onActivityCreated builds the record
 * list, the adapter over it and the header views, then loads the latest announcement and starts an
 * automatic refresh. Refresh resets currentPage to 1 while load-more keeps it. Both call
 * loadProjects, which a loading flag limits to one request at a time; its callback clears or
 * appends records and advances the page.
 */
package com.oblalix.fragment.main;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pixelcan.inkpageindicator.InkPageIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.oblalix.R;
import com.oblalix.activity.AfficheActivity;
import com.oblalix.activity.DebtListActivity;
import com.oblalix.activity.WealthExpireActivity;
import com.oblalix.adapter.WealthRecyclerAdapter;
import com.oblalix.api.AfficheApi;
import com.oblalix.api.HomeApi;
import com.oblalix.api.body.ErrorBody;
import com.oblalix.net.ApiCallback;
import com.oblalix.net.ApiRequest;
import com.oblalix.net.RequestParams;
import com.oblalix.net.RetrofitClient;
import com.oblalix.fragment.BaseFragment;
import com.oblalix.model.affiche.Affiche;
import com.oblalix.model.project.ProjectInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 理财项目列表
 */
public class WealthFragment extends BaseFragment {

    /**
     * Argument key under which newInstance stores the page tag that getPage reads. PAGE_MAIN
     * selects the main-tab layout, and any other value selects the sold-out layout.
     */
    public final static String ARG_PAGE = "WPAGE";
    public final static String PAGE_EXPIRE = "WealthExpireActivity";
    public final static String PAGE_MAIN = "MainActivity";


    private TextView titleText;
    private View topView;
    private boolean hasResumed = false;
    @Bind(R.id.lv)
    RecyclerView lv;
    @Bind(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @Bind(R.id.touzi_goback)
    ImageView gobackImageView;

    private View announceHeader;
    private View soldOutHeader;
    private TextView announceText;
    private LinearLayout headers;

    /**
     * Records asked for per request; a reply shorter than this marks the end of the list.
     */
    private int pageSize = 10;
    /**
     * Next page to request, starting at 1. Each successful reply sets it to the page asked for
     * plus one.
     */
    private int currentPage = 1;

    private List<ProjectInfo.RecordsBean> records;

    private WealthRecyclerAdapter adapter;

    /**
     * True while a project request is out; loadProjects returns at once while it is set.
     */
    private boolean loading;

    @Override
    public void onResume() {
        super.onResume();
        hasResumed = true;
    }

    // 获得页面标志
    public String getPage() {
        // getArguments is null unless the fragment was made through newInstance or given arguments
        // another way, so this call needs them set.
        return getArguments().getString(ARG_PAGE);
    }

    /**
     * 初始化并绑定fragment布局。
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wealth, container, false);
        // Fills lv, smartLayout and gobackImageView, which the back listener just below already
        // uses.
        ButterKnife.bind(this, view);
        titleText = (TextView) view.findViewById(R.id.tv_invest);
        topView = view.findViewById(R.id.view_top);
        headers = (LinearLayout) view.findViewById(R.id.ll_headers);
        gobackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        view.findViewById(R.id.tv_debt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebtListActivity.start(getActivity());
            }
        });
        return view;
    }

    /**
     * 初始化列表头部视图
     */
    private void setupHeaders(LayoutInflater inflater) {

        // Both headers come from the same layout; the second is then turned into the sold-out
        // entry by hiding its icon and replacing its text.
        announceHeader = inflater.inflate(R.layout.invest_view_head, null); // 投资-头部--公告
        soldOutHeader = inflater.inflate(R.layout.invest_view_head, null);

        announceText = (TextView) announceHeader.findViewById(R.id.tv_announce);
        TextView announceMore = (TextView) announceHeader.findViewById(R.id.tv_more);
        announceMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AfficheActivity.start(getActivity());
            }
        });

        soldOutHeader.findViewById(R.id.iv_head).setVisibility(View.GONE);
        ((TextView) soldOutHeader.findViewById(R.id.tv_announce)).setText("查看已售罄标的");
        TextView soldOutMore = (TextView) soldOutHeader.findViewById(R.id.tv_more);
        soldOutHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WealthExpireActivity.start(getActivity());
            }
        });

        // Only the main tab adds the two headers to the container. On the sold-out screen they are
        // built but never attached, and the debt entry is hidden.
        if(PAGE_MAIN.equals(getPage())) { // 主界面-投资页
            titleText.setText("投资");
            soldOutMore.setVisibility(View.GONE);
            headers.addView(announceHeader);
            headers.addView(soldOutHeader);
            // The top spacer shows only from KitKat onwards.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                topView.setVisibility(View.VISIBLE);
            } else {
                topView.setVisibility(View.GONE);
            }
        } else {
            titleText.setText("已售罄");
            gobackImageView.setVisibility(View.VISIBLE);
            topView.setVisibility(View.GONE);
            // getView is non-null here because setupHeaders runs from onActivityCreated, after
            // onCreateView has returned the view.
            getView().findViewById(R.id.tv_debt).setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must run before initView, since the adapter is built over the records list.
        // setupHeaders must come before loadAffiche, whose callback writes announceText.
        initData();
        initView();
        setupHeaders(getActivity().getLayoutInflater());
        loadAffiche();
        // autoRefresh starts the refresh that the listener set in initView answers by loading page
        // 1.
        smartLayout.autoRefresh(); // 自动刷新
    }

    @Override
    public void initData() {
        records = new ArrayList<>();
    }

    @Override
    public void initView() {
        lv.setAdapter(adapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv.setLayoutManager(mLayoutManager);
        lv.setHasFixedSize(true);
        // The adapter is given records, the same list that loadProjects later clears and appends
        // to before calling notifyDataSetChanged.
        adapter = new WealthRecyclerAdapter(getContext(), records);
        lv.setAdapter(adapter);
        smartLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            // 加载下一页
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadProjects();
            }

            // 从第一页重新加载
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the reply clear the old rows before adding the new ones.
                currentPage = 1;
                loadProjects();
            }
        });
    }

    private void loadAffiche() {
        Map<String, String> map = new HashMap<>();
        map.put("start", "0");
        map.put("limit", "1");
        new ApiRequest.Builder<>(getActivity())
                .setCall(RetrofitClient.getRetrofit().create(AfficheApi.class).getAllAffiche(RequestParams.build(map)))
                .build().enqueue(new ApiCallback<List<Affiche>>() {
            @Override
            public void onSuccess(List<Affiche> data) {
                // A null or empty list leaves the header text as it is; only the first
                // announcement's title is shown.
                if(data != null && data.size() != 0) {
                    Affiche affiche = data.get(0);
                    announceText.setText(affiche.getTitle());
                }
            }
            @Override
            public void onError(ErrorBody body) { }
        });
    }

    /**
     * 加载投资列表
     */
    private void loadProjects() {
        // A call made while one request is out is dropped, not queued.
        if (loading) return;
        loading = true;
        // The answer is placed by the page it was asked for, not by currentPage, which a dropped
        // refresh may have reset to 1 meanwhile.
        final int page = currentPage;
        Map<String, String> map = new HashMap<>();
        map.put("OPT", "311");
        map.put("currPage", String.valueOf(currentPage));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("type", String.valueOf(2));

        Call<ProjectInfo> yfHomeProductCall = RetrofitClient.getRetrofit().create(HomeApi.class).postYFProject(RequestParams.build(map));
        yfHomeProductCall.enqueue(new Callback<ProjectInfo>() {
            @Override
            public void onResponse(Call<ProjectInfo> call, Response<ProjectInfo> response) {
                ProjectInfo project = response.body();
                loading = false;
                // The flag is cleared before this check, so a reply that arrives after the view is
                // gone still lets later loads run.
                if (getView() == null) return;
                // response.body() is null for a non-2xx response, which ends the indicators as a
                // failure does and keeps the rows shown.
                if (project == null) {
                    smartLayout.finishLoadmore();
                    smartLayout.finishRefresh();
                    return;
                }
                List<ProjectInfo.RecordsBean> list = project.getRecords();
                // Page 1 replaces the rows, and any later page appends. For example, a refresh
                // returning 10 rows leaves 10 rows and currentPage 2, then a load-more of page 2
                // returning 4 rows leaves 14 rows and currentPage 3.
                if(page == 1){
                    records.clear();
                }
                if (list != null && list.size() > 0) {
                    records.addAll(list);
                }
                adapter.notifyDataSetChanged();
                currentPage = page+1;

                smartLayout.finishLoadmore();
                smartLayout.finishRefresh();
                // A short page (say 4 of 10) or an empty one ends load-more; a full page or a null
                // record list enables it again.
                if(list != null && list.size() < pageSize) {
                    smartLayout.setLoadmoreFinished(true);
                } else {
                    smartLayout.setLoadmoreFinished(false);
                }
            }

            @Override
            public void onFailure(Call<ProjectInfo> call, Throwable t) {
                Log.d("WealthFragment", "t:" + t.getMessage());
                // A failed request releases the lock and finishes the refresh and load-more
                // indicators.
                loading = false;
                if (getView() == null) return;
                smartLayout.finishLoadmore();
                smartLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields when the view is destroyed; a network callback that
        // arrives later leaves them alone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stores the page tag in the arguments, where getPage reads it back, including after the
     * fragment is recreated from saved state.
     */
    public static WealthFragment newInstance(String pageTag) {
        WealthFragment pageFragment = new WealthFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PAGE, pageTag);
        pageFragment.setArguments(bundle);
        return pageFragment;
    }

    /**
     * Wrapper for rapid child view lookups
     */
    static class ViewHolder {
        /**
         * Binds the pager and indicator from the given view when the holder is constructed.
         */
        @Bind(R.id.view_pager)
        ViewPager viewPager;
        @Bind(R.id.indicator)
        InkPageIndicator indicator;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

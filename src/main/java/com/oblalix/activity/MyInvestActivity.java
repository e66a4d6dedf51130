/*
 * Lists the user's investments or 体验金 records page by page in a pull-to-refresh ListView. One
 * spinner picks which list is shown, and the other picks a filter sent as type. loadData reads
 * both spinners, puts the matching adapter on the list when the offset is zero, and calls
 * loadInvestList or loadWelfareList. Each of these sends start, limit and type, and its reply
 * replaces or extends the matching backing list. The field start holds the next page's offset and
 * is shared by both lists: a pull-to-refresh sets it to zero, load-more leaves it, and each
 * successful reply moves it pageLimit past the offset it asked for.
 */
package com.oblalix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.oblalix.R;
import com.oblalix.adapter.MyInvestListAdapter;
import com.oblalix.adapter.MyWelfareListAdapter;
import com.oblalix.api.ProjectApi;
import com.oblalix.api.body.ErrorBody;
import com.oblalix.model.project.MyInvest;
import com.oblalix.model.project.Welfare;
import com.oblalix.net.ApiCallback;
import com.oblalix.net.ApiRequest;
import com.oblalix.net.RequestParams;
import com.oblalix.net.RetrofitClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.angmarch.views.NiceSpinner;

/**
 * 我的投资或福利列表
 */
public class MyInvestActivity extends BaseActivity {

    @Bind(R.id.spinner_project)
    NiceSpinner spinnerProject;

    @Bind(R.id.spinner_type)
    NiceSpinner spinnerType;

    @Bind(R.id.ptr)
    PtrClassicFrameLayout ptr;

    @Bind(R.id.lv)
    ListView lv;

    /**
     * Backing data for the two adapters; changed in place and followed by notifyDataSetChanged.
     */
    private List<MyInvest> investList;
    private List<Welfare> welfareList;

    private MyInvestListAdapter investAdapter;
    private MyWelfareListAdapter welfareAdapter;

    /**
     * 0 means the next load is a first page that replaces the list; with pageLimit 6 it runs 0, 6,
     * 12 as pages arrive.
     */
    private int start = 0;
    private int pageLimit = 6;
    /**
     * Equals spinnerType's selected index and is sent with each request.
     */
    private int type = 0;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyInvestActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invest);
        ButterKnife.bind(this);

        initData();
        initListeners();
        // start is still 0 here, so the first page loads and its adapter is set without a pull
        // gesture.
        loadData();

    }

    @Override
    public void initData() {
        // Runs before loadData, because both adapters must exist before loadData sets one on the
        // list.
        investList = new ArrayList<>();
        investAdapter = new MyInvestListAdapter(this, investList);

        welfareList = new ArrayList<>();
        welfareAdapter = new MyWelfareListAdapter(this, welfareList);
    }

    @Override
    public void initListeners() {
        initSpinners();

        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting start makes loadData reattach the adapter and makes the reply clear
                // the list before adding the page.
                start = 0;
                loadData();
            }
        });

        ptr.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // start is left as the last reply set it, so the next page is appended.
                loadData();
            }
        });
    }

    private void initSpinners() {
        // Index 0 here selects the investment list and index 1 the 体验金 list in loadData.
        LinkedList<String> dataset = new LinkedList<>(Arrays.asList("理财项目", "体验金"));
        spinnerProject.attachDataSource(dataset);
        LinkedList<String> dataset2 = new LinkedList<>(Arrays.asList("未结清", "已结清", "全部"));
        spinnerType.attachDataSource(dataset2);

        spinnerProject.addOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Changing either spinner runs ptr.autoRefresh(). The filter takes effect only if that call
                // causes the handler above to reset the offset.
                ptr.autoRefresh();
            }
        });

        spinnerType.addOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ptr.autoRefresh();
            }
        });
    }

    public void loadData() {

        // Maps the filter index to the same number; for example, 已结清 at index 1 sends type 1. Any
        // other index keeps the previous type.
        switch (spinnerType.getSelectedIndex()) {
            case 0:
                type = 0;
                break;
            case 1:
                type = 1;
                break;
            case 2:
                type = 2;
                break;
        }

        // An index other than 0 or 1 loads nothing. During load-more start is above 0, so the
        // adapter already on the list stays.
        if (spinnerProject.getSelectedIndex() == 0) {

            if (start == 0) {
                lv.setAdapter(investAdapter);
            }

            loadInvestList();

        } else if (spinnerProject.getSelectedIndex() == 1) {

            if (start == 0) {
                lv.setAdapter(welfareAdapter);
            }

            loadWelfareList();
        }
    }

    private void loadInvestList() {

        // The offset this page was asked for; a reply that comes after a refresh has reset start
        // still goes where it was asked for.
        final int from = start;
        // All parameters are sent as strings, for example start "6", limit "6", type "0".
        Map<String, String> p = new HashMap<>();
        p.put("start", start + "");
        p.put("limit", pageLimit + "");
        p.put("type", type + "");

        new ApiRequest.Builder<List<MyInvest>>(this)
                .setCall(RetrofitClient.getRetrofit().create(ProjectApi.class).getMyInvestList(RequestParams.build(p)))
                .build()
                .enqueue(new ApiCallback<List<MyInvest>>() {
                    @Override
                    public void onSuccess(List<MyInvest> data) {

                        // A first-page reply replaces the list; any later page is appended.
                        if (from == 0) {
                            investList.clear();
                        }
                        investList.addAll(data);
                        investAdapter.notifyDataSetChanged();

                        // Based on from, not on the current start, and on pageLimit rather than
                        // the records received: a reply for offset 6 sets start to 12 even if only
                        // 4 records came back.
                        start = from + pageLimit;

                        // Both completions are called, since either gesture may have started this
                        // load.
                        ptr.refreshComplete();

                        // Load-more is re-enabled on each reply, then turned off by a short page:
                        // 4 records against pageLimit 6 end it, while 6 keep it on.
                        ptr.setLoadMoreEnable(true);
                        ptr.loadMoreComplete(true);
                        if (data.size() < pageLimit) {
                            ptr.setLoadMoreEnable(false);
                        }
                    }

                    @Override
                    public void onError(ErrorBody error) {
                        // On error the offset is left unchanged, so the next load retries the same
                        // page; the refresh or load-more ends as on a reply.
                        ptr.refreshComplete();
                        ptr.loadMoreComplete(true);
                    }
                });
    }

    private void loadWelfareList() {

        // The offset this page was asked for; a reply that comes after a refresh has reset start
        // still goes where it was asked for.
        final int from = start;
        Map<String, String> p = new HashMap<>();
        p.put("start", start + "");
        p.put("limit", pageLimit + "");
        p.put("type", type + "");

        new ApiRequest.Builder<List<Welfare>>(this)
                .setCall(RetrofitClient.getRetrofit().create(ProjectApi.class).getMyWelfareList(RequestParams.build(p)))
                .build()
                .enqueue(new ApiCallback<List<Welfare>>() {
                    @Override
                    public void onSuccess(List<Welfare> data) {

                        // Same replace-or-append rule and offset step as the investment list.
                        if (from == 0) {
                            welfareList.clear();
                        }

                        welfareList.addAll(data);
                        welfareAdapter.notifyDataSetChanged();

                        start = from + pageLimit;

                        ptr.refreshComplete();

                        ptr.setLoadMoreEnable(true);
                        ptr.loadMoreComplete(true);
                        if (data.size() < pageLimit) {
                            ptr.setLoadMoreEnable(false);
                        }
                    }

                    @Override
                    public void onError(ErrorBody error) {
                        // As with investments, an error leaves start unchanged, so the next load
                        // retries the same page.
                        ptr.refreshComplete();
                        ptr.loadMoreComplete(true);
                    }
                });
    }
}

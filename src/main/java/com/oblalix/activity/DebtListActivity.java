/*
 * Loads up to 150 debts on offer for transfer and shows them through DebtListAdapter. onCreate
 * runs initData, initViews and loadDebts in that order. The list and adapter must exist before the
 * ListView receives the adapter, and before the callback refills the list.
 */
package com.oblalix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.oblalix.R;
import com.oblalix.adapter.DebtListAdapter;
import com.oblalix.api.HomeApi;
import com.oblalix.api.body.ErrorBody;
import com.oblalix.model.debt.Debt;
import com.oblalix.net.ApiCallback;
import com.oblalix.net.ApiRequest;
import com.oblalix.net.RequestParams;
import com.oblalix.net.RetrofitClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 债权转让列表：每行的按钮进入该债权的购买页。
 */
public class DebtListActivity extends BaseActivity {

    private List<Debt> debts;
    private DebtListAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DebtListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debt_list);
        initData();
        initViews();
        loadDebts();
    }

    @Override
    public void initData() {
        // This one list instance is shared with the adapter; loadDebts changes it only in place.
        debts = new ArrayList<>();
        adapter = new DebtListAdapter(this, debts);
    }

    @Override
    public void initViews() {
        ((ListView) findViewById(R.id.lv)).setAdapter(adapter);
    }

    private void loadDebts() {
        // Requests rows from offset 0 with a limit of 150, so one call fills the whole screen and
        // no further pages are requested.
        Map<String, String> params = new HashMap<>();
        params.put("start", "0");
        params.put("limit", "150");

        new ApiRequest.Builder<>(this).setCall(RetrofitClient.getRetrofit().create(HomeApi.class).getDebtList(RequestParams.build(params))).
                build().
                enqueue(new ApiCallback<List<Debt>>() {
                    @Override
                    public void onSuccess(List<Debt> result) {
                        // Replaces the rows instead of appending to them, then tells the adapter
                        // the data changed so the list redraws.
                        debts.clear();
                        debts.addAll(result);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ErrorBody errorBody) {

                    }
                });
    }
}

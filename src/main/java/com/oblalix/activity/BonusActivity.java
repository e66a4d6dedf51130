/*
 * Lists the logged-in user's red packets or cash coupons in one ListView, switched by a tab group.
 * start sends a logged-out user to LoginActivity instead of opening the screen. Both loaders build
 * the same request through params, which differ only in the OPT value, and turn the answer into
 * rows with rows(). Each load swaps in a new adapter, and a failure clears it so the empty view
 * shows.
 */
package com.oblalix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.oblalix.R;
import com.oblalix.adapter.BonusListAdapter;
import com.oblalix.adapter.CouponListAdapter;
import com.oblalix.api.UserApi;
import com.oblalix.model.coupon.BonusInfo;
import com.oblalix.model.coupon.CouponInfo;
import com.oblalix.net.RequestParams;
import com.oblalix.net.RetrofitClient;
import com.oblalix.ui.HeadNavigationBar;
import com.oblalix.util.session.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 优惠券: the user's usable red packets (OPT 271) and cash coupons (OPT 272), one tab each.
 */
public class BonusActivity extends Activity {

    /**
     * params puts these OPT values into the request map to pick the list the server returns.
     */
    public static final String OPT_BONUS = "271";
    public static final String OPT_COUPON = "272";

    private ListView listView;

    public static void start(Context context) {
        if (UserSession.isLoggedIn()) {
            context.startActivity(new Intent(context, BonusActivity.class));
        } else {
            LoginActivity.start(context, "BonusActivity", null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus);
        HeadNavigationBar headBar = (HeadNavigationBar) findViewById(R.id.bonus_head_bar);
        headBar.setTitle("优惠券");
        headBar.findViewById(R.id.tv_head_title).setVisibility(View.VISIBLE);
        listView = (ListView) findViewById(R.id.bonus_list);
        // Shown while the list has no rows or no adapter, which covers an empty answer and the
        // failure callbacks that set the adapter to null.
        listView.setEmptyView(findViewById(R.id.bonus_empty));
        ((RadioGroup) findViewById(R.id.bonus_tabs)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the coupon tab loads coupons; any other checked id loads bonuses.
                if (checkedId == R.id.bonus_tab_coupon) {
                    loadCoupons();
                } else {
                    loadBonuses();
                }
            }
        });
        loadBonuses();
    }

    /**
     * Asks for the first page of up to 100 rows with status 0; rows past 100 are not fetched. For
     * example, the bonus list sends OPT 271 with currPage 1 and pageSize 100.
     */
    private static Map<String, String> params(String opt) {
        Map<String, String> map = new HashMap<>();
        map.put("OPT", opt);
        map.put("currPage", "1");
        map.put("pageSize", "100");
        map.put("status", "0");
        return RequestParams.build(map);
    }

    /** The rows of a coupon or bonus list; none when the answer has no page. */
    private static List<?> rows(BonusInfo body) {
        // Each level is checked because Retrofit gives a null body for an unsuccessful HTTP
        // response and records or page can be missing. In those cases an empty list is returned,
        // so the adapter never receives null. The method also accepts a CouponInfo, which extends
        // BonusInfo.
        if (body != null && body.getRecords() != null && body.getRecords().getPage() != null) {
            return body.getRecords().getPage();
        }
        return new ArrayList<>();
    }

    private void loadBonuses() {
        UserApi userApi = RetrofitClient.getRetrofit().create(UserApi.class);
        userApi.postYFBonusInfo(params(OPT_BONUS)).enqueue(new Callback<BonusInfo>() {
            @Override
            public void onResponse(Call<BonusInfo> call, Response<BonusInfo> response) {
                listView.setAdapter(new BonusListAdapter(BonusActivity.this, rows(response.body())));
            }

            @Override
            public void onFailure(Call<BonusInfo> call, Throwable t) {
                listView.setAdapter(null);
            }
        });
    }

    private void loadCoupons() {
        UserApi userApi = RetrofitClient.getRetrofit().create(UserApi.class);
        userApi.postYFCouponInfo(params(OPT_COUPON)).enqueue(new Callback<CouponInfo>() {
            @Override
            public void onResponse(Call<CouponInfo> call, Response<CouponInfo> response) {
                listView.setAdapter(new CouponListAdapter(BonusActivity.this, rows(response.body())));
            }

            @Override
            public void onFailure(Call<CouponInfo> call, Throwable t) {
                listView.setAdapter(null);
            }
        });
    }
}

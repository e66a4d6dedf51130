/*
 * Shows the invite rewards earned from one invited user, with two totals at the top and a list of
 * reward entries below. start puts the user id in the intent and initParams reads it back.
 * onCreate then builds the list and adapter, attaches the adapter to the ListView and requests the
 * totals. The list request is sent only from the totals success callback, because it needs the
 * rate that comes back with the totals, so the two requests run one after the other.
 */
package com.oblalix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblalix.R;
import com.oblalix.adapter.InviteRewardListAdapter;
import com.oblalix.api.UserApi;
import com.oblalix.api.body.ErrorBody;
import com.oblalix.net.ApiCallback;
import com.oblalix.net.ApiRequest;
import com.oblalix.net.RequestParams;
import com.oblalix.net.RetrofitClient;
import com.oblalix.model.reward.InviteReward;
import com.oblalix.model.reward.InviteRewardTotal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteUserDetailActivity extends BaseActivity {

    @Bind(R.id.tv_cashBonusTotal)
    TextView tvCashBonusTotal;
    @Bind(R.id.tv_cashCouponTotal)
    TextView tvCashCouponTotal;
    @Bind(R.id.lv)
    ListView lv;

    /**
     * Id of the invited user, read from the "extra_name_1" extra and sent as userId in both
     * requests; it is null if the activity was started without that extra.
     */
    private String userId;

    /**
     * The adapter holds this same list object, so the callback refills it rather than replacing
     * it.
     */
    private List<InviteReward> rewardList;
    private InviteRewardListAdapter rewardAdapter;

    public static void start(Context fromContext, String userId) {
        Intent intent = new Intent(fromContext, InviteUserDetailActivity.class);
        intent.putExtra("extra_name_1", userId);
        fromContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invite_user_detail);
        ButterKnife.bind(this);

        // Order matters: initData must create the adapter before initViews hands it to lv, and
        // ButterKnife.bind must run first so lv is set.
        initParams();
        initData();
        initViews();

        loadRewardTotal();
    }

    @Override
    public void initParams() {
        super.initParams();
        userId = getIntent().getStringExtra("extra_name_1");
    }

    @Override
    public void initData() {
        rewardList = new ArrayList<>();
        rewardAdapter = new InviteRewardListAdapter(this, rewardList);
    }

    @Override
    public void initViews() {
        lv.setAdapter(rewardAdapter);
    }

    private void loadRewardTotal() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);

        new ApiRequest.Builder<>(this).setCall(RetrofitClient.getRetrofit().create(UserApi.class).getInviteRewardTotal(RequestParams.build(params))).
                build().
                enqueue(new ApiCallback<InviteRewardTotal>() {
                    @Override
                    public void onSuccess(InviteRewardTotal result) {
                        tvCashBonusTotal.setText(result.getCashBonusTotal() + "元");
                        tvCashCouponTotal.setText(result.getCashCouponTotal() + "元");
                        // The rate from the totals response is passed on for the adapter to use.
                        // If the totals request fails, this call never happens and the list stays
                        // empty.
                        loadRewardList(result.getRate());
                    }

                    @Override
                    public void onError(ErrorBody errorBody) {

                    }
                });
    }

    private void loadRewardList(final double rate) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // Asks for the first page only: offset 0 and at most 150 entries.
        params.put("start", "0");
        params.put("limit", "150");

        new ApiRequest.Builder<>(this).setCall(RetrofitClient.getRetrofit().create(UserApi.class).getInviteRewardList(RequestParams.build(params))).
                build().
                enqueue(new ApiCallback<List<InviteReward>>() {
                    @Override
                    public void onSuccess(List<InviteReward> result) {
                        // Clear, then addAll, keeps the list object the adapter already holds; the
                        // rate is handed to the adapter once the new data is in place.
                        rewardList.clear();
                        rewardList.addAll(result);
                        rewardAdapter.setAssignAmount(rate);
                    }

                    @Override
                    public void onError(ErrorBody errorBody) {

                    }
                });
    }
}

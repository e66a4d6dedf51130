/*
 * Shows the invited users counted toward a reward, with their totals, and lets the user apply for
 * the reward. onCreate connects the list to the adapter and the button to applyReward, then calls
 * loadDetail to fetch the detail and refill the shared users list. applyReward sends the
 * application and, on success, reloads the detail through loadDetail.
 */
package com.oblalix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.oblalix.R;
import com.oblalix.adapter.ApplyRewardListAdapter;
import com.oblalix.api.UserApi;
import com.oblalix.api.body.ErrorBody;
import com.oblalix.model.reward.ApplyReward;
import com.oblalix.model.reward.ApplyUser;
import com.oblalix.net.ApiCallback;
import com.oblalix.net.ApiRequest;
import com.oblalix.net.RequestParams;
import com.oblalix.net.RetrofitClient;
import com.oblalix.ui.HeadNavigationBar;
import com.oblalix.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请奖励: the invited friends counted for the reward, their totals, and the apply button.
 */
public class ApplyRewardDetailActivity extends Activity {

    /**
     * Created once and handed to the adapter in onCreate; loadDetail clears and refills this same
     * instance instead of replacing it.
     */
    private final List<ApplyUser> users = new ArrayList<>();
    private ApplyRewardListAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ApplyRewardDetailActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_reward_detail);
        HeadNavigationBar headBar = (HeadNavigationBar) findViewById(R.id.apply_reward_head_bar);
        headBar.setTitle("申请奖励");
        headBar.findViewById(R.id.tv_head_title).setVisibility(View.VISIBLE);
        // Built before loadDetail runs, since the success callback dereferences adapter.
        adapter = new ApplyRewardListAdapter(this, users);
        ((ListView) findViewById(R.id.apply_reward_list)).setAdapter(adapter);
        findViewById(R.id.apply_reward_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyReward(v);
            }
        });
        loadDetail();
    }

    private void loadDetail() {
        UserApi userApi = RetrofitClient.getRetrofit().create(UserApi.class);
        new ApiRequest.Builder<ApplyReward>(this).setCall(userApi.getApplyRewardDetail(RequestParams.build())).build()
                .enqueue(new ApiCallback<ApplyReward>() {
            @Override
            public void onSuccess(ApplyReward reward) {
                // Cleared before refilling, so a reload after a successful application replaces
                // the rows instead of appending to them; a null list leaves the screen empty.
                users.clear();
                if (reward.getList() != null) {
                    users.addAll(reward.getList());
                }
                // When totals are present, only setSummary is called after the rows change, with
                // the user count and the total invest amount; without totals the adapter is
                // notified directly.
                if (reward.getApplyTotal() != null) {
                    adapter.setSummary(reward.getApplyTotal().getTotalUserNum(), reward.getApplyTotal().getTotalInvestAmount());
                } else {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(ErrorBody errorBody) {

            }
        });
    }

    private void applyReward(final View button) {
        // Disabled at once so a second tap cannot send another application while this one is in
        // flight; only onError turns it back on, so after success it stays disabled while the
        // detail reloads.
        button.setEnabled(false);
        UserApi userApi = RetrofitClient.getRetrofit().create(UserApi.class);
        new ApiRequest.Builder<String>(this).setCall(userApi.applyReward(RequestParams.build())).build()
                .enqueue(new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtils.show(ApplyRewardDetailActivity.this, "申请成功");
                loadDetail();
            }

            @Override
            public void onError(ErrorBody errorBody) {
                button.setEnabled(true);
                ToastUtils.show(ApplyRewardDetailActivity.this, "申请失败，请稍后重试");
            }
        });
    }
}

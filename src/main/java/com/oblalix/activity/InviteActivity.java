/*
 * Invite-rewards screen that shows the user's invite code and QR image, a list of invited users,
 * and buttons for sharing, rules and reward applications. onCreate binds the views, creates the
 * list and adapter and wires them together. It then starts two independent asynchronous requests:
 * one for page one of invited users, which refills the shared records list, and one for the user's
 * info, which fills the code and QR image. userInfo stays null until that reply arrives, and the
 * navigation bar's share action does nothing before then.
 */
package com.oblalix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.oblalix.R;
import com.oblalix.adapter.InviteUserListAdapter;
import com.oblalix.api.UserApi;
import com.oblalix.api.body.ErrorBody;
import com.oblalix.net.ApiCallback;
import com.oblalix.net.ApiRequest;
import com.oblalix.config.UrlBuilder;
import com.oblalix.net.RetrofitClient;
import com.oblalix.net.RequestParams;
import com.oblalix.util.common.ParamEncoder;
import com.oblalix.util.CustomToast;
import com.oblalix.model.user.InviteUserInfo;
import com.oblalix.model.user.User;
import com.oblalix.model.user.UserInfo;
import com.oblalix.ui.AutoExchangeListView;
import com.oblalix.ui.HeadNavigationBar;
import com.oblalix.ui.dialog.ShareDialog;
import com.oblalix.util.session.AuthUrlHelper;
import com.oblalix.util.session.UserSession;
import com.oblalix.util.share.UpdateUrlProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 邀请有奖
 */
public class InviteActivity extends BaseActivity {

    @Bind(R.id.navigation_bar)
    HeadNavigationBar navigationBar;
    @Bind(R.id.invite_code)
    TextView inviteCode;
    @Bind(R.id.invite_gzh)
    SimpleDraweeView inviteGzh;
    @Bind(R.id.lv)
    AutoExchangeListView lv;


    /**
     * Null until loadUserInfo succeeds; both fillUserInfo and the navigation bar's share listener
     * check it.
     */
    private UserInfo userInfo;
    private InviteUserListAdapter adapter;
    /**
     * The single list object given to the adapter; it is refilled in place and indexed by item
     * clicks.
     */
    private List<InviteUserInfo.RecordsBean> records;
    /**
     * Only page 1 with size 10 is ever requested here; neither value changes in this class.
     */
    private int currentPage = 1;
    private int pageSize = 10;

    /**
     * Logged-out users are sent to the login screen with this screen's name instead of opening it.
     */
    public static void start(Context context) {
        if (UserSession.isLoggedIn()) {
            Intent intent = new Intent(context, InviteActivity.class);
            context.startActivity(intent);
        } else {
            LoginActivity.start(context, "InviteActivity", null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        ButterKnife.bind(this);
        // initData must run before initViews, because initViews hands the adapter created there to
        // the list view.
        initData();
        initViews();
        // The invitee list loads asynchronously; the code and QR image are filled when the user
        // info arrives.
        loadInviteUsers();
        loadUserInfo();
    }

    private void loadUserInfo() {
        new ApiRequest.Builder<>(this).setCall(RetrofitClient.getRetrofit().create(UserApi.class).getUserInfo(RequestParams.build()))
                .build().enqueue(new ApiCallback<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo info) {
                        userInfo = info;
                        fillUserInfo();
                    }

                    // A failed user-info request leaves the code and QR image empty and the share
                    // action inactive.
                    @Override
                    public void onError(ErrorBody errorBody) {

                    }
                });
    }


    @OnClick({R.id.txt_share_links, R.id.txt_register, R.id.txt_get_cash, R.id.invite_rule, R.id.apply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_share_links:

                // This share uses a fresh provider with no fields set, unlike the navigation bar's
                // share, which fills in the title, text, link and image.
                UpdateUrlProvider shareUrlProvider = new UpdateUrlProvider();
                ShareDialog shareDialog = new ShareDialog(this, shareUrlProvider);
                shareDialog.show();

                break;
            // txt_register has no body and falls through, so it shows the same in-development
            // toast as txt_get_cash.
            case R.id.txt_register:

            case R.id.txt_get_cash:

                CustomToast.makeText(this, this, "抱歉，目前正在开发中，请尽情期待...", Toast.LENGTH_SHORT).show();

                break;
            case R.id.invite_rule:
                WebActivity.start(this, UrlBuilder.build("/v2/accept/account/inviteRule.jsp"), "邀请规则");
                break;
            case R.id.apply:
                ApplyRewardDetailActivity.start(this);
                break;
        }
    }


    @Override
    public void initData() {
        records = new ArrayList<>();
        adapter = new InviteUserListAdapter(this, records);
    }

    @Override
    public void initViews() {
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes records directly, so it relies on records matching
                // what the adapter shows.
                InviteUserDetailActivity.start(InviteActivity.this, records.get(position).getUserId());
            }
        });
        // The more view is hidden here; its listener shares only once userInfo is set, using the
        // user number as the inviter parameter of the register link.
        navigationBar.getMoreView().setVisibility(View.GONE);
        navigationBar.getMoreView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo != null) {
                    UpdateUrlProvider shareUrlProvider = new UpdateUrlProvider();
                    shareUrlProvider.title = "告别死工资  人脉变钱脉 ";
                    shareUrlProvider.text = "这个季节，最适合赚朋友的钱（邪恶）！~快来赢示例平台领现金吧~即日起，凡用户邀请好友成功注册，即可赢取好友0.5%年化收益和最高1800元现金哦~更多惊喜...\n";
                    shareUrlProvider.targetUrl = "http://m.sample-invest.example/v2/open/user/register.jsp?inviter=" + userInfo.getUser().getUsernumber();
                    shareUrlProvider.drawableResId = R.drawable.share_invite;
                    ShareDialog shareDialog = new ShareDialog(InviteActivity.this, shareUrlProvider);
                    shareDialog.show();
                }
            }
        });
    }

    private void fillUserInfo() {
        if (userInfo != null) {
            User user = userInfo.getUser();
            inviteCode.setText(user.getUsernumber());
            // The QR image URL is built from a fixed path and then passed through
            // AuthUrlHelper.withAuth before loading.
            String qrUrl = UrlBuilder.build("/v2/accept/user/userQR");
            String authQrUrl = AuthUrlHelper.withAuth(qrUrl);
            inviteGzh.setImageURI(authQrUrl);
        }

    }

    /**
     * Requests OPT 711 for currentPage and pageSize. The ParamEncoder result is only logged; the
     * call itself is built from RequestParams.build(map).
     */
    private void loadInviteUsers() {
        Map<String, Object> map = new HashMap<>();
        map.put("OPT", "711");
        map.put("currPage", String.valueOf(currentPage));
        map.put("pageSize", String.valueOf(pageSize));

        String encoded = ParamEncoder.encode(this, map);
        Log.d("InviteActivity", "邀请:" + encoded);
        UserApi userApi = RetrofitClient.getRetrofit().create(UserApi.class);
        Call<InviteUserInfo> call = userApi.postYFInviteUserInfo(RequestParams.build(map));
        call.enqueue(new Callback<InviteUserInfo>() {
            @Override
            public void onResponse(Call<InviteUserInfo> call, Response<InviteUserInfo> response) {
                InviteUserInfo inviteUserInfo = response.body();
                if (inviteUserInfo != null) {
                    try {
                        List<InviteUserInfo.RecordsBean> newRecords = inviteUserInfo.getRecords();
                        // The list is cleared and refilled rather than reassigned, so the adapter
                        // and item clicks keep seeing the same object. A null getRecords makes
                        // addAll throw, which the catch absorbs after the clear has already
                        // emptied the list.
                        records.clear();
                        records.addAll(newRecords);
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            // Network failures are ignored, and the list stays as it was.
            @Override
            public void onFailure(Call<InviteUserInfo> call, Throwable t) {

            }
        });
    }

}

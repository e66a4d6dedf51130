/*
 * Shows the signed-in user's avatar, name, available points and consecutive sign-in days, with a
 * sign button and two tabs for points exchange and points record. onCreate binds the views and
 * sends the today-sign request at once. It then builds the tabs and starts three independent
 * loads, each of whose callbacks fills its own views. The only state they share is userInfo,
 * written by loadUserInfo and read by showUserInfo. Pressing the sign button sends the same
 * today-sign request, and a reply with Code 200 reloads the points so the label and button text
 * update.
 */
package com.oblalix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.oblalix.R;
import com.oblalix.api.ActivityApi;
import com.oblalix.api.UserApi;
import com.oblalix.api.body.ErrorBody;
import com.oblalix.net.ApiCallback;
import com.oblalix.net.ApiRequest;
import com.oblalix.net.RequestParams;
import com.oblalix.net.RetrofitClient;
import com.oblalix.fragment.sign.SignLuckFragment;
import com.oblalix.fragment.sign.SignRecordFragment;
import com.oblalix.model.activity.GiftData;
import com.oblalix.model.user.Sign;
import com.oblalix.model.user.UserInfo;
import com.oblalix.state.ApiUrls;
import com.oblalix.ui.StateButton;
import com.oblalix.util.AppUtils;
import com.oblalix.util.JsonUtils;
import com.oblalix.util.StringUtils;
import com.oblalix.util.ToastUtils;
import com.oblalix.util.common.ParamEncoder;
import com.oblalix.util.session.UserSession;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignActivity2 extends BaseActivity {


    @Bind(R.id.sv)
    ScrollView sv;
    @Bind(R.id.person_avatar)
    SimpleDraweeView personAvatar;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.tv_can_use_sign)
    TextView tvCanUseSign;
    @Bind(R.id.sign)
    StateButton mSign;
    @Bind(R.id.tv_sign_day)
    TextView tvSignDay;
    @Bind(R.id.viewpagertab)
    com.ogaclejapan.smarttablayout.SmartTabLayout viewpagertab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Last user info delivered by loadUserInfo; it stays null until that request succeeds, and
     * showUserInfo does nothing while it is null.
     */
    private UserInfo userInfo;

    /**
     * Opens this screen only when a session exists; otherwise the login screen is started and
     * handed the string "SignActivity2".
     */
    public static void start(Context context) {
        if (UserSession.isLoggedIn()) {
            Intent intent = new Intent(context, SignActivity2.class);
            context.startActivity(intent);
        } else {
            LoginActivity.start(context, "SignActivity2", null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign2);
        ButterKnife.bind(this);

        String url = com.oblalix.config.UrlBuilder.build("integral/todaysign");
        // The sign-in request goes out as the screen opens, before the tabs and other loads. A 200
        // Code toasts and reloads the points, while any other reply is ignored here, unlike in
        // sign.
        ParamEncoder.enqueue(this, url, null, new ParamEncoder.Callback() {
            @Override
            public void onBody(String result) {//获取数据
                @SuppressWarnings("unchecked")
                Map<String, Object> map = JsonUtils.parseJson(result, Map.class);//解析数据
                if (map != null && map.containsKey("Code") && (int) (map.get("Code")) == 200) {
                    ToastUtils.show(SignActivity2.this, "签到成功");
                    loadIntegral();
                }
            }
        });

        // Tabs are built before the loads so the pager exists whatever order the replies arrive
        // in.
        setupTabs();
        initData();
        loadAll();
    }

    @Override
    public void setupTabs() {
        // The adapter builds each tab's fragment from its class and uses the given string as the
        // tab title.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("积分兑换", SignLuckFragment.class)
                .add("积分记录", SignRecordFragment.class)
                .create());

        viewpager.setAdapter(adapter);
        // The tab strip takes its tabs from the pager's adapter, so the adapter must be set first.
        viewpagertab.setViewPager(viewpager);
    }

    @Override
    public void initData() {
    }


    /**
     * The three requests run concurrently and write disjoint views: loadUserInfo writes avatar and
     * name, loadIntegral writes points and button text, and loadSignData writes the day count.
     * Their completion order therefore does not matter.
     */
    private void loadAll() {
        loadUserInfo();
        loadIntegral();
        loadSignData();
    }

    /**
     * Reads points and sign state from the host given by ApiUrls. Views change only on an HTTP
     * success whose body has Code 200; failures leave them as they are. Example: integral 35 with
     * isCansign 0 gives "可用积分:35" and the button "已签", while any other isCansign gives "签到".
     */
    private void loadIntegral() {
        RetrofitClient.getRetrofit(ApiUrls.getHost()).create(UserApi.class).myintegral(RequestParams.build())
                .enqueue(new Callback<Sign>() {
                    @Override
                    public void onResponse(Call<Sign> call, Response<Sign> response) {
                        if (response.isSuccessful()) {
                            Sign body = response.body();
                            if (body != null && body.getCode() == 200) {
                                tvCanUseSign.setText("可用积分:" + body.getData().getIntegral());
                                if (body.getData().getIsCansign() == 0) {
                                    mSign.setText("已签");
                                } else {
                                    mSign.setText("签到");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Sign> call, Throwable t) {

                    }
                });
    }

    /**
     * Goes through ApiRequest with a loading indicator. On success it stores the info and shows
     * it; errors are ignored, so name and avatar keep their layout defaults.
     */
    private void loadUserInfo() {

        new ApiRequest.Builder<>(this)
                .setCall(RetrofitClient.getRetrofit().create(UserApi.class).getUserInfo(RequestParams.build()))
                .showLoading()
                .build().enqueue(new ApiCallback<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo info) {
                        SignActivity2.this.userInfo = info;
                        showUserInfo();

                    }

                    @Override
                    public void onError(ErrorBody body) {

                    }
                });
    }

    private void showUserInfo() {
        if (userInfo != null) {


            // The avatar is only replaced when a URI is present, so a null avatar keeps the
            // current image; the username is set either way.
            if (userInfo.getUser().getAvatar() != null) {
                personAvatar.setImageURI(userInfo.getUser().getAvatar());
            }

            tvUsername.setText(userInfo.getUser().getUsername());

        }
    }

    /**
     * Fills the consecutive-day label from the gift data. Example: giftDate 5 gives "已连续签到5天"; a
     * null result or an error leaves the label unchanged.
     */
    private void loadSignData() {
        new ApiRequest.Builder<>(this)
                .setCall(RetrofitClient.getRetrofit().create(ActivityApi.class).signData(RequestParams.build()))
                .showLoading()
                .build().enqueue(new ApiCallback<GiftData>() {
                    @Override
                    public void onSuccess(GiftData giftData) {
                        if (giftData != null) {

                            tvSignDay.setText("已连续签到" + giftData.getGiftDate() + "天");

                        }
                    }

                    @Override
                    public void onError(ErrorBody body) {

                    }
                });
    }

    /**
     * The request runs off the main thread; its reply is parsed into a raw map on the main thread.
     */
    public void sign(View view) {
        // Same endpoint as the request sent in onCreate, so a tap repeats that sign-in.
        String url = com.oblalix.config.UrlBuilder.build("integral/todaysign");
        ParamEncoder.enqueue(this, url, null, new ParamEncoder.Callback() {
            @Override
            public void onBody(String result) {//获取完整数据

                @SuppressWarnings("unchecked")
                Map<String, Object> map = JsonUtils.parseJson(result, Map.class);
                // On a 200 Code the points are reloaded so the label and the button text reflect
                // the sign-in.
                if (map != null && map.containsKey("Code") && (int) (map.get("Code")) == 200) {

                    AppUtils.showToast(getApplicationContext(), "签到成功");
                    loadIntegral();
                } else {

                    // On any other Code, the server's Message is shown to the user; no answer shows
                    // the network error.
                    AppUtils.showToast(getApplicationContext(), map == null ? "网络异常，请稍后重试" : StringUtils.toStr(map.get("Message")));//出问题就显示Message
                }
            }
        });
    }


    /**
     * ButterKnife routes both ids here. Only the sign button acts, while avatar taps fall through
     * with no effect.
     */
    @OnClick({R.id.sign, R.id.person_avatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sign://签到
                sign(view);

                break;
            case R.id.person_avatar:
                break;
        }
    }
}

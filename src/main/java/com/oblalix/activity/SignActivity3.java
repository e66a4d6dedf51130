/*
 * Variant sign-in screen with three tabs: points exchange, points record and lucky draw. onCreate
 * binds the views, builds the tabs and then, through initData and loadAll, loads user info through
 * a Retrofit callback and sign status through ParamEncoder.encode, whose reply is handled in the
 * same call. Both the status request and the sign request send OPT "512", with type "0" for status
 * and "1" for signing. refresh, from RefreshSign, reloads only the sign status, and onDestroy
 * unbinds the views.
 */
package com.oblalix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.oblalix.R;
import com.oblalix.api.RefreshSign;
import com.oblalix.api.UserApi;
import com.oblalix.net.RequestParams;
import com.oblalix.net.RetrofitClient;
import com.oblalix.fragment.sign.SignLuckFragment;
import com.oblalix.fragment.sign.SignLuckFragment2;
import com.oblalix.fragment.sign.SignRecordFragment;
import com.oblalix.model.user.UserInfo;
import com.oblalix.ui.StateButton;
import com.oblalix.util.JsonUtils;
import com.oblalix.util.StringUtils;
import com.oblalix.util.ToastUtils;
import com.oblalix.util.session.UserSession;
import com.oblalix.util.common.ParamEncoder;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignActivity3 extends BaseActivity implements RefreshSign {

    @Bind(R.id.person_avatar)
    SimpleDraweeView mPersonAvatar;
    @Bind(R.id.tv_username)
    TextView mTvUsername;
    @Bind(R.id.tv_can_use_sign)
    TextView mTvCanUseSign;
    @Bind(R.id.sign)
    StateButton mSign;
    @Bind(R.id.tv_sign_day)
    TextView mTvSignDay;
    @Bind(R.id.viewpagertab)
    com.ogaclejapan.smarttablayout.SmartTabLayout mViewpagertab;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Opens this screen only when logged in; otherwise starts the login screen, handing it the
     * string "SignActivity3".
     */
    public static void start(Context context) {
        if (UserSession.isLoggedIn()) {
            Intent intent = new Intent(context, SignActivity3.class);
            context.startActivity(intent);
        } else {
            LoginActivity.start(context, "SignActivity3", null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign3);
        ButterKnife.bind(this);

        // The tabs are built before initData, so the pager is ready before any data arrives.
        setupTabs();
        initData();
    }

    @Override
    public void setupTabs() {
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                .add("积分兑换", SignLuckFragment2.class)
                .add("积分记录", SignRecordFragment.class)
                .add("幸运抽奖", SignLuckFragment.class)
                .create());

        mViewPager.setAdapter(adapter);
        mViewpagertab.setViewPager(mViewPager);
    }

    @Override
    public void initData() {
        loadAll();
    }


    private void loadAll() {
        loadUserInfo();
        loadSignInfo();
    }

    /**
     * The body may be null, which showUserInfo tolerates. A failure is only logged, so name and
     * avatar keep their layout defaults.
     */
    private void loadUserInfo() {

        RetrofitClient.getRetrofit().create(UserApi.class).postYFUserInfo(
                RequestParams.build(251))
                .enqueue(new Callback<UserInfo>() {
                    @Override
                    public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {

                        // The body is logged as serialized by Gson.
                        Log.d("SignActivity3", new Gson().toJson(response.body()));
                        showUserInfo(response.body());
                    }

                    @Override
                    public void onFailure(Call<UserInfo> call, Throwable t) {
                        Log.d("SignActivity3","t:" + t.getMessage());
                    }
                });
    }

    /**
     * The reply is turned into a map and read at once. A code of "2" is treated as already signed,
     * which sets the button to "已签"; any other code gives "签到". Example: {code: "2", num: 3,
     * score: 120} gives "已连续签到3天", "可用积分:120" and "已签". With no code, the server's msg is toasted,
     * or the network message if msg is absent. Any exception also shows the network message.
     */
    private void loadSignInfo() {
        //获取用户签到状态
        Map<String, Object> params = new HashMap<>();
        params.put("OPT", "512");
        params.put("type", "0");
        Map<String, Object> map = JsonUtils.handleResponse(this, ParamEncoder.encode(this, params));
        Log.i("xie", "loadSign: " + new Gson().toJson(map));
        try {
            if (map != null && map.containsKey("code")) {
                // Comparing the string form lets a code of either string or integer type match
                // "2".
                if ("2".equals(map.get("code").toString())) {
                    if (map != null && map.containsKey("num")) {

                        mTvSignDay.setText("已连续签到" + map.get("num") + "天");
                    }
                    if (map != null && map.containsKey("score")) {
                        mTvCanUseSign.setText("可用积分:" + map.get("score"));
                    }

                    mSign.setText("已签");
                } else {
                    if (map != null && map.containsKey("score")) {
                        mTvCanUseSign.setText("可用积分:" + map.get("score"));
                    }
                    if (map != null && map.containsKey("num")) {
                        mTvSignDay.setText("已连续签到" + map.get("num") + "天");
                    }
                    mSign.setText("签到");
                }
            } else {
                if (map != null && map.containsKey("msg")) {

                    Toast.makeText(this, map.get("msg").toString(), Toast.LENGTH_SHORT).show();
                } else {

                    ToastUtils.show("网络异常，请稍后重试");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("网络异常，请稍后重试");
        }
    }

    /**
     * The photo is a path turned into a full URL by UrlBuilder and is skipped when blank; any
     * exception while filling the views is printed and swallowed.
     */
    private void showUserInfo(UserInfo info) {
        if (info != null) {
            try {
                mTvUsername.setText(info.getName());
                if (!StringUtils.isBlank(info.getPhoto())) {
                    mPersonAvatar.setImageURI(com.oblalix.config.UrlBuilder.build(info.getPhoto()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The day count changes only when JsonUtils.isSuccess accepts the reply; the points label is
     * not touched, and a failure shows nothing.
     */
    public void sign(View view) {
        //点击开始签到
        Map<String, Object> params = new HashMap<>();
        params.put("OPT", "512");
        params.put("type", "1");
        Map<String, Object> map = JsonUtils.handleResponse(this, ParamEncoder.encode(this, params));
        Log.d("SignActivity3", "签到：" + new Gson().toJson(map));
        if (JsonUtils.isSuccess(map)) {

            Toast.makeText(this, "签到成功", Toast.LENGTH_SHORT).show();
            mSign.setText("已签");
            if (map != null && map.containsKey("num")) {
                mTvSignDay.setText("已连续签到" + map.get("num") + "天");
            }
        }

    }


    /**
     * Only the sign button acts; avatar taps fall through with no effect.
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

    /**
     * Lets a fragment or other RefreshSign caller re-read the sign status without reloading the
     * user info.
     */
    @Override
    public void refresh() {
        loadSignInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views after the activity is torn down, through the generated unbind.
        ButterKnife.unbind(this);
    }
}

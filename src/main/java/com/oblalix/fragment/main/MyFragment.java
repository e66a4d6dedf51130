/*
 * Shows the account screen: user figures, a contact block, an announcement line and four shortcut
 * tiles that open other screens. onCreateView wires every view through bindViews, and
 * onActivityCreated then fills the contacts and announcement. Each onResume either clears the
 * figures for a logged-out user or starts three asynchronous requests, whose callbacks write the
 * user info, the payment-account flag and the message icon. Clicks go through one onClick switch
 * on view id, and recharge or cash-out taps check the login state and the flag that
 * fetchPersonInfo last set.
 */
package com.oblalix.fragment.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.oblalix.R;
import com.oblalix.activity.AfficheActivity;
import com.oblalix.activity.AssetActivity;
import com.oblalix.activity.BonusActivity;
import com.oblalix.activity.CashActivity;
import com.oblalix.activity.FundSerialsActivity;
import com.oblalix.activity.IncomeActivity;
import com.oblalix.activity.InvestRecordActivity;
import com.oblalix.activity.LoginActivity;
import com.oblalix.activity.MsgActivity;
import com.oblalix.activity.MyFundActivity;
import com.oblalix.activity.OpenFuyouActivity;
import com.oblalix.activity.PersonActivity;
import com.oblalix.activity.RechargeActivity;
import com.oblalix.api.UserApi;
import com.oblalix.api.body.ErrorBody;
import com.oblalix.config.UrlBuilder;
import com.oblalix.net.ApiCallback;
import com.oblalix.net.ApiRequest;
import com.oblalix.net.RequestParams;
import com.oblalix.net.RetrofitClient;
import com.oblalix.fragment.BaseFragment;
import com.oblalix.util.common.NumberFormatter;
import com.oblalix.util.common.ParamEncoder;
import com.oblalix.util.session.UserSession;
import com.oblalix.util.JsonUtils;
import com.oblalix.util.StringUtils;
import com.oblalix.model.user.PersonInfo;
import com.oblalix.model.user.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的界面
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {
    private TextView propertyText;
    private TextView balanceText;
    private TextView totalIncomeText;
    private TextView mobileText;
    private SimpleDraweeView avatarImage;
    private ImageView messageIcon;
    private TextView announceText;
    private TextView labelView;
    private TextView phoneText;
    private TextView qqText;

    /**
     * The four tile arrays are read by the same index in bindViews, so each must keep four entries
     * in matching order.
     */
    static int[] ICON_IDS = {R.id.ic_spare, R.id.ic_free, R.id.ic_bonus, R.id.ic_integral};
    static int[] ICON_RES = {
            R.mipmap.my_ic_sparecash,
            R.mipmap.my_ic_free,
            R.mipmap.my_ic_bonus,
            R.mipmap.my_ic_integral
    };
    static String[] TITLES = {"投资记录", "交易记录", "优惠券", "福利金"};
    static String[] DESCRIPTIONS = {"历史投资记录", "资金流水记录", "可用优惠券", "福利金光速变现"};
    private ImageView iconView;

    // 是否已开通富友账户
    private boolean hasFuyouAccount;
    private String headerSummary;
    private String headerTitle;
    private String headerSubtitle;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_new, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the contact and announcement views that initView writes are
        // already bound.
        initView();
    }

    /**
     * 重新加载页面数据
     */
    @Override
    public void onResume() {
        super.onResume();
        // All three requests are asynchronous and each callback writes its own views, so the order
        // in which they arrive does not matter.
        if(UserSession.isLoggedIn()) {
            initData();
            fetchPersonInfo();
            loadUnreadMessages();
        } else {
            // A logged-out user sees blank figures and the not-logged-in label. The avatar,
            // message icon and account flag keep whatever they last held.
            mobileText.setText("未登录");
            propertyText.setText("");
            balanceText.setText("");
            totalIncomeText.setText("");
        }
    }

    @Override
    public void initView() {
        // Both loaders use the returned data directly rather than through a callback, and they run
        // before the fragment first resumes.
        loadContacts();
        loadAnnouncement();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void bindViews(View view) {
        // 显示四个导航
        for (int i = 0; i < 4; i++) {
            // Index i pairs one tile id with its icon, title and description. For example, i = 2
            // gives the ic_bonus tile the bonus icon and the coupon title.
            RelativeLayout v = (RelativeLayout) view.findViewById(ICON_IDS[i]);
            v.setOnClickListener(this);
            // Every tile reuses the same child ids, so each lookup is scoped to tile v rather than
            // to the whole view.
            ImageView iv = (ImageView) v.findViewById(R.id.iv_sparecash);
            iv.setImageResource(ICON_RES[i]);
            ((TextView) v.findViewById(R.id.tv_sc_title)).setText(TITLES[i]);
            ((TextView) v.findViewById(R.id.tv_sc_describe)).setText(DESCRIPTIONS[i]);
        }
        // 显示用户信息
        LinearLayout userInfoLayout = (LinearLayout) view.findViewById(R.id.ll_1111);
        mobileText = (TextView) view.findViewById(R.id.tv_mobile);
        messageIcon = (ImageView) view.findViewById(R.id.iv_message);
        messageIcon.setOnClickListener(this);

        propertyText = (TextView) view.findViewById(R.id.tv_property);
        balanceText = (TextView) view.findViewById(R.id.tv_balance);
        totalIncomeText = (TextView) view.findViewById(R.id.tv_total);
        announceText = (TextView) view.findViewById(R.id.tv_announce);
        qqText = (TextView) view.findViewById(R.id.tv_qq);
        phoneText = (TextView) view.findViewById(R.id.tv_phone);
        avatarImage = (SimpleDraweeView) view.findViewById(R.id.iv_login);
        // Clicks on the user block, balance, total income, recharge and cash-out go to this
        // fragment's onClick. The announcement, QQ and phone entries below use their own
        // listeners.
        userInfoLayout.setOnClickListener(this);

        balanceText.setOnClickListener(this);
        totalIncomeText.setOnClickListener(this);
        view.findViewById(R.id.tv_recharge).setOnClickListener(this);
        view.findViewById(R.id.tv_cashout).setOnClickListener(this);

        // 公告、QQ和电话入口
        view.findViewById(R.id.rl_12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AfficheActivity.start(getActivity());
            }
        });

        view.findViewById(R.id.ll_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openQqChat();
            }
        });
        view.findViewById(R.id.ll_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone();
            }
        });
    }


    @Override
    public void initData() {
        fetchUserInfo();
    }

    /**
     * 显示用户信息
     */
    private void showUserInfo(UserInfo userInfo) {
        // A null body is ignored and leaves the shown figures as they were. A code other than 1
        // only shows the server message in a toast.
        if (userInfo != null) {
            if (userInfo.getCode() != 1) { // 处理失败
                Toast.makeText(getActivity(), userInfo.getMsg(), Toast.LENGTH_SHORT).show();
            } else { // 处理成功
                // Total assets go through NumberFormatter, while the other values are turned to
                // text by string concatenation, which writes a null value as the word null.
                propertyText.setText("" + NumberFormatter.format(userInfo.getTotalAssets()));
                balanceText.setText("" + userInfo.getBalance());
                totalIncomeText.setText("" + userInfo.getTotalIncome());
                mobileText.setText("" + userInfo.getName());
                // An empty photo path leaves the current avatar in place. Any other path is passed
                // through UrlBuilder before loading.
                if(!StringUtils.isEmpty(userInfo.getPhoto())) {
                    avatarImage.setImageURI(UrlBuilder.build(userInfo.getPhoto()));
                }
            }
        }
    }

    /**
     * 加载公告
     */
    private void loadAnnouncement() {
        Map map = new HashMap();
        map.put("OPT", "412");
        map.put("currPage", String.valueOf(0));
        map.put("pageSize", String.valueOf(99));
        map.put("columnkey", "info_bid");
        // Up to 99 records are asked for from page 0, yet only the first record's title is shown.
        // An empty list leaves the text unchanged.
        List list = JsonUtils.parseRecords(getActivity(), ParamEncoder.encode(getActivity(), map));
        if (list.size() > 0) {
            Map item = (Map) list.get(0);
            announceText.setText(item.get("title").toString());
        }
    }

    private void loadUnreadMessages() {
        Map<String, String> map = new HashMap<>();
        map.put("start", "0");
        map.put("limit", "1");
        new ApiRequest.Builder<>(getActivity())
                .setCall(RetrofitClient.getRetrofit().create(UserApi.class).getUnReadMsgCount(RequestParams.build(map)))
                .build().enqueue(new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                System.out.println(data);
                // Only the exact string 0 shows the no-unread icon; any other value, null
                // included, shows the unread one. Errors leave the icon as it is.
                if("0".equals(data)){
                    messageIcon.setImageResource(R.mipmap.my_message_n);
                }else {
                    messageIcon.setImageResource(R.mipmap.my_mesage_y);
                }
            }
            @Override
            public void onError(ErrorBody body) { }
        });

    }

    /**
     * 按钮事件监听
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_message: // 进入消息中心
                MsgActivity.launch(getActivity());
                break;
            case R.id.ll_1111:  // 用户信息
                PersonActivity.start(getActivity());
                break;
            case R.id.tv_total: // 累计收益
                IncomeActivity.start(getActivity());
                break;
            case R.id.tv_balance: // 可用余额
                AssetActivity.start(getActivity());
                break;
            case R.id.tv_recharge: // 充值按钮
                // Before login, the tap opens LoginActivity with the target screen's name. After
                // login, hasFuyouAccount, which stays false until fetchPersonInfo sets it, picks
                // RechargeActivity or OpenFuyouActivity.
                if (!UserSession.isLoggedIn()) {
                    LoginActivity.start(getActivity(), "RechargeActivity", null);
                } else {
                    if(hasFuyouAccount) RechargeActivity.start(getActivity());
                    else OpenFuyouActivity.start(getActivity());
                }
                break;
            case R.id.tv_cashout: // 提现
                // Same routing as recharge, with CashActivity as the target.
                if (!UserSession.isLoggedIn()) { // 未登录
                    LoginActivity.start(getActivity(), "CashActivity", null);
                } else { // 登录
                    if(hasFuyouAccount) CashActivity.start(getActivity());
                    else OpenFuyouActivity.start(getActivity());
                }
                break;
            case R.id.ic_spare: // 投资记录
                InvestRecordActivity.start(getActivity());
                break;
            case R.id.ic_free: // 交易记录
                FundSerialsActivity.start(getContext());
                break;
            case R.id.ic_bonus: // 优惠券
                BonusActivity.start(getActivity());
                break;
            case R.id.ic_integral: // 福利金
                MyFundActivity.start(getActivity());
                break;
            case R.id.rl_15: // 资金流水
                FundSerialsActivity.start(getActivity());
                break;
        }
    }

    /**
     * 获取用户信息
     */
    private void fetchUserInfo() {
        // A failed call does nothing, so the figures keep their last values.
        Call<UserInfo> yfUserInfoCall = RetrofitClient.getRetrofit().create(UserApi.class).postYFUserInfo(RequestParams.build(251));
        yfUserInfoCall.enqueue(new Callback<UserInfo>() {
            @Override
            public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
                showUserInfo(response.body());
            }

            @Override
            public void onFailure(Call<UserInfo> call, Throwable t) {
            }
        });
    }

    /**
     * 获取个人信息
     */
    private void fetchPersonInfo() {
        Call<PersonInfo> yfPersonCall = RetrofitClient.getRetrofit().create(UserApi.class).postYFPerson(RequestParams.build(261));
        yfPersonCall.enqueue(new Callback<PersonInfo>() {
            @Override
            public void onResponse(Call<PersonInfo> call, Response<PersonInfo> response) {
                PersonInfo personInfo = response.body();
                // response.body() is null for a non-2xx response, which then keeps the flag as a
                // failure does.
                if(personInfo == null) return;
                // With code 1, an empty payment account clears the flag and shows the message in a
                // toast; any other account value sets the flag.
                if(personInfo.getCode() == 1) {
                    if(StringUtils.isEmpty(personInfo.getPaymentAccount())){
                        hasFuyouAccount = false;
                        Toast.makeText(getActivity(), personInfo.getMsg(), Toast.LENGTH_SHORT).show();
                    } else { // 已开通
                        hasFuyouAccount = true;
                    }
                } else {
                    Toast.makeText(getActivity(), personInfo.getMsg(), Toast.LENGTH_SHORT).show();
                    // Codes -102, -103 and -104 clear the flag; any other failing code keeps the
                    // value the flag already had.
                    switch (personInfo.getCode()) {
                        case -104:
                            hasFuyouAccount = false;
                            break;
                        case -103:
                            hasFuyouAccount = false;
                            break;
                        case -102:
                            hasFuyouAccount = false;
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<PersonInfo> call, Throwable t) {
                // A network failure is only logged, and hasFuyouAccount keeps its last value.
                Log.d("MyNewFragment", "t:" + t.getMessage());
            }
        });
    }

    private void openQqChat() {
        // The QQ number is whatever loadContacts last wrote into qqText, either from the server or
        // the fixed fallback.
        String uin = qqText.getText().toString();
        try {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + uin;
            Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            // If no app handles the mqqwpa URI, startActivity throws and the exception is printed
            // here, so the tap does nothing visible.
            e.printStackTrace();
        }
    }

    protected void callPhone() {
        // The number is read at tap time and captured for the dialog's callback.
        final String phone = phoneText.getText().toString();
        // The dialog shows the number and dials only on the positive button; the negative button
        // just closes it.
        new MaterialDialog.Builder(getActivity()).title("拨号").content(phone).negativeText("取消").positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull com.afollestad.materialdialogs.DialogAction which) {
                        // ACTION_DIAL opens the dialer with the number filled in, so the user
                        // still places the call.
                        Intent intent =new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        MyFragment.this.startActivity(intent);
                    }
                }).build().show();
    }

    /**
     * 加载联系方式
     */
    private void loadContacts() {
        Map map = new HashMap();
        map.put("OPT", "413");
        Map info = JsonUtils.handleResponse(getActivity(), ParamEncoder.encode(getActivity(), map));
        // On success, the phone text comes from tel and the QQ text from the first qqs entry; an
        // empty qqs list leaves the QQ text unchanged. On failure, both fields get fixed numbers.
        if(JsonUtils.isSuccess(info)){
            phoneText.setText(info.get("tel").toString());
            List qqs = JsonUtils.getListField(getActivity(), info, "qqs");
            if(qqs.size() > 0) qqText.setText(qqs.get(0).toString());
        }else {
            phoneText.setText("4000000000");
            qqText.setText("1000000000");
        }
    }
}

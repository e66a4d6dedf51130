/*
 * Lets a logged-in user enter an amount to invest in one project, choose a coupon, and submit the
 * investment. onCreate binds the views and starts two independent async loads: the project detail
 * fills bidInfo, the coupon lists and the header text, and the user info fills userInfo and the
 * balance. Until both loads have arrived, the amount watcher, the invest-all button and invest()
 * return without acting. Each non-empty amount edit checks it against the balance and the
 * remaining amount, shows the first usable coupon of the checked kind in tvBouns with that
 * coupon's app_sign as the view's tag, and requests an income estimate. Submitting re-validates
 * the amount, asks for confirmation and sends the tag as the coupon id.
 */
package com.oblalix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.oblalix.R;
import com.oblalix.api.HomeApi;
import com.oblalix.api.ProjectApi;
import com.oblalix.api.UserApi;
import com.oblalix.api.body.ErrorBody;
import com.oblalix.util.common.ParamEncoder;
import com.oblalix.util.common.NumberFormatter;
import com.oblalix.util.DecimalUtils;
import com.oblalix.util.JsonUtils;
import com.oblalix.util.StringUtils;
import com.oblalix.util.ToastUtils;
import com.oblalix.util.AppUtils;
import com.oblalix.util.session.UserSession;
import com.oblalix.net.ApiRequest;
import com.oblalix.net.ApiCallback;
import com.oblalix.net.RequestParams;
import com.oblalix.net.RetrofitClient;
import com.oblalix.model.project.Income;
import com.oblalix.model.project.ProjectDetailInfo;
import com.oblalix.model.user.UserInfo;
import com.oblalix.ui.StateButton;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 确认投资
 */
public class ApplyInvestActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.tv_rate)
    TextView tvRate;
    @Bind(R.id.tv_add_rate)
    TextView tvAddRate;
    @Bind(R.id.tv_invest_month)
    TextView tvInvestMonth;
    @Bind(R.id.tv_remainamount)
    TextView tvRemainamount;
    @Bind(R.id.tv_my_money)
    TextView tvMyMoney;
    @Bind(R.id.et_invest_money)
    EditText etInvestMoney;
    @Bind(R.id.invest_all)
    TextView investAll;
    @Bind(R.id.tv_may_income)
    TextView tvMayIncome;
    @Bind(R.id.comfirm)
    StateButton comfirm;
    @Bind(R.id.tv_project_title)
    TextView tvProjectTitle;     //项目标题
    @Bind(R.id.rbtn_red_envelopes)
    RadioButton rbtnRedEnvelopes;
    @Bind(R.id.rbtn_cash)
    RadioButton rbtnCash;
    @Bind(R.id.tv_bouns)
    TextView tvBouns;
    @Bind(R.id.rgroup_coupons)
    RadioGroup rgroupCoupons;

    /**
     * Every request this screen makes is keyed on this id.
     */
    private String projectId;       // 项目id

    private ProjectDetailInfo projectDetail;
    /**
     * Stays null until the project detail reply arrives with a bid section, and each amount,
     * invest-all and submit path checks it before doing anything.
     */
    private ProjectDetailInfo.BidInfoBean bidInfo;
    private UserInfo userInfo;

    /**
     * Both lists start empty and are replaced in showProjectInfo by the server's lists, so
     * filtering before that finds no coupons.
     */
    private List<ProjectDetailInfo.CashListBean> cashList;
    private List<ProjectDetailInfo.RedPacketListBean> redPacketList;

    /**
     * These lists are rebuilt on every update call and hold only the coupons whose use_rule fits
     * the current amount. They are what the tv_bouns click passes to the picker screen as JSON.
     */
    private List<ProjectDetailInfo.RedPacketListBean> usableRedPackets;
    private List<ProjectDetailInfo.CashListBean> usableCashList;

    private boolean cashSelected = true;
    private double selectedUseRule = 0.00f;

    /**
     * A result arriving with this request code sends the user to the main screen on tab 2.
     */
    public static final int REQUEST_MAIN = 233;
    /**
     * This request code marks results coming back from SelectCouponsActivity, which
     * onActivityResult turns into the shown coupon.
     */
    public static final int REQUEST_COUPONS = 16;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_invest);
        // ButterKnife.bind has to follow setContentView, because the binder looks the views up in
        // the inflated layout.
        ButterKnife.bind(this);

        cashList = new ArrayList<>();
        redPacketList = new ArrayList<>();
        usableRedPackets = new ArrayList<>();
        usableCashList = new ArrayList<>();

        cashList = new ArrayList<>();
        // The listener is attached only after the lists exist, because its callback runs the
        // update methods, which read them.
        rgroupCoupons.setOnCheckedChangeListener(this);


        // projectId has to be read here before loadProjectDetail and fetchIncomeEstimate use it.
        readIntentExtras();
        initViews();

        setupMoneyWatcher();

        // The two loads run in parallel and can finish in either order, which is why each later
        // step checks both bidInfo and userInfo.
        loadProjectDetail();

        loadUserInfo();
    }

    /**
     * When no user is logged in, the login screen opens instead. Otherwise the project id travels
     * under "extra_name_1", the same key readIntentExtras reads.
     */
    public static void start(Context context, String projectId) {
        if (UserSession.isLoggedIn()) {
            Intent starter = new Intent(context, ApplyInvestActivity.class);
            starter.putExtra("extra_name_1", projectId);
            context.startActivity(starter);
        } else {
            LoginActivity.start(context);
        }
    }

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        // This is null if the activity was started without the extra.
        projectId = getIntent().getStringExtra("extra_name_1");
    }

    @Override
    public void initViews() {
    }

    @Override
    public void setupMoneyWatcher() {
        etInvestMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An edit made before both loads finish is ignored, and nothing runs the checks
                // again when the data arrives.
                if (bidInfo == null || userInfo == null) {
                    return;
                }

                BigDecimal maxInvestAmount = NumberFormatter.toBigDecimal(bidInfo.getAmount());
                BigDecimal hasInvestAmount = NumberFormatter.toBigDecimal(Integer.valueOf(bidInfo.getHasInvestedAmount()));
                // The remaining amount is the bid total minus what has already been invested, for
                // example 100000 - 35000 = 65000.
                BigDecimal remainAmount = maxInvestAmount.subtract(hasInvestAmount);
                BigDecimal minInvestAmount = NumberFormatter.toBigDecimal(bidInfo.getMinInvestAmount());
                BigDecimal balance = NumberFormatter.toBigDecimal(userInfo.getBalance());

                BigDecimal money = new BigDecimal(0);

                String inputStr = etInvestMoney.getText().toString();


                if (StringUtils.isNotEmpty(inputStr)) {
                    // Text that BigDecimal cannot parse, such as a lone ".", throws at this point.
                    money = new BigDecimal(inputStr);

                    // compareTo returning -1 means the balance is below the input. For example, a
                    // balance of 500 with an input of 800 shows the insufficient-balance toast and
                    // clears the coupon.
                    if (balance.compareTo(money) == -1) {
                        AppUtils.showToast(getApplicationContext(), "账户余额不足");
                        tvBouns.setText("暂无优惠券使用");
                        tvBouns.setTag("");
                    } else if (remainAmount.compareTo(minInvestAmount) == 1 && remainAmount.compareTo(money) == -1) {
                        AppUtils.showToast(getApplicationContext(), "输入金额超出剩余可投金额");
                        tvBouns.setText("暂无优惠券使用");
                        tvBouns.setTag("");
                    } else {
                        // The coupon kind follows whichever radio button is checked, and if
                        // neither is checked tvBouns keeps its current text and tag.
                        double moneyAmount = Double.parseDouble(inputStr);

                        if (rbtnRedEnvelopes.isChecked()) {
                            updateRedPacketBonus(moneyAmount);
                        } else if (rbtnCash.isChecked()) {
                            updateCashBonus(moneyAmount);
                        }
                    }
                    // The estimate is requested even when one of the checks above has failed,
                    // using the raw input text.
                    fetchIncomeEstimate(inputStr);
                } else {
                    tvBouns.setText("暂无优惠券使用");
                    tvBouns.setTag("");
                }
            }
        });
    }

    /**
     * 更新红包优惠券
     * @param moneyAmount 投资金额
     */
    private void updateRedPacketBonus(double moneyAmount) {
        usableRedPackets.clear();
        for (int i = 0; i < redPacketList.size(); i++) {
            ProjectDetailInfo.RedPacketListBean redPacket = redPacketList.get(i);
            if (redPacket.getUse_rule() <= moneyAmount) {
                usableRedPackets.add(redPacket);
            }
        }
        if (usableRedPackets.size() > 0) {
            ProjectDetailInfo.RedPacketListBean redPacket = usableRedPackets.get(0);
            String bounsText = redPacket.getAmount()+" (最低投资" + redPacket.getUse_rule()
                    + ") "+ AppUtils.formatTime(redPacket.getEnd_time().getTime());

            tvBouns.setText(bounsText);
            tvBouns.setTag(redPacket.getApp_sign());
        } else {
            tvBouns.setText("暂无优惠券使用");
            tvBouns.setTag("");
        }
    }

    /**
     * 更新现金卷
     * @param moneyAmount 投资金额
     */
    private void updateCashBonus(double moneyAmount) {
        usableCashList.clear();
        for (int i = 0; i < cashList.size(); i++) {
            ProjectDetailInfo.CashListBean cashCoupon = cashList.get(i);
            if (cashCoupon.getUse_rule() <= moneyAmount) {
                usableCashList.add(cashCoupon);
            }
        }
        if (usableCashList.size() > 0) {
            ProjectDetailInfo.CashListBean cashCoupon = usableCashList.get(0);
            String bounsText = cashCoupon.getAmount() +" (最低投资" + cashCoupon.getUse_rule()
                    + ") "+ AppUtils.formatTime(cashCoupon.getEnd_time().getTime());
            tvBouns.setText(bounsText);
            tvBouns.setTag(cashCoupon.getApp_sign());
        } else {
            tvBouns.setText("暂无优惠券使用");
            tvBouns.setTag("");
        }
    }

    // 获取预期收益
    private void fetchIncomeEstimate(String amount) {
        // Hashtable does not accept null values, so a null projectId or amount throws when it is
        // put.
        Map<String, String> params = new Hashtable<>();
        params.put("projectId", projectId);
        params.put("amount", amount);

        new ApiRequest.Builder<Income>(this)
                .setCall(RetrofitClient
                        .getRetrofit().create(ProjectApi.class)
                        .getInvestIncome(RequestParams.build(params)))
                .build()
                .enqueue(new ApiCallback<Income>() {
                    @Override
                    public void onSuccess(Income result) {
                        // The income string is parsed as a Double before it is formatted as money.
                        tvMayIncome.setText(
                                DecimalUtils.formatMoney(NumberFormatter.toBigDecimal(Double.valueOf(result.getIncome())).doubleValue()));
                    }

                    // Errors are ignored, so the previous estimate stays on screen.
                    @Override
                    public void onError(ErrorBody error) {

                    }
                });
    }

    // 获取项目详情
    private void loadProjectDetail() {
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("OPT", "312");
        bodyMap.put("bidIdSign", projectId);

        Call<ProjectDetailInfo> call = RetrofitClient.getRetrofit().create(HomeApi.class)
                .postYFProjectDetail(RequestParams.build(bodyMap));
        call.enqueue(new retrofit2.Callback<ProjectDetailInfo>() {
            @Override
            public void onResponse(Call<ProjectDetailInfo> call, Response<ProjectDetailInfo> response) {
                // The whole reply body is serialized to JSON for the debug log.
                Log.d("ApplyInvestActivity", "确认投资  11:" + new com.google.gson.Gson().toJson(response.body()));

                // The body is null on a non-2xx reply, and then bidInfo stays null as well.
                projectDetail = response.body();
                bidInfo = projectDetail != null ? projectDetail.getBidInfo() : null;
                if (bidInfo != null) {
                    // The header and coupon lists are filled only when a bid section is present.
                    // Otherwise they stay empty and every guard on bidInfo stays closed.
                    showProjectInfo();
                }
            }

            @Override
            public void onFailure(Call<ProjectDetailInfo> call, Throwable t) {
                // A network failure is only logged, and bidInfo stays null.
                Log.d("ApplyInvestActivity", "确认投资  t 11:" + t.getMessage());
            }
        });

    }

    private void showProjectInfo() {
        if (projectDetail == null || bidInfo == null) {
            return;
        }

        tvProjectTitle.setText(bidInfo.getTitle());
        BigDecimal apr = NumberFormatter.toBigDecimal(bidInfo.getApr());
        tvRate.setText(NumberFormatter.format(Double.valueOf(apr.doubleValue())) + "%");
        // The period number is joined directly to its unit text.
        tvInvestMonth.setText(bidInfo.getPeriod() + bidInfo.getPeriodUnit());

        BigDecimal maxInvestAmount = NumberFormatter.toBigDecimal(bidInfo.getAmount());
        BigDecimal hasInvestAmount = NumberFormatter.toBigDecimal(Integer.valueOf(bidInfo.getHasInvestedAmount()));
        BigDecimal remainAmount = maxInvestAmount.subtract(hasInvestAmount);
        tvRemainamount.setText(NumberFormatter.format(Double.valueOf(remainAmount.doubleValue())));
        etInvestMoney.setHint("( " + "投资金额 ≥ " + bidInfo.getMinInvestAmount() + "元 ）");
        // This replaces the empty lists created in onCreate. The usable lists are not rebuilt
        // until the next amount edit or radio change.
        cashList = projectDetail.getCashList();
        redPacketList = projectDetail.getRedPacketList();
    }

    // 获取用户信息
    private void loadUserInfo() {
        Call<UserInfo> call = RetrofitClient.getRetrofit().create(UserApi.class)
                .postYFUserInfo(RequestParams.build(251));
        call.enqueue(new retrofit2.Callback<UserInfo>() {
            @Override
            public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
                Log.d("ApplyInvestActivity", "确认投资  22:" + new com.google.gson.Gson().toJson(response.body()));

                // A non-2xx reply gives a null body, and then showBalance shows nothing and the
                // guards on userInfo stay closed.
                userInfo = response.body();
                showBalance();
            }

            @Override
            public void onFailure(Call<UserInfo> call, Throwable t) {
                Log.d("MyNewFragment", "确认投资  t  2:" + t.getMessage());
            }
        });
    }

    private void showBalance() {
        if (userInfo != null) {
            tvMyMoney.setText(userInfo.getBalance() + "");
        }
    }

    @OnClick({R.id.invest_all, R.id.tv_bouns, R.id.comfirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bouns:
                // The picker opens only when the usable list of the checked kind is non-empty.
                // type 1 carries red packets and type 2 carries cash coupons, matching what
                // onActivityResult reads back.
                Intent intent = new Intent();
                if (rbtnRedEnvelopes.isChecked()) {
                    if (usableRedPackets.size() > 0) {
                        intent.putExtra("type", 1);
                        intent.putExtra("redPacketList", new com.google.gson.Gson().toJson(usableRedPackets));
                        intent.setClass(this, SelectCouponsActivity.class);
                        startActivityForResult(intent, REQUEST_COUPONS);
                    }
                } else if (rbtnCash.isChecked()) {
                    if (usableCashList.size() > 0) {
                        intent.putExtra("type", 2);
                        intent.putExtra("cashList", new com.google.gson.Gson().toJson(usableCashList));
                        intent.setClass(this, SelectCouponsActivity.class);
                        startActivityForResult(intent, REQUEST_COUPONS);
                    }
                }
                break;
            case R.id.comfirm:
                invest(v);
                break;
            case R.id.invest_all:
                if (userInfo == null || bidInfo == null) {
                    return;
                }

                // Fills in the smaller of two values: the balance rounded down to a whole hundred,
                // and the whole part of the remaining amount. For example, a balance of 1234.5
                // gives 1234.5 - 34.5 = 1200, so with 65000 remaining the field gets 1200, and
                // with 800 remaining it gets 800.
                BigDecimal maxInvestAmount = NumberFormatter.toBigDecimal(Integer.valueOf(bidInfo.getAmount()));
                BigDecimal hasInvestAmount = NumberFormatter.toBigDecimal(Integer.valueOf(bidInfo.getHasInvestedAmount()));
                BigDecimal remainAmount = maxInvestAmount
                        .subtract(hasInvestAmount);
                String strRemainAmount = NumberFormatter.format(remainAmount);

                Double balance = userInfo.getBalance();

                // 余额取整到100的倍数
                Double mod = balance % 100.0;
                Double numBalance = balance - mod;
                int intBalance = numBalance.intValue();
                // This depends on NumberFormatter.format returning text that Double can parse, and
                // intValue drops any fractional part.
                int realBalance = new Double(strRemainAmount).intValue();
                if (realBalance > intBalance) {
                    etInvestMoney.setText(intBalance + "");
                } else {
                    etInvestMoney.setText(realBalance + "");
                }

                // setText has already fired the amount watcher, which runs the checks and the
                // estimate again. This call only moves the cursor to the end.
                etInvestMoney.setSelection(etInvestMoney.length());
                break;
        }
    }

    /**
     * Offers cash coupons and then red packets that fit the entered amount and whose bid_period
     * equals the project's period, in a single dialog. A choice sets tvBouns's text and tag and
     * records the kind and its use_rule.
     */
    private void selectBouns() {
        if (projectDetail == null || bidInfo == null) {
            return;
        }

        List<ProjectDetailInfo.CashListBean> cashList = projectDetail.getCashList();
        List<ProjectDetailInfo.RedPacketListBean> redPacketList = projectDetail.getRedPacketList();

        List cashCoupons = new ArrayList<>();
        List redPackets = new ArrayList<>();

        String money = etInvestMoney.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            ToastUtils.show(this, "请输入金额");
            return;
        }
        double moneyAmount = Double.parseDouble(money);
        int currentTime = (int) (System.currentTimeMillis() / 1000);
        for (int i = 0; i < cashList.size(); i++) {
            ProjectDetailInfo.CashListBean cashCoupon = cashList.get(i);
            if (cashCoupon.getUse_rule() <= moneyAmount &&
                    bidInfo.getPeriod()== (cashList.get(i).getBid_period())) {
                cashCoupons.add(cashCoupon);
            }
        }
        for (int i = 0; i < redPacketList.size(); i++) {
            ProjectDetailInfo.RedPacketListBean redPacket = redPacketList.get(i);
            if (redPacket.getUse_rule() <= moneyAmount &&
                    bidInfo.getPeriod() == (redPacket.getBid_period())) {
                redPackets.add(redPacket);
            }
        }

        if (cashCoupons == null && redPackets == null) {
            AppUtils.showToast(getApplicationContext(), "无可使用的优惠券");
            return;
        }

        int cashCouponSize = cashCoupons.size();
        int redPacketSize = redPackets.size();

        int totalSize = cashCouponSize + redPacketSize;

        if (totalSize == 0){
            AppUtils.showToast(getApplicationContext(), "无可使用的优惠券");
            return;
        }

        // Cash coupons fill the first cashCouponSize slots and red packets the rest. onSelection maps
        // `which` back to a coupon using the same offset.
        String[] bouns = new String[totalSize];
        for (int i = 0; i < bouns.length; i++) {
            if (i < cashCoupons.size()) {
                ProjectDetailInfo.CashListBean cashCoupon = (ProjectDetailInfo.CashListBean) cashCoupons.get(i);
                bouns[i] = cashCoupon.getAmount() + "元 现金券    "
                        + "满" + cashCoupon.getUse_rule() + "元可用" ;
            } else {
                ProjectDetailInfo.RedPacketListBean redPacket = (ProjectDetailInfo.RedPacketListBean) redPackets.get(i - cashCoupons.size());
                bouns[i] = redPacket.getAmount() + "元 红包    " + "满" + redPacket.getUse_rule() + "元可用" ;
            }
        }

        new MaterialDialog.Builder(this).title("请选择优惠券")
                .negativeText("取消")
                .items(bouns).iconRes(R.drawable.logo)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // This uses the same offset as the list above. For example, with 2 cash
                        // coupons and 3 red packets, which = 3 picks red packet index 1.
                        if (which < cashCoupons.size()) {
                            cashSelected = true;   // 选择现金卷
                            ProjectDetailInfo.CashListBean cashCoupon = (ProjectDetailInfo.CashListBean) cashCoupons.get(which);
                            tvBouns.setText(cashCoupon.getAmount() + "元 现金券    "
                                    + "满" + cashCoupon.getUse_rule() + "元可用");
                            tvBouns.setTag("" + (((ProjectDetailInfo.CashListBean) cashCoupons.get(which)).getApp_sign()));
                            selectedUseRule = cashCoupon.getUse_rule();
                        } else {
                            cashSelected = false;   // 选择红包
                            ProjectDetailInfo.RedPacketListBean redPacket = (ProjectDetailInfo.RedPacketListBean) redPackets.get(which - cashCoupons.size());
                            tvBouns.setText(redPacket.getAmount() + "元 红包    "
                                    + "满" + redPacket.getUse_rule() + "元可用");
                            tvBouns.setTag(redPacket.getApp_sign() + "");
                            selectedUseRule = redPacket.getUse_rule();
                        }
                    }
                }).show();
    }

    public void invest(View view) {
        if (bidInfo == null || userInfo == null) {
            return;
        }

        BigDecimal maxInvestAmount = NumberFormatter.toBigDecimal(bidInfo.getAmount());
        BigDecimal hasInvestAmount = NumberFormatter.toBigDecimal(Integer.valueOf(bidInfo.getHasInvestedAmount()));
        BigDecimal remainAmount = maxInvestAmount.subtract(hasInvestAmount);
        BigDecimal minInvestAmount = NumberFormatter.toBigDecimal(bidInfo.getMinInvestAmount());
        BigDecimal balance = NumberFormatter.toBigDecimal(userInfo.getBalance());

        // Disabling the button blocks a second submit. Every early exit enables it again, and on
        // the confirm path it stays disabled until submitInvest's reply arrives.
        view.setEnabled(false);

        BigDecimal money = new BigDecimal(0);

        String inputStr = etInvestMoney.getText().toString();
        // Only the text is checked. "1200" and "100.00" pass, while "1250" and an empty field
        // fail, so the emptiness check below always sees text.
        if (!inputStr.endsWith("00")) {
            AppUtils.showToast(getApplicationContext(), "请输入100整数倍金额");
            view.setEnabled(true);
            return;
        }

        if (StringUtils.isNotEmpty(inputStr)) {
            money = new BigDecimal(inputStr);

        }

        // Here the remaining-amount check runs before the balance check, the reverse of the
        // watcher's order, so an input that fails both shows the over-limit toast.
        if (remainAmount.compareTo(minInvestAmount) == 1 && remainAmount.compareTo(money) == -1) {
            AppUtils.showToast(getApplicationContext(), "输入金额超出剩余可投金额");
            view.setEnabled(true);
        } else if (balance.compareTo(money) == -1) {
            AppUtils.showToast(getApplicationContext(), "账户余额不足");
            view.setEnabled(true);

        } else {
            final String finalInputStr = inputStr;
            // The dialog cannot be dismissed by back or an outside touch, so the user has to pick
            // a button, and both buttons lead to the button being enabled again.
            new MaterialDialog.Builder(this)
                    .title("提示")
                    .content("您确定要投吗？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .cancelable(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The tag holds the app_sign of the shown coupon, or "" when there is
                            // none. It is null if no coupon code has set it yet, which submitInvest
                            // takes as no coupon. The button is enabled again once the reply is in.
                            submitInvest(finalInputStr,(String) tvBouns.getTag());
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
                            dialog.dismiss();
                            view.setEnabled(true);
                        }
                    })
                    .show();
        }
    }

    /**
     * The coupon id is sent only when it is non-blank. Its parameter name depends on the radio
     * buttons: cashId when the cash button is checked, bribeId otherwise.
     */
    private void submitInvest(String investAmt, String bribeSign) {
        Map<String, String> paramMap = new Hashtable<>();
        paramMap.put("OPT", "321");
        paramMap.put("bidIdSign", projectId);
        paramMap.put("investAmt", investAmt);
        // 如果选择了奖励
        if (bribeSign != null && !StringUtils.isBlank(bribeSign)) {

            if (rbtnCash.isChecked()) {
                paramMap.put("cashId",bribeSign);
            } else {
                paramMap.put("bribeId",bribeSign);
            }
        }

        // Sent off the UI thread; the reply is handled back on it.
        ParamEncoder.enqueue(this, paramMap, new ParamEncoder.Callback() {
            @Override
            public void onBody(String paramStr) {
                // A null result from handleResponse shows the contact-administrator toast.
                Map resultMap = JsonUtils.handleResponse(ApplyInvestActivity.this,  paramStr);
                Log.d("ApplyInvestActivity", "确认投资  444：" + new com.google.gson.Gson().toJson(resultMap));
                if (null == resultMap) {
                    Toast.makeText(ApplyInvestActivity.this, "投资失败，请联系管理员", Toast.LENGTH_SHORT).show();
                } else if (JsonUtils.isSuccess(resultMap)) {
                        // On success the server's message is shown with a prefix and the screen
                        // closes. Otherwise only the message is shown and the user can try again.
                        ToastUtils.show("投资" + resultMap.get("msg").toString());
                    finish();
                } else {
                    ToastUtils.show(resultMap.get("msg").toString());
                }
                // The button is enabled again for every reply that reaches this callback.
                comfirm.setEnabled(true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results leave the current coupon as it is.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_COUPONS:
                    // A missing type defaults to 0, which matches neither branch and leaves the
                    // coupon unchanged.
                    int type = data.getIntExtra("type",0);
                    if (type == 1) {   // 选择的红包券
                        String redPacketStr = data.getStringExtra("redPacket");
                        if (StringUtils.isNotEmpty(redPacketStr)) {
                            com.google.gson.Gson gson = new com.google.gson.Gson();
                            ProjectDetailInfo.RedPacketListBean redPacket = gson.fromJson(redPacketStr, ProjectDetailInfo.RedPacketListBean.class);
                            if (redPacket != null) {
                                String bounsText = redPacket.getAmount() +" (最低投资" + redPacket.getUse_rule()
                                        + ") "+ AppUtils.formatTime(redPacket.getEnd_time().getTime());
                                tvBouns.setText(bounsText);
                                // The picked coupon's app_sign replaces the tag, so submitInvest
                                // sends this coupon rather than the first usable one.
                                tvBouns.setTag(redPacket.getApp_sign());

                            }
                        }

                    } else if (type == 2) {
                        String cashStr = data.getStringExtra("cash");

                        if (StringUtils.isNotEmpty(cashStr)) {
                            com.google.gson.Gson gson = new com.google.gson.Gson();
                            ProjectDetailInfo.CashListBean cashCoupon = gson.fromJson(cashStr, ProjectDetailInfo.CashListBean.class);
                            if (cashCoupon != null) {
                                String bounsText = cashCoupon.getAmount() + " (最低投资" + cashCoupon.getUse_rule()
                                        + ") "+ AppUtils.formatTime(cashCoupon.getEnd_time().getTime());
                                tvBouns.setText(bounsText);
                                tvBouns.setTag(cashCoupon.getApp_sign());
                            }
                        }
                    }

                    break;
                case REQUEST_MAIN:
                    // This is the last case in the switch, so it needs no break.
                    MainActivity.startWithTab(this, 2);
            }
        }
    }

    @OnClick(R.id.tv_bouns)
    public void onViewClicked() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An empty field counts as 0 here, so only coupons with a use_rule of at most 0 qualify.
        // Unlike the watcher, no balance or remaining-amount check runs on this path.
        String moneyStr = etInvestMoney.getText().toString();
        double money = 0;
        if (StringUtils.isNotEmpty(moneyStr)) {
            money = Double.parseDouble(moneyStr);
        }

        // Each radio switch filters the coupons again for the new kind, using the amount already
        // entered.
        switch (checkedId) {
            case R.id.rbtn_red_envelopes:
                updateRedPacketBonus(money);
                break;
            case R.id.rbtn_cash:
                updateCashBonus(money);
                break;
        }
    }
}

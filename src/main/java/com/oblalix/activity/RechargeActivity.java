/*
 * Deposit screen that opens only for a logged-in session and shows the user's bound bank card
 * after a short delay. If no card is shown, the user can pick a bank from a list fetched from the
 * server. The amount watcher and both bank paths feed bankId, and updateRechargeButton enables the
 * submit button only when there is an amount other than "0" and a bankId. Submitting sends the
 * amount, and a successful reply that carries html opens WebActivity for a result. An OK result
 * with data under rechargeRequestCode then closes this screen.
 */
package com.oblalix.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.oblalix.R;
import com.oblalix.config.UrlBuilder;
import com.oblalix.frame.text.AmountInputWatcher;
import com.oblalix.frame.text.EditableCallback;
import com.oblalix.util.FileUtils;
import com.oblalix.util.JsonUtils;
import com.oblalix.util.StringUtils;
import com.oblalix.util.common.ParamEncoder;
import com.oblalix.util.session.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeActivity extends Activity {

    /**
     * Request code passed to WebActivity.startForResult in recharge and matched again in
     * onActivityResult, so only that web flow's OK result finishes this screen.
     */
    public static final int rechargeRequestCode = 233;

    /**
     * Bank identifier the button check depends on: set from the card's "id" in loadBankCard or
     * from "OpenBankId" in the bank picker. It stays null until one of those runs, which keeps the
     * submit button disabled.
     */
    String bankId;

    /**
     * Handed to AmountInputWatcher, so each validated change to the amount re-evaluates the submit
     * button.
     */
    EditableCallback amountWatcher = new EditableCallback() {
        @Override
        public void onValidated(Editable text) {
            updateRechargeButton();//金额输入监听
        }
    };
    /**
     * Milliseconds between onCreate and the single run of refreshTask.
     */
    private long refreshDelay = 500;
    Handler handler = new Handler();

    //延迟更改银行卡显示
    Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            refreshBankCard();
        }
    };


    /**
     * Logged-in users get this screen directly; otherwise LoginActivity is started with the string
     * "RechargeActivity" and a null extra instead.
     */
    public static void start (Context context) {
        //未登录时先跳转登录页
        if (UserSession.isLoggedIn()) {
            context.startActivity(new Intent(context, RechargeActivity.class));
        } else {
            LoginActivity.start(context, "RechargeActivity", null);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);

        EditText rechargeAmount = (EditText) findViewById(R.id.recharge_amount);

        // updateRechargeButton is not called here, so the button keeps the state the layout gives
        // it until the first validated input.
        rechargeAmount.addTextChangedListener(new AmountInputWatcher(amountWatcher));

        //延迟刷新
        handler.postDelayed(refreshTask, refreshDelay);
    }

    private void updateRechargeButton() {
        Button rechargeButton = (Button) findViewById(R.id.recharge_btn);
        String amount = ((EditText) findViewById(R.id.recharge_amount)).getText().toString();
        // Only the exact text "0" is rejected as an amount: "100" with bankId "7" enables the
        // button, while "0" or a null bankId disables it.
        if (StringUtils.isNotEmpty(amount) && !amount.equals("0") && StringUtils.isNotEmpty(bankId)) {//金额和银行都已填写时 按钮切换为可用
            rechargeButton.setBackgroundResource(R.drawable.button);
            rechargeButton.setEnabled(true);
        } else {
            rechargeButton.setBackgroundResource(R.drawable.button_disabled);
            rechargeButton.setEnabled(false);
        }
    }

    private void refreshBankCard() {
        loadBankCard();//刷新银行卡显示内容
    }

    private void loadBankCard() {
        Map params = new HashMap();
        params.put("OPT", "221");//银行卡
        // Encodes params into a request and parses the reply into a record list; only the first
        // record is shown below.
        List list = JsonUtils.parseRecords(this, ParamEncoder.encode(this, params));
        // No card yet: the card container stays hidden and a bank is picked from the list.
        if (list.isEmpty()) {
            return;
        }
        findViewById(R.id.recharge_exist_bank).setVisibility(View.VISIBLE);//显示银行卡容器
        // Only the first card in the reply is displayed, even if the list holds several.
        Map map = (Map) list.get(0);
        TextView bank = (TextView) findViewById(R.id.recharge_card_bank);
        SimpleDraweeView icon = (SimpleDraweeView) findViewById(R.id.recharge_card_icon);

        try {
            bankId = StringUtils.toStr(map.get("id"));//获取银行卡id
            // The label is built up in pieces: name "X" with account "1234" shows "X\n1234", and a
            // card with only an account shows a leading newline before the number.
            String bankName = "";
            if (map.containsKey("bankName") && map.get("bankName") != null) {
                bankName = map.get("bankName").toString();//获取银行卡名称
            }
            if (map.containsKey("account") && map.get("account") != null) {
                String account = map.get("account").toString();//获取银行卡卡号
                bankName += "\n" + account;//银行卡名称换行加上卡号
            }
            bank.setText(bankName);//银行卡名称+卡号的显示

        } catch (Exception e) {
            // Failures are logged under tag "nbb"; the container made visible above stays visible,
            // and bankId keeps any value already set.
            Log.i("nbb", e.getMessage());

        }


    }

    /**
     * Holds the bank list from the last loadBanks call; the dialog's click position indexes into
     * it.
     */
    List banks = new ArrayList();

    //加载银行
    public void loadBanks() {
        // Fetched again every time the picker opens, so the list and the dialog items come from
        // the same reply.
        banks = JsonUtils.parseRecords(this, ParamEncoder.encode(this, UrlBuilder.build("v2/open/bank/findAllExpress")));//获取银行列表

    }

    //选择银行卡
    public void selectArea(View view) {
        //选择银行卡卡片响应
        loadBanks();//加载银行
        // Only null is excluded; an empty list still opens a dialog with no entries.
        if (banks != null) {//银行列表不为空
            final String[] items = new String[banks.size()];//银行列表长度
            for (int i = 0; i < banks.size(); i++) {
                // Items keep the order of banks, so the clicked position maps straight back to the
                // same record.
                items[i] = StringUtils.toStr(((Map) banks.get(i)).get("bankname"));//获取每个银行名称
            }

            //银行选择的弹框
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("请选择银行");//弹框标题
            builder.setIcon(R.drawable.logo);//弹框图标
            builder.setItems(items, new DialogInterface.OnClickListener() {//点击选中后动作
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    Map map = (Map) banks.get(which);
                    ((TextView) findViewById(R.id.recharge_select_card_name)).setText(StringUtils.toStr(map.get("bankname")));
                    // The chosen bank's "OpenBankId" replaces any id taken from the bound card in
                    // loadBankCard.
                    bankId = StringUtils.toStr(map.get("OpenBankId"));//银行ID
                    updateRechargeButton();//刷新存款按钮状态

                    //选中的银行图标
                    try {
                        ImageView icon = (ImageView) findViewById(R.id.recharge_select_card_icon);
                        // Clears the previous bank's icon first, so a missing or failed image does
                        // not leave the old one showing.
                        icon.setImageBitmap(null);

                        // The icon path is built from the bank id, e.g. id "3" gives
                        // ".../bankicon/3.png", resolved through UrlBuilder.
                        String imgName = "resources/static/img/bankicon/" + StringUtils.toStr(map.get("OpenBankId")) + ".png";
                        BitmapDrawable drawable = FileUtils.loadImageDrawable(UrlBuilder.build(imgName));
                        if (drawable != null) {
                            icon.setImageBitmap(drawable.getBitmap());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });//选中后响应结束

            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });//取消的响应，弹框直接消除
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    public void recharge(View view) {
        // Trimmed here, so an input of only spaces counts as empty; updateRechargeButton checks
        // the untrimmed text.
        final String amount = ((EditText) findViewById(R.id.recharge_amount)).getText().toString().trim();//获取输入框内容，转为String，赋予amount
        //判断获取的存款金额是否为空
        if (StringUtils.isEmpty(amount)) {
            Toast.makeText(this, "请输入金额", Toast.LENGTH_SHORT).show();//Toast提示语
            return;
        }

        // The request carries only the OPT code and amount; bankId is not added to it.
        Map params = new HashMap();
        params.put("OPT", "211");//存款操作Code
        params.put("amount", amount);//存款金额


        Map map = JsonUtils.handleResponse(this, ParamEncoder.encode(this, params));//params转成提交后台的json字符串
        Log.d("RechargeActivity", new com.google.gson.Gson().toJson(map));
        // Nothing happens on a failed reply or on a successful reply without "html".
        if (JsonUtils.isSuccess(map)) {//返回成功
            if (map.containsKey("html")) {
                WebActivity.startForResult(this, map.get("html").toString(), rechargeRequestCode);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or data-less return leaves this screen open.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case rechargeRequestCode:
                    finish();
                    break;
            }
        }
    }
}

/*
 * Lets a logged-in user withdraw balance to a bound bank card. Shortly after creation it loads the
 * card, the withdrawal limits and the balance from the server into fields. While the user edits
 * the amount or picks T+0 or T+1, it previews the fee. On submit, cash() checks the amount against
 * the loaded limits and sends the request. If the request succeeds and returns a page, that page
 * opens, and an OK result from it closes this screen.
 */
package com.oblalix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblalix.R;
import com.oblalix.frame.text.AmountInputWatcher;
import com.oblalix.frame.text.EditableCallback;
import com.oblalix.util.JsonUtils;
import com.oblalix.util.StringUtils;
import com.oblalix.util.AppUtils;
import com.oblalix.util.common.ParamEncoder;
import com.oblalix.util.common.NumberFormatter;
import com.oblalix.util.session.UserSession;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CashActivity extends Activity {
    /**
     * Passed to WebActivity in cash() and matched again in onActivityResult, so only that page's
     * OK result closes this screen.
     */
    public static final int WITHDRAW_REQUEST_CODE = 233;

    /**
     * Opens the screen only for a logged-in session; otherwise it starts login, passing this
     * screen's name and null.
     */
    public static void start(Context context) {
        if (UserSession.isLoggedIn()) {
            context.startActivity(new Intent(context, CashActivity.class));
        } else {
            LoginActivity.start(context, "CashActivity", null);
        }
    }

    /*txt money*/
    @Bind(R.id.txt_money) TextView txtMoney;

    /*txt type*/
    @Bind(R.id.txt_type) TextView txtType;

    /*cash amount*/
    @Bind(R.id.cash_amount) EditText editCashAmount;

    /*t0 CheckBox*/
    @Bind(R.id.cash_cb_t0) CheckBox cashCbT0;

    /*t1 CheckBox*/
    @Bind(R.id.cash_cb_t1) CheckBox cashCbT1;

    /**
     * Handed to AmountInputWatcher in onCreate; each onValidated call refreshes the fee preview
     * and the submit button.
     */
    EditableCallback amountWatcher = new EditableCallback() {
        @Override public void onValidated(Editable editable) {
            updateFeeDisplay();
        }
    };
    /**
     * Kept as strings from the load response; each stays null until the load brings it, and cash()
     * skips that check while it is null.
     */
    private String maxWithdraw;
    private String minWithdraw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash);
        // Must run before the watcher is attached, because editCashAmount is null until it is
        // bound.
        ButterKnife.bind(this);
        editCashAmount.addTextChangedListener(new AmountInputWatcher(amountWatcher));
        // Loading is delayed 500 ms; the query itself runs off the main thread.
        handler.postDelayed(loadDataTask, delayMillis);
    }

    /**
     * An empty amount or "0" disables the button and shows a fee of 0. Otherwise a T+0 fee is
     * amount × 0.0005 + 2, so an amount of 1000 gives 0.5 + 2 = 2.5, and T+1 is a flat 2. If
     * neither box is checked, the fee text is left unchanged.
     */
    private void updateFeeDisplay() {
        Button button = (Button) findViewById(R.id.cash_btn);
        String txt = editCashAmount.getText().toString();
        if (!StringUtils.isNotEmpty(txt) || txt.equals("0")) {
            //未输入金额
            button.setBackgroundResource(R.drawable.button_disabled);
            button.setEnabled(false);
            txtMoney.setText("0");
            return;
        } else {
            button.setBackgroundResource(R.drawable.button);
            button.setEnabled(true);
        }

        int intValue = Integer.parseInt(txt);
        if (cashCbT0.isChecked()) {
            //T+0
            txtMoney.setText("" + NumberFormatter.format(intValue * 0.0005 + 2.0));
        } else if (cashCbT1.isChecked()) {
            //T+1
            txtMoney.setText("2");
        }
    }

    private void loadData() {
        loadWithdrawInfo();
    }

    private long delayMillis = 500;
    /**
     * The Handler is created with the activity, so loadDataTask is posted back to the thread that
     * built it.
     */
    Handler handler = new Handler();
    Runnable loadDataTask = new Runnable() {
        @Override
        public void run() {
            loadData();
        }
    };
    /**
     * Starts at 0 and stays 0 if the response has no "balance" key.
     */
    BigDecimal balance = new BigDecimal(0);
    /**
     * Both are filled from the first bank record only; while bankAccount is empty, cash() asks the
     * user to bind a card.
     */
    private String bankId = "";
    private String bankAccount = "";

    /**
     * Sends an OPT 213 query through ParamEncoder.enqueue; the callback fills the card text, the
     * limits, the fee description and the balance from the reply.
     */
    private void loadWithdrawInfo() {
        Map<String, String> p = new HashMap<>();
        p.put("OPT", "213");
        ParamEncoder.enqueue(this, p, new ParamEncoder.Callback() {
            @Override
            public void onBody(String json) {
                Map<String, Object> body = JsonUtils.handleResponse(CashActivity.this, json);
                List<Map<String, Object>> bankList = JsonUtils.getRecords(CashActivity.this, body);
                try {
                    TextView cardBankView = (TextView) findViewById(R.id.cash_card_bank);
                    if (bankList != null && bankList.size() > 0) {
                        Map<String, Object> bank = bankList.get(0);
                        bankId = StringUtils.toStr(bank.get("id"));
                        bankAccount = StringUtils.toStr(bank.get("account"));
                        String bankName = "";
                        // The text is the bank name and the account on two lines; if the name is
                        // missing, the text begins with a newline.
                        if (bank.containsKey("bankName") && bank.get("bankName") != null)
                            bankName = bank.get("bankName").toString();
                        if (bank.containsKey("account") && bank.get("account") != null)
                            bankName = bankName + "\n" + bank.get("account").toString();
                        cardBankView.setText(bankName);
                    }

                    if (body.containsKey("maxWithdraw")) {
                        maxWithdraw = body.get("maxWithdraw").toString();
                    }
                    // The minimum is read from the key "mixWithdraw", as the response is read
                    // here.
                    if (body.containsKey("mixWithdraw")) {
                        minWithdraw = body.get("mixWithdraw").toString();
                    }
                    TextView feeDescView = (TextView) findViewById(R.id.cash_cashDesc);
                    // This fixed text matches the formulas in updateFeeDisplay and selectMethod: 2
                    // per ordinary withdrawal, and 2 plus 0.05% for an instant one.
                    feeDescView.setText("提现手续费，普通提现每笔2元，即时提现每笔2元+提现金额的0.05%");
                    if (body.containsKey("balance")) {
                        balance = NumberFormatter.toBigDecimal(body.get("balance"));
                        TextView cash_mayUseBalance = (TextView) findViewById(R.id.cash_mayUseBalance);
                        cash_mayUseBalance.setText(balance.toString());
                    }

                } catch (Exception e) {

                    // Any failure while filling the views is only logged; limits stay null, which cash()
                    // leaves to the server, and the balance stays 0.
                    Log.i("nbb", String.valueOf(e.getMessage()));
                }
            }
        });
    }

    /**
     * Takes the tapped check box and re-checks it if the tap cleared it, so one method always
     * stays selected. It then clears the other box. A tag of "T+1" means T+1; any other tag is
     * treated as T+0. It sets the same fee text as updateFeeDisplay but leaves the button alone.
     */
    public void selectMethod(View v) {
        CheckBox checkBox = (CheckBox) v;
        if (!checkBox.isChecked()) checkBox.setChecked(true);
        String txt = editCashAmount.getText().toString().trim();
        if (checkBox.getTag().toString().equalsIgnoreCase("T+1")) {
            cashCbT0.setChecked(false);

            if (StringUtils.isNotEmpty(txt) && !txt.equals("0")) {
                int intValue = Integer.parseInt(txt);
                txtMoney.setText("2");
            } else {
                txtMoney.setText("0");
            }
        } else {
            cashCbT1.setChecked(false);
            if (StringUtils.isNotEmpty(txt) && !txt.equals("0")) {
                int intValue = Integer.parseInt(txt);
                txtMoney.setText("" + NumberFormatter.format(intValue * 0.0005 + 2.0));
            } else {
                txtMoney.setText("0");
            }
        }
    }

    /**
     * The checks run in order: maximum, then minimum, then a bound card, then a non-empty amount;
     * only then is the OPT 214 request built.
     */
    public void cash(View view) {
        BigDecimal inputData = new BigDecimal(editCashAmount.getText().toString());
        // 比较提现金额是否超出最高提现金额
        // The limits are null until the load has brought them; the server checks the amount then.
        if (maxWithdraw != null && inputData.compareTo(NumberFormatter.toBigDecimal(new BigDecimal(maxWithdraw))) == 1) {
            AppUtils.showToast(this, "超出可提现余额,最大提现金额:" + maxWithdraw);
            return;
        }

        // Here the comparison is reversed: with a minimum of "100", an input of 50 makes the
        // minimum larger, and the amount is rejected.
        if (minWithdraw != null && new BigDecimal(minWithdraw).compareTo(inputData) == 1) {
            AppUtils.showToast(this, "提现金额最少:" + minWithdraw);
            return;
        }

        if (StringUtils.isEmpty(bankAccount)) {
            Toast.makeText(this, "请绑定银行卡", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(editCashAmount.getText().toString().trim())) {
            Toast.makeText(this, "请输入金额", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> p = new HashMap<>();
            p.put("OPT", "214");
            p.put("bankAccount", bankAccount);
            p.put("amount", editCashAmount.getText().toString().trim());
            // The type is "1" when the T+0 box is checked and "0" otherwise.
            if (((CheckBox) findViewById(R.id.cash_cb_t0)).isChecked()) {
                p.put("type", "1");
            } else {
                p.put("type", "0");
            }

            Log.d("CashActivity", new com.google.gson.Gson().toJson(p));
            // Unlike loadWithdrawInfo, the reply is taken from ParamEncoder.encode's return value
            // and handled within this call.
            Map<String, Object> body = JsonUtils.handleResponse(this, ParamEncoder.encode(this, p));
            Log.d("CashActivity", new com.google.gson.Gson().toJson(body));
            // Only a successful reply that carries "html" opens WebActivity; any other reply ends
            // here with no message.
            if (JsonUtils.isSuccess(body)) {
                if (body.containsKey("html")) {
                    WebActivity.startForResult(this, body.get("html").toString(), WITHDRAW_REQUEST_CODE);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one without data leaves the screen open.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case WITHDRAW_REQUEST_CODE:
                finish();
                break;
        }
    }
}

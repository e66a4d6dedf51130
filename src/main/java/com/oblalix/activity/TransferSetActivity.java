/*
 * Implements a price form whose figures are loaded once, then reused by every preview and by the
 * submit step. onCreate disables the price box, wraps textChangeListener in an IntegerInputWatcher
 * and posts loadDetail 500 ms later. loadDetail copies the server's figures into the BigDecimal
 * fields and only then enables the box. Each validated edit reruns textChangeListener from those
 * fields, and next checks the price against minAmount and maxAmount before sending projectId, the
 * transfer total and the unit price to TransferSubmitActivity.
 */
package com.oblalix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.oblalix.R;
import com.oblalix.config.UrlBuilder;
import com.oblalix.frame.text.EditableCallback;
import com.oblalix.frame.text.IntegerInputWatcher;
import com.oblalix.util.AppUtils;
import com.oblalix.util.JsonUtils;
import com.oblalix.util.StringUtils;
import com.oblalix.util.common.NumberFormatter;
import com.oblalix.util.common.ParamEncoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Hashtable;
import java.util.Map;

/**
 * Lets the user set a per-copy transfer price. As the price is typed, it previews the discount
 * (principal less the transfer amount), the transfer amount, and the seller's and buyer's annualised yields. The input stays
 * disabled until loadDetail has filled in the figures.
 */
public class TransferSetActivity extends Activity {
    private String projectId = "";
    private EditText amountInput;
    BigDecimal copies = new BigDecimal(0); //份数
    BigDecimal receivablePrincipal = new BigDecimal(0); //实时剩余债权本金
    /**
     * Divisor of the seller's yield; zero until loadDetail sets it.
     */
    BigDecimal postDays = new BigDecimal(0);
    BigDecimal repayAmount = new BigDecimal(0);   //实时预期收益
    BigDecimal receivableAmount = new BigDecimal(0);  //回款金额
    BigDecimal remainDays = new BigDecimal(0); //剩余天数
    /**
     * Inclusive price bounds, checked by next and shown to 4 places by loadDetail.
     */
    BigDecimal minAmount = new BigDecimal(0);
    BigDecimal maxAmount = new BigDecimal(0);

    /**
     * Runs for each edit that IntegerInputWatcher passes through. It rereads the field instead of
     * using valueText, and an empty field returns before any figure changes.
     */
    EditableCallback textChangeListener = new EditableCallback() {
        @Override
        public void onValidated(Editable valueText) {
            if (StringUtils.isBlank(valueText.toString())) {
                return;
            }
            BigDecimal amount = new BigDecimal(0);
            // Worked example: copies 10, price 95 and receivablePrincipal 1000 give a transfer
            // amount of 950 and a discount of 1000 − 950 = 50.
            String amountStr = ((TextView) findViewById(R.id.transferset_amount)).getText().toString();
            if (StringUtils.isNotEmpty(amountStr)) {
                amount = new BigDecimal(amountStr);
            }
            //计算转出
            BigDecimal discount = receivablePrincipal.subtract(copies.multiply(amount));
            TextView discountDisplay = (TextView) findViewById(R.id.transferset_zjamount);
            discountDisplay.setText(NumberFormatter.format(discount, 2));
            //计算转让资金
            BigDecimal transferAmount = copies.multiply(amount);
            TextView transferAmountDisplay = (TextView) findViewById(R.id.transferset_zrzj);
            transferAmountDisplay.setText(NumberFormatter.format(transferAmount, 2));
            //转让年预期
            BigDecimal sellerYield = repayAmount.subtract(discount).subtract(transferAmount.multiply(new BigDecimal(0.001)));
            // The seller's yield is (repayAmount − discount − 0.001 × transferAmount) × 36500 /
            // receivablePrincipal / postDays. With repayAmount 30, discount 50, transferAmount 950
            // and receivablePrincipal 1000 it is −20.95, then −764.6750, and over 30 days
            // −25.4892.
            sellerYield = sellerYield.multiply(new BigDecimal(36500)).divide(receivablePrincipal, 4, RoundingMode.HALF_UP);
            // With zero days held the division below fails and the yield stays undivided.
            try {
                sellerYield = sellerYield.divide(postDays, 4, RoundingMode.HALF_UP);
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("TransferSetActivity", e.getMessage());
            }
            TextView sellerYieldDisplay = (TextView) findViewById(R.id.transferset_zrrsy);
            sellerYieldDisplay.setText(NumberFormatter.format(sellerYield, 2));
            //受让年预期
            // A price of 0 transfers nothing, so the buyer's yield has no value and stays blank.
            BigDecimal buyerYield = transferAmount.signum() == 0 ? null : receivableAmount.subtract(transferAmount).multiply(new BigDecimal(36500)).divide(transferAmount, 4, RoundingMode.HALF_UP).divide(remainDays, 4, RoundingMode.HALF_UP);
            // With receivableAmount 1000, transferAmount 950 and remainDays 60, the buyer's yield
            // is 50 × 36500 / 950 = 1921.0526, then 32.0175.
            TextView buyerYieldDisplay = (TextView) findViewById(R.id.transferset_srrsy);
            buyerYieldDisplay.setText(buyerYield == null ? "" : NumberFormatter.format(buyerYield, 2));
        }
    };
    /**
     * Delay in milliseconds before refreshTask runs loadDetail.
     */
    private long refreshDelay = 500;
    Handler handler = new Handler();
    Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            loadDetail();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_set);
        AppUtils.setBottomTab(this, 2);

        Intent intent = getIntent();
        // Without the extra, projectId stays empty and is still sent as the id.
        if (intent.hasExtra("projectId")) {
            projectId = intent.getStringExtra("projectId");
        }

        amountInput = (EditText) findViewById(R.id.transferset_amount);
        amountInput.addTextChangedListener(new IntegerInputWatcher(textChangeListener));
        // The box stays disabled until loadDetail succeeds, so no preview runs on the zero
        // defaults.
        amountInput.setEnabled(false);

        // The detail load is posted rather than run inside onCreate, so it starts after
        // refreshDelay.
        handler.postDelayed(refreshTask, refreshDelay);

    }

    /**
     * Loads the figures for projectId. If the response fails or lacks data, every field keeps its
     * old value and the price box stays disabled.
     */
    private void loadDetail() {
        Map<String, String> params = new Hashtable<>();
        params.put("id", projectId);
        Map<String, Object> response = JsonUtils.parseResponse(this, ParamEncoder.encode(this, UrlBuilder.build("v2/accept/debt/mayTransgerDetail"), params));
        if (JsonUtils.isSuccess(response) && response.containsKey("data")) {
            Map<String, Object> data = (Map<String, Object>) response.get("data");
            copies = NumberFormatter.toBigDecimal(data.get("copies"));
            receivablePrincipal = NumberFormatter.toBigDecimal(data.get("receivablePrincipal"));
            repayAmount = NumberFormatter.toBigDecimal(data.get("repayAmount"));
            postDays = NumberFormatter.toBigDecimal(data.get("postDays"));
            receivableAmount = NumberFormatter.toBigDecimal(data.get("receivableAmount"));
            remainDays = NumberFormatter.toBigDecimal(data.get("remainDays"));
            maxAmount = NumberFormatter.toBigDecimal(data.get("maxAmount"));
            minAmount = NumberFormatter.toBigDecimal(data.get("minAmount"));

            TextView minAmountDisplay = (TextView) findViewById(R.id.transferset_minAmount);
            minAmountDisplay.setText(NumberFormatter.format(minAmount, 4));
            TextView maxAmountDisplay = (TextView) findViewById(R.id.transferset_maxAmount);
            maxAmountDisplay.setText(NumberFormatter.format(maxAmount, 4));

            TextView receivablePrincipalDisplay = (TextView) findViewById(R.id.transferset_receivablePrincipal);
            receivablePrincipalDisplay.setText(NumberFormatter.format(receivablePrincipal, 2));
            TextView receivableAmountDisplay = (TextView) findViewById(R.id.transferset_receivableAmount);
            receivableAmountDisplay.setText(NumberFormatter.format(receivableAmount, 2));
            TextView repayAmountDisplay = (TextView) findViewById(R.id.transferset_repayAmount);
            repayAmountDisplay.setText(NumberFormatter.format(repayAmount, 2));

            TextView transferset_remainDaysDisplay = (TextView) findViewById(R.id.transferset_remainDays);
            transferset_remainDaysDisplay.setText(NumberFormatter.format(remainDays, 2));

            TextView transferset_postDaysDisplay = (TextView) findViewById(R.id.transferset_postDays);
            transferset_postDaysDisplay.setText(NumberFormatter.format(postDays, 2));

            TextView transferset_receivableValueDisplay = (TextView) findViewById(R.id.transferset_receivableValue);
            // receivableValue is only displayed and is not kept in a field.
            transferset_receivableValueDisplay.setText(NumberFormatter.format(NumberFormatter.toBigDecimal(data.get("receivableValue")), 2));
            amountInput.setHint("转让单价不可超出范围");
            amountInput.setEnabled(true);
        }
    }

    /**
     * A price equal to minAmount or maxAmount passes: with bounds 90 and 100, both 90 and 100 are
     * accepted and 89.99 is rejected.
     */
    public void next(View view) {
        BigDecimal amount = new BigDecimal(0);
        String amountStr = ((TextView) findViewById(R.id.transferset_amount)).getText().toString();
        if (StringUtils.isEmpty(amountStr)) {
            AppUtils.showToast(getApplicationContext(), "价格没有填写");
            return;
        } else if (StringUtils.isNotEmpty(amountStr)) {
            amount = new BigDecimal(amountStr);
        }
        if (amount.compareTo(minAmount) == -1) {
            AppUtils.showToast(getApplicationContext(), "价格太低了,必须在范围内");
            return;
        }
        if (amount.compareTo(maxAmount) == 1) {
            AppUtils.showToast(getApplicationContext(), "价格太高了,必须在范围内");
            return;
        }
        // The total sent as zrzj is copies × price (10 copies at 95 give 950), passed as
        // BigDecimal.toString text along with the unit price.
        BigDecimal transferAmount = copies.multiply(amount);
        Intent intent = new Intent(this, TransferSubmitActivity.class);
        intent.putExtra("projectId", projectId);
        intent.putExtra("zrzj", transferAmount.toString());
        intent.putExtra("amount", amount.toString());
        startActivity(intent);
    }

}

/*
 * Builds its whole layout in code: a label with the maximum, a decimal input prefilled with it and
 * a confirm button. Confirm validates the amount, disables itself and sends the request through
 * ApiRequest; success toasts and closes, failure re-enables the button and keeps the dialog open
 * for another try.
 */
package com.oblalix.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oblalix.api.UserApi;
import com.oblalix.api.body.ErrorBody;
import com.oblalix.net.ApiCallback;
import com.oblalix.net.ApiRequest;
import com.oblalix.net.RequestParams;
import com.oblalix.net.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Assigns an invite reward (by its id) as a coupon: the value, at most the given amount, is sent
 * with the id to accept/user/assignCoupon.
 */
public class AssignCouponDialog extends Dialog {

    private final Context context;
    private final String rewardId;
    private final double maxAmount;
    private final EditText amountInput;

    public AssignCouponDialog(Context context, String rewardId, double maxAmount) {
        super(context);
        this.context = context;
        this.rewardId = rewardId;
        this.maxAmount = maxAmount;
        setTitle("分配奖励");
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Raw pixels, not dp, so the padding looks smaller on denser screens.
        root.setPadding(32, 32, 32, 32);
        TextView info = new TextView(context);
        info.setText("最多可分配：" + maxAmount);
        root.addView(info);
        amountInput = new EditText(context);
        amountInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // String.valueOf on a double always has a decimal part, so a maximum of 50 is shown as
        // 50.0.
        amountInput.setText(String.valueOf(maxAmount));
        root.addView(amountInput);
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                assign(v);
            }
        });
        root.addView(confirm);
        setContentView(root);
    }

    private void assign(final View button) {
        double amount;
        try {
            amount = Double.parseDouble(amountInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            // Text that does not parse becomes -1, which the range check below rejects.
            amount = -1;
        }
        // Accepts only 0 < amount <= maxAmount: with a maximum of 50, 50 is sent while 0 or 50.01
        // just shows the toast.
        if (amount <= 0 || amount > maxAmount) {
            Toast.makeText(context, "分配额度须大于0且不超过" + maxAmount, Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled before sending so further taps cannot send a second request while this one
        // runs.
        button.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        params.put("id", rewardId);
        params.put("amount", String.valueOf(amount));
        UserApi userApi = RetrofitClient.getRetrofit().create(UserApi.class);
        // RequestParams.build adds the access token when logged in and turns each value into text.
        new ApiRequest.Builder<String>(context).setCall(userApi.assignCoupon(RequestParams.build(params))).build()
                .enqueue(new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Toast.makeText(context, "分配成功", Toast.LENGTH_SHORT).show();
                dismiss();
            }

            @Override
            public void onError(ErrorBody errorBody) {
                button.setEnabled(true);
                Toast.makeText(context, "分配失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

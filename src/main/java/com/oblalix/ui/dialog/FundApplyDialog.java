/*
 * Shows a form for putting welfare fund into a project, listing the available fund, the project's
 * minimum and its remaining amount above an amount field. On confirm, apply runs check on the text
 * and shows the first problem as a toast. If check finds none, apply posts projectId and the
 * trimmed text to the welfare-invest endpoint through ParamEncoder.encode on the calling thread
 * and reads the reply with JsonUtils. On success it dismisses and calls loadData on the context,
 * which is cast to FundDetailActivity.
 */
package com.oblalix.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oblalix.activity.FundDetailActivity;
import com.oblalix.config.UrlBuilder;
import com.oblalix.model.project.Project;
import com.oblalix.util.DecimalUtils;
import com.oblalix.util.JsonUtils;
import com.oblalix.util.common.ParamEncoder;

import java.util.HashMap;
import java.util.Map;

/**
 * Puts welfare fund into the welfare project: the amount must be at least the project's minimum
 * and at most both the fund available and the amount the project still takes. Sent as
 * v2/accept/project/welfareInvest with projectId and amount.
 */
public class FundApplyDialog extends Dialog {

    private final Context context;
    private final Project project;
    /**
     * The upper bound check uses, fixed when the dialog is built and not refreshed while it is
     * open.
     */
    private final double welfareFund;
    private final EditText amountInput;

    public FundApplyDialog(Context context, Project project, double welfareFund) {
        super(context);
        this.context = context;
        this.project = project;
        this.welfareFund = welfareFund;
        setTitle("申请福利基金");
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        TextView info = new TextView(context);
        info.setText("可用福利金：" + DecimalUtils.formatMoney(welfareFund) + "元\n起投金额："
                + DecimalUtils.formatMoney(project.getMinbidamount()) + "元\n剩余可投："
                + DecimalUtils.formatMoney(project.getRemainamount()) + "元");
        root.addView(info);
        amountInput = new EditText(context);
        amountInput.setHint("请输入申请金额");
        // The decimal keypad limits typing, but check still parses the text, since an empty field
        // reaches it as well.
        amountInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        root.addView(amountInput);
        Button confirm = new Button(context);
        confirm.setText("确认申请");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apply();
            }
        });
        root.addView(confirm);
        setContentView(root);
    }

    /**
     * Why the amount cannot be applied, or null when it can.
     */
    static String check(String text, Project project, double welfareFund) {
        // Rules are tried in order and the first failure is reported; with fund 150 and remaining
        // 100, "200" gets the fund message because that test comes before the remaining test.
        double amount;
        try {
            // Trimming lets surrounding spaces pass; empty or non-numeric text lands in the catch
            // and asks for an amount.
            amount = Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return "请输入申请金额";
        }
        // Zero and negative amounts are rejected even when the project's minimum is zero or below.
        if (amount <= 0 || amount < project.getMinbidamount()) {
            return "申请金额不能低于起投金额";
        }
        if (amount > welfareFund) {
            return "可用福利金不足";
        }
        if (amount > project.getRemainamount()) {
            return "申请金额超过剩余可投金额";
        }
        return null;
    }

    private void apply() {
        String text = amountInput.getText().toString();
        String problem = check(text, project, welfareFund);
        if (problem != null) {
            Toast.makeText(context, problem, Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("projectId", project.getProjectId());
        // The trimmed text is sent rather than the parsed double, so "100.50" reaches the server
        // as typed, not as 100.5.
        params.put("amount", text.trim());
        // parseResponse gets null here when the dialog was built from a context that is not an
        // activity.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        Map response = JsonUtils.parseResponse(activity,
                ParamEncoder.encode(context, UrlBuilder.build("v2/accept/project/welfareInvest"), params));
        // On an unsuccessful response the dialog stays open with the entered amount.
        if (JsonUtils.isSuccess(response)) {
            Toast.makeText(context, "申请成功", Toast.LENGTH_SHORT).show();
            dismiss();
            ((FundDetailActivity) context).loadData();
        }
    }
}

package com.oblalix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.oblalix.R;
import com.oblalix.config.UrlBuilder;
import com.oblalix.ui.HeadNavigationBar;
import com.oblalix.util.AppUtils;
import com.oblalix.util.JsonUtils;
import com.oblalix.util.common.ParamEncoder;

import java.util.HashMap;
import java.util.Map;

/**
 * Last step of a debt transfer: shows the price per copy and the transfer amount chosen in
 * TransferSetActivity (extras projectId, amount, zrzj) and, on confirmation, lists the debt for
 * transfer at that price (v2/accept/debt/transger with projectId and amount).
 */
public class TransferSubmitActivity extends Activity {

    /**
     * Read once from the extras and sent back unchanged on submit.
     */
    private String projectId;
    private String amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_submit);
        HeadNavigationBar headBar = (HeadNavigationBar) findViewById(R.id.transfer_submit_head_bar);
        headBar.setTitle("确认转让");
        headBar.findViewById(R.id.tv_head_title).setVisibility(View.VISIBLE);
        projectId = getIntent().getStringExtra("projectId");
        amount = getIntent().getStringExtra("amount");
        ((TextView) findViewById(R.id.transfer_submit_amount)).setText("转让单价：" + amount + "元");
        ((TextView) findViewById(R.id.transfer_submit_zrzj)).setText("转让金额：" + getIntent().getStringExtra("zrzj") + "元");
        // The total shown (zrzj) is only displayed. Only projectId and the per-copy price are
        // sent.
        findViewById(R.id.transfer_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(v);
            }
        });
    }

    private void submit(View button) {
        // Disabled so that a second tap cannot submit twice. It is enabled again only when the
        // answer is not a success.
        button.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        params.put("projectId", projectId);
        params.put("amount", amount);
        // The answer is parsed within this call, so the branch below acts on the result of this
        // request.
        Map response = JsonUtils.parseResponse(this, ParamEncoder.encode(this, UrlBuilder.build("v2/accept/debt/transger"), params));
        if (JsonUtils.isSuccess(response)) {
            AppUtils.showToast(getApplicationContext(), "转让申请已提交");
            // Back to the transfer list (its earlier instance), which now holds this debt.
            startActivity(new Intent(this, TransferActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            // Finishing removes this confirmation screen from the back stack.
            finish();
        } else {
            button.setEnabled(true);
        }
    }
}

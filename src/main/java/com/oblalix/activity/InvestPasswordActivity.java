/*
 * Screen where the user enters an investment password twice and submits it. A shared TextWatcher
 * on both fields enables the finish button only while both hold exactly six characters. The
 * button's onClick checks that the two entries match. submitInvestPassword then reads the status
 * and ticket from the launching Intent, posts them with the password, reports the result in a
 * toast and closes the screen on success.
 */
package com.oblalix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.R;
import com.oblalix.config.UrlBuilder;
import com.oblalix.util.common.ParamEncoder;
import com.oblalix.util.JsonUtils;
import com.oblalix.util.StringUtils;
import com.oblalix.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 投资密码设置页面
 */
public class InvestPasswordActivity extends BaseActivity {
    @Bind(R.id.activity_invest_password)
    EditText passwordEditText;//密码输入框
    @Bind(R.id.activity_invest_password_btn)
    Button finishButton;//完成按钮
    @Bind(R.id.activity_invest_password_again)
    EditText againPasswordEditText;//再次密码输入框

    /**
     * Read from the "inPasswordStatus" extra at submit time; "bind" and "update" choose the toast
     * texts, and "update" also adds action=update to the request.
     */
    private String passwordStatus;
    private String ticket;//用户凭证

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_password);
        ButterKnife.bind(this);
        // Each field gets its own watcher instance, but both run the same check over both fields,
        // so editing either one re-evaluates the button.
        passwordEditText.addTextChangedListener(createTextWatcher());
        againPasswordEditText.addTextChangedListener(createTextWatcher());
    }

    /**
     * 两次输入密码设置监听状态
     */
    private TextWatcher createTextWatcher(){
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            //两次密码均为6位时启用完成按钮
            @Override
            public void afterTextChanged(Editable editable) {
                // When either field fails StringUtils.isNotEmpty, the button keeps whatever state
                // it had; otherwise lengths 6 and 5, for example, disable it, and 6 and 6 enable
                // it.
                if (StringUtils.isNotEmpty(passwordEditText) && StringUtils.isNotEmpty(againPasswordEditText)){
                    if (passwordEditText.getText().toString().length() == 6 && againPasswordEditText.getText().toString().length() == 6){
                        finishButton.setBackgroundResource(R.drawable.button);
                        finishButton.setEnabled(true);
                    }else {
                        finishButton.setBackgroundResource(R.drawable.button_disabled);
                        finishButton.setEnabled(false);
                    }
                }
            }
        };
    }


    @Override
    public void initData() {

    }

    @Override
    public void initViews() {

    }

    @OnClick(R.id.activity_invest_password_btn)
    public void onClick(View view){
        switch (view.getId()){
            case R.id.activity_invest_password_btn://设置密码
                if (StringUtils.isNotEmpty(passwordEditText) && StringUtils.isNotEmpty(againPasswordEditText)){
                    // Length is not rechecked here; two matching texts are enough to submit.
                    if (passwordEditText.getText().toString().equals(againPasswordEditText.getText().toString())){
                        submitInvestPassword(passwordEditText.getText().toString());
                    }else {
                        ToastUtils.show("两次密码不一致请重新输入");
                    }
                }else {
                    ToastUtils.show("未知错误");
                }
                break;
        }
    }

    /**
     * 提交投资密码
     */
    private void submitInvestPassword(final String inPassword){
        Intent intent = getIntent();
        passwordStatus = intent.getStringExtra("inPasswordStatus");
        ticket = intent.getStringExtra("data");

        // Without a status extra, no request is sent.
        if (passwordStatus == null){
            ToastUtils.show("网络繁忙，请稍后再试");
        }else {
            Map<String, Object> params = new HashMap<>();
            if (passwordStatus.equals("update")){
                params.put("action", "update");
            }
            params.put("investPassword", inPassword);
            params.put("ticket", ticket);

            // The password and ticket are encoded with the endpoint URL by ParamEncoder, and the
            // reply is parsed into a map; a null map is reported as a busy network.
            Map<String, Object> result = JsonUtils.parseResponse(InvestPasswordActivity.this, ParamEncoder.encode(InvestPasswordActivity.this, UrlBuilder.build("/v2/accept/user/updateInvestPassword"), params));

            if (result == null){
                ToastUtils.show("网络繁忙,请稍后再试");
            }else if (result != null && (boolean) result.get("success")){
                if (passwordStatus.equals("bind")){
                    ToastUtils.show("投资密码设置成功");
                }else if (passwordStatus.equals("update")){
                    ToastUtils.show("投资密码修改成功");
                }

                // The screen closes after any success, including when the status is neither "bind"
                // nor "update" and no toast was shown.
                finish();
            } else {
                // Failure texts also depend on status; other status values fail without a message.
                if (passwordStatus.equals("bind")){
                    ToastUtils.show("投资密码设置失败，请联系后台管理员");
                }else if (passwordStatus.equals("update")){
                    ToastUtils.show("投资密码修改失败，请联系后台管理员");
                }

            }
        }
    }
}

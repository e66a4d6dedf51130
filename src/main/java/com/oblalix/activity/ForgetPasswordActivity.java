/*
 * Runs password recovery in two steps: the user enters an 11-character mobile number and asks for
 * a code with getVC, then submits the 6-character code with sendVC. Both text watchers report to
 * inputCallback, which re-tints the two buttons through updateButtonState. getVC sends OPT 111
 * and, on success, starts a 60-second countdown driven by handler and countdownRunnable. sendVC
 * sends OPT 121 and, on success, passes the mobile and the reply's smsCodeSign to
 * ResetPasswordActivity and closes this screen.
 */
package com.oblalix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.oblalix.R;
import com.oblalix.frame.text.CodeInputWatcher;
import com.oblalix.frame.text.EditableCallback;
import com.oblalix.frame.text.PhoneNumberWatcher;
import com.oblalix.util.AppUtils;
import com.oblalix.util.JsonUtils;
import com.oblalix.util.StringUtils;
import com.oblalix.util.common.ParamEncoder;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordActivity extends Activity
{
    private Button nextButton;
    /**
     * Outer-instance reference that countdownRunnable uses to find the code button.
     */
    private Activity activity = this;
    /**
     * Reads both fields on each validated edit of either one, so the button tints always reflect
     * the current pair.
     */
    EditableCallback inputCallback = new EditableCallback() {
        @Override
        public void onValidated(Editable editable) {
            EditText forget_mobile = (EditText) findViewById(R.id.forget_mobile);
            EditText forget_verifyCode = (EditText) findViewById(R.id.forget_verifyCode);
            String mobile = forget_mobile.getText().toString();
            String verifyCode = forget_verifyCode.getText().toString();
            updateButtonState(mobile, verifyCode);
        }
    };

    public static void start(Context context)
    {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);

        EditText mobileEdit = ((EditText) findViewById(R.id.forget_mobile));
        mobileEdit.addTextChangedListener(new PhoneNumberWatcher(inputCallback));
        ((EditText) findViewById(R.id.forget_verifyCode)).addTextChangedListener(new CodeInputWatcher(inputCallback));

        // The extra stored under the key "password" pre-fills the mobile field; a null or empty
        // value leaves the field blank.
        String phoneNum = getIntent().getStringExtra("password");
        if(phoneNum!=null && !phoneNum.equals(""))
            mobileEdit.setText(phoneNum);
    }

    /**
     * Changes only button backgrounds, never their enabled state. Next looks active when the
     * mobile has 11 characters and the code has 6; the code button needs only the 11-character
     * mobile, e.g. "13800000000".
     */
    private void updateButtonState(String mobile, String code)
    {
        nextButton = (Button) findViewById(R.id.forget_btn);
        if ((StringUtils.isNotEmpty(mobile)) && (StringUtils.isNotEmpty(code)) && (mobile.length() == 11) && (code.length() == 6))
        {
            nextButton.setBackgroundResource(R.drawable.button);
        } else {
            nextButton.setBackgroundResource(R.drawable.button_disabled);
        }
        Button vButton = (Button) findViewById(R.id.forget_btn_verifyCode);
        if ((StringUtils.isNotEmpty(mobile)) && (mobile.length() == 11))
            vButton.setBackgroundResource(R.drawable.button);
        else {
            vButton.setBackgroundResource(R.drawable.button_disabled);
        }
        // setOnClickListener replaces any earlier listener, so repeated edits still leave one
        // binding to sendVC.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVC(v);
            }
        });
    }

    public void sendVC(View paramView)
    {
        paramView.setEnabled(false);
        EditText mobileEdit = (EditText) findViewById(R.id.forget_mobile);
        EditText codeEdit = (EditText) findViewById(R.id.forget_verifyCode);
        String mobile = mobileEdit.getText().toString();
        String code = codeEdit.getText().toString();
        // Input that fails the length checks sends nothing; the button is only disabled and
        // re-enabled.
        if ((StringUtils.isNotEmpty(mobile)) && (StringUtils.isNotEmpty(code)) && (mobile.length() == 11) && (code.length() == 6)) {
            Map paramsMap = new HashMap();
            paramsMap.put("OPT", Integer.valueOf(121));
            paramsMap.put("mobile", mobile);
            paramsMap.put("verificationCode", code);
            paramsMap.put("scene", "forgetPwd");
            String msg = ParamEncoder.encode(this, paramsMap);
            Map result = JsonUtils.parseResponse(this, msg);
            try {
                if (JsonUtils.isSuccess(result)) {
                    // If the reply has no smsCodeSign, toString throws, and the catch below logs
                    // the exception instead of opening the reset screen.
                    ResetPasswordActivity.start(this, mobile, result.get("smsCodeSign").toString());
                    this.finish();
                } else {
                    if(result!=null)
                        AppUtils.showToast(this, result.get("msg").toString());
                    else
                        Toast.makeText(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.d("ForgetPasswordActivity", ex.getMessage());
            }
        }
        // Re-enabled on every path, including after finish on success.
        paramView.setEnabled(true);
    }

    public void getVC(View v)
    {
        EditText mobileEdit = (EditText) findViewById(R.id.forget_mobile);
        String mobile = mobileEdit.getText().toString();
        // Returns without a request or any message unless the mobile has exactly 11 characters.
        if ((!StringUtils.isNotEmpty(mobile)) || (mobile.length() != 11))
            return;
        final Button verificationButton = (Button) v;


        Map paramsMap = new HashMap();
        paramsMap.put("OPT", Integer.valueOf(111));
        paramsMap.put("mobile", mobile);
        paramsMap.put("scene", "forgetPwd");

        // Disabled before the request; it is re-enabled on failure, or by the countdown reaching
        // zero on success.
        verificationButton.setEnabled(false);
        String msg = ParamEncoder.encode(this, paramsMap);
        Map result = JsonUtils.parseResponse(this, msg);
        try {
            Log.d("ForgetPasswordActivity", "验证码:" + new com.google.gson.Gson().toJson(result));
            if ((result != null) && (JsonUtils.isSuccess(result))) {
                verificationButton.setBackgroundResource(R.drawable.button_disabled);
                verificationButton.setText("重新发送(60)");
                // Reset to 60 so each new round counts down from the start.
                countdown = 60;
                handler.postDelayed(countdownRunnable, countdownIntervalMillis);
            } else {
                verificationButton.setEnabled(true);
                if(result!=null)
                    AppUtils.showToast(this, result.get("msg").toString());
                else
                    Toast.makeText(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();

            }
        } catch (Resources.NotFoundException ex) {
            // Only Resources.NotFoundException is caught here, and it restores the button like a
            // failed reply; other exceptions are not caught.
            ex.printStackTrace();
            verificationButton.setEnabled(true);
            Toast.makeText(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Seconds left before a code can be requested again; countdownRunnable decrements it once per
     * countdownIntervalMillis.
     */
    private int countdown = 60;
    private long countdownIntervalMillis = 1000;
    Handler handler = new Handler();

    // 每秒刷新一次重新发送倒计时，结束后恢复按钮
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Trace: getVC shows 60, the first tick a second later shows 59, and the sixtieth tick
            // reaches 0, which restores the label and the enabled state. Until then the button
            // stays disabled from getVC.
            countdown--;

            Button verificationButton = (Button) activity.findViewById(R.id.forget_btn_verifyCode);
            verificationButton.setText("重新发送(" + countdown + ")");
            if (countdown <= 0) {
                verificationButton.setEnabled(true);
                verificationButton.setBackgroundResource(R.drawable.button);
                verificationButton.setText("获取验证码");

            } else {
                handler.postDelayed(countdownRunnable, countdownIntervalMillis);
            }
        }
    };

}

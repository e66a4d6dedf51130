/*
 * Verifies a phone number by SMS code before moving on to another screen. The caller passes mobile
 * and status ("update" or "bind") in the Intent, and initData fills the mobile field and requests
 * a code right away. getVC asks the server to send a code with Type 10 for update or 9 for bind;
 * on success it starts a 60-second countdown on vercodeButton, driven by handler and
 * countdownRunnable. A TextWatcher enables the next button only at exactly six characters. sendVC
 * posts mobile, code and type for checking and then opens the activity named by the button's tag,
 * passing status and the returned data.
 */
package com.oblalix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.oblalix.R;
import com.oblalix.config.UrlBuilder;
import com.oblalix.util.AppUtils;
import com.oblalix.util.JsonUtils;
import com.oblalix.util.StringUtils;
import com.oblalix.util.ToastUtils;
import com.oblalix.util.common.ParamEncoder;

import java.util.HashMap;
import java.util.Map;

public class PhoneVercodeActivity extends BaseActivity {

    @Bind(R.id.activity_phone_vercode_verifyCode)
    EditText vercodeEditText;
    @Bind(R.id.activity_phone_vercode_btn_verifyCode)
    Button vercodeButton;
    @Bind(R.id.activity_phone_vercode_btn)
    Button nextButton;
    @Bind(R.id.activity_phone_vercode_mobile)
    EditText mobileEditText;

    private String passwordStatus;//密码的状态：update(修改)、bind(绑定)
    /**
     * Copy of the Intent's mobile; getVC and sendVC read the EditText instead of this field.
     */
    private String mobile;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_vercode);
        ButterKnife.bind(this);

        // The watcher starts with the next button's initial layout state and changes it only after
        // the first edit.
        vercodeEditText.addTextChangedListener(createTextWatcher());

        initData();
    }

    private TextWatcher createTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly six characters count: "12345" keeps next disabled with the
                // button_disabled background, while "123456" enables it with the button
                // background.
                if (vercodeEditText.getText() != null && vercodeEditText.getText().toString().length() == 6) {
                    nextButton.setBackgroundResource(R.drawable.button);
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setBackgroundResource(R.drawable.button_disabled);
                    nextButton.setEnabled(false);
                }
            }
        };
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        mobile = intent.getStringExtra("mobile");
        passwordStatus = intent.getStringExtra("status");
        mobileEditText.setText(mobile);
        // Requests a code at once, with vercodeButton as the button that is disabled and counts
        // down.
        getVC(vercodeButton);
    }

    @Override
    public void initView() {

    }

    /**
     * button验证码点击事件触发
     *
     * @param v
     */
    public void getVC(View v) {
        String mobile = mobileEditText.getText().toString();
        // Only a non-empty 11-character number sends anything; any other input makes the tap do
        // nothing.
        if (StringUtils.isNotEmpty(mobile) && mobile.length() == 11) {

            final Button button = (Button) v;
            Map<String, Object> params = new HashMap<>();
            params.put("Mobile", mobile);

            // Without a status from the Intent, only a toast is shown and no code is requested.
            if (passwordStatus == null) {
                ToastUtils.show("网络繁忙，请稍后再试");
            } else {
                // A status other than "update" or "bind" still sends the request, but with no
                // Type.
                if(passwordStatus!=null&& passwordStatus.equals("update")){
                    params.put("Type", "10");
                }else {
                    if(passwordStatus!=null&&passwordStatus.equals("bind")){
                        params.put("Type","9");
                    }
                }
                // Disabled before the request so it cannot be sent twice, and re-enabled when no
                // answer comes, the server refuses or the countdown ends.
                button.setEnabled(false);
                // The answer is handled on the UI thread when it arrives.
                ParamEncoder.enqueue(this, UrlBuilder.build("/v2/open/verifycode/getVerifyCodeByType"), params, new ParamEncoder.Callback() {
                    @Override
                    public void onBody(String body) {
                        Map<String, Object> map = JsonUtils.parseResponse(PhoneVercodeActivity.this, body);
                        Log.i("张三", "map=" + new Gson().toJson(map));
                        // A null parse result re-enables the button so the user can ask again.
                        if (map == null) {
                            button.setEnabled(true);
                            AppUtils.showToast(PhoneVercodeActivity.this, "数据为空，请联系后台管理员");
                        } else {
                            if (map != null && map.containsKey("success") && (Boolean) map.get("success")) {
                                button.setBackgroundResource(R.drawable.button_disabled);
                                button.setText("重新发送(60)");
                                // Reset to 60 so a resend after an earlier countdown starts from
                                // the full count.
                                countdown = 60;
                                handler.postDelayed(countdownRunnable, intervalMillis);
                            } else {
                                button.setEnabled(true);
                                // The server's Message is shown and the button can be pressed
                                // again.
                                AppUtils.showToast(PhoneVercodeActivity.this, map.get("Message").toString());
                            }
                        }
                    }
                });
            }

        }
    }

    /**
     * Seconds left on the resend countdown; each run of countdownRunnable takes one off.
     */
    private int countdown = 60;
    /**
     * Delay between countdown ticks, in milliseconds.
     */
    private long intervalMillis = 1000;
    /**
     * Created while the activity is constructed on the main thread, so the posted runnable runs
     * there and can touch views.
     */
    Handler handler = new Handler();
    /**
     * Trace: starting at 60, the first tick after 1 s shows 59. After the 60th tick countdown is
     * 0, the button's state, background and label are restored, and no further tick is posted.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdown--;
            vercodeButton.setText("重新发送(" + countdown + ")");
            if (countdown <= 0) {
                vercodeButton.setEnabled(true);
                vercodeButton.setBackgroundResource(R.drawable.button);
                vercodeButton.setText("获取验证码");
                return;
            }
            handler.postDelayed(countdownRunnable, intervalMillis);
        }
    };

    @OnClick({R.id.activity_phone_vercode_btn_verifyCode, R.id.activity_phone_vercode_btn})
    public void onClick(View v) {
        // Both bound buttons arrive here and are told apart by id; any other view is ignored.
        switch (v.getId()) {
            case R.id.activity_phone_vercode_btn_verifyCode:
                getVC(v);
                break;
            case R.id.activity_phone_vercode_btn:
                sendVC(v);
                break;
            default:
                break;
        }
    }

    public void sendVC(final View v) {
        // The button is disabled at once and re-enabled on every path that stays on this screen.
        v.setEnabled(false);
        String mobile = mobileEditText.getText().toString();
        String verifyCode = vercodeEditText.getText().toString();

        if (passwordStatus == null) {
            ToastUtils.show("网络繁忙，请稍后再试");
            v.setEnabled(true);
        } else {
            // Both fields must be non-empty with 11 and 6 characters. Otherwise control falls
            // through to the re-enable below, with no message.
            if (StringUtils.isNotEmpty(mobile) && StringUtils.isNotEmpty(verifyCode)
                    && mobile.length() == 11 && verifyCode.length() == 6) {
                Map<String, Object> params = new HashMap<>();
                // Keys here are lowercase (mobile, smsCode, type), unlike getVC's Mobile and Type.
                params.put("mobile", mobile);
                params.put("smsCode", verifyCode);
                if(passwordStatus!=null&& passwordStatus.equals("update")){
                    params.put("type", "10");
                }else {
                    if(passwordStatus!=null&&passwordStatus.equals("bind")){
                        params.put("type","9");
                    }
                }
                ParamEncoder.enqueue(this, UrlBuilder.build("/v2/accept/user/checkSmsCode"), params, new ParamEncoder.Callback() {//验证码验证接口
                    @Override
                    public void onBody(String body) {
                        Map<String, Object> map = JsonUtils.parseResponse(PhoneVercodeActivity.this, body);
                        if (map == null) {
                            Toast.makeText(PhoneVercodeActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                            v.setEnabled(true);
                            return;
                        }
                        if (map != null && (Boolean) map.get("success")) {
                            // The next screen gets status as inPasswordStatus and data as a
                            // string; "" + turns a missing data value into "null".
                            Intent intent = new Intent();
                            intent.putExtra("inPasswordStatus", passwordStatus);
                            intent.putExtra("data", map.get("data") + "");

                            // Target class is the package name plus the next button's tag, built
                            // the same way as in PersonActivity.location.
                            intent.setClassName(getApplicationContext(), PhoneVercodeActivity.this.getPackageName() + v.getTag().toString());
                            startActivity(intent);
                            // finish() removes this screen, so going back from the next screen
                            // skips it.
                            finish();
                        } else {
                            AppUtils.showToast(PhoneVercodeActivity.this, map.get("Message").toString());
                            v.setEnabled(true);
                        }
                    }
                });
                // The return skips the re-enable below, so the button stays disabled until the
                // answer arrives.
                return;
            }
            v.setEnabled(true);
        }
    }

}

/*
 * Runs the login screen. The phone and password fields are watched to recolour the login button
 * and show a clear icon, and pressing login sends the mobile number with the encrypted password
 * and handles the answer in the same method. A redirect address and flag, given through the
 * three-argument start, are kept so that a successful login opens that page; they are also handed
 * on to registration. animateOnPause decides whether leaving the screen plays the slide exit. A
 * touch outside the focused edit field hides the keyboard.
 */
package com.oblalix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.rey.material.widget.TextView;
import com.oblalix.R;
import com.oblalix.fragment.main.MyFragment;
import com.oblalix.state.AppState;
import com.oblalix.ui.HeadNavigationBar;
import com.oblalix.util.AppUtils;
import com.oblalix.util.JsonUtils;
import com.oblalix.util.StringUtils;
import com.oblalix.util.crypto.PasswordEncryptor;
import com.oblalix.util.common.ParamEncoder;
import com.oblalix.util.session.UserSession;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends Activity{

    private HeadNavigationBar headNavigationBar;

    private boolean loginInProgress = false;
    /**
     * Whether the password field currently shows plain text; the eye area in onClick toggles it.
     */
    private boolean passwordVisible = false;

    /**
     * When true, onPause plays the exit slide animation. It is set to false just before
     * registration or forgot-password opens, so those transitions are left alone, and onResume
     * sets it back to true.
     */
    private boolean animateOnPause = true;

    //用户登录成功转跳字段
    private String redirectAddress;
    /**
     * Page key and flag to open after a successful login; both stay null when the screen is
     * started through the one-argument start.
     */
    private String redirectFlag;

    public static void start(Context fromContext) {
        Intent intent = new Intent(fromContext, LoginActivity.class);
        fromContext.startActivity(intent);
    }

    /**
     * 带有转跳帮助信息的
     */
    public static void start(Context fromContext, String targetAddress, String targetFlag) {
        Intent intent = new Intent(fromContext, LoginActivity.class);
        intent.putExtra("activityAddress", targetAddress);
        intent.putExtra("flag", targetFlag);
        fromContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_stop);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);


        //获取页面的信息

        if (!StringUtils.isNotEmpty(redirectAddress)) {
            Intent intent = this.getIntent();
            redirectAddress = intent.getStringExtra("activityAddress");
            redirectFlag = intent.getStringExtra("flag");
        }
        RelativeLayout close = (RelativeLayout) findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView newregister = (TextView) findViewById(R.id.newregister);
        newregister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateOnPause = false;
                // Passes the redirect address and flag on to registration, together with the
                // current activity.
                RegisterActivity.startWithExtras(LoginActivity.this, redirectAddress, redirectFlag);
            }
        });

        final EditText usernameInput = (EditText) findViewById(R.id.login_bt_username);
        usernameInput.addTextChangedListener(createTextWatcher());
        EditText passwordInput = (EditText) findViewById(R.id.login_bt_password);
        passwordInput.addTextChangedListener(createTextWatcher());
        final ImageView clearIcon = (ImageView) findViewById(R.id.login_im_ox);
        // Records this screen as the current activity in shared app state.
        AppState.currentActivity = this;
        // The clear icon shows only while the username field has focus and holds text; the text
        // watcher also switches it as the text changes.
        usernameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus || StringUtils.isEmpty(usernameInput.getText().toString())) {
                    clearIcon.setVisibility(View.GONE);
                } else {
                    clearIcon.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * A new watcher is returned on each call. Each field gets one, so editing either field reads
     * both fields again and updates the button and the clear icon.
     */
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
                EditText usernameInput = (EditText) findViewById(R.id.login_bt_username);
                EditText passwordInput = (EditText) findViewById(R.id.login_bt_password);
                updateLoginButtonState(usernameInput.getText().toString(), passwordInput.getText().toString());
            }
        };
    }

    /**
     * Only the look changes here: the button stays enabled either way, and login checks both
     * fields again itself. For example, username "123" with an empty password gives a gray button
     * and a visible clear icon.
     */
    private void updateLoginButtonState(String username, String password) {
        /**
         * 用户手机号和密码都有数据时，登陆按钮变色
         */

        Button loginButton = (Button) findViewById(R.id.login);

        ImageView image = (ImageView) findViewById(R.id.login_im_ox);
        if (StringUtils.isNotEmpty(username) && StringUtils.isNotEmpty(password)) {
            loginButton.setBackgroundResource(R.drawable.login_btn_selector);
        } else {
            loginButton.setBackgroundResource(R.drawable.login_btn_gray);
        }

        if (StringUtils.isNotEmpty(username)) {
            image.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
        }
    }

    /**
     * view is cast to Button, so it must be the login button passed in by onClick. If either field
     * is empty, nothing happens. Otherwise the button is disabled and relabelled before the
     * request, so it cannot be pressed twice.
     */
    public void login(View view) {

        Button loginButton = (Button) view;
        EditText usernameInput = (EditText) findViewById(R.id.login_bt_username);
        EditText passwordInput = (EditText) findViewById(R.id.login_bt_password);
        String username = usernameInput.getText().toString();
        String password = passwordInput.getText().toString();
        if (StringUtils.isNotEmpty(username) && StringUtils.isNotEmpty(password)) {
            loginButton.setEnabled(false);
            loginButton.setText("登录中...");
            performLogin(loginButton, username, password);
        }
    }

    private void performLogin(Button button, String mobile, String password) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("OPT", "123");
        params.put("mobile", mobile);

        params.put("password", PasswordEncryptor.encrypt(password));
        // The parameters are encoded into a request URL, and handleResponse returns the parsed
        // response map directly, so the result is handled within this method.
        String url = ParamEncoder.encode(this, params);
        Map<String, Object> map = JsonUtils.handleResponse(this, url);

        try {
            Log.d("LoginActivity", "map:" + new Gson().toJson(map));
            // The button is re-enabled before the result is checked, so the success path and the
            // failure path both leave it pressable.
            button.setEnabled(true);
            button.setBackgroundResource(R.drawable.button);
            if (JsonUtils.isSuccess(map)) {
                AppUtils.showToast(this, (map.get("msg")).toString());
                // On success the user id from the response is stored, and a MyFragment page is
                // added to the pager adapter held in AppState, giving the main screen its account
                // tab.
                UserSession.saveUserId(this, map.get("userId").toString());
                button.setBackgroundResource(R.drawable.login_btn_selector);
                AppState.adapter.addFragment(new MyFragment());
                //登录成功后转跳指定页面
                if (!StringUtils.isEmpty(redirectAddress)) {
                    AppUtils.jumpToActivity(this, redirectAddress, redirectFlag);
                }
                finish();
            } else {
                button.setText("登录");
                button.setBackgroundResource(R.drawable.login_btn_selector);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("LoginActivity", "Exception:" + e.getMessage());
            Toast.makeText(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            button.setText("登录");
            button.setBackgroundResource(R.drawable.login_btn_selector);
            if (map != null && map.get("msg") != null) {
                AppUtils.showToast(this, (map.get("msg")).toString());
            }
        }

    }

    @OnClick({R.id.login, R.id.forget_password, R.id.register, R.id.login_im_eyes_rr, R.id.login_im_ox_rr})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_im_ox_rr:
                EditText clear = (EditText) findViewById(R.id.login_bt_username);
                clear.setText("");
                break;
            // Switches between a masked input type and a visible-password input type, and swaps
            // the eye icon to match.
            case R.id.login_im_eyes_rr:
                EditText password = (EditText) findViewById(R.id.login_bt_password);
                ImageView eye = (ImageView) findViewById(R.id.login_im_eyes);
                if (passwordVisible) {
                    passwordVisible = false;
                    eye.setImageResource(R.drawable.closeeyes);
                    password.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    passwordVisible = true;
                    eye.setImageResource(R.drawable.eyes);
                    password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
            case R.id.forget_password:
                animateOnPause = false;
                EditText et = (EditText) findViewById(R.id.login_bt_username);
                // The username is passed on only when it is exactly 11 digits. "12345678901" goes
                // in the extra named "password", while "1234" or "12a45678901" opens the screen
                // with no extra. The empty check is needed because this pattern also matches an
                // empty string.
                Pattern pattern = Pattern.compile("[0-9]*");
                Matcher isNum = pattern.matcher(et.getText().toString());


                if (TextUtils.isEmpty(et.getText()) || !isNum.matches() || !(et.getText().toString().length() == 11)) {
                    ForgetPasswordActivity.start(this);
                } else {
                    Intent intent = new Intent(this, ForgetPasswordActivity.class);
                    intent.putExtra("password", et.getText().toString());
                    startActivity(intent);
                }
                break;
            case R.id.login:
                this.login(view);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        animateOnPause = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Skipped when the screen is being left for registration or forgot-password.
        if (animateOnPause)
            overridePendingTransition(R.anim.slide_stop, R.anim.slide_login_from_top_to_button);
    }

    /**
     * On a press outside the focused edit field, the keyboard is hidden. If hideSoftKeyboard
     * returns true, the event is consumed, so the tap does not also reach the view underneath.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //获取当前有焦点的View
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (AppUtils.isTouchOutsideEditText(view, ev)) {
                if (AppUtils.hideSoftKeyboard(this, view)) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}

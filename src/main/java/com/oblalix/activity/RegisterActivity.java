/*
 * Registration screen. The mobile number, SMS code, password and optional invitation code are
 * checked locally, then sent to the server, and on success the same credentials are used at once
 * to log in. Watchers on the mobile and code fields drive the colours and enabled state of the
 * get-code and register buttons, while focus listeners and inputWatcher show or hide the clear
 * icons. ButterKnife routes the clear and eye taps to onClick, and a Handler countdown re-enables
 * the get-code button after 60 one-second ticks. The resumed flag, set in onResume and cleared in
 * locationAgree, decides whether onPause plays the exit slide.
 */
package com.oblalix.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.R;
import com.oblalix.frame.text.CodeInputWatcher;
import com.oblalix.frame.text.EditableCallback;
import com.oblalix.frame.text.PhoneNumberWatcher;
import com.oblalix.util.AppUtils;
import com.oblalix.util.JsonUtils;
import com.oblalix.util.StringUtils;
import com.oblalix.util.common.ParamEncoder;
import com.oblalix.util.crypto.PasswordEncryptor;
import com.oblalix.util.session.UserSession;
import com.oblalix.state.AppState;
import com.oblalix.fragment.main.MyFragment;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends Activity {
    /**
     * Flips on each eye tap. It starts false, so the first tap switches the field to hidden input
     * and shows the closeeyes icon.
     */
    private boolean passwordHidden = false;

    /**
     * Screen name and flag to jump to after registration; read from the intent in onCreate and
     * passed to AppUtils.jumpToActivity when the success dialog is confirmed.
     */
    private String returnAddress;
    private String returnFlag;

    /**
     * Adds no extras, so returnAddress stays null and no jump follows a successful sign-up.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    public static void startWithExtras(Context context, String activityAddress, String activityFlag) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("activityAddress", activityAddress);
        intent.putExtra("flag", activityFlag);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the enter slide before the layout is inflated, so it applies to this screen's
        // opening transition.
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_stop);//更换页面动画  从---哪个方向进入--出去
        setContentView(R.layout.activity_register);

        //用户协议响应
        TextView agreementText = (TextView) findViewById(R.id.textView7);

        //获取验证码按钮添加事件
        com.rey.material.widget.TextView getVC =
                (com.rey.material.widget.TextView) findViewById(R.id.register_btn_verifyCode);
        getVC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVC(v);
            }
        });

        //用户协议响应
        agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationAgree(v);
            }
        });

        //关闭按钮
        RelativeLayout close = (RelativeLayout) findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();//点击关闭的响应
            }
        });


        // Runs the generated ViewBinder, which attaches the debounced listeners for the eye and
        // the two clear containers.
        ButterKnife.bind(this);//ButterKnife 注解 OnClick

        // The field starts null, so on creation the extras are always read; a missing extra leaves
        // it null.
        if (!StringUtils.isNotEmpty(returnAddress)) {
            Intent intent = getIntent();
            returnAddress = intent.getStringExtra("activityAddress");
            returnFlag = intent.getStringExtra("flag");
        }


        //手机号与验证码输入框
        final EditText registerMobile = (EditText) findViewById(R.id.register_mobile);
        // Both watchers share inputWatcher, so a change in either field re-evaluates the buttons
        // using the mobile field's length.
        registerMobile.addTextChangedListener(new PhoneNumberWatcher(inputWatcher));//手机号字符监听

        final EditText registerVerifyCode = (EditText) findViewById(R.id.register_verifyCode);
        registerVerifyCode.addTextChangedListener(new CodeInputWatcher(inputWatcher));//验证码字符监听


        //清除圆圈的ImageView
        final ImageView registerImUserOx = (ImageView) findViewById(R.id.register_im_user_ox);
        final ImageView registerImVerOx = (ImageView) findViewById(R.id.register_im_ver_ox);


        /****************设置输入框的聚焦事件*************/
        //手机号输入框的聚焦响应
        registerMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {//手机号输入框没有聚焦，即聚焦事件停止（消失）
                    registerImUserOx.setVisibility(View.GONE);//清除该手机号码X消失

                } else {    //手机号输入框聚焦且有内容时，清除按钮显示
                    // While the field is focused, the clear icon appears only if it already holds
                    // text.
                    String data = registerMobile.getText().toString();
                    if (StringUtils.isEmpty(data)) {
                        registerImUserOx.setVisibility(View.GONE);
                    } else {
                        registerImUserOx.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        //验证码输入框的聚焦事件
        registerVerifyCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Unlike the mobile field, this clear icon shows on focus even when the field is
                // empty.
                if (!hasFocus) {//验证码输入框未获得焦点，则隐藏清除按钮
                    registerImVerOx.setVisibility(View.GONE);
                } else {    //获得焦点时显示清除按钮
                    registerImVerOx.setVisibility(View.VISIBLE);
                }
            }
        });
        /**************************************************/

    }


    /**
     * Shared callback for the mobile and code watchers. It looks only at the mobile text to style
     * the get-code and register buttons and to show the mobile clear icon.
     */
    EditableCallback inputWatcher = new EditableCallback() {
        @Override
        public void onValidated(Editable text) {
            //输入下一步按钮
            EditText registerMobile = (EditText) findViewById(R.id.register_mobile);
            TextView registerGetVerifyCode = (TextView) findViewById(R.id.register_btn_verifyCode);
            Button next = (Button) findViewById(R.id.register_btn);
            String mobileStr = registerMobile.getText().toString();
            // An 11-character number enables both buttons and gives them the active styles; for
            // any other length only the text colour and background change, and the enabled flags
            // keep their previous values.
            if (mobileStr.length() == 11) {//手机号码为正常的11位（字符监听达到）
                registerGetVerifyCode.setEnabled(true);//验证码获取按钮切换为可用
                next.setEnabled(true);
                registerGetVerifyCode.setTextColor(getResources().getColor(R.color.StylePrimaryText));
                next.setBackgroundResource(R.drawable.login_btn_selector);

            } else {//未到11位则按钮改为灰色样式
                registerGetVerifyCode.setTextColor(getResources().getColor(R.color.color_cccccc));
                next.setBackgroundResource(R.drawable.login_btn_gray);

            }

            ImageView registerImUserOx = (ImageView) findViewById(R.id.register_im_user_ox);
            // Keeps the clear icon in step with the text while typing, alongside the focus
            // listener's check.
            if (StringUtils.isNotEmpty(registerMobile.getText().toString())) {
                //有内容时显示清除按钮
                registerImUserOx.setVisibility(View.VISIBLE);
            } else {
                //无内容时隐藏清除按钮
                registerImUserOx.setVisibility(View.GONE);
            }
        }
    };


    /**
     * Seconds left in the resend countdown; reset to 60 by each successful code request.
     */
    private int count = 60;
    private long delay = 1000;
    Handler handler = new Handler();
    /**
     * Each run first decrements, so the first tick shows 59; counting from 60 to 0 takes 60 runs
     * at one second each. At 0 the button is re-enabled and the task stops reposting itself.
     */
    Runnable task = new Runnable() {
        @Override
        public void run() {
            count--;
            TextView getVC = (TextView) findViewById(R.id.register_btn_verifyCode);
            // Replaces the label that getVC set with the resend text plus the remaining count.
            getVC.setText("重新发送(" + count + ")");
            if (count <= 0) {
                getVC.setEnabled(true);
                getVC.setText("重新获取");
                getVC.setTextColor(getResources().getColor(R.color.StylePrimaryText));
            } else {
                handler.postDelayed(task, delay);
            }
        }
    };


    //获取验证码按钮
    public void getVC(View view) {
        TextView codeButton = (TextView) view;
        // Disabled before validation; it is enabled again below only on a failed request, or later
        // by the countdown reaching 0.
        codeButton.setEnabled(false);//按钮禁用
        String mobile = ((EditText) findViewById(R.id.register_mobile)).getText().toString();//手机号码输入框赋值
        if (StringUtils.isNotEmpty(mobile) && mobile.length() == 11) {//进行验证
            //传递参数
            Map params = new HashMap();
            params.put("OPT", 111);
            params.put("mobile", mobile);
            params.put("scene", "register");//获取验证码的场景
            Map map = JsonUtils.parseResponse(this, ParamEncoder.encode(this, params));//返回结果
            try {
                // A null map means no reply could be parsed and gets the network toast; a non-null
                // failure shows the server's "msg".
                if (map != null && JsonUtils.isSuccess(map)) {//不为空而且成功
                    codeButton.setText("倒计时(60)");
                    codeButton.setTextColor(getResources().getColor(R.color.color_cccccc));
                    count = 60;
                    // Resetting count before posting keeps a previous countdown's value from
                    // carrying over.
                    handler.postDelayed(task, delay);//开始倒计时
                } else {
                    codeButton.setEnabled(true);
                    if (map == null) {
                        Toast.makeText(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    } else {
                        AppUtils.showToast(this, map.get("msg").toString());//提示信息
                    }
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                Toast.makeText(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }
    }//获取验证码按钮结束


    //注册按钮
    public void register(View view) throws Exception {
        final EditText registerMobile = (EditText) findViewById(R.id.register_mobile);   //手机号码
        //赋值给按钮搞事情（注册中。。。）
        Button register = (Button) view;                                                 //注册按钮
        // Disabled for the whole attempt; each validation failure and each failure path below
        // enables it again.
        register.setEnabled(false);//注册按钮禁用

        //手机号码输入框内容
        String mobile = registerMobile.getText().toString();                             //输入内容的赋值转为String类型
        //验证码输入框框内容
        EditText registerVerifyCode = (EditText) findViewById(R.id.register_verifyCode); //验证码输入框内容
        String verificationCode = registerVerifyCode.getText().toString();               //验证码输入内容转为String

        //密码输入框
        EditText registerPassword = (EditText) findViewById(R.id.register_password);   //密码输入框
        String password = registerPassword.getText().toString();                     //密码输入内容

        //推荐码输入框
        EditText inviteCodeEdit = (EditText) findViewById(R.id.register_invitecode);  //推荐码输入框
        String inviteStr = inviteCodeEdit.getText().toString();                         //推荐码输入内容

        //1、判断正常  长度
        if (mobile.length() != 11) {
            AppUtils.showToast(this, "错了，手机号码为11位");
            register.setEnabled(true);
            // 设为可点击

        } else if (password.length() < 8) {
            AppUtils.showToast(this, "错了，密码至少8个字母以上");
            register.setEnabled(true);

        } else if (verificationCode.length() != 6) {
            AppUtils.showToast(this, "错了，验证码为6位数字");
            register.setEnabled(true);

        } else {
            register.setText("注册中...");
            //传递参数
            try {
                Map params = new HashMap();
                params.put("OPT", 113);
                params.put("mobile", mobile);
                // The same PasswordEncryptor output form is used for both the registration and the
                // login request.
                params.put("password", PasswordEncryptor.encrypt(password));//放入的密码进行加密
                params.put("verificationCode", verificationCode);
                if (!StringUtils.isEmpty(inviteStr)) {
                    params.put("invitationCode", inviteStr);
                }

                Map map = JsonUtils.parseResponse(this, ParamEncoder.encode(this, params));//返回结果
                if (JsonUtils.isSuccess(map)) {
                    // The dialog is built now but shown only if the login reply below is not null.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);//new出弹框
                    builder.setMessage("您已注册成功!");//弹框内容


                    //上部分注册完成后直接进行登陆操作
                    //登陆请求
                    Map paramsLogin = new HashMap();
                    // A second request logs in with the same mobile and password right after
                    // registration succeeds.
                    paramsLogin.put("OPT", "123");
                    paramsLogin.put("mobile", mobile);//手机号码传入
                    paramsLogin.put("password", PasswordEncryptor.encrypt(password));//密码传入
                    Map mapObj = JsonUtils.parseResponse(RegisterActivity.this, ParamEncoder.encode(RegisterActivity.this, paramsLogin));

                    //验证用户登陆成功失败登陆
                    try {
                        // A null login reply closes the screen without saving a user or showing
                        // the success dialog.
                        if (mapObj != null) {
                            //是否成功
                            if (JsonUtils.isSuccess(mapObj)) {
                                // On login success the user id is saved and a MyFragment is added
                                // to the shared adapter in AppState. On failure only the message
                                // is shown, and the success dialog still follows.
                                UserSession.saveUserId(AppState.currentActivity, mapObj.get("userId").toString());//用户存入系统缓存
                                AppState.adapter.addFragment(new MyFragment());//切换到账户首页
                            } else {
                                AppUtils.showToast(AppState.currentActivity, mapObj.get("msg").toString());//否则提示错误信息
                            }


                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Null when the screen was opened through start(), so no jump
                                    // happens.
                                    if (returnAddress != null) {
                                        AppUtils.jumpToActivity(RegisterActivity.this, returnAddress, returnFlag);
                                    }

                                    // Closes the screen tracked in AppState.currentActivity as
                                    // well, then this one.
                                    if (AppState.currentActivity != null) {
                                        AppState.currentActivity.finish();
                                    }
                                    finish();
                                }
                            });
                            builder.create().show();

                        } else {
                            finish();
                        }

                    } catch (Exception e) {
                        // Any exception during the login step closes this screen.
                        e.printStackTrace();
                        finish();
                    }

                } else {
                    // Registration was rejected, so the button's label, enabled state and
                    // background are restored and the server's "msg" is shown.
                    register.setEnabled(true);     //是否可点击
                    register.setText("注册即享100元现金");
                    register.setBackgroundResource(R.drawable.login_btn_selector);//注册按钮背景样式
                    AppUtils.showToast(this, map.get("msg").toString());//提示信息
                }
            } catch (Exception e) {//代码捕获不正常的异常
                // Catches exceptions from encryption, either request or reading "msg", and
                // restores the button as in the rejected case.
                e.printStackTrace();//错误跟踪打印
                Log.d("RegisterActivity", "错误:" + e.getMessage());//错误打印出来给自己看
                Toast.makeText(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();//Toast提示
                register.setEnabled(true);
                register.setText("注册即享100元现金");
                register.setBackgroundResource(R.drawable.login_btn_selector);
            }

        }//判断分支结束

    }//注册按钮方法结束

    //阅读注册协议响应方法
    public void locationAgree(View view) {
        // Cleared so that the onPause caused by opening the agreement page skips the exit slide;
        // onResume sets it back when the user returns.
        resumed = false;
        HashMap map = new HashMap();//请求参数
        map.put("OPT", 112);//参数OPT
        Map dataMap = JsonUtils.parseResponse(RegisterActivity.this, ParamEncoder.encode(RegisterActivity.this, map));//server返回的data指令数据
        Log.d("RegisterActivity", "map:" + new com.google.gson.Gson().toJson(dataMap));
        if (JsonUtils.isSuccess(dataMap)) {
            // Opens the agreement HTML taken from the reply in WebActivity with a title; nothing
            // opens on failure.
            WebActivity.startWithTitle(RegisterActivity.this, dataMap.get("html").toString(), "服务协议");//打开协议文本
        }
    }//阅读注册协议响应方法结束






    //==================ButterKnife注解绑定View======================//
    @OnClick({R.id.register_im_user_ox_rr, R.id.register_im_eyes_rr, R.id.register_im_ver_ox_rr})
    public void onClick(View view) {
        // Each case matches one of the ids in the annotation and in the generated ViewBinder.
        switch (view.getId()) {
            case R.id.register_im_eyes_rr:
                //输入密码可已显示与否的按钮
                EditText registerPassword = (EditText) findViewById(R.id.register_password);
                ImageView imEyes = (ImageView) findViewById(R.id.register_im_eyes);

                if (passwordHidden) {//为真
                    // 不加密
                    passwordHidden = false;
                    imEyes.setImageResource(R.drawable.eyes);
                    // The input types set here switch the password field between visible
                    // and hidden input. The icon shows the current state.
                    registerPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//显示暗码
                } else {//为假
                    passwordHidden = true;
                    imEyes.setImageResource(R.drawable.closeeyes);
                    registerPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//隐藏暗码
                }
                break;
            case R.id.register_im_user_ox_rr:       //手机号码清除按钮
                //手机号输入框清除
                EditText registerMobile = (EditText) findViewById(R.id.register_mobile);
                registerMobile.setText("");
                break;
            case R.id.register_im_ver_ox_rr:        //验证码清除按钮
                //验证码输入框的清除
                EditText registerVerifyCode = (EditText) findViewById(R.id.register_verifyCode);
                registerVerifyCode.setText("");
                break;
        }
    }



    /**
     * True from each onResume until locationAgree clears it; onPause reads it to choose the exit
     * animation.
     */
    private boolean resumed = false;
    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Plays the slide-out only when the screen is paused for a reason other than opening the
        // agreement page.
        if (resumed) {
            overridePendingTransition(R.anim.slide_stop, R.anim.slide_login_from_top_to_button);
        }
    }
}

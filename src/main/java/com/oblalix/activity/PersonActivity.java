/*
 * Runs the signed-in user's profile screen: name, phone, email, ID and payment account, bank card,
 * version and avatar, with actions to change the avatar, open related screens or log out. On each
 * resume, if a session is logged in, two requests go out. The OPT 261 profile call stores its
 * PersonInfo in personInfo and draws it through bindPersonInfo. The OPT 221 bank query writes
 * straight into the bank views. personInfo is then read by location to choose the extras it passes
 * on, and a successful crop uploads the image as base64 and refreshes both requests.
 */
package com.oblalix.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.facebook.drawee.view.SimpleDraweeView;
import com.oblalix.R;
import com.oblalix.api.UserApi;
import com.oblalix.api.body.ErrorBody;
import com.oblalix.net.ApiCallback;
import com.oblalix.net.ApiRequest;
import com.oblalix.net.RequestParams;
import com.oblalix.net.RetrofitClient;
import com.oblalix.frame.ObservableScrollView;
import com.oblalix.state.AppState;
import com.oblalix.util.FileUtils;
import com.oblalix.util.JsonUtils;
import com.oblalix.util.StringUtils;
import com.oblalix.util.ToastUtils;
import com.oblalix.AppInfo;
import com.oblalix.util.common.ParamEncoder;
import com.oblalix.util.session.UserSession;
import com.oblalix.model.user.PersonInfo;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends ImagePickActivity for setCropCallback and the crop-result flow that pickAvatar relies
 * on.
 */
public class PersonActivity extends ImagePickActivity {

    /**
     * Last profile response. It is null until the first OPT 261 answer arrives and is replaced,
     * possibly by null, on every answer.
     */
    private PersonInfo personInfo;

    @Bind(R.id.person_avatar)
    SimpleDraweeView personAvatar;
    @Bind(R.id.person_username)
    TextView personUsername;
    @Bind(R.id.person_realname)
    TextView personRealname;
    @Bind(R.id.person_version)
    TextView personVersion;
    @Bind(R.id.tv_passport_num)
    TextView tvPassportNum;
    @Bind(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @Bind(R.id.tv_is_set_huifu)
    TextView tvIsSetHuifu;
    @Bind(R.id.tv_bank_name)
    TextView tvBankName;
    @Bind(R.id.tv_bank_num)
    TextView tvBankNum;
    @Bind(R.id.sv)
    ObservableScrollView sv;
    @Bind(R.id.activity_person_email_setId)
    TextView emailSetTextView;
    @Bind(R.id.activity_person_email_textId)
    TextView emailTextView;
    @Bind(R.id.activity_person_touzi_password_textId)
    TextView setInvestPasswordTextView;
    @Bind(R.id.txt_account_number)
    TextView txtAccountNumber;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);
        // Views are bound before initData and initView run, because initView writes to
        // personVersion.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate requests the data again every time the screen
        // comes back to the front.
        refreshInfo();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Shows the app's version name after a leading "V".
        personVersion.setText("V" + AppInfo.VERSION_NAME);
    }

    /**
     * Does nothing when no user is logged in, leaving the views as they were. The two requests are
     * independent and may answer in either order.
     */
    private void refreshInfo() {
        if (UserSession.isLoggedIn()) {
            requestPersonInfo();
            loadBankInfo();
        }
    }

    private void loadBankInfo() {
        Map<String, Object> bankMap = new HashMap<>();
        // The bank query is sent as OPT 221 and the response is read on the main thread when it
        // arrives.
        bankMap.put("OPT", "221");
        ParamEncoder.enqueue(this, bankMap, new ParamEncoder.Callback() {
            @Override
            public void onBody(String body) {
                // parseRecords turns the body into a list of records, and only the first record is
                // read below.
                List bankList = JsonUtils.parseRecords(PersonActivity.this, body);
                Log.d("PersonActivity", new Gson().toJson(bankList));

                try {
                    // If the list is empty or null, get(0) throws and the catch below absorbs it,
                    // so the views keep their text. The placeholder branch runs only when the
                    // first record itself is null.
                    Map bankInfo = (Map) bankList.get(0);
                    if (bankInfo != null) {
                        // Each value is written only when its key is present and non-null, so a
                        // missing key leaves the earlier text in place.
                        if (bankInfo.containsKey("bankName") && bankInfo.get("bankName") != null) {
                            tvBankName.setText(bankInfo.get("bankName").toString());
                        }
                        if (bankInfo.containsKey("account") && bankInfo.get("account") != null) {
                            tvBankNum.setText(bankInfo.get("account").toString());
                        }
                    }else{
                        tvBankName.setText("未设置");
                        tvBankNum.setText("**** **** **** ****");
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                    // Any failure while reading the record is only logged. String.valueOf prints
                    // "null" for an exception without a message.
                    Log.d("PersonActivity", String.valueOf(e.getMessage()));
                }
            }
        });
    }

    private void requestPersonInfo() {
        Map<String, Object> ps = new HashMap<>();
        ps.put("OPT", 261);
        // The request body comes from RequestParams.build(261). On Android, Retrofit's enqueue
        // calls onResponse or onFailure on the main thread, so the views can be updated directly.
        RetrofitClient.getRetrofit().create(UserApi.class).postYFPerson(RequestParams.build(261)).enqueue(new Callback<PersonInfo>() {
            @Override
            public void onResponse(Call<PersonInfo> call, Response<PersonInfo> response) {
                // bindPersonInfo runs before the null check because it checks for null itself. A
                // null body, as Retrofit gives for a non-2xx response, leaves the profile views
                // unchanged.
                personInfo = response.body();
                bindPersonInfo();
                if (personInfo == null) {
                    return;
                }
                //解析是否设置过汇付
                if(personInfo.getCode() == 1){
                    if(StringUtils.isEmpty(personInfo.getPaymentAccount())){
                        tvIsSetHuifu.setText("未认证");
                        tvIsSetHuifu.setTextColor(getResources().getColor(R.color.text_gray_light));
                    }else{
                        tvIsSetHuifu.setText("已认证");
                        tvIsSetHuifu.setTextColor(getResources().getColor(R.color.background_orange_light));
                    }
                }else{
                    // Codes -102, -103 and -104 share the 未认证 display; any other code leaves
                    // tvIsSetHuifu as it was.
                    switch (personInfo.getCode()){
                        case -104:
                        case -103:
                        case -102:
                            tvIsSetHuifu.setText("未认证");
                            tvIsSetHuifu.setTextColor(getResources().getColor(R.color.text_gray_light));
                    }
                }
            }

            @Override
            public void onFailure(Call<PersonInfo> call, Throwable t) {
                // A network failure is only logged, and the screen keeps what it showed before.
                Log.d("xie", "t:"+t.getMessage());
            }
        });
    }

    /**
     * Copies profile fields into the views; with personInfo null nothing changes.
     */
    private void bindPersonInfo() {
        if (personInfo != null) {
            personRealname.setText(personInfo.getRealityName());
            tvPhoneNum.setText(personInfo.getMobile());
            // With an email, the action reads 去修改 and the address is shown. Without one, the
            // action reads 设置 and the address view is removed from the layout with GONE.
            if (!StringUtils.isEmpty(personInfo.getEmail())) {
                emailSetTextView.setText("去修改");
                emailTextView.setVisibility(View.VISIBLE);
                emailTextView.setText(personInfo.getEmail());
            } else {
                emailSetTextView.setText("设置");
                emailTextView.setVisibility(View.GONE);
            }
            // The "" + concatenation turns a null value into the text "null" instead of throwing.
            txtAccountNumber.setText("" + personInfo.getPaymentAccount());
            tvPassportNum.setText("" + personInfo.getIdCard());
        }
    }

    public void exit(View view) {
        // Disabling the tapped view first blocks a second tap while logout runs.
        view.setEnabled(false);
        // WebView cookies are cleared together with the session, so no cookie from this login
        // stays in WebView storage.
        CookieManager.getInstance().removeAllCookie();
        UserSession.logout(this);
        // Takes the My tab (index 2) off the shared adapter before MainActivity opens.
        AppState.adapter.removeFragment(2);
        MainActivity.start(this);
        finish();
    }

    public void pickAvatar() {
        // Only installs the crop callback: a successful crop uploads the cropped file's path, and
        // a failed crop does nothing.
        setCropCallback(new ImagePickListener() {
            @Override
            public void onCropSuccess(Uri uri) {
                uploadAvatar(uri.getPath());
            }

            @Override
            public void onCropFailed() {

            }
        });
    }

    private void uploadAvatar(String path) {
        File file = new File(path);
        Map<String, String> form = new HashMap<>();
        // The image is sent inline as a data URI. If getFileExtension gives png, the value starts
        // "data:image/png;base64," followed by the whole file in base64.
        form.put("data", "data:image/" + FileUtils.getFileExtension(file.getName()) + ";base64," + FileUtils.encodeFileBase64(path));
        // size is the file's length in bytes on disk, not the length of the base64 text.
        form.put("size", String.valueOf(file.length()));
        form.put("filename", file.getName());
        form.put("type", FileUtils.getFileExtension(file.getName()));

        // ApiRequest shows a loading indicator while the upload is in flight.
        new ApiRequest.Builder<String>(this)
                .setCall(RetrofitClient.getRetrofit().create(UserApi.class).uploadAvatar(RequestParams.build(form)))
                .showLoading()
                .build()
                .enqueue(new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        ToastUtils.show("上传成功");
                        // After a successful upload, the profile and bank requests run again,
                        // provided the user is still logged in.
                        refreshInfo();
                    }

                    @Override
                    public void onError(ErrorBody error) {
                        ToastUtils.show("上传失败");
                    }
                });
    }

    public void toHuifu(View view) {
    }

    // The view's tag holds the target activity's class name relative to the package
    public void location(View v) {
        // Adds mobile when it is known, and status "update" when an email exists or "bind" when it
        // does not. While personInfo is still null, no extras are added.
        Intent intent = new Intent();
        if(personInfo != null && StringUtils.isNotEmpty(personInfo.getMobile())){
            intent.putExtra("mobile",personInfo.getMobile());
        }
        if(personInfo != null && StringUtils.isNotEmpty(personInfo.getEmail())){
            intent.putExtra("status","update");
        }
        if (personInfo != null && StringUtils.isEmpty(personInfo.getEmail())) {
            intent.putExtra("status","bind");
        }
        // The target is the package name followed by the tag text. The tapped view must carry a
        // tag, since toString is called on it.
        intent.setClassName(getApplicationContext(), getPackageName() + v.getTag().toString());
        startActivity(intent);
    }


    /**
     * Only the avatar id reaches this method, through the binder's debounced listener.
     */
    @OnClick(R.id.person_avatar)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.person_avatar:
                pickAvatar();
                break;
        }
    }


    public static void start(Context context) {
        // Logged-in users open this screen directly. Everyone else goes to LoginActivity with
        // "PersonActivity" passed along.
        if (UserSession.isLoggedIn()) {
            context.startActivity(new Intent(context, PersonActivity.class));
        } else {
            LoginActivity.start(context, "PersonActivity", null);
        }
    }
}

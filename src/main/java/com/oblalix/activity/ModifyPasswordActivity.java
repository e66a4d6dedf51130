package com.oblalix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.oblalix.R;
import com.oblalix.frame.text.EditableCallback;
import com.oblalix.frame.text.NoOpTextWatcher;
import com.oblalix.util.AppUtils;
import com.oblalix.util.JsonUtils;
import com.oblalix.util.StringUtils2;
import com.oblalix.util.crypto.PasswordEncryptor;
import com.oblalix.util.common.ParamEncoder;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen for changing the account password; the submit button stays disabled until the new,
 * confirm and current password fields all hold text.
 */
public class ModifyPasswordActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_modify_password);

        AppUtils.setBottomTab(this, 2);

        EditText et1 = ((EditText) findViewById(R.id.modify_password_et_npassword));
        et1.addTextChangedListener(new NoOpTextWatcher(watcher));

        EditText et2 = ((EditText) findViewById(R.id.modify_password_et_vpassword));
        et2.addTextChangedListener(new NoOpTextWatcher(watcher));

        EditText et3 = ((EditText) findViewById(R.id.modify_password_et_password));
        et3.addTextChangedListener(new NoOpTextWatcher(watcher));
    }

    /**
     * Shared by all three fields, so editing any one of them re-reads all three and re-evaluates
     * the button.
     */
    EditableCallback watcher = new EditableCallback() {
        @Override
        public void onValidated(Editable editable) {
            EditText et1 = ((EditText) findViewById(R.id.modify_password_et_npassword));
            String s1 = et1.getText().toString();

            EditText et2 = ((EditText) findViewById(R.id.modify_password_et_vpassword));
            String s2 = et2.getText().toString();

            EditText et3 = ((EditText) findViewById(R.id.modify_password_et_password));
            String s3 = et3.getText().toString();

            updateButtonState(s1, s2, s3);
        }
    };

    /**
     * Background and enabled state change together so the button never looks active while it
     * ignores taps.
     */
    private void updateButtonState(String s1, String s2, String s3) {
        Button btn = (Button) findViewById(R.id.modify_btn);
        if (StringUtils2.isNotEmpty(s1) && StringUtils2.isNotEmpty(s2) && StringUtils2.isNotEmpty(s3)) {
            btn.setBackgroundResource(R.drawable.button);
            btn.setEnabled(true);

        } else {
            btn.setBackgroundResource(R.drawable.button_disabled);
            btn.setEnabled(false);
        }
    }

    public void sendEmail(View v) {
    }

    /**
     * The button is disabled first so a second tap cannot send a duplicate request; every path
     * that stays on this screen enables it again.
     */
    public void modify(View v) {
        Button mBtn = (Button) v;
        mBtn.setEnabled(false);

        EditText et1 = ((EditText) findViewById(R.id.modify_password_et_npassword));
        String s1 = et1.getText().toString();

        EditText et2 = ((EditText) findViewById(R.id.modify_password_et_vpassword));
        String s2 = et2.getText().toString();

        EditText et3 = ((EditText) findViewById(R.id.modify_password_et_password));
        String s3 = et3.getText().toString();

        // Only the new password is length-checked: 7 characters is rejected, 8 passes. The current
        // password is not checked here.
        if (s1.length() < 8) {
            AppUtils.showToast(this, "新密码必8位字符以上");
            mBtn.setEnabled(true);
        } else if (!s2.equals(s1)) {
            AppUtils.showToast(this, "两次密码不一致");
            mBtn.setEnabled(true);
        } else {
            Map<String, String> params = new HashMap<>();
            // Both passwords go through PasswordEncryptor before they are put in the map, so no
            // plain-text password is placed in the request parameters.
            params.put("OPT", "262");
            params.put("oldPassword", PasswordEncryptor.encrypt(s3));
            params.put("password", PasswordEncryptor.encrypt(s1));
            // The request runs on the calling (UI) thread; on failure the fields keep their text
            // so the user can correct them.
            if (JsonUtils.isSuccess(JsonUtils.parseResponse(this, ParamEncoder.encode(this, params)))) {
                AppUtils.showToast(this, "密码修改成功");
                // Fields are cleared before finish() so the typed passwords do not stay in the
                // views.
                et1.setText("");
                et2.setText("");
                et3.setText("");

                this.finish();
            }

            mBtn.setEnabled(true);
        }
    }
}

/*
 * Lets the user change their password from three fields: the current password, a new one and its
 * confirmation. Each field's change listener is built around the shared watcher, whose callback
 * rereads all three fields and passes them to updateButtonState, so the submit button follows the
 * latest edit. The modify click handler disables the button, checks the new password's length and
 * its match with the confirmation, then sends both passwords encrypted in one request. Success
 * clears the fields and finishes the activity, and every path re-enables the button.
 */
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
import com.oblalix.util.StringUtils;
import com.oblalix.util.crypto.PasswordEncryptor;
import com.oblalix.util.common.ParamEncoder;

import java.util.HashMap;
import java.util.Map;

public class ModifyPasswordActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_modify_password);

        AppUtils.setBottomTab(this, 2);

        EditText newPasswordEdit = ((EditText) findViewById(R.id.modify_password_et_npassword));
        newPasswordEdit.addTextChangedListener(new NoOpTextWatcher(watcher));

        EditText confirmPasswordEdit = ((EditText) findViewById(R.id.modify_password_et_vpassword));
        confirmPasswordEdit.addTextChangedListener(new NoOpTextWatcher(watcher));

        EditText oldPasswordEdit = ((EditText) findViewById(R.id.modify_password_et_password));
        oldPasswordEdit.addTextChangedListener(new NoOpTextWatcher(watcher));
    }

    /**
     * Ignores the editable it is given and rereads every field, because the button depends on all
     * three texts, not only the one just edited.
     */
    EditableCallback watcher = new EditableCallback() {
        @Override
        public void onValidated(Editable editable) {
            EditText newPasswordEdit = ((EditText) findViewById(R.id.modify_password_et_npassword));
            String newPassword = newPasswordEdit.getText().toString();

            EditText confirmPasswordEdit = ((EditText) findViewById(R.id.modify_password_et_vpassword));
            String confirmPassword = confirmPasswordEdit.getText().toString();

            EditText oldPasswordEdit = ((EditText) findViewById(R.id.modify_password_et_password));
            String oldPassword = oldPasswordEdit.getText().toString();

            updateButtonState(newPassword, confirmPassword, oldPassword);
        }
    };

    /**
     * The button is enabled only when all three texts are non-empty; for example old "a", new "b",
     * confirm "c" enables it, while an empty confirmation disables it. Length and matching are
     * checked in modify.
     */
    private void updateButtonState(String newPassword, String confirmPassword, String oldPassword) {
        Button btn = (Button) findViewById(R.id.modify_btn);
        if (StringUtils.isNotEmpty(newPassword) && StringUtils.isNotEmpty(confirmPassword) && StringUtils.isNotEmpty(oldPassword)) {
            btn.setBackgroundResource(R.drawable.button);
            btn.setEnabled(true);

        } else {
            btn.setBackgroundResource(R.drawable.button_disabled);
            btn.setEnabled(false);
        }
    }

    public void sendEmail(View v) {
    }

    public void modify(View v) {
        Button mBtn = (Button) v;
        // Disabled before any check, so repeated taps while the request runs are ignored.
        mBtn.setEnabled(false);

        EditText newPasswordEdit = ((EditText) findViewById(R.id.modify_password_et_npassword));
        String newPassword = newPasswordEdit.getText().toString();

        EditText confirmPasswordEdit = ((EditText) findViewById(R.id.modify_password_et_vpassword));
        String confirmPassword = confirmPasswordEdit.getText().toString();

        EditText oldPasswordEdit = ((EditText) findViewById(R.id.modify_password_et_password));
        String oldPassword = oldPasswordEdit.getText().toString();

        // Only the new password's length is checked: "1234567" (7 characters) is refused and
        // "12345678" passes. The old password is not checked here.
        if (newPassword.length() < 8) {
            AppUtils.showToast(this, "新密码必8位字符以上");
            mBtn.setEnabled(true);
        } else if (!confirmPassword.equals(newPassword)) {
            AppUtils.showToast(this, "两次密码不一致");
            mBtn.setEnabled(true);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("OPT", "262");
            // Both passwords go into the map only after PasswordEncryptor.encrypt.
            // ParamEncoder.encode returns a string that is parsed and tested with
            // JsonUtils.isSuccess before anything in the form changes.
            params.put("oldPassword", PasswordEncryptor.encrypt(oldPassword));
            params.put("password", PasswordEncryptor.encrypt(newPassword));
            if (JsonUtils.isSuccess(JsonUtils.parseResponse(this, ParamEncoder.encode(this, params)))) {
                AppUtils.showToast(this, "密码修改成功");
                newPasswordEdit.setText("");
                confirmPasswordEdit.setText("");
                oldPasswordEdit.setText("");

                this.finish();
            }

            // Reached on success and on failure. After a success the activity is already
            // finishing, so this matters only when the change was refused.
            mBtn.setEnabled(true);
        }
    }
}

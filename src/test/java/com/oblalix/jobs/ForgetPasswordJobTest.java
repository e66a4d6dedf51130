/*
 * Walks the whole forgotten-password path for one user against a local server. The mobile number
 * typed on the login screen is carried to ForgetPasswordActivity, the SMS code the server issued
 * is read back and entered, and a valid code moves on to ResetPasswordActivity. The new password
 * is saved, the success dialog's OK returns to login, and there the old password is refused while
 * the new one logs in.
 */
package com.oblalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.oblalix.R;
import com.oblalix.TestSupport;
import com.oblalix.activity.ForgetPasswordActivity;
import com.oblalix.activity.LoginActivity;
import com.oblalix.activity.MainActivity;
import com.oblalix.activity.ResetPasswordActivity;
import com.oblalix.server.PlatformServer;
import com.oblalix.util.crypto.PasswordEncryptor;
import com.oblalix.util.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Reset a forgotten login password through an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordJobTest {

    @Test
    public void resetsThePasswordThroughTheSmsCode() throws Exception {
        PlatformServer server = TestSupport.startServer();
        // The user is seeded with PasswordEncryptor's output for oldpass11 and not with the plain
        // text.
        server.addUser("13700000003", PasswordEncryptor.encrypt("oldpass11"), 0);
        Robolectric.buildActivity(MainActivity.class).setup();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_bt_username)).setText("13700000003");
        login.findViewById(R.id.forget_password).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, next).setup().get();
        // The number typed on the login screen is prefilled on the forget screen.
        assertEquals("13700000003", ((EditText) forget.findViewById(R.id.forget_mobile)).getText().toString());

        forget.findViewById(R.id.forget_btn_verifyCode).performClick();
        ((EditText) forget.findViewById(R.id.forget_verifyCode)).setText(server.smsCode("13700000003"));
        forget.findViewById(R.id.forget_btn).performClick();
        next = shadowOf(forget).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());
        // The forget screen finishes itself as it moves on, so back does not return to it.
        assertTrue(forget.isFinishing());

        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();
        ((EditText) reset.findViewById(R.id.reset_et_password)).setText("newpass22");
        ((EditText) reset.findViewById(R.id.reset_et_vpassword)).setText("newpass22");
        // With both password fields filled in, the button's background must come from
        // R.drawable.button.
        assertEquals(R.drawable.button, shadowOf(reset.findViewById(R.id.reset_btn).getBackground()).getCreatedFromResId());
        reset.findViewById(R.id.reset_btn).performClick();
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("密码修改成功", shadowOf(done).getMessage().toString());
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the dialog's OK posted, which is what starts LoginActivity.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.login_bt_username)).setText("13700000003");
        ((EditText) again.findViewById(R.id.login_bt_password)).setText("oldpass11");
        again.findViewById(R.id.login).performClick();
        // The old password must now be refused and leave no session.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.isLoggedIn());
        // Lets the first attempt's pending work finish so it cannot mix with the second attempt.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) again.findViewById(R.id.login_bt_password)).setText("newpass22");
        again.findViewById(R.id.login).performClick();
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The successful login must not also have raised the network-error toast.
        assertFalse(ShadowToast.showedToast("网络异常，请稍后重试"));
        assertTrue(UserSession.isLoggedIn());
        server.stop();
    }
}

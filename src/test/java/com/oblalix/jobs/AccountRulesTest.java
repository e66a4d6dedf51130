/*
 * Drives the register, change-password, reset-password, trade-password, forgot-password,
 * phone-code and profile screens against a fresh PlatformServer in each test. Each check reads the
 * toast a refusal shows and confirms the server's stored user data stayed unchanged. Bad input is
 * tried one rule at a time, with the earlier field fixed before the next is tested, so each toast
 * proves a single rule. Network answers come back asynchronously, so some checks wait on the main
 * looper instead of reading the result right after a click.
 */
package com.oblalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.oblalix.R;
import com.oblalix.TestSupport;
import com.oblalix.activity.ForgetPasswordActivity;
import com.oblalix.activity.InvestPasswordActivity;
import com.oblalix.activity.LoginActivity;
import com.oblalix.activity.ModifyPasswordActivity;
import com.oblalix.activity.PersonActivity;
import com.oblalix.activity.PhoneVercodeActivity;
import com.oblalix.activity.RegisterActivity;
import com.oblalix.activity.ResetPasswordActivity;
import com.oblalix.server.PlatformServer;
import com.oblalix.util.crypto.PasswordEncryptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The account screens' rules: short or empty fields, repeat passwords, wrong SMS codes, an expired session. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {
    /**
     * The old password in the encrypted form the server stores, so comparing user records shows
     * whether a change was saved.
     */
    private static final String OLD = PasswordEncryptor.encrypt("oldpass11");
    private PlatformServer server;

    @Before
    public void start() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Clicks and says what the user was told. */
    private static String click(Activity a, int id) {
        // Reset first so a null result means the click showed no toast, not that an older toast
        // was read.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        // Idling runs what the click posted to the main looper, so the toast it shows is already
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Returns a six-digit code sure to differ from the real one: 000000, or 111111 when the real
     * code is 000000.
     */
    private static String wrong(String code) {
        return "000000".equals(code) ? "111111" : "000000";
    }

    @Test
    public void registerRefusesShortFieldsAKnownPhoneAndAWrongCode() {
        // The first number is registered in advance so asking for its code is refused.
        server.addUser("13900000010", OLD, 0);
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Ten digits, one short, fails the length rule.
        AccountSteps.type(r, R.id.register_mobile, "1390000001");
        assertEquals("错了，手机号码为11位", click(r, R.id.register_btn));
        AccountSteps.type(r, R.id.register_mobile, "13900000010");
        assertEquals("该手机号已注册", click(r, R.id.register_btn_verifyCode));
        // The code button is still enabled after the refusal.
        assertTrue(r.findViewById(R.id.register_btn_verifyCode).isEnabled());
        AccountSteps.type(r, R.id.register_mobile, "13900000011");
        // Asking for a code for the new number makes the server hold one, which smsCode reads back
        // below.
        click(r, R.id.register_btn_verifyCode);
        // short77 has seven characters, one under the eight the rule requires.
        AccountSteps.type(r, R.id.register_password, "short77");
        assertEquals("错了，密码至少8个字母以上", click(r, R.id.register_btn));
        AccountSteps.type(r, R.id.register_password, "goodpass8");
        // Five digits fails the six-digit rule before the code is compared with the server's.
        AccountSteps.type(r, R.id.register_verifyCode, "12345");
        assertEquals("错了，验证码为6位数字", click(r, R.id.register_btn));
        AccountSteps.type(r, R.id.register_verifyCode, wrong(server.smsCode("13900000011")));
        assertEquals("验证码错误", click(r, R.id.register_btn));
        // After the wrong code the button is enabled again with its original label, and no user
        // was created.
        Button register = r.findViewById(R.id.register_btn);
        assertTrue(register.isEnabled());
        assertEquals("注册即享100元现金", register.getText().toString());
        assertNull(server.user("13900000011"));
    }

    @Test
    public void newPasswordsMustBeLongAndRepeatedAndTheOldOneRight() {
        // logIn stores the password encrypted, which equals OLD.
        TestSupport.logIn(server, "13600000012", "oldpass11", 0);
        ModifyPasswordActivity m = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        assertFalse(m.findViewById(R.id.modify_btn).isEnabled()); // starts disabled
        AccountSteps.type(m, R.id.modify_password_et_password, "badpass11");
        AccountSteps.type(m, R.id.modify_password_et_npassword, "short77");
        // With only two of the three fields filled, the button stays disabled.
        assertFalse(m.findViewById(R.id.modify_btn).isEnabled());
        AccountSteps.type(m, R.id.modify_password_et_vpassword, "short77");
        // Length is checked before the repeat, so short77 typed twice still fails for being short.
        assertEquals("新密码必8位字符以上", click(m, R.id.modify_btn));
        AccountSteps.type(m, R.id.modify_password_et_npassword, "newpass22");
        // A long new password with a different repeat fails the match rule.
        assertEquals("两次密码不一致", click(m, R.id.modify_btn));
        AccountSteps.type(m, R.id.modify_password_et_vpassword, "newpass22");
        // The old password is checked only once both rules pass, and badpass11 is wrong; the
        // screen stays open and the stored password is unchanged.
        assertEquals("原密码错误", click(m, R.id.modify_btn));
        assertFalse(m.isFinishing());
        assertEquals(OLD, server.user("13600000012").password);

        // The reset screen takes the mobile and a code signature from its intent; the server
        // refuses this signature as expired below.
        Intent in = new Intent().putExtra("mobile", "13600000012").putExtra("smsCodeSign", "stale");
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, in).setup().get();
        AccountSteps.type(reset, R.id.reset_et_password, "newpass22");
        AccountSteps.type(reset, R.id.reset_et_vpassword, "newpass23");
        // Passwords that differ in the last character fail the match rule.
        assertEquals("两次密码不一致", click(reset, R.id.reset_btn));
        AccountSteps.type(reset, R.id.reset_et_vpassword, "newpass22");
        assertEquals("验证已失效，请重新获取验证码", click(reset, R.id.reset_btn));
        assertEquals(OLD, server.user("13600000012").password);

        in = new Intent().putExtra("inPasswordStatus", "bind").putExtra("data", "ticket");
        // Trade-password screen in bind mode: a five-digit repeat keeps the button disabled, a
        // six-digit mismatch is refused, and no trade password is stored.
        InvestPasswordActivity invest = Robolectric.buildActivity(InvestPasswordActivity.class, in).setup().get();
        AccountSteps.type(invest, R.id.activity_invest_password, "123456");
        AccountSteps.type(invest, R.id.activity_invest_password_again, "12345");
        assertFalse(invest.findViewById(R.id.activity_invest_password_btn).isEnabled());
        AccountSteps.type(invest, R.id.activity_invest_password_again, "654321");
        assertEquals("两次密码不一致请重新输入", click(invest, R.id.activity_invest_password_btn));
        assertNull(server.user("13600000012").tradePassword);
    }

    @Test
    public void aWrongSmsCodeGoesNoFurther() {
        TestSupport.logIn(server, "13600000013", "oldpass11", 0);
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // An unknown number is refused when its code is requested.
        AccountSteps.type(forget, R.id.forget_mobile, "13600000099");
        assertEquals("该手机号未注册", click(forget, R.id.forget_btn_verifyCode));
        AccountSteps.type(forget, R.id.forget_mobile, "13600000013");
        click(forget, R.id.forget_btn_verifyCode);
        AccountSteps.type(forget, R.id.forget_verifyCode, wrong(server.smsCode("13600000013")));
        assertEquals("验证码错误", click(forget, R.id.forget_btn));
        // No next screen was started, so a wrong code stops the flow here.
        assertNull(shadowOf(forget).getNextStartedActivity());

        Intent in = new Intent().putExtra("mobile", "13600000013").putExtra("status", "bind");
        PhoneVercodeActivity phone = Robolectric.buildActivity(PhoneVercodeActivity.class, in).setup().get();
        // Waiting until the code button's label starts with the resend text means a code was
        // requested and the server holds one to compare against.
        assertTrue(TestSupport.waitFor(() -> AccountSteps.text(phone, R.id.activity_phone_vercode_btn_verifyCode).startsWith("重新发送")));
        AccountSteps.type(phone, R.id.activity_phone_vercode_verifyCode, wrong(server.smsCode("13600000013")));
        click(phone, R.id.activity_phone_vercode_btn);
        // The verify answer comes back over the network, so the toast is awaited rather than read
        // straight after the click.
        assertTrue(TestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(phone).getNextStartedActivity());
    }

    @Test
    public void anExpiredSessionAsksForLoginAgain() {
        TestSupport.logIn(server, "13600000014", "oldpass11", 0);
        // Marking the user offline makes the server treat the saved session as expired.
        server.user("13600000014").online = false;
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        // settle lets the profile answer arrive before the toast and the started login screen are
        // checked.
        TestSupport.settle();
        assertEquals("登录信息失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(person).getNextStartedActivity().getComponent().getClassName());

        ModifyPasswordActivity m = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        AccountSteps.type(m, R.id.modify_password_et_password, "oldpass11");
        AccountSteps.type(m, R.id.modify_password_et_npassword, "newpass22");
        AccountSteps.type(m, R.id.modify_password_et_vpassword, "newpass22");
        // With every field valid the request is sent; the expired session sends the user to login
        // and the stored password stays OLD.
        assertEquals("登录信息失效，请重新登录", click(m, R.id.modify_btn));
        assertEquals(LoginActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        assertEquals(OLD, server.user("13600000014").password);
    }
}

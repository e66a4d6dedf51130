/*
 * Tests of password screens against a fresh server per test, with one user logged in under an old
 * password. One test changes the login password through ModifyPasswordActivity and checks the
 * stored, encrypted value. Another sets and then changes the trade password through the SMS code
 * screen, which leads on to InvestPasswordActivity. The last shows that the code screen neither
 * waits on a slow server nor stays disabled when no server answers.
 */
package com.oblalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.oblalix.R;
import com.oblalix.TestSupport;
import com.oblalix.activity.InvestPasswordActivity;
import com.oblalix.activity.ModifyPasswordActivity;
import com.oblalix.activity.PhoneVercodeActivity;
import com.oblalix.server.PlatformServer;
import com.oblalix.util.crypto.PasswordEncryptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Change the login password, set and change the trade password, both from the person screen. */
@RunWith(RobolectricTestRunner.class)
public class PasswordJobsTest {
    /**
     * Started and logged in by logIn() before each test, stopped after.
     */
    private PlatformServer server;

    @Before
    public void logIn() throws Exception {
        server = TestSupport.startServer();
        TestSupport.logIn(server, "13600000004", "oldpass11", 0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void changesTheLoginPassword() {
        ModifyPasswordActivity modify = AccountSteps.openFromPerson(ModifyPasswordActivity.class);
        AccountSteps.type(modify, R.id.modify_password_et_password, "oldpass11");
        AccountSteps.type(modify, R.id.modify_password_et_npassword, "newpass22");
        AccountSteps.type(modify, R.id.modify_password_et_vpassword, "newpass22");
        modify.findViewById(R.id.modify_btn).performClick();
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(modify.isFinishing());
        // The server keeps PasswordEncryptor.encrypt's output, so the expected value goes through
        // the same call; the check relies on that output being the same for the same input.
        assertEquals(PasswordEncryptor.encrypt("newpass22"), server.user("13600000004").password);
    }

    /**
     * Runs the whole trade-password flow; only the final toast differs between setting and
     * changing, and each run leaves the password on the server user.
     */
    private void setTradePassword(String password, String toast) {
        PhoneVercodeActivity phone = AccountSteps.openFromPerson(PhoneVercodeActivity.class);
        // The code button's text starts with the resend label once a code was asked for and the
        // countdown began; only then is the server's code there to read.
        assertTrue(TestSupport.waitFor(() -> AccountSteps.text(phone, R.id.activity_phone_vercode_btn_verifyCode).startsWith("重新发送")));
        // smsCode returns the code the server issued for this mobile, so the real code is typed.
        AccountSteps.type(phone, R.id.activity_phone_vercode_verifyCode, server.smsCode("13600000004"));
        phone.findViewById(R.id.activity_phone_vercode_btn).performClick();
        // The code check answers in the background; the next screen is read only after it was
        // started.
        assertTrue(TestSupport.waitFor(() -> shadowOf(phone).peekNextStartedActivity() != null));
        Intent next = shadowOf(phone).getNextStartedActivity();
        assertEquals(InvestPasswordActivity.class.getName(), next.getComponent().getClassName());
        InvestPasswordActivity invest = Robolectric.buildActivity(InvestPasswordActivity.class, next).setup().get();
        AccountSteps.type(invest, R.id.activity_invest_password, password);
        AccountSteps.type(invest, R.id.activity_invest_password_again, password);
        invest.findViewById(R.id.activity_invest_password_btn).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertTrue(invest.isFinishing());
        // Unlike the login password, the trade password is stored as typed.
        assertEquals(password, server.user("13600000004").tradePassword);
    }

    @Test
    public void setsThenChangesTheTradePassword() {
        setTradePassword("123456", "投资密码设置成功");
        server.user("13600000004").email = "me@example.com";
        setTradePassword("654321", "投资密码修改成功");
    }

    @Test
    public void codeScreenWaitsForTheServerAndCanAskAgainWhenNoneAnswers() {
        // Opens the code screen directly with the extras the person screen would pass.
        Intent open = new Intent().putExtra("mobile", "13600000004").putExtra("status", "bind");
        ActivityController<PhoneVercodeActivity> opening = Robolectric.buildActivity(PhoneVercodeActivity.class, open);
        // setup runs while the server holds its answers, so the screen has to finish opening
        // without them.
        TestSupport.whileServerHolds(server, opening::setup);
        PhoneVercodeActivity phone = opening.get();
        assertTrue(TestSupport.waitFor(() -> AccountSteps.text(phone, R.id.activity_phone_vercode_btn_verifyCode).startsWith("重新发送")));
        AccountSteps.type(phone, R.id.activity_phone_vercode_verifyCode, server.smsCode("13600000004"));
        TestSupport.whileServerHolds(server, () -> phone.findViewById(R.id.activity_phone_vercode_btn).performClick());
        assertTrue(TestSupport.waitFor(() -> shadowOf(phone).peekNextStartedActivity() != null));

        // With the server stopped, asking for a code fails: the screen shows the empty-data toast
        // and leaves the code button enabled so the user can ask again.
        server.stop();
        PhoneVercodeActivity again = Robolectric.buildActivity(PhoneVercodeActivity.class, open).setup().get();
        assertTrue(TestSupport.waitFor(() -> "数据为空，请联系后台管理员".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(again.findViewById(R.id.activity_phone_vercode_btn_verifyCode).isEnabled());
    }
}

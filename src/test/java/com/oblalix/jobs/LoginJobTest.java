/*
 * Covers phone-and-password login through the real screens. The path runs from the main screen's
 * My tab to the login screen, then tries an empty password, a wrong one and the right one. The
 * first test starts its own server holding one user with an encrypted stored password. The second
 * points the app at a stub server through the "oblalix.host" system property, which replies with
 * success but no message. UserSession, the token store and AppState.adapter are the process-wide
 * state the assertions inspect.
 */
package com.oblalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.oblalix.R;
import com.oblalix.TestSupport;
import com.oblalix.activity.LoginActivity;
import com.oblalix.activity.MainActivity;
import com.oblalix.server.PlatformServer;
import com.oblalix.state.AppState;
import com.oblalix.ui.BottomTabBar;
import com.oblalix.util.crypto.PasswordEncryptor;
import com.oblalix.util.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in with phone and password from the My tab. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Test
    public void myTabLogsInAndOpensMy() throws Exception {
        // A server of its own, stopped at the end of the test.
        PlatformServer server = TestSupport.startServer();
        // The password is stored encrypted, so the typed plain "secret123" only matches if the
        // app's request encodes it the same way.
        server.addUser("13800000001", PasswordEncryptor.encrypt("secret123"), 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomTabBar bar = main.findViewById(R.id.bottom_tar_bar);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(2).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        Button button = login.findViewById(R.id.login);

        ((EditText) login.findViewById(R.id.login_bt_username)).setText("13800000001");
        button.performClick();
        TestSupport.settle();
        assertEquals("登录", button.getText().toString());
        assertFalse(server.user("13800000001").online);

        ((EditText) login.findViewById(R.id.login_bt_password)).setText("wrong1234");
        button.performClick();
        TestSupport.settle();
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("登录", button.getText().toString());
        assertTrue(button.isEnabled());
        assertFalse(UserSession.isLoggedIn());

        ((EditText) login.findViewById(R.id.login_bt_password)).setText("secret123");
        button.performClick();
        TestSupport.settle();
        assertTrue(ShadowToast.showedToast("登录成功"));
        // The stored access token equals the user's server id.
        assertEquals(server.user("13800000001").id, com.oblalix.util.TokenHelper.getAccessToken(login));
        // Three pages when logged in; LogoutJobTest expects two after logout.
        assertEquals(3, AppState.adapter.getCount());
        next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The extra 2 matches the My tab's position in the bar, so the main screen reopens on My.
        assertEquals(2, next.getIntExtra("extra_name_1", 0));
        assertTrue(login.isFinishing());
        server.stop();
    }

    @Test
    public void aSuccessReplyWithoutAMessageLeavesTheButtonReady() throws Exception {
        // Session state is static and may be left over from earlier tests, so it is cleared first.
        TestSupport.loggedOut();
        // The stub's reply has code 1 and a userId but no message; try-with-resources closes the
        // stub afterwards.
        try (TestSupport.Server odd = new TestSupport.Server("{\"code\":1,\"userId\":\"U1\"}")) {
            // The property stays set after this test ends.
            System.setProperty("oblalix.host", odd.url());
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.login_bt_username)).setText("13800000002");
            ((EditText) login.findViewById(R.id.login_bt_password)).setText("secret123");
            Button button = login.findViewById(R.id.login);
            button.performClick();
            assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
            assertEquals("登录", button.getText().toString());
            assertFalse(UserSession.isLoggedIn());
        }
    }
}

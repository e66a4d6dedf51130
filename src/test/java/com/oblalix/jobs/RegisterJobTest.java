/*
 * Walks a new user through registration. The third main tab opens login, and login leads to the
 * register screen, which links to the agreement shown in WebActivity. Asking for an SMS code makes
 * the server store one and disables the button through a countdown driven by the main looper's
 * simulated clock. Submitting the code and a password logs the user in at once. Confirming the
 * success dialog returns to MainActivity and finishes both the login and register screens. After
 * an explicit logout, the same credentials log in again.
 */
package com.oblalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.oblalix.R;
import com.oblalix.TestSupport;
import com.oblalix.activity.LoginActivity;
import com.oblalix.activity.MainActivity;
import com.oblalix.activity.RegisterActivity;
import com.oblalix.activity.WebActivity;
import com.oblalix.server.PlatformServer;
import com.oblalix.state.AppState;
import com.oblalix.ui.BottomTabBar;
import com.oblalix.util.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Register with an SMS code, be logged in at once, and log in again later. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {

    @Test
    public void registersWithSmsCodeAndLogsIn() throws Exception {
        PlatformServer server = TestSupport.startServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((BottomTabBar) main.findViewById(R.id.bottom_tar_bar)).getChildAt(0)).getChildAt(2).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.newregister).performClick();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();

        register.findViewById(R.id.textView7).performClick();
        Intent agreement = shadowOf(register).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());

        ((EditText) register.findViewById(R.id.register_mobile)).setText("13900000002");
        TextView getCode = register.findViewById(R.id.register_btn_verifyCode);
        assertTrue(getCode.isEnabled());
        getCode.performClick();
        // The code is read back from the server, so the test types exactly the code that was
        // issued. The button must be disabled as soon as the request is sent.
        String code = server.smsCode("13900000002");
        assertNotNull(code);
        assertFalse(getCode.isEnabled());
        // After one simulated second the label shows 59 seconds left. Sixty more seconds outlast
        // the countdown, so the button is enabled again with its reset text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新发送(59)", getCode.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        ((EditText) register.findViewById(R.id.register_verifyCode)).setText(code);
        ((EditText) register.findViewById(R.id.register_password)).setText("newpass88");
        register.findViewById(R.id.register_btn).performClick();
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您已注册成功!", shadowOf(done).getMessage().toString());
        assertTrue(UserSession.isLoggedIn());
        assertTrue(server.user("13900000002").online);
        // The shared adapter in AppState must hold three pages once registration has logged the
        // user in.
        assertEquals(3, AppState.adapter.getCount());
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the dialog button before the started
        // activity and the finishing flags are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertTrue(register.isFinishing());
        assertTrue(login.isFinishing());

        // Logging out clears the session, so the fresh LoginActivity below must authenticate with
        // the newly chosen password.
        UserSession.logout(login);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.login_bt_username)).setText("13900000002");
        ((EditText) again.findViewById(R.id.login_bt_password)).setText("newpass88");
        again.findViewById(R.id.login).performClick();
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(UserSession.isLoggedIn());
        server.stop();
    }
}

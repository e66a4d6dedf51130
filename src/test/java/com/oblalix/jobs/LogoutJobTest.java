/*
 * Logs in through the support helper and opens the person screen from the main screen's header. It
 * then taps the control labelled 退出登录. It checks that the session is cleared, that the main
 * adapter drops from three pages to two, and that the person screen finishes and starts the main
 * screen. Finally it rebuilds the main screen from that intent and confirms that its My tab leads
 * to login again.
 */
package com.oblalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.oblalix.R;
import com.oblalix.TestSupport;
import com.oblalix.activity.LoginActivity;
import com.oblalix.activity.MainActivity;
import com.oblalix.activity.PersonActivity;
import com.oblalix.server.PlatformServer;
import com.oblalix.state.AppState;
import com.oblalix.ui.BottomTabBar;
import com.oblalix.util.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Log out from the person screen; My asks for login again. */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {

    @Test
    public void logsOutFromThePersonScreen() throws Exception {
        PlatformServer server = TestSupport.startServer();
        // Logs in directly rather than through the UI, so the main screen is built already logged
        // in.
        TestSupport.logIn(server, "13500000005", "secret123", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        assertEquals(3, AppState.adapter.getCount());
        // The ll_1111 header entry starts the person screen.
        main.findViewById(R.id.ll_1111).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonActivity.class.getName(), next.getComponent().getClassName());
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class, next).setup().get();
        TestSupport.settle();

        ArrayList<View> exit = new ArrayList<>();
        // The exit control is found by its text across the whole window, and the first match is
        // used.
        person.getWindow().getDecorView().findViewsWithText(exit, "退出登录", View.FIND_VIEWS_WITH_TEXT);
        exit.get(0).performClick();
        assertFalse(UserSession.isLoggedIn());
        // Logging out removes one page, from three to two.
        assertEquals(2, AppState.adapter.getCount());
        assertTrue(person.isFinishing());
        next = shadowOf(person).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Built from the intent the person screen started, so the state it shows is after logout.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ((ViewGroup) ((BottomTabBar) again.findViewById(R.id.bottom_tar_bar)).getChildAt(0)).getChildAt(2).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        server.stop();
    }
}

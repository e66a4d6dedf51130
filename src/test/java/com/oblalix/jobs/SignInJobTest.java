/*
 * Checks the daily sign-in screens against one server, which the class starts before its tests and
 * stops after them. SignActivity3 shows points, streak and a masked phone number. The first tap
 * adds five points, lengthens the streak and records today; a second tap is refused and leaves the
 * stored counters unchanged. The older SignActivity and SignActivity2 are driven while
 * TestSupport.whileServerHolds keeps a request pending, so their loads must not block the main
 * thread. Pointing oblalix.host at a closed port makes each of their actions show the network
 * error toast.
 */
package com.oblalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.oblalix.R;
import com.oblalix.TestSupport;
import com.oblalix.activity.SignActivity;
import com.oblalix.activity.SignActivity2;
import com.oblalix.activity.SignActivity3;
import com.oblalix.server.PlatformServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** The sign-in screen shows points and streak; signing in once a day, the second time refused. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobTest {
    /**
     * Shared by both tests. Each test logs in its own phone number so that their users do not
     * interfere.
     */
    private static PlatformServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void signsInOnceADay() {
        TestSupport.logIn(server, "13800000026", "pw123456", 0);
        PlatformServer.User u = server.user("13800000026");
        // With yesterday as the last sign date and a streak of 3, today's sign-in continues the
        // streak: 100 points become 105 and the streak becomes 4.
        u.score = 100; u.signNum = 3; u.lastSign = LocalDate.now().minusDays(1);
        SignActivity3 sign = Robolectric.buildActivity(SignActivity3.class).setup().get();
        TextView name = sign.findViewById(R.id.tv_username), button = sign.findViewById(R.id.sign);
        assertEquals("可用积分:100", text(sign, R.id.tv_can_use_sign));
        assertEquals("已连续签到3天", text(sign, R.id.tv_sign_day));
        assertEquals("签到", button.getText().toString());
        // The masked name arrives after the other fields, so it is polled rather than read once.
        assertTrue(TestSupport.waitFor(() -> "138****0026".equals(name.getText().toString())));

        InviteJobTest.tap(button);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已签", button.getText().toString());
        assertEquals("已连续签到4天", text(sign, R.id.tv_sign_day));
        assertEquals(105, u.score);
        assertEquals(LocalDate.now(), u.lastSign);

        // A second tap on the same day must leave the score at 105 and the streak at 4.
        InviteJobTest.tap(button);
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());
        assertEquals(105, u.score);
        assertEquals(4, u.signNum);
    }

    @Test
    public void olderSignScreensWaitForTheServerOffTheMainThread() {
        TestSupport.logIn(server, "13800000027", "pw123456", 0);
        server.user("13800000027").score = 100;
        SignActivity points = Robolectric.buildActivity(SignActivity.class).setup().get();
        // delayedLoad runs while the server holds its answers, so the request has to be in flight
        // off the main thread. waitFor then sees 100 points once the answer is released.
        TestSupport.whileServerHolds(server, MoneySteps::delayedLoad);
        assertTrue(TestSupport.waitFor(() -> "100".equals(text(points, R.id.sign_integra))));
        // The exchange item is found by tag "1" inside the record list. After the exchange is
        // confirmed, the points drop from 100 to 50.
        View exchange = points.findViewById(R.id.sign_record).findViewWithTag("1");
        exchange.performClick();
        TestSupport.whileServerHolds(server, () -> InviteJobTest.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)));
        assertTrue(TestSupport.waitFor(() -> "50".equals(text(points, R.id.sign_integra))));

        SignActivity2 sign = Robolectric.buildActivity(SignActivity2.class).setup().get(); // opening signs in
        assertTrue(TestSupport.waitFor(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast())));
        // The tap on the sign button meets the already-signed answer, because opening this screen
        // has signed in already.
        TestSupport.whileServerHolds(server, () -> sign.findViewById(R.id.sign).performClick());
        assertTrue(TestSupport.waitFor(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast())));

        // Nothing answers on loopback port 1, so every request fails. The finally block restores
        // the real server address so that later tests still reach it.
        System.setProperty("oblalix.host", "http://127.0.0.1:1"); // no server answers
        try {
            sign.findViewById(R.id.sign).performClick();
            assertTrue(TestSupport.waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast())));
            // Clearing the recorded toasts makes the second wait see the exchange's own error, not
            // the one left over from the sign-in.
            ShadowToast.reset();
            exchange.performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue(TestSupport.waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            System.setProperty("oblalix.host", server.baseUrl());
        }
    }

    /**
     * Reads the text of a view by id from an activity. The cast throws ClassCastException if the
     * id names a view that is not a TextView.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}

/*
 * Robolectric tests drive the My tab of MainActivity against a local PlatformServer that is
 * started before each test with a contact phone and one QQ number in its config, and stopped
 * after. The first test logs in a user with a balance and checks the figures, the masked mobile,
 * the notice line, the contacts and the avatar. It then checks that recharge without a custody
 * account leads to OpenFuyouActivity, and that showing the tab again while every request gets a
 * 502 keeps the figures. The second test follows the QQ and phone rows to the intents they start.
 */
package com.oblalix.jobs;

import static com.oblalix.jobs.MoneySteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.oblalix.R;
import com.oblalix.TestSupport;
import com.oblalix.activity.MainActivity;
import com.oblalix.activity.OpenFuyouActivity;
import com.oblalix.server.PlatformServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The My tab's figures and the custody-account gate; its QQ and phone contacts. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountJobTest {
    /**
     * A fresh server for each test; start() must run before any login against it.
     */
    private PlatformServer server;

    @Before
    public void start() throws Exception {
        server = TestSupport.startServer();
        // Both values come back through the tab: "tel" as the phone text and the dial URI, the
        // first "qqs" entry as the QQ text and the chat uin.
        server.config().put("tel", "4008001234");
        server.config().put("qqs", List.of("2800123456"));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void myTabShowsTheAccountAndSendsRechargeToTheAccountForm() throws Exception {
        TestSupport.logIn(server, "13800000001", "pw123456", 1234.5);
        server.user("13800000001").photo = "img/avatar.png";
        ActivityController<MainActivity> tab = MoneySteps.myTab();
        MainActivity main = tab.get();
        // The same balance of 1234.5 shows two ways: the property line is formatted to two
        // decimals, the balance line is the plain double's string.
        assertEquals("1234.50", text(main, R.id.tv_property));
        assertEquals("1234.5", text(main, R.id.tv_balance));
        assertEquals("0.0", text(main, R.id.tv_total));
        assertEquals("138****0001", text(main, R.id.tv_mobile));
        assertEquals("新标预告：稳盈6号今日开放", text(main, R.id.tv_announce));
        assertEquals("2800123456", text(main, R.id.tv_qq));
        assertEquals("4008001234", text(main, R.id.tv_phone));
        // The avatar loads in the background from the user's photo path; the wait's result is
        // ignored here and the next line fails if it timed out.
        TestSupport.waitFor(() -> ((ImageView) main.findViewById(R.id.iv_login)).getDrawable() != null);
        assertNotNull(((ImageView) main.findViewById(R.id.iv_login)).getDrawable());
        // The toast is shown when the tab loads for a user with no custody account.
        assertEquals("您还未开通存管账户", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.tv_recharge).performClick();
        assertEquals(OpenFuyouActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        HttpServer gateway = ProjectBrowseJobTest.badGateway(); // the next show gets 502s: the figures stay
        // Pausing and resuming the controller makes the tab reload its figures, and these requests
        // go to the gateway.
        tab.pause().resume();
        // settle lets the failed requests finish before the gateway is stopped, so the assertion
        // sees their outcome.
        TestSupport.settle();
        gateway.stop(0);
        assertEquals("1234.50", text(main, R.id.tv_property));
    }

    @Test
    public void qqAndPhoneOpenTheirApps() {
        TestSupport.logIn(server, "13800000007", "pw123456", 0);
        MainActivity main = MoneySteps.myTab().get();
        main.findViewById(R.id.ll_qq).performClick();
        Intent qq = shadowOf(main).getNextStartedActivity();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=2800123456", qq.getDataString());
        main.findViewById(R.id.ll_phone).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("4008001234", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's handler runs through the main looper, so it is idled before the
        // dial intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }
}

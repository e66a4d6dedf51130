/*
 * Checks the apply form's amount rules and the server's refusals, each test on a fresh
 * PlatformServer made before it and stopped after it. The helpers open the form for a project and
 * wait for its balance and remaining amount. They type an amount and tap confirm, returning the
 * toast, or go on through the confirm dialog and return the server's answer. The form's own rules
 * stop an order before any dialog appears. The coupon term, a sold-out project and an expired
 * session are found only by the server, and the tests check that no money moved or no order was
 * recorded.
 */
package com.oblalix.jobs;

import static com.oblalix.jobs.ProjectBrowseJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.oblalix.R;
import com.oblalix.TestSupport;
import com.oblalix.activity.ApplyInvestActivity;
import com.oblalix.activity.LoginActivity;
import com.oblalix.activity.SelectCouponsActivity;
import com.oblalix.server.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The investment's rules: each amount rule and "invest all", a coupon the server refuses, a sold-out project, an expired session. */
@RunWith(RobolectricTestRunner.class)
public class InvestRulesTest {
    private static final String MOBILE = "13900000013";
    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test lets the one mobile number sign in again with a new balance.
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void amountRulesAndInvestAll() {
        // 1550 sits between the two cases: above the 1000 left in B1003 but below the 1600 tried
        // on B1002.
        TestSupport.logIn(server, MOBILE, "secret123", 1550);
        ApplyInvestActivity small = open("B1003"); // 1000 left
        // 150 is not a multiple of 100.
        assertEquals("请输入100整数倍金额", confirm(small, "150"));
        // 1100 exceeds the 1000 left in the project.
        assertEquals("输入金额超出剩余可投金额", confirm(small, "1100"));
        // Settles so the click debounce accepts the next click.
        TestSupport.settle();
        small.findViewById(R.id.invest_all).performClick();
        TestSupport.settle();
        // Invest all takes the smaller of the 1000 left and the balance cut to a multiple of 100,
        // which is 1500, giving 1000.
        assertEquals("1000", text(small, R.id.et_invest_money));

        ApplyInvestActivity big = open("B1002"); // 150000 left
        // 1600 is over the 1550 balance.
        assertEquals("账户余额不足", confirm(big, "1600"));
        TestSupport.settle();
        big.findViewById(R.id.invest_all).performClick();
        TestSupport.settle();
        assertEquals("1500", text(big, R.id.et_invest_money)); // the balance cut to a multiple of 100
        // Every rejected amount stopped before the confirm dialog, and invest all opens none.
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        // Nothing was sent, so the balance is unchanged.
        assertEquals(1550, server.user(MOBILE).balance, 0.001);
    }

    @Test
    public void couponForAnotherTermAndSoldOutProjectAreRefusedByTheServer() {
        TestSupport.logIn(server, MOBILE, "secret123", 6000);
        ApplyInvestActivity apply = open("B1001"); // a 1-month project
        // Chooses cash coupons, the kind the picker below lists.
        apply.findViewById(R.id.rbtn_cash).performClick();
        ((EditText) apply.findViewById(R.id.et_invest_money)).setText("5000");
        // Lets the typed amount select the coupons before the label is tapped.
        TestSupport.settle();
        apply.findViewById(R.id.tv_bouns).performClick();
        TestSupport.settle();
        Intent pick = shadowOf(apply).getNextStartedActivityForResult().intent;
        SelectCouponsActivity picker = Robolectric.buildActivity(SelectCouponsActivity.class, pick).setup().get();
        ListView rows = picker.findViewById(R.id.recycler_coupons);
        // Two cash coupons qualify at 5000.
        assertEquals(2, rows.getAdapter().getCount());
        rows.getChildAt(1).performClick(); // the 50 coupon, for 6-month projects only
        shadowOf(apply).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The form accepts the coupon, and only the server refuses it for a 1-month project.
        assertEquals("优惠券不适用于该项目期限", confirmAndAnswer(apply, "5000"));
        assertFalse(apply.isFinishing());
        // The refused order took no money.
        assertEquals(6000, server.user(MOBILE).balance, 0.001);

        ApplyInvestActivity late = open("B1003");
        // The project is filled and closed on the server after the form loaded, so the form still
        // shows room and sends the order.
        server.projects.get("B1003").invested = 50000; // others took the rest meanwhile
        server.projects.get("B1003").status = 4;
        assertEquals("该项目当前不可投资", confirmAndAnswer(late, "500"));
        // Still no money taken.
        assertEquals(6000, server.user(MOBILE).balance, 0.001);
    }

    @Test
    public void expiredSessionSendsToLogin() {
        TestSupport.logIn(server, MOBILE, "secret123", 6000);
        ApplyInvestActivity apply = open("B1002");
        // The user is marked offline on the server, so the order is answered with the
        // expired-session toast below.
        server.user(MOBILE).online = false;
        assertEquals("登录信息失效，请重新登录", confirmAndAnswer(apply, "500"));
        // The form sends the user to the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
        // No order was recorded.
        assertTrue(server.invests.isEmpty());
    }

    private ApplyInvestActivity open(String project) {
        ApplyInvestActivity a = Robolectric.buildActivity(ApplyInvestActivity.class,
                new Intent(TestSupport.appContext(), ApplyInvestActivity.class).putExtra("extra_name_1", project)).setup().get();
        // The rule checks need the balance and the remaining amount, so opening waits until both
        // are shown.
        assertTrue(TestSupport.waitFor(() -> !text(a, R.id.tv_my_money).isEmpty() && !text(a, R.id.tv_remainamount).isEmpty()));
        return a;
    }

    /** Types the amount and taps confirm; the toast shown on the tap. */
    private static String confirm(ApplyInvestActivity a, String amount) {
        EditText money = a.findViewById(R.id.et_invest_money);
        if (!amount.equals(money.getText().toString())) money.setText(amount); // typing picks the first coupon again
        // Cleared so a toast from an earlier step is not taken for this tap's;
        // getTextOfLatestToast then returns null if the tap shows none.
        ShadowToast.reset();
        TestSupport.settle(); // Butter Knife's click debounce lets one click a frame through
        a.findViewById(R.id.comfirm).performClick();
        // Lets the click's toast or dialog appear.
        TestSupport.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Types the amount, taps confirm and 确定 in the dialog; the server's answer as toasted. */
    private static String confirmAndAnswer(ApplyInvestActivity a, String amount) {
        // A null toast means the amount passed the form's checks and the confirm dialog opened
        // instead.
        assertEquals(null, confirm(a, amount));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the server's answer arrive and be toasted.
        TestSupport.settle();
        return ShadowToast.getTextOfLatestToast();
    }
}

/*
 * Drives a recharge end to end against a locally started PlatformServer, starting from an account
 * that holds 100. The My tab opens RechargeActivity, where the test switches the card, enters 500
 * and passes the payment page. It then marks the order paid on the server side. Resuming the main
 * screen must show the new balance, and the fund flow screen must list the credit as its first
 * row.
 */
package com.oblalix.jobs;

import static com.oblalix.jobs.MoneySteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.oblalix.R;
import com.oblalix.TestSupport;
import com.oblalix.activity.FundSerialsActivity;
import com.oblalix.activity.MainActivity;
import com.oblalix.activity.RechargeActivity;
import com.oblalix.server.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Recharge through the payment page; once the order is paid the balance and fund flow show it. */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobTest {

    @Test
    public void rechargeIsPaidThroughThePaymentPage() throws Exception {
        PlatformServer server = TestSupport.startServer();
        MoneySteps.withAccount(server, "13800000003", 100);
        ActivityController<MainActivity> main = MoneySteps.myTab();
        main.get().findViewById(R.id.tv_recharge).performClick();
        // RechargeActivity is built from the intent MainActivity recorded when the recharge link
        // was clicked, so it gets the extras the main screen put on it.
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        MoneySteps.delayedLoad();
        assertEquals("招商银行\n6225880112345678", text(a, R.id.recharge_card_bank));
        ((View) a.findViewById(R.id.recharge_select_card_name).getParent()).performClick();
        MoneySteps.choose("中国银行");
        assertEquals("中国银行", text(a, R.id.recharge_select_card_name));
        ((EditText) a.findViewById(R.id.recharge_amount)).setText("500");
        assertTrue(a.findViewById(R.id.recharge_btn).isEnabled());
        a.findViewById(R.id.recharge_btn).performClick();
        MoneySteps.payPage(a, true);
        assertTrue(a.isFinishing());

        // Payment is only simulated here: the server marks the user's latest order as paid, and
        // markPaid must report that it found that order.
        assertTrue(server.markPaid(server.lastOrder("13800000003")));
        // Pausing and resuming the main screen makes it fetch the balance again. waitFor then
        // polls until the 100 + 500 = 600.0 total appears.
        main.pause().resume();
        TestSupport.waitFor(() -> text(main.get(), R.id.tv_balance).equals("600.0"));
        assertEquals("600.0", text(main.get(), R.id.tv_balance));
        main.get().findViewById(R.id.ic_free).performClick();
        FundSerialsActivity flow = Robolectric.buildActivity(FundSerialsActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        MoneySteps.delayedLoad();
        // The newest fund serial is expected as the first child of the list.
        LinearLayout row = (LinearLayout) ((LinearLayout) flow.findViewById(R.id.list)).getChildAt(0);
        assertEquals("收 +500 充值", text(row, R.id.fund_serials_typename) + " " + text(row, R.id.fund_serials_amount) + " " + text(row, R.id.fund_serials_desc));
        server.stop();
    }
}

/*
 * Walks a withdrawal end to end: MoneySteps creates an account holding 3000 and opens the "my" tab
 * of MainActivity, whose cash-out button starts CashActivity. The screen must show the card and
 * balance, show a fee of 2 for 1000, move the amount from balance to frozen on submit, and finish
 * after the payment page. Marking the order paid on the server then releases the frozen sum and
 * records a serial naming the card's last four digits.
 */
package com.oblalix.jobs;

import static com.oblalix.jobs.MoneySteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.oblalix.R;
import com.oblalix.TestSupport;
import com.oblalix.activity.CashActivity;
import com.oblalix.activity.MainActivity;
import com.oblalix.server.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Withdraw shows the card, balance and fee, freezes the amount, and pays it out once the order is paid. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawJobTest {

    @Test
    public void withdrawGoesThroughThePaymentPage() throws Exception {
        PlatformServer server = TestSupport.startServer();
        PlatformServer.User u = MoneySteps.withAccount(server, "13800000004", 3000);
        MainActivity main = MoneySteps.myTab().get();
        main.findViewById(R.id.tv_cashout).performClick();
        CashActivity a = Robolectric.buildActivity(CashActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestSupport.whileServerHolds(server, MoneySteps::delayedLoad);
        assertTrue(TestSupport.waitFor(() -> text(a, R.id.cash_card_bank).length() > 0));
        assertEquals("招商银行\n6225880112345678", text(a, R.id.cash_card_bank));
        // The card text is the bank name and the full card number on two lines; the usable balance
        // is the account's 3000.
        assertEquals("3000", text(a, R.id.cash_mayUseBalance));
        ((EditText) a.findViewById(R.id.cash_amount)).setText("1000");
        a.findViewById(R.id.cash_cb_t1).performClick();
        // The fee is read after clicking cash_cb_t1, with 1000 entered.
        assertEquals("2", text(a, R.id.txt_money)); // normal withdrawal: 2 per withdrawal
        a.findViewById(R.id.cash_btn).performClick();
        // 3000 − 1000 leaves exactly 2000, so the fee of 2 is not taken from the balance at
        // submission; the 1000 sits frozen instead.
        assertEquals(2000, u.balance, 0);
        assertEquals(1000, u.frozen, 0);
        MoneySteps.payPage(a, true);
        assertTrue(a.isFinishing());

        // markPaid on the account's last order returns true and brings frozen back to 0; the
        // summary ends with 5678, the last four digits of 6225880112345678.
        assertTrue(server.markPaid(server.lastOrder("13800000004")));
        assertEquals(0, u.frozen, 0);
        assertEquals("提现到银行卡(尾号5678)", server.serials.get(0).get("summary"));
        server.stop();
    }
}

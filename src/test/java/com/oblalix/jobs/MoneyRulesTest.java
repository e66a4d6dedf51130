/*
 * Checks the rules and error paths of the recharge, withdraw, custody-account form and
 * fund-application screens, each test on a fresh server. MoneySteps supplies the shared steps: a
 * user with a held card, the 500 ms delayed first load, choosing from list dialogs and the payment
 * page round trip. Rejected input is verified by the latest toast together with unchanged server
 * state: no order, the same balance, no stored account or fund change.
 */
package com.oblalix.jobs;

import static com.oblalix.jobs.MoneySteps.choose;
import static com.oblalix.jobs.MoneySteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.oblalix.R;
import com.oblalix.TestSupport;
import com.oblalix.activity.CashActivity;
import com.oblalix.activity.FundDetailActivity;
import com.oblalix.activity.OpenFuyouActivity;
import com.oblalix.activity.RechargeActivity;
import com.oblalix.server.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Rules and error paths of the account form, recharge, withdraw and the fund application. */
@RunWith(RobolectricTestRunner.class)
public class MoneyRulesTest {
    /**
     * Started and stopped around every test, so balances and orders never carry over between
     * tests.
     */
    private PlatformServer server;

    @Before
    public void start() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void rechargeNeedsAmountAndBankAndAnUnpaidOrderMovesNothing() {
        // The user starts with a custody account, a card on file and a balance of 100.
        PlatformServer.User u = MoneySteps.withAccount(server, "13800000010", 100);
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        View button = a.findViewById(R.id.recharge_btn);
        EditText amount = a.findViewById(R.id.recharge_amount);
        amount.setText("500");
        // An amount alone does not enable the button; a bank must also be known.
        assertFalse(button.isEnabled()); // no bank known yet
        // Lets the screen's delayed first load run before the bank is picked.
        MoneySteps.delayedLoad();
        ((View) a.findViewById(R.id.recharge_select_card_name).getParent()).performClick();
        choose("中国银行");
        assertTrue(button.isEnabled());
        // Clearing the amount disables the button again, so both an amount and a bank are
        // required.
        amount.setText("");
        assertFalse(button.isEnabled());
        amount.setText("500");
        button.performClick();
        String order = server.lastOrder("13800000010");
        // The page never reaches the gateway before back is pressed, so the order stays unpaid and
        // the balance stays 100.
        MoneySteps.payPage(a, false); // back from the payment page without sending it
        assertFalse(a.isFinishing());
        assertFalse(server.orders.get(order).paid);
        assertEquals(100, u.balance, 0);
    }

    @Test
    public void rechargeWithoutACardShowsNoCardAndTakesAPickedBank() {
        // A user with no card on file, so the existing-bank block must be hidden.
        TestSupport.logIn(server, "13800000012", "pw123456", 100);
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        MoneySteps.delayedLoad();
        assertEquals(View.GONE, a.findViewById(R.id.recharge_exist_bank).getVisibility());
        ((View) a.findViewById(R.id.recharge_select_card_name).getParent()).performClick();
        choose("中国银行");
        ((EditText) a.findViewById(R.id.recharge_amount)).setText("500");
        assertTrue(a.findViewById(R.id.recharge_btn).isEnabled());
    }

    @Test
    public void withdrawKeepsToItsLimitsAndShowsTheFeeOfTheChosenMethod() {
        // Balance 3000 sets the withdraw maximum shown in the first toast.
        PlatformServer.User u = MoneySteps.withAccount(server, "13800000011", 3000);
        CashActivity a = Robolectric.buildActivity(CashActivity.class).setup().get();
        MoneySteps.delayedLoad();
        // Available balance arrives asynchronously, so the test waits for it before typing.
        assertTrue(TestSupport.waitFor(() -> text(a, R.id.cash_mayUseBalance).length() > 0));
        View button = a.findViewById(R.id.cash_btn);
        EditText amount = a.findViewById(R.id.cash_amount);
        CheckBox t0 = a.findViewById(R.id.cash_cb_t0), t1 = a.findViewById(R.id.cash_cb_t1);
        assertFalse(button.isEnabled()); // nothing typed: no empty amount can be sent
        // 5000 is above the 3000 balance; 50 below is under the minimum of 100. Neither creates an
        // order.
        amount.setText("5000");
        button.performClick();
        assertEquals("超出可提现余额,最大提现金额:3000", ShadowToast.getTextOfLatestToast());
        amount.setText("50");
        button.performClick();
        assertEquals("提现金额最少:100", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastOrder("13800000011"));
        assertEquals(3000, u.balance, 0);

        amount.setText("1000");
        t1.performClick();
        // For 1000, instant costs 2 + 0.05% × 1000 = 2 + 0.5 = 2.50.
        assertEquals("2", text(a, R.id.txt_money)); // the stated rule: normal 2, instant 2 + 0.05%
        // The two boxes act like radio buttons: a tap never unchecks the chosen one.
        t1.performClick(); // a second tap keeps the method chosen
        assertTrue(t1.isChecked());
        t0.performClick();
        assertFalse(t1.isChecked());
        assertEquals("2.50", text(a, R.id.txt_money));
        button.performClick();
        // A qty of 0 on the order records the T+0 method.
        assertEquals(0, server.orders.get(server.lastOrder("13800000011")).qty); // sent as T+0
        // An empty amount both disables the button and resets the fee to 0.
        amount.setText("");
        assertFalse(button.isEnabled());
        assertEquals("0", text(a, R.id.txt_money));
    }

    @Test
    public void withdrawWhenTheScreenCouldNotLoadAsksForTheCard() {
        // Stopping the server first makes every load fail, so no card is known when the withdraw
        // is sent.
        server.stop(); // the screen opens while the server cannot be reached
        CashActivity a = Robolectric.buildActivity(CashActivity.class).setup().get();
        MoneySteps.delayedLoad();
        TestSupport.settle();
        ((EditText) a.findViewById(R.id.cash_amount)).setText("1000");
        a.findViewById(R.id.cash_btn).performClick();
        assertEquals("请绑定银行卡", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accountFormNeedsEveryChoiceAndTheServerChecksTheIdNumber() {
        TestSupport.logIn(server, "13800000012", "pw123456", 0);
        OpenFuyouActivity a = Robolectric.buildActivity(OpenFuyouActivity.class).setup().get();
        // Tapping city before a province is refused with a toast.
        a.findViewById(R.id.openfy_city).performClick();
        assertEquals("请选择省份", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.openfy_name)).setText("李四");
        ((EditText) a.findViewById(R.id.openfy_cardid)).setText("12345");
        a.findViewById(R.id.openfy_prov).performClick();
        // The same name is picked as province and then as city.
        choose("北京市");
        a.findViewById(R.id.openfy_city).performClick();
        choose("北京市");
        ((EditText) a.findViewById(R.id.openfy_banknum)).setText("6222020200112233");
        // The button stays off until a bank type is chosen as well.
        assertFalse(a.findViewById(R.id.address_btn).isEnabled()); // no bank chosen
        a.findViewById(R.id.openfy_banktype).performClick();
        choose("中国工商银行");
        assertTrue(a.findViewById(R.id.address_btn).isEnabled());
        a.findViewById(R.id.address_btn).performClick();
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());
        // The rejected form stores no custody account for the user.
        assertEquals("", server.user("13800000012").paymentAccount);
    }

    @Test
    public void fundApplicationKeepsToTheMinimumAndTheFundAvailable() {
        TestSupport.logIn(server, "13800000013", "pw123456", 0);
        FundDetailActivity d = Robolectric.buildActivity(FundDetailActivity.class).setup().get();
        // Waits for both the balance and the investment-day figures; the result itself is not
        // asserted.
        TestSupport.waitFor(() -> text(d, R.id.tv_mayUseBalance).length() > 0 && text(d, R.id.tv_invest_day).length() > 0);
        d.findViewById(R.id.apply).performClick();
        TestSupport.settle(); // lets Butter Knife's click debouncing enable clicks again, for this and later tests
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's form is the content view's first child, with the amount at child 1 and
        // confirm at child 2.
        ViewGroup form = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText("50");
        form.getChildAt(2).performClick();
        assertEquals("申请金额不能低于起投金额", ShadowToast.getTextOfLatestToast());
        ((EditText) form.getChildAt(1)).setText("6000");
        form.getChildAt(2).performClick();
        assertEquals("可用福利金不足", ShadowToast.getTextOfLatestToast());
        // A rejected amount leaves the dialog open and the fund unchanged.
        assertTrue(dialog.isShowing());
        assertEquals(5000, server.user("13800000013").welfareFund, 0);
    }
}

/*
 * Tests the rules on debt transfers and purchases against one PlatformServer shared by the class,
 * each test with its own users. open retargets the given extras intent to the activity class,
 * builds it and idles a second for its loads, and tap clicks a view and returns the latest toast.
 * The tests cover the allowed transfer price range, checked by TransferSetActivity and again by
 * the server through TransferSubmitActivity. They also check that a transfer someone has bought
 * into can't be withdrawn and that a buyer can't take more shares than are left or fewer than the
 * minimum.
 */
package com.oblalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.oblalix.R;
import com.oblalix.TestSupport;
import com.oblalix.activity.DebtActivity;
import com.oblalix.activity.TransferActivity;
import com.oblalix.activity.TransferSetActivity;
import com.oblalix.activity.TransferSubmitActivity;
import com.oblalix.server.PlatformServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Debt transfer and purchase rules: the transfer price range, a transfer with buyers can't be withdrawn, the shares a buyer may take. */
@RunWith(RobolectricTestRunner.class)
public class HoldingsRulesTest {

    /**
     * Started once in up and stopped in down; state added by one test stays for the next.
     */
    static PlatformServer server;

    @BeforeClass
    public static void up() throws Exception {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void down() {
        server.stop();
    }

    static <T extends Activity> T open(Class<T> c, Intent extras) {
        // setClass changes the passed intent itself, so callers hand in a bare intent that only
        // carries the extras.
        T a = Robolectric.buildActivity(c, extras.setClass(TestSupport.appContext(), c)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return a;
    }

    /**
     * The toast is read right after the click, so the assert sees the message this tap raised.
     */
    static String tap(Activity a, View button) {
        button.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void transferPriceOutOfRangeIsRefusedByScreenAndServer() {
        // Logs a user in and gives them a 1000 holding in B1005 to transfer.
        String inv = TestSupport.holding(server, TestSupport.logIn(server, "13900000040", "abc123", 0), "B1005", 1000);
        TransferSetActivity set = open(TransferSetActivity.class, new Intent().putExtra("projectId", inv));
        EditText price = set.findViewById(R.id.transferset_amount);
        assertTrue(price.isEnabled());
        // The next button is taken as the last child of the price field's grandparent layout.
        View next = ((ViewGroup) price.getParent().getParent()).getChildAt(((ViewGroup) price.getParent().getParent()).getChildCount() - 1);
        assertEquals("价格没有填写", tap(set, next));
        price.setText("90");
        assertEquals("价格太低了,必须在范围内", tap(set, next));
        price.setText("150");
        assertEquals("价格太高了,必须在范围内", tap(set, next));
        // None of the refused prices moved on to another screen.
        assertNull(shadowOf(set).getNextStartedActivity());
        // the server keeps the same range when the submit screen is handed a price outside it
        TransferSubmitActivity submit = open(TransferSubmitActivity.class, new Intent().putExtra("projectId", inv).putExtra("amount", "150").putExtra("zrzj", "1500"));
        assertEquals("转让单价超出范围", tap(submit, submit.findViewById(R.id.transfer_submit_btn)));
        assertTrue(submit.findViewById(R.id.transfer_submit_btn).isEnabled());
        // No debt was created from this holding.
        assertTrue(server.debts.values().stream().noneMatch(d -> d.investId.equals(inv)));
    }

    @Test
    public void transferWithBuyersCannotBeWithdrawn() {
        String inv = TestSupport.holding(server, TestSupport.logIn(server, "13900000041", "abc123", 0), "B1005", 1000);
        // Offered as 10 shares for 980.
        PlatformServer.Debt d = server.debts.get(server.offerDebt("13900000041", inv, 10, 980));
        TransferActivity transfer = open(TransferActivity.class, new Intent());
        // The list is refreshed with this tap and a second of idling before its rows are read.
        transfer.findViewById(R.id.myinvest_clear).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup rows = transfer.findViewById(R.id.list);
        Button withdraw = rows.getChildAt(0).findViewById(R.id.transfer_record_btn);
        assertEquals("撤回", withdraw.getText().toString());
        d.sold = 2; // someone buys while the list is on screen
        withdraw.performClick();
        // Confirms the withdrawal in the dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已有认购，不能撤销", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the debt's status at 1.
        assertEquals(1, d.status);
        transfer.findViewById(R.id.myinvest_clear).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Button busy = rows.getChildAt(0).findViewById(R.id.transfer_record_btn);
        // On refresh, the row with buyers shows 转让中 and its button is disabled.
        assertEquals("转让中", busy.getText().toString());
        assertFalse(busy.isEnabled());
    }

    @Test
    public void buyerMayTakeOnlyTheSharesLeft() {
        String seller = server.addUser("13900000042", "x", 0);
        // 20 shares for 1960, which is 98 a share.
        PlatformServer.Debt d = server.debts.get(server.offerDebt("13900000042", TestSupport.holding(server, seller, "B1005", 2000), 20, 1960));
        // The seller is logged in on the server and saved as the app's user, so the screen sees
        // its own debt.
        server.logIn("13900000042");
        com.oblalix.util.session.UserSession.saveUserId(TestSupport.appContext(), seller);
        DebtActivity own = open(DebtActivity.class, new Intent().putExtra("debtdealid", d.id));
        assertEquals("自已债权", ((Button) own.findViewById(R.id.invest_btn)).getText().toString());
        assertFalse(own.findViewById(R.id.invest_btn).isEnabled());

        TestSupport.logIn(server, "13900000043", "abc123", 5000);
        DebtActivity debt = open(DebtActivity.class, new Intent().putExtra("debtdealid", d.id));
        EditText shares = debt.findViewById(R.id.invest_amount);
        // 25 is more than the 20 shares on offer.
        shares.setText("25");
        assertEquals("输入份数超出可卖数量", tap(debt, debt.findViewById(R.id.invest_btn)));
        shares.setText("5");
        // 5 is below the 10-share minimum.
        assertEquals("10份起购买", tap(debt, debt.findViewById(R.id.invest_btn)));
        // Neither refusal created an order on the server.
        assertNull(server.lastOrder("13900000043"));
        // with fewer shares left than the minimum the screen sends any count on: the server refuses too many
        d.sold = 12; d.funding = 1176;
        debt = open(DebtActivity.class, new Intent().putExtra("debtdealid", d.id));
        ((EditText) debt.findViewById(R.id.invest_amount)).setText("9");
        assertEquals("请输入正确的购买份数", tap(debt, debt.findViewById(R.id.invest_btn)));
        assertNull(server.lastOrder("13900000043"));
        // Eight shares at 98 leave 784.
        assertEquals("784", ((TextView) debt.findViewById(R.id.invest_project_remainamount)).getText().toString());
    }
}

/*
 * Exercises debt transfer against one server that the class shares. The seller holds 1000 in bid
 * B1005 and has also bought five shares of another user's debt. The transferable tab lists the
 * holding, and TransferSetActivity derives totals and yields from the entered price. Submitting
 * records on the server a debt of 10 shares at 980. The in-transfer tab offers a withdrawal, which
 * shows the network error while the host is unreachable and succeeds once the host is restored,
 * setting status -1. The bought tab leads to the repayment table and the agreement page. A second
 * test feeds one fixed row to every tab, including a debt due today.
 */
package com.oblalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.oblalix.R;
import com.oblalix.TestSupport;
import com.oblalix.activity.InvestRecordActivity;
import com.oblalix.activity.RepaymentDetailActivity;
import com.oblalix.activity.TransferActivity;
import com.oblalix.activity.TransferSetActivity;
import com.oblalix.activity.TransferSubmitActivity;
import com.oblalix.activity.WebActivity;
import com.oblalix.server.PlatformServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Transfer a debt (transferable / in-transfer / bought tabs, price, submit, withdraw, repayment table, agreement) and its rules. */
@RunWith(RobolectricTestRunner.class)
public class TransferDebtJobTest {

    /**
     * Started once before the tests and stopped after them, so both tests share its users,
     * projects and debts.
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

    /**
     * One simulated second on the main looper lets posted work and responses land before the next
     * assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the given
     * string. It returns null when nothing matches. For views that are not a ViewGroup the loop
     * ends at once, because its instanceof test fails.
     */
    static View byText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = byText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /**
     * Takes the intent the source activity last started and checks that it targets the expected
     * class. It then builds that activity from the intent and idles so its first load completes.
     */
    static <T extends Activity> T open(Class<T> c, Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        T a = Robolectric.buildActivity(c, i).setup().get();
        idle();
        return a;
    }

    static ViewGroup rows(Activity a) {
        return a.findViewById(R.id.list);
    }

    /**
     * Presses the positive button of the newest dialog, then idles so the action that button
     * triggers has finished.
     */
    static void confirm() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void sellerListsWithdrawsAndBuyerSeesRepayments() throws Exception {
        String uid = TestSupport.logIn(server, "13900000022", "abc123", 0);
        // The returned id identifies this holding. The debt submitted later is found on the server
        // by this id.
        String inv = TestSupport.holding(server, uid, "B1005", 1000);
        // a debt of another seller that this user bought 5 shares of
        String other = server.addUser("13900000023", "x", 0);
        // The other seller offers 20 shares at 1960, which is 98 each, so the five bought at 490
        // below match that price per share.
        String debtId = server.offerDebt("13900000023", TestSupport.holding(server, other, "B1005", 2000), 20, 1960);
        PlatformServer.DebtBuy b = new PlatformServer.DebtBuy();
        b.id = "DB1"; b.buyer = uid; b.debtId = debtId; b.qty = 5; b.price = 490; b.time = System.currentTimeMillis();
        // The purchase is written straight into the server's state, not made through the app.
        server.debtBuys.add(b);

        InvestRecordActivity hub = Robolectric.buildActivity(InvestRecordActivity.class).setup().get();
        hub.findViewById(R.id.rl_ll_transfer).performClick();
        TransferActivity transfer = open(TransferActivity.class, hub);
        assertEquals(1, rows(transfer).getChildCount());
        assertEquals("稳盈5号", text(rows(transfer).getChildAt(0), R.id.transfer_record_title));
        rows(transfer).getChildAt(0).findViewById(R.id.transfer_record_btn).performClick();

        TransferSetActivity set = open(TransferSetActivity.class, transfer);
        assertEquals("95.0000", text(set.getWindow().getDecorView(), R.id.transferset_minAmount));
        EditText price = set.findViewById(R.id.transferset_amount);
        price.setText("98");
        // Entering 98 must give a total of 980.00 for the 1000 holding, the same 980 later stored
        // as the debt's price.
        assertEquals("980.00", text(set.getWindow().getDecorView(), R.id.transferset_zrzj));
        BigDecimal days = new BigDecimal(text(set.getWindow().getDecorView(), R.id.transferset_remainDays));
        // The expected buyer's yield is recomputed here. 57.5 times 36500 is divided by the 980
        // paid and rounded to four places. That result is divided by the remaining days read from
        // the screen, and the final value is rounded to two places to match the label.
        BigDecimal yield = new BigDecimal("57.5").multiply(new BigDecimal(36500)).divide(new BigDecimal(980), 4, RoundingMode.HALF_UP).divide(days, 4, RoundingMode.HALF_UP);
        assertEquals(yield.setScale(2, RoundingMode.HALF_UP).toString(), text(set.getWindow().getDecorView(), R.id.transferset_srrsy));
        assertEquals("-12.30", text(set.getWindow().getDecorView(), R.id.transferset_zrrsy));
        price.setText("0"); // a price of 0 has no buyer's yield
        // An empty string means the label is cleared, not set to zero.
        assertEquals("", text(set.getWindow().getDecorView(), R.id.transferset_srrsy));
        price.setText("98");
        byText(set.getWindow().getDecorView(), "下一步").performClick();

        TransferSubmitActivity submit = open(TransferSubmitActivity.class, set);
        submit.findViewById(R.id.transfer_submit_btn).performClick();
        assertEquals("转让申请已提交", ShadowToast.getTextOfLatestToast());
        // The submitted debt is looked up by the holding's investment id. Share 10 and price 980
        // show that the price is stored as the total, not per share.
        PlatformServer.Debt d = server.debts.values().stream().filter(x -> x.investId.equals(inv)).findFirst().get();
        assertEquals(10, d.share);
        assertEquals(980, d.price, 0.001);

        // The click on myinvest_clear is expected to list the debt now in transfer, whose button
        // carries the withdraw label.
        transfer.findViewById(R.id.myinvest_clear).performClick();
        idle();
        assertEquals(1, rows(transfer).getChildCount());
        TextView withdraw = rows(transfer).getChildAt(0).findViewById(R.id.transfer_record_btn);
        assertEquals("撤回", withdraw.getText().toString());
        // The first withdrawal against the closed port must show the network error toast. The
        // finally block restores the real address even if that assertion fails.
        System.setProperty("oblalix.host", "http://127.0.0.1:1"); // no server answers
        try {
            withdraw.performClick();
            confirm();
            assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
        } finally {
            System.setProperty("oblalix.host", server.baseUrl());
        }
        withdraw.performClick();
        confirm();
        assertEquals("撤回成功", ShadowToast.getTextOfLatestToast());
        // The withdrawn debt is checked through status -1 on the server object. Afterwards the
        // first row no longer has a button.
        assertEquals(-1, d.status);
        assertTrue(rows(transfer).getChildAt(0).findViewById(R.id.transfer_record_btn) == null);
        // Back on the transferable tab, the same holding is listed again.
        transfer.findViewById(R.id.myinvest_unclear).performClick();
        idle();
        assertEquals("稳盈5号", text(rows(transfer).getChildAt(0), R.id.transfer_record_title));

        transfer.findViewById(R.id.myinvest_all).performClick();
        idle();
        View bought = rows(transfer).getChildAt(0);
        // The bought row shows 490.00, the price paid for the five shares.
        assertEquals("490.00", text(bought, R.id.transfer_record_realprice));
        bought.findViewById(R.id.transfer_record_btn).performClick();
        RepaymentDetailActivity repay = open(RepaymentDetailActivity.class, transfer);
        ViewGroup table = rows(repay);
        // The repayment table of the bought debt has five rows. The first row has interest 3.75
        // and is still unpaid.
        assertEquals(5, table.getChildCount());
        assertEquals("3.75", text(table.getChildAt(0), R.id.repayment_detail_interest));
        assertEquals("未还", text(table.getChildAt(0), R.id.repayment_detail_statusid));
        bought.findViewById(R.id.transfer_record_agreement).performClick();
        Intent web = shadowOf(transfer).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The agreement extra holds a URL. The page is fetched from it and must state five shares
        // bought.
        String page = new String(new URL(web.getStringExtra(WebActivity.EXTRA_CONTENT)).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("受让份数：5"));

        // a bid filled today is held 0 days: the seller's yield stays undivided
        PlatformServer.Project today = server.projects.get("B1003");
        // Status 4 and a repayment start of now set B1003 up as filled today.
        today.status = 4; today.repayStart = System.currentTimeMillis();
        // The screen is opened directly, with projectId set to a new holding in B1003, bypassing
        // the list.
        set = Robolectric.buildActivity(TransferSetActivity.class, new Intent().putExtra("projectId", TestSupport.holding(server, uid, "B1003", 1000))).setup().get();
        idle();
        ((EditText) set.findViewById(R.id.transferset_amount)).setText("98");
        assertEquals("-765.77", text(set.getWindow().getDecorView(), R.id.transferset_zrrsy));
    }

    @Test
    public void aBoughtDebtDueTodayLetsTheOtherTabsLoad() throws Exception {
        // one row for every tab: in the bought tab, a debt due today (0 days left)
        String row = "{\"title\":\"稳盈5号\",\"project\":{},\"projectBid\":{},\"realprice\":100,\"days\":0,\"dueDate\":" + System.currentTimeMillis() + "}";
        // Every request gets the same body, with code 1 and this single row, so each tab receives
        // one row.
        try (TestSupport.Server fixed = new TestSupport.Server("{\"code\":1,\"msg\":\"成功\",\"records\":[" + row + "]}")) {
            System.setProperty("oblalix.host", fixed.url());
            TransferActivity transfer = Robolectric.buildActivity(TransferActivity.class).setup().get();
            transfer.findViewById(R.id.myinvest_all).performClick();
            idle();
            transfer.findViewById(R.id.myinvest_unclear).performClick();
            idle();
            // The other tab must still list the row after the bought tab has shown the 0-day debt.
            assertEquals("稳盈5号", text(rows(transfer).getChildAt(0), R.id.transfer_record_title));
        } finally {
            System.setProperty("oblalix.host", server.baseUrl());
        }
    }
}

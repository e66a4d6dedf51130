/*
 * Tests buying shares of a transferred debt against one PlatformServer that lives for the whole
 * class, so each test uses its own phone numbers. offer gives a seller a 2000 holding in B1005 and
 * offers it as 20 shares for 1960, which is 98 a share. open builds DebtActivity and idles a
 * second for its loads, and fromWealthTab reaches the same screen through MainActivity's second
 * tab and the debt list. The tests cover an expired session on buying and a full purchase: share
 * count to cost, the detail tabs, the payment page, server balances and the updated screen
 * afterwards.
 */
package com.oblalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.oblalix.R;
import com.oblalix.TestSupport;
import com.oblalix.activity.DebtActivity;
import com.oblalix.activity.DebtListActivity;
import com.oblalix.activity.LoginActivity;
import com.oblalix.activity.MainActivity;
import com.oblalix.activity.PhotoViewActivity;
import com.oblalix.activity.WebActivity;
import com.oblalix.server.PlatformServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Buying shares of a transferred debt from the 投资 tab's debt list (shares and cost, tabs, payment). */
@RunWith(RobolectricTestRunner.class)
public class BuyDebtJobTest {

    /**
     * Started once in up and stopped in down; users, debts and orders added by one test stay
     * visible to the next.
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

    /** A seller's 2000 in the repaying 稳盈5号, offered as 20 shares for 1960. */
    static String offer(String seller) {
        String uid = server.addUser(seller, "x", 0);
        return server.offerDebt(seller, TestSupport.holding(server, uid, "B1005", 2000), 20, 1960);
    }

    @Test
    public void anExpiredSessionOnBuyingSendsToLogin() {
        String debtId = offer("13900000041");
        TestSupport.logIn(server, "13900000040", "abc123", 5000);
        DebtActivity debt = open(debtId);
        ((EditText) debt.findViewById(R.id.invest_amount)).setText("10");
        // The session is dropped on the server only after the screen has loaded, so it is the buy
        // request itself that comes back as expired.
        server.user("13900000040").online = false;
        debt.findViewById(R.id.invest_btn).performClick();
        assertEquals("登录信息失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // After the refusal the buy button must be usable again, and the screen moves on to
        // LoginActivity.
        assertTrue(debt.findViewById(R.id.invest_btn).isEnabled());
        assertEquals(LoginActivity.class.getName(), shadowOf(debt).getNextStartedActivity().getComponent().getClassName());
    }

    static DebtActivity open(String debtId) {
        return open(new Intent(TestSupport.appContext(), DebtActivity.class).putExtra("debtdealid", debtId));
    }

    /** The buyer's way in: 债权转让 in the 投资 tab's title bar, then the offer's button on the list. */
    static DebtActivity fromWealthTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Drains every intent MainActivity started during setup, so the next intent read is the
        // one from the 债权转让 tap.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the permission request
        }
        main.findViewById(R.id.tv_debt).performClick();
        DebtListActivity list = Robolectric.buildActivity(DebtListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView lv = list.findViewById(R.id.lv);
        // The list fills asynchronously; waitFor polls until exactly one offer row is shown.
        assertTrue(TestSupport.waitFor(() -> lv.getChildCount() == 1));
        assertEquals("稳盈5号 立即投资", text(lv, R.id.wealth_debt_title) + " " + text(lv, R.id.wealth_debt_btn));
        lv.getChildAt(0).findViewById(R.id.wealth_debt_btn).performClick();
        return open(shadowOf(list).getNextStartedActivity());
    }

    static DebtActivity open(Intent intent) {
        DebtActivity a = Robolectric.buildActivity(DebtActivity.class, intent).setup().get();
        // One second of main-looper time lets the debt details and the balance load before callers
        // read the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return a;
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void buyerPaysForSharesAndReturnsToMyTab() {
        String debtId = offer("13900000031");
        for (int i = 2; i < 5; i++) { // three earlier buyers of one share each
            PlatformServer.DebtBuy b = new PlatformServer.DebtBuy();
            // Each earlier buyer paid 98 for one share, matching the offer's price per share.
            b.id = "DB" + i; b.buyer = server.addUser("1390000003" + i, "x", 0); b.debtId = debtId; b.qty = 1; b.price = 98; b.time = System.currentTimeMillis();
            server.debtBuys.add(b);
        }
        // The debt's own counters are set to match the three buys: sold = 3 and funding = 3 × 98 =
        // 294.
        server.debts.get(debtId).sold = 3;
        server.debts.get(debtId).funding = 294;
        TestSupport.logIn(server, "13900000030", "abc123", 5000);
        DebtActivity debt = fromWealthTab();
        assertEquals("稳盈5号", text(debt, R.id.invest_project_title));
        assertEquals("个月", text(debt, R.id.invest_project_periodtypeid));
        // The amount left is 1960 − 294 = 1666, which is 17 shares at 98 each.
        assertEquals("1666", text(debt, R.id.invest_project_remainamount));
        assertEquals("10", text(debt, R.id.invest_project_minbidamount));
        assertEquals("5000", text(debt, R.id.invest_mayUseBalance));
        ((EditText) debt.findViewById(R.id.invest_amount)).setText("12");
        // Twelve shares at 98 each give 12 × 98 = 1176.00 as the cost.
        assertEquals("1176.00", text(debt, R.id.invest_income));

        // This tab shows the image group and hides the description, and tapping an image opens
        // PhotoViewActivity.
        debt.findViewById(R.id.invest_type_xmtp).performClick();
        ViewGroup images = debt.findViewById(R.id.invest_img);
        assertEquals(View.VISIBLE, images.getVisibility());
        assertEquals(View.GONE, debt.findViewById(R.id.invest_desc).getVisibility());
        images.getChildAt(0).findViewById(R.id.invest_img_record_left).performClick();
        assertEquals(PhotoViewActivity.class.getName(), shadowOf(debt).getNextStartedActivity().getComponent().getClassName());

        debt.findViewById(R.id.invest_btn).performClick();
        // Buying opens WebActivity for a result, and its payment URL carries "huifufrom".
        ShadowActivity.IntentForResult pay = shadowOf(debt).getNextStartedActivityForResult();
        assertEquals(WebActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertTrue(pay.intent.getStringExtra(WebActivity.EXTRA_CONTENT).contains("huifufrom"));
        // markPaid completes the buyer's last order on the server. The buyer then holds 5000 −
        // 1176 = 3824, the seller 1176, and sold rises from 3 to 15.
        assertTrue(server.markPaid(server.lastOrder("13900000030")));
        assertEquals(5000 - 1176, server.user("13900000030").balance, 0.001);
        assertEquals(1176, server.user("13900000031").balance, 0.001);
        assertEquals(15, server.debts.get(debtId).sold);
        // Handing the payment screen's RESULT_OK back makes DebtActivity start MainActivity with
        // extra_name_1 = 2.
        shadowOf(debt).receiveResult(pay.intent, Activity.RESULT_OK, new Intent());
        Intent main = shadowOf(debt).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(2, main.getIntExtra("extra_name_1", 0));

        DebtActivity again = open(debtId);
        // Reopened, the debt has 20 − 15 = 5 shares left, which is 5 × 98 = 490.
        assertEquals("490", text(again, R.id.invest_project_remainamount));
        again.findViewById(R.id.invest_type_tzjl).performClick();
        // The order-record tab lists the three earlier buys in one group and the new 1176
        // purchase, with its timestamp, in the other.
        assertEquals(3, ((ViewGroup) again.findViewById(R.id.invest_order_top)).getChildCount());
        View last = ((ViewGroup) again.findViewById(R.id.invest_order_last)).getChildAt(0);
        assertEquals("1176元", ((TextView) last.findViewById(R.id.invest_last_amount)).getText().toString());
        assertTrue(((TextView) last.findViewById(R.id.invest_last_creationdate)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }
}

/*
 * Drives the welfare-fund screens under Robolectric against a local PlatformServer, checking the
 * displayed text against the server's state. The first test logs in and reads the balance on
 * MyFundActivity, then opens FundDetailActivity and applies 1000 through its dialog. It then moves
 * the server's holding and fund end into the past to show maturity, and finally reads the monthly
 * list on FundChangeActivity. The second test points the app at a server that answers every
 * request with a failure envelope and checks the refresh spinner stops. The third checks
 * GridPopupWindow on its own.
 */
package com.oblalix.jobs;

import static com.oblalix.jobs.MoneySteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.oblalix.R;
import com.oblalix.TestSupport;
import com.oblalix.activity.FundChangeActivity;
import com.oblalix.activity.FundDetailActivity;
import com.oblalix.activity.MyFundActivity;
import com.oblalix.fragment.main.GridPopupWindow;
import com.oblalix.server.PlatformServer;
import com.oblalix.ui.HeadNavigationBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/** Welfare fund balance, the monthly change list, the fund project and applying fund to it. */
@RunWith(RobolectricTestRunner.class)
public class WelfareFundJobTest {

    @Test
    public void welfareFundIsShownAndApplied() throws Exception {
        PlatformServer server = TestSupport.startServer();
        TestSupport.logIn(server, "13800000006", "pw123456", 0);
        MyFundActivity my = Robolectric.buildActivity(MyFundActivity.class).setup().get();
        // waitFor polls until the network load fills the view; the three amounts are then joined
        // with spaces into one string, so a single mismatch shows all of them.
        TestSupport.waitFor(() -> text(my, R.id.tv_fund).length() > 0);
        // The new account has 5000 available, 0 used and 0 expired; the same 5000 shows later as
        // the registration-reward entry in the change list.
        assertEquals("5000 0 0", text(my, R.id.tv_fund) + " " + text(my, R.id.tv_used) + " " + text(my, R.id.tv_expired));

        my.findViewById(R.id.go_to_fund_detail).performClick();
        // The detail screen is built from the intent the click started, so any extras put on that
        // intent reach it.
        FundDetailActivity d = Robolectric.buildActivity(FundDetailActivity.class, shadowOf(my).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> text(d, R.id.tv_mayUseBalance).length() > 0 && text(d, R.id.tv_invest_day).length() > 0);
        // Joined in order: 30 invest days, 100.0 minimum bid, 1000000 remaining, and 5000.0
        // usable.
        assertEquals("30 100.0 1000000 5000.0", text(d, R.id.tv_invest_day) + " " + text(d, R.id.tv_invest_minbidamount) + " "
                + text(d, R.id.tv_remainamount) + " " + text(d, R.id.tv_mayUseBalance));
        d.findViewById(R.id.apply).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The apply dialog's fields are found by position: child 1 is the amount field and child 2
        // the submit control, so reordering that layout breaks these indexes.
        ViewGroup form = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText("1000");
        form.getChildAt(2).performClick();
        // The toast and the server's balance are checked straight after the click with no waitFor;
        // 5000 − 1000 leaves 4000.
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        assertEquals(4000, server.user("13800000006").welfareFund, 0);
        TestSupport.waitFor(() -> text(d, R.id.tv_mayUseBalance).equals("4000.0"));
        // Joined in order: 4000.0 usable, 1000.0 invested, 4.93 receivable interest, and 0.0
        // income.
        assertEquals("4000.0 1000.0 4.93 0.0", text(d, R.id.tv_mayUseBalance) + " " + text(d, R.id.tv_fundInvest) + " "
                + text(d, R.id.tv_fundReceivableInterest) + " " + text(d, R.id.tv_fundIncome));

        // the 30 days of the holding and the fund's end date have passed
        server.fundInvests.get(0).time -= 31 * 86400000L;
        server.user("13800000006").fundEnd = System.currentTimeMillis() - 1;
        // loadData is called directly to reload the same screen, without rebuilding the activity.
        d.loadData();
        TestSupport.waitFor(() -> text(d, R.id.tv_mayUseBalance).equals("0.0"));
        // After maturity, the 4.93 moves from receivable interest to income and usable falls to
        // 0.0.
        assertEquals("0.0 4.93", text(d, R.id.tv_fundReceivableInterest) + " " + text(d, R.id.tv_fundIncome));
        MyFundActivity again = Robolectric.buildActivity(MyFundActivity.class).setup().get();
        TestSupport.waitFor(() -> text(again, R.id.tv_fund).length() > 0);
        // A fresh MyFundActivity now shows 0 left, 1000 used and 4000 expired: the unapplied part
        // of the 5000 has lapsed.
        assertEquals("0 1000 4000", text(again, R.id.tv_fund) + " " + text(again, R.id.tv_used) + " " + text(again, R.id.tv_expired));

        ((HeadNavigationBar) my.findViewById(R.id.headBar)).getTvMore().performClick();
        FundChangeActivity c = Robolectric.buildActivity(FundChangeActivity.class, shadowOf(my).getNextStartedActivity()).setup().get();
        ListView lv = c.findViewById(R.id.lv);
        // The adapter holds three items once loaded; populateItems lays out the rows so getChildAt
        // can reach them, and the entries checked sit at children 1 and 2.
        TestSupport.waitFor(() -> lv.getAdapter().getCount() == 3 && text(c, R.id.tv_fund_money).length() > 0);
        shadowOf(lv).populateItems();
        assertEquals("0.0", text(c, R.id.tv_fund_money));
        View first = lv.getChildAt(1), second = lv.getChildAt(2);
        // The first entry carries the current month label; the second entry, from the same month,
        // has its label GONE.
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(new Date()), text(first, R.id.tv_time));
        // The entries run newest first: the −1000.0 investment comes before the +5000.0
        // registration reward.
        assertEquals("支 -1000.0 福利基金投资福利基金", text(first, R.id.tv_state) + " " + text(first, R.id.tv_value) + " " + text(first, R.id.tv_des));
        assertEquals(View.GONE, second.findViewById(R.id.tv_time).getVisibility());
        assertEquals("收 +5000.0 注册奖励", text(second, R.id.tv_state) + " " + text(second, R.id.tv_value) + " " + text(second, R.id.tv_des));
        server.stop();
    }

    @Test
    public void aFailedLoadEndsTheRefresh() throws Exception {
        // A server that answers with success false; try-with-resources closes it when the test
        // ends.
        try (TestSupport.Server failing = new TestSupport.Server("{\"success\":false,\"msg\":\"系统维护中\"}")) {
            // The host property must be set before the activity is built, so that its first load
            // goes to the failing server.
            System.setProperty("oblalix.host", failing.url());
            FundChangeActivity c = Robolectric.buildActivity(FundChangeActivity.class).setup().get();
            SmartRefreshLayout layout = c.findViewById(R.id.smartLayout);
            // waitFor's boolean result is asserted, so a spinner that never stops fails the test
            // rather than passing silently.
            assertTrue(TestSupport.waitFor(() -> !layout.isRefreshing())); // the refresh spinner ends
        }
    }

    @Test
    public void fundGridPopupShowsTheGivenChoices() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // No server is needed; the three choices given become the three items of the gv_pop grid
        // adapter.
        GridPopupWindow popup = new GridPopupWindow(host);
        popup.setItems(Arrays.asList("1000", "2000", "5000"));
        popup.showAtLocation(host.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        assertTrue(popup.isShowing());
        assertEquals(3, ((GridView) popup.getContentView().findViewById(R.id.gv_pop)).getAdapter().getCount());
    }
}

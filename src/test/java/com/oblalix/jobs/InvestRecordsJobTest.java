/*
 * Exercises the investment record screens against one PlatformServer that the whole class shares.
 * It covers the project and welfare tabs, paging by pull-up, pull-down refresh, repayment
 * schedules, contracts and the older list with its filter. Tests that change a project's period or
 * status on the shared server set it back. Small helpers read a pager tab's ListView, render a row
 * through its adapter, fake a finger drag and take the next started intent. Schedule screens get
 * time to load by idling the main looper for a second.
 */
package com.oblalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.oblalix.R;
import com.oblalix.TestSupport;
import com.oblalix.activity.InvestRecordActivity;
import com.oblalix.activity.InvestmentDetailsActivity;
import com.oblalix.activity.MyInvestActivity;
import com.oblalix.activity.MyProjectInvestActivity;
import com.oblalix.activity.WebActivity;
import com.oblalix.activity.WelfareMyInvestActivity;
import com.oblalix.adapter.FragmentListPagerAdapter;
import com.oblalix.server.PlatformServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** My investment records (project and welfare tabs, refresh, next page), repayment schedules, contracts, the older list. */
@RunWith(RobolectricTestRunner.class)
public class InvestRecordsJobTest {

    /**
     * Shared by every test in the class, so holdings and project changes made by one test are seen
     * by the later ones.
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
     * Fetches fragment i from the pager's adapter and returns the ListView with id lv inside its
     * view; the fragment's view must already exist, because getView() returns null before it is
     * created.
     */
    static ListView page(ViewGroup pager, int i) {
        return ((FragmentListPagerAdapter) ((android.support.v4.view.ViewPager) pager).getAdapter()).getItem(i).getView().findViewById(R.id.lv);
    }

    /**
     * Builds row i afresh through the adapter with no view to recycle and reads the given
     * TextView, so it works for rows that are not on screen.
     */
    static String row(ListView lv, int i, int id) {
        return ((TextView) lv.getAdapter().getView(i, null, lv).findViewById(id)).getText().toString();
    }

    /** A finger drag of dy pixels on the view: down, move, up. */
    static void drag(View v, float y, float dy) {
        // All four events share the down time t, step 50 ms apart and stay at x = 50; a negative
        // dy drags upward, as the load-more checks use, and a positive one drags downward for
        // refresh.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, y + dy / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, y + dy, 0));
    }

    static Intent next(Activity a) {
        // Consumes the recorded intent, so a second call returns the next start or null.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void projectAndWelfareHoldingsWithSchedulesAndContract() {
        String uid = TestSupport.logIn(server, "13900000020", "abc123", 0);
        // Twelve holdings in all, two more than the first page of 10 holds.
        for (int i = 0; i < 11; i++) TestSupport.holding(server, uid, "B1005", 1000);
        TestSupport.holding(server, uid, "B1002", 500);
        InvestRecordActivity hub = Robolectric.buildActivity(InvestRecordActivity.class).setup().get();
        hub.findViewById(R.id.rl_good).performClick();
        MyProjectInvestActivity mine = Robolectric.buildActivity(MyProjectInvestActivity.class, next(hub)).setup().get();
        ViewGroup pager = mine.findViewById(R.id.view_pager);
        // Tab 0 lists all holdings and tab 1 the unsettled ones, and both start with a first page
        // of 10.
        assertTrue(TestSupport.waitFor(() -> page(pager, 0).getCount() == 10 && page(pager, 1).getCount() == 10));
        ListView all = page(pager, 0);
        // The last added holding, B1002, is the first row: it is still in bidding, so its schedule
        // button is hidden.
        assertEquals("稳盈6号", row(all, 0, R.id.myinvest_record_title));
        assertEquals("投标中", row(all, 0, R.id.myinvest_record_interest));
        assertEquals(View.GONE, all.getAdapter().getView(0, null, all).findViewById(R.id.myinvest_record_btn).getVisibility());
        // The third tab is empty because no holding fits it.
        assertEquals(0, page(pager, 2).getCount());
        // next page: scroll to the end and pull up
        all.setSelection(9);
        TestSupport.settle();
        drag((View) all.getParent(), 300, -200);
        // 12 = the first 10 plus the 2 left on the second page.
        assertTrue(TestSupport.waitFor(() -> page(pager, 0).getCount() == 12));
        // a new holding shows after a pull-down refresh of the unsettled tab
        ((ViewGroup) mine.findViewById(R.id.tab_indicator)).getChildAt(1).performClick();
        // This holding is added after the tab loaded, so it shows only once the list is fetched
        // again.
        TestSupport.holding(server, uid, "B1003", 300);
        ListView open = page(pager, 1);
        // A 300-pixel drag down from near the top pulls to refresh.
        drag((View) open.getParent(), 50, 300);
        // After the refresh the new B1003 holding comes first.
        assertTrue(TestSupport.waitFor(() -> "月月盈3号".equals(row(page(pager, 1), 0, R.id.myinvest_record_title))));

        // a repaying holding: its schedule and its contract
        View item = all.getAdapter().getView(2, null, all);
        item.findViewById(R.id.myinvest_record_btn).performClick();
        InvestmentDetailsActivity detail = Robolectric.buildActivity(InvestmentDetailsActivity.class, next(mine)).setup().get();
        // Idling the looper for one second of its clock lets the schedule load and any delayed
        // posts run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup bills = detail.findViewById(R.id.list);
        // Six bills, one for each month of the 6-month project.
        assertEquals(6, bills.getChildCount());
        View last = bills.getChildAt(5);
        assertEquals("6", ((TextView) last.findViewById(R.id.repayment_detail_orderid)).getText().toString());
        // Each bill's interest is 1000 × 9 % / 12 = 7.50, and the last bill also returns the 1000
        // principal.
        assertEquals("7.50", ((TextView) last.findViewById(R.id.repayment_detail_interest)).getText().toString());
        assertEquals("1000.00", ((TextView) last.findViewById(R.id.repayment_detail_principal)).getText().toString());
        // The same row view carries the contract link, which opens WebActivity with the contract
        // text.
        item.findViewById(R.id.myinvest_record_agreement).performClick();
        Intent web = next(mine);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("合同", web.getStringExtra(WebActivity.EXTRA_TITLE));
        assertTrue(web.getStringExtra(WebActivity.EXTRA_CONTENT).contains("稳盈5号"));
    }

    @Test
    public void aLongScheduleLoadsItsNextPageOnScrolling() {
        String uid = TestSupport.logIn(server, "13900000022", "abc123", 0);
        server.projects.get("B1003").period = 12; // 12 monthly bills, 10 to a page
        // holding returns the new investment's id, which the schedule screen takes as investId.
        Intent intent = new Intent(TestSupport.appContext(), InvestmentDetailsActivity.class).putExtra("investId", TestSupport.holding(server, uid, "B1003", 1200));
        InvestmentDetailsActivity detail = Robolectric.buildActivity(InvestmentDetailsActivity.class, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup bills = detail.findViewById(R.id.list);
        // Only the first page of 10 is shown before scrolling.
        assertEquals(10, bills.getChildCount());
        ScrollView sv = detail.findViewById(R.id.sv);
        // Scrolls until the bottom of the content meets the bottom of the viewport, which brings
        // in the next page.
        sv.scrollTo(0, sv.getChildAt(0).getHeight() - sv.getHeight());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The period is set back before the assertions, so a failing check still leaves the shared
        // project as the other tests expect it.
        server.projects.get("B1003").period = 3;
        assertEquals(12, bills.getChildCount());
        // The twelfth bill is numbered 12.
        assertEquals("12", ((TextView) bills.getChildAt(11).findViewById(R.id.repayment_detail_orderid)).getText().toString());
    }

    @Test
    public void theOlderListEndsALoadMoreThatFails() {
        String uid = TestSupport.logIn(server, "13900000023", "abc123", 0);
        // Seven holdings against a first page of 6 in this older list leave one for the next page.
        for (int i = 0; i < 7; i++) TestSupport.holding(server, uid, "B1002", 100);
        MyInvestActivity old = Robolectric.buildActivity(MyInvestActivity.class).setup().get();
        ListView lv = old.findViewById(R.id.lv);
        assertTrue(TestSupport.waitFor(() -> lv.getCount() == 6));
        server.user("13900000023").online = false; // the next page is refused
        // Scrolls to the last row, then pulls up on the pull container to ask for the page the
        // server will refuse.
        lv.setSelection(5);
        TestSupport.settle();
        ViewGroup ptr = (ViewGroup) lv.getParent();
        drag(ptr, 300, -200);
        // The load-more footer is the container's last child, a ProgressBar; the cast fails the
        // test if that child is anything else.
        View footer = (android.widget.ProgressBar) ptr.getChildAt(ptr.getChildCount() - 1);
        // The failed load must still end by hiding the footer.
        assertTrue(TestSupport.waitFor(() -> footer.getVisibility() == View.GONE));
    }

    @Test
    public void welfareHoldingsAndTheOlderList() {
        String uid = TestSupport.logIn(server, "13900000021", "abc123", 0);
        // Status 4 with repayment starting now puts B2001 into repayment, so its holding gets a
        // schedule.
        server.projects.get("B2001").status = 4;
        server.projects.get("B2001").repayStart = System.currentTimeMillis();
        TestSupport.holding(server, uid, "B2001", 2000);
        TestSupport.holding(server, uid, "B1005", 1000);
        InvestRecordActivity hub = Robolectric.buildActivity(InvestRecordActivity.class).setup().get();
        hub.findViewById(R.id.rl_welfare).performClick();
        WelfareMyInvestActivity welfare = Robolectric.buildActivity(WelfareMyInvestActivity.class, next(hub)).setup().get();
        ViewGroup pager = welfare.findViewById(R.id.view_pager);
        // Only the B2001 holding is a welfare one, so the B1005 holding stays out of this list.
        assertTrue(TestSupport.waitFor(() -> page(pager, 0).getCount() == 1));
        ListView all = page(pager, 0);
        assertEquals("体验标", row(all, 0, R.id.myinvest_record_title));
        all.getAdapter().getView(0, null, all).findViewById(R.id.myinvest_record_btn).performClick();
        InvestmentDetailsActivity detail = Robolectric.buildActivity(InvestmentDetailsActivity.class, next(welfare)).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup bills = detail.findViewById(R.id.list);
        assertEquals(1, bills.getChildCount());
        assertEquals("4.60", ((TextView) bills.getChildAt(0).findViewById(R.id.repayment_detail_interest)).getText().toString());

        MyInvestActivity old = Robolectric.buildActivity(MyInvestActivity.class).setup().get();
        ListView lv = old.findViewById(R.id.lv);
        // At first the older list shows project holdings only, so the B1005 holding is its one
        // row.
        assertTrue(TestSupport.waitFor(() -> lv.getCount() == 1));
        assertEquals("稳盈5号", row(lv, 0, R.id.myinvest_record_title));
        // The spinner opens a choice dialog, and picking item 1 switches the list to the welfare
        // holding.
        old.findViewById(R.id.spinner_project).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertTrue(TestSupport.waitFor(() -> lv.getCount() == 1 && "体验标".equals(row(lv, 0, R.id.myinvest_record_title))));
        // Puts B2001's status back for later tests on the shared server.
        server.projects.get("B2001").status = 1;
    }

    @Test
    public void leavingTheListsBeforeTheyLoad() {
        // Reuses the user from the long-schedule test, since only a session is needed.
        TestSupport.logIn(server, "13900000022", "abc123", 0);
        for (boolean fails : new boolean[] {true, false}) { // the answers fail (time out), then arrive
            // While the server holds its answers, both lists are created and torn down at once, so
            // any answer reaches an activity that is already destroyed.
            TestSupport.whileServerHolds(server, () -> {
                Robolectric.buildActivity(MyProjectInvestActivity.class).setup().pause().stop().destroy();
                Robolectric.buildActivity(WelfareMyInvestActivity.class).setup().pause().stop().destroy();
                // When fails is true the loop keeps settling for 11 seconds of wall time, long
                // enough for the requests to time out; when it is false, end is now and the loop
                // never runs.
                for (long end = System.currentTimeMillis() + (fails ? 11000 : 0); System.currentTimeMillis() < end; ) TestSupport.settle();
            });
            // Settling after the server lets go delivers the late answers, and the test passes as
            // long as none of them throws.
            TestSupport.settle();
        }
    }
}

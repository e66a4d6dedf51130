/*
 * Tests of browsing projects, against a fresh server per test. The first adds 8 projects, then
 * pages the main project list with pull-up and refreshes it with pull-down, and checks the header
 * notice and the sold-out screen. Tapping a row while logged out goes through login to the detail,
 * then its safety page, its second screen's tabs, a photo and the bid records; a later pull
 * refreshes the invest button. The second test shows that late answers to destroyed screens, 502
 * answers and a stopped server leave both lists with their rows. The helpers send touches, click
 * tab labels and stand up the 502 gateway.
 */
package com.oblalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.oblalix.R;
import com.oblalix.TestSupport;
import com.oblalix.activity.AfficheActivity;
import com.oblalix.activity.LoginActivity;
import com.oblalix.activity.MainActivity;
import com.oblalix.activity.PhotoViewActivity;
import com.oblalix.activity.ProjectDetailActivity;
import com.oblalix.activity.ProjectDetailActivitytwo;
import com.oblalix.activity.WealthExpireActivity;
import com.oblalix.activity.WebActivity;
import com.oblalix.server.PlatformServer;
import com.oblalix.util.crypto.PasswordEncryptor;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;

/** The Invest tab's title, notice line and sold-out list, its project list (refresh, next page), a project's detail, its tabs, a photo, the safety page. */
@RunWith(RobolectricTestRunner.class)
public class ProjectBrowseJobTest {

    @Test
    public void browseProjectsAndOpenOnesDetail() throws Exception {
        PlatformServer server = TestSupport.startServer();
        // The server already lists 5 projects, as the second test's count shows; with 8 more,
        // pages hold 10 and 3.
        for (int i = 0; i < 8; i++) { // 13 listed projects: a full first page and a second one
            PlatformServer.Project p = new PlatformServer.Project();
            p.id = "X" + i; p.title = "散标" + i; p.periodUnit = "个月"; p.repaymentType = "到期还本付息"; p.description = "";
            p.apr = 8; p.amount = 10000; p.min = 100; p.period = 1; p.status = 1;
            server.projects.put(p.id, p);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(TestSupport.appContext(), MainActivity.class).putExtra("extra_name_1", 1)).setup().get();
        ListView list = main.findViewById(R.id.lv);
        // The adapter is set in the background, so the wait checks it is there before counting the
        // first page.
        assertTrue(TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10));
        list.setSelection(9); // scrolled to the end of the first page, then pulled up
        TestSupport.settle();
        // A drag from y 400 up to 20 asks for the next page: 10 + 3 = 13.
        pull(main.findViewById(R.id.smartLayout), list, false);
        assertTrue(TestSupport.waitFor(() -> list.getAdapter().getCount() == 13));
        list.setSelection(0); // back at the top, pulled down: page 1 again
        TestSupport.settle();
        pull(main.findViewById(R.id.smartLayout), list, true);
        // A refresh replaces the rows with page one, so the count falls back to 10 rather than
        // growing.
        assertTrue(TestSupport.waitFor(() -> list.getAdapter().getCount() == 10));
        View row = list.getChildAt(0);
        assertEquals("新手专享1号", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("+2.00%", ((TextView) row.findViewById(R.id.tv_add_rate)).getText().toString());
        assertEquals("投资", text(main, R.id.tv_invest));
        ViewGroup headers = main.findViewById(R.id.ll_headers);
        TextView notice = headers.getChildAt(0).findViewById(R.id.tv_announce);
        assertTrue(TestSupport.waitFor(() -> "新标预告：稳盈6号今日开放".equals(notice.getText().toString())));
        headers.getChildAt(0).findViewById(R.id.tv_more).performClick();
        assertEquals(AfficheActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        headers.getChildAt(1).performClick(); // 查看已售罄标的
        // Built from the started intent, so the screen gets the extras the header row put in it.
        Activity expire = Robolectric.buildActivity(WealthExpireActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("已售罄", text(expire, R.id.tv_invest));
        assertEquals(View.GONE, expire.findViewById(R.id.tv_debt).getVisibility());
        ListView sold = expire.findViewById(R.id.lv);
        assertTrue(TestSupport.waitFor(() -> sold.getAdapter() != null && sold.getAdapter().getCount() == 10));
        expire.findViewById(R.id.touzi_goback).performClick();
        assertTrue(expire.isFinishing());

        row.findViewById(R.id.root).performClick(); // logged out: the login screen first
        // The user is added before the login form is sent, so the login succeeds.
        server.addUser("13900000011", PasswordEncryptor.encrypt("secret123"), 5000);
        LoginActivity login = InvestJobTest.open(main, LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_bt_username)).setText("13900000011");
        ((EditText) login.findViewById(R.id.login_bt_password)).setText("secret123");
        login.findViewById(R.id.login).performClick();
        TestSupport.settle();
        ProjectDetailActivity detail = InvestJobTest.open(login, ProjectDetailActivity.class); // the login leads on to the detail
        Intent next;
        Button apply = detail.findViewById(R.id.apply);
        assertTrue(TestSupport.waitFor(() -> "立即投资".equals(apply.getText().toString())));
        assertTrue(apply.isEnabled());
        assertEquals("10.00%", text(detail, R.id.tv_rate));
        assertEquals("+2.00%", text(detail, R.id.tv_add_rate));
        assertEquals("1个月", text(detail, R.id.tv_invest_month));
        assertEquals("100元", text(detail, R.id.tv_minbidamount));
        assertEquals("100000元", text(detail, R.id.tv_all_amount));
        assertEquals("80000.00", text(detail, R.id.tv_remainamount));
        // Only the shape of the closing date is checked.
        assertTrue(text(detail, R.id.tv_closing_date).matches("募集期至 \\d{4}-\\d\\d-\\d\\d"));

        detail.findViewById(R.id.project_detail_safe_pro_rr).performClick();
        next = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        // The URL is found in the extras' string form, without relying on the key it is stored
        // under.
        assertTrue(next.getExtras().toString().contains(server.baseUrl() + "/page/security"));

        detail.findViewById(R.id.xiangmu_detail_rr).performClick();
        Activity two = Robolectric.buildActivity(ProjectDetailActivitytwo.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertTrue(TestSupport.waitFor(() -> "新手专享，限首次出借。".equals(text(two, R.id.invest_project_projectintroduce))));
        assertEquals("信用借款", text(two, R.id.invest_project_business_type));
        ViewPager pager = two.findViewById(R.id.viewpager);
        clickText(two.findViewById(R.id.viewpagertab), "项目图片");
        // Clicking the tab label moves the pager to the second page.
        assertEquals(1, pager.getCurrentItem());
        GridView grid = two.findViewById(R.id.invest_img);
        // Two children mean two images; the second opens the photo screen at index 2 of 2.
        assertTrue(TestSupport.waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 2));
        grid.getChildAt(1).findViewById(R.id.simple_drawee_view).performClick();
        Activity photo = Robolectric.buildActivity(PhotoViewActivity.class, shadowOf(two).getNextStartedActivity()).setup().get();
        assertEquals("2/2", text(photo, R.id.tv_index));

        clickText(two.findViewById(R.id.viewpagertab), "投标记录");
        ListView bids = two.findViewById(R.id.invest_order_last);
        assertTrue(TestSupport.waitFor(() -> bids.getAdapter() != null && bids.getAdapter().getCount() == 2));

        server.projects.get("B1001").status = 4; // sold out: a pull refreshes the button
        // The refresh layout stands in as its own content for the drag; the reload sets the
        // button's text and disables it.
        pull(detail.findViewById(R.id.smartLayout), detail.findViewById(R.id.smartLayout), true);
        assertTrue(TestSupport.waitFor(() -> "还款中".equals(apply.getText().toString())));
        assertFalse(apply.isEnabled());
        server.stop();
    }

    @Test
    public void lateFailedAndRefusedPagesLeaveTheListsWorking() throws Exception {
        PlatformServer server = TestSupport.startServer();
        Intent bid = new Intent(TestSupport.appContext(), ProjectDetailActivitytwo.class).putExtra("extra_name_1", "B1001");
        TestSupport.whileServerHolds(server, () -> { // the answers come after the screens are left
            ActivityController<ProjectDetailActivitytwo> left = Robolectric.buildActivity(ProjectDetailActivitytwo.class, bid).setup();
            clickText(left.get().findViewById(R.id.viewpagertab), "投标记录");
            // Each screen is destroyed while its requests are still held.
            left.pause().stop().destroy();
            Robolectric.buildActivity(WealthExpireActivity.class).setup().pause().stop().destroy();
        });
        // settle delivers the held answers to the destroyed screens; the test goes on only if that
        // does not break the app.
        TestSupport.settle();

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(TestSupport.appContext(), MainActivity.class).putExtra("extra_name_1", 1)).setup().get();
        ListView list = main.findViewById(R.id.lv);
        SmartRefreshLayout projects = main.findViewById(R.id.smartLayout);
        Activity two = Robolectric.buildActivity(ProjectDetailActivitytwo.class, bid).setup().get();
        clickText(two.findViewById(R.id.viewpagertab), "投标记录");
        ListView bids = two.findViewById(R.id.invest_order_last);
        SmartRefreshLayout ranks = (SmartRefreshLayout) bids.getParent();
        // Without added projects the list holds the server's 5 projects and the bid list 2
        // records.
        assertTrue(TestSupport.waitFor(() -> list.getAdapter().getCount() == 5 && bids.getAdapter().getCount() == 2));
        HttpServer gateway = badGateway();
        pull(projects, list, true);
        // The 502 refresh still ends the refresh state.
        assertTrue(TestSupport.waitFor(() -> !projects.isRefreshing()));
        gateway.stop(0); // every request fails
        server.stop();
        pull(projects, list, true);
        pull(ranks, bids, true);
        assertTrue(TestSupport.waitFor(() -> !projects.isRefreshing() && !ranks.isRefreshing()));
        // After the 502 and after the failures with no server at all, both lists keep their rows.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals(2, bids.getAdapter().getCount());
    }

    /** Points the app at a gateway that answers every request with 502 Bad Gateway and no body. */
    static HttpServer badGateway() throws Exception {
        // Port 0 makes the system pick a free port on loopback; a backlog of 0 leaves the default.
        HttpServer gateway = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A length of −1 sends the 502 with no body.
        gateway.createContext("/", ex -> { ex.sendResponseHeaders(502, -1); ex.close(); });
        gateway.start();
        System.setProperty("oblalix.host", "http://127.0.0.1:" + gateway.getAddress().getPort());
        return gateway;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Walks the view tree depth first and clicks every TextView whose text matches exactly; settle
     * runs after every view visited, leaves included.
     */
    static void clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            v.performClick();
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clickText(((ViewGroup) v).getChildAt(i), text);
        }
        TestSupport.settle();
    }

    /** A finger drags the content down (refresh) or up (next page) inside the refresh layout. */
    static void pull(View layout, View content, boolean down) {
        // All events share the down time t and come 10 ms apart.
        long t = SystemClock.uptimeMillis();
        float x = 50, from = down ? 20 : 400, to = down ? 400 : 20;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        // Five moves cover the drag evenly: pulling down from 20 to 400 goes through y 96, 172,
        // 248, 324 and 400, and pulling up takes the same points in reverse.
        for (int i = 1; i <= 5; i++)
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 5, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, to, 0));
    }
}

/*
 * Tests of paged points lists against a class-wide server. point() puts a record at the head of
 * the server's list, scrollToBottom() scrolls a ScrollView to its end so the screen asks for its
 * next page, and cell() reads one row's text. The tests check the history tab of SignActivity3 and
 * IntegralActivity's list, 15 rows a page. They also check that a page failing on a bad record
 * hides its progress bar and loads on a later scroll.
 */
package com.oblalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.oblalix.R;
import com.oblalix.TestSupport;
import com.oblalix.activity.IntegralActivity;
import com.oblalix.activity.SignActivity3;
import com.oblalix.server.PlatformServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** The points history tab with its next page on scrolling, and IntegralActivity's list of points earned. */
@RunWith(RobolectricTestRunner.class)
public class PointsHistoryJobTest {
    private static PlatformServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /**
     * The time is nested as a map holding "time" in millis; adding at index 0 puts the newest
     * record first, so the last record added becomes row 0.
     */
    static void point(PlatformServer server, String uid, String summary, String type, int score, long time) {
        Map<String, Object> p = new HashMap<>(), t = new HashMap<>();
        t.put("time", time);
        p.put("uid", uid); p.put("summary", summary); p.put("deal_type", type); p.put("score", score); p.put("time", t);
        server.points.add(0, p);
    }

    static void scrollToBottom(View sv) {
        ScrollView s = (ScrollView) sv;
        // Idling first lets layout finish, so the heights used below are real.
        shadowOf(Looper.getMainLooper()).idle();
        // Child height minus viewport height is the largest scroll offset; the 200 ms idle lets
        // the scroll listener ask for and show the next page.
        s.scrollTo(0, s.getChildAt(0).getHeight() - s.getHeight());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    static String cell(ViewGroup list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void historyPagesOnScrolling() {
        String uid = TestSupport.logIn(server, "13800000028", "pw123456", 0);
        long t0 = 1700000000000L;
        // 18 income records a minute apart plus one expense at minute 19 make 19 records, the
        // expense newest and the minute-18 income second.
        for (int i = 1; i <= 18; i++) point(server, uid, "签到奖励", "INCOME", 5, t0 + i * 60000L);
        point(server, uid, "兑换保温杯", "EXPEND", 200, t0 + 19 * 60000L);
        SignActivity3 sign = Robolectric.buildActivity(SignActivity3.class).setup().get();
        ((ViewGroup) ((ViewGroup) sign.findViewById(R.id.viewpagertab)).getChildAt(0)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout list = sign.findViewById(R.id.list);
        // Only the first page of 15 of the 19 records is shown.
        assertEquals(15, list.getChildCount());
        assertEquals("兑换保温杯", cell(list, 0, R.id.integral_tv_caption));
        assertEquals("-200", cell(list, 0, R.id.integral_tv_integral));
        assertEquals("+5", cell(list, 1, R.id.integral_tv_integral));
        // The expected date is formatted with the same pattern in the default time zone, from the
        // same millis.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(t0 + 18 * 60000L)), cell(list, 1, R.id.integral_tv_createdate));
        // The list's grandparent is the ScrollView that pages it.
        View sv = (View) list.getParent().getParent();
        scrollToBottom(sv);
        // The second page adds the last 4 records: 15 + 4 = 19.
        assertEquals(19, list.getChildCount());
        scrollToBottom(sv);
        // A further scroll finds nothing left and shows the no-more line.
        assertEquals(View.VISIBLE, sign.findViewById(R.id.nomore).getVisibility());

        Activity integral = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the first page is posted with a delay
        LinearLayout earned = integral.findViewById(R.id.list);
        // IntegralActivity leaves out the expense: 18 records, income first, paged 15 then 3.
        assertEquals(15, earned.getChildCount());
        assertEquals("签到奖励", cell(earned, 0, R.id.integral_tv_caption));
        assertEquals("+5", cell(earned, 0, R.id.integral_tv_integral));
        scrollToBottom(integral.findViewById(R.id.sv));
        assertEquals(18, earned.getChildCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPageThatFailsLoadsOnTheNextScroll() {
        String uid = TestSupport.logIn(server, "13800000036", "pw123456", 0);
        // 30 records, so records 0 to 14 make page one and record 15 opens page two.
        for (int i = 1; i <= 30; i++) point(server, uid, "签到奖励", "INCOME", 5, 1700000000000L + i);
        Map<String, Object> time = (Map<String, Object>) server.points.get(15).get("time");
        time.remove("time"); // the second page's first record comes without its date
        Activity integral = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ScrollView sv = integral.findViewById(R.id.sv);
        scrollToBottom(sv);
        // The failed page hides its progress bar.
        assertEquals(View.GONE, integral.findViewById(R.id.progressBar).getVisibility());
        // With the date back, scrolling up and down again asks for page two once more, and all 30
        // rows show.
        time.put("time", 1700000000000L);
        sv.scrollTo(0, 0);
        scrollToBottom(sv);
        assertEquals(30, ((LinearLayout) integral.findViewById(R.id.list)).getChildCount());
    }

    @Test
    public void aPageThatFailsHidesItsProgressBar() {
        String uid = TestSupport.logIn(server, "13800000029", "pw123456", 0);
        point(server, uid, "签到奖励", "INCOME", 5, 1700000000000L);
        server.points.get(0).put("time", 1700000000000L); // on the second page: a time that is a plain number
        // Prepending 15 more pushes the plain-number record to index 15, the first record of page
        // two.
        for (int i = 1; i <= 15; i++) point(server, uid, "签到奖励", "INCOME", 5, 1700000000000L + i * 60000L);
        SignActivity3 sign = Robolectric.buildActivity(SignActivity3.class).setup().get();
        ((ViewGroup) ((ViewGroup) sign.findViewById(R.id.viewpagertab)).getChildAt(0)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout list = sign.findViewById(R.id.list);
        assertEquals(15, list.getChildCount());
        scrollToBottom((View) list.getParent().getParent());
        // The failed page hides its progress bar.
        assertEquals(View.GONE, sign.findViewById(R.id.progressBar).getVisibility());
    }
}

/*
 * Seeds messages into the shared server, then drives the My tab's unread icon, the paged list in
 * MsgActivity and MsgDetailActivity. Pages hold ten rows and arrive after a 500 ms delay. The next
 * page loads when the scroll view reaches its bottom. The first test follows twelve messages
 * through two pages, the read state and one row's detail. The second test makes one page fail,
 * then lets the next scroll to the bottom retry it.
 */
package com.oblalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.oblalix.R;
import com.oblalix.TestSupport;
import com.oblalix.activity.MainActivity;
import com.oblalix.activity.MsgActivity;
import com.oblalix.activity.MsgDetailActivity;
import com.oblalix.server.PlatformServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** The My tab's unread mark, the message list (date, title, content, read state), the next page, a row's detail. */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobTest {
    private static PlatformServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void listPagesAndOpensDetail() {
        String uid = TestSupport.logIn(server, "13800000023", "pw123456", 0);
        // Each message is inserted at index 0, so the list ends as 标题11 down to 标题1, followed by
        // the welcome message.
        for (int i = 1; i <= 11; i++) { // plus the welcome message: 12
            Map<String, Object> m = new HashMap<>();
            m.put("uid", uid); m.put("title", "标题" + i); m.put("content", "内容" + i);
            // Times grow by one minute per message, so 标题11 is both the newest and the first row.
            m.put("time", 1700000000000L + i * 60000L); m.put("isRead", "false");
            server.messages.add(0, m);
        }
        ActivityController<MainActivity> main = MoneySteps.myTab();
        ImageView icon = main.get().findViewById(R.id.iv_message);
        // The unread mark is recognised by the icon's drawable resource; the test waits because
        // the state comes from an async reply.
        assertTrue(TestSupport.waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.my_mesage_y));
        icon.performClick();
        // Built from the intent the icon click started.
        MsgActivity msg = Robolectric.buildActivity(MsgActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        LinearLayout list = msg.findViewById(R.id.list);
        // After the delay, 10 of the 12 messages are shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the first page is posted with a delay
        assertEquals(10, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("标题11", text(first, R.id.msg_title));
        assertEquals("内容11", text(first, R.id.msg_content));
        // The row still reads 未读 while the server copy has already flipped to read, once the page
        // has been fetched.
        assertEquals("未读", text(first, R.id.msg_typeName));
        assertEquals("true", server.messages.get(0).get("isRead"));

        ScrollView sv = msg.findViewById(R.id.sv);
        // Runs pending main-looper tasks so the heights used for the scroll target are laid out.
        shadowOf(Looper.getMainLooper()).idle();
        // Content height minus viewport height is the largest scroll offset, so this reaches the
        // bottom.
        sv.scrollTo(0, sv.getChildAt(0).getHeight() - sv.getHeight());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // 10 + 2 = 12; the welcome message is last, at row 11.
        assertEquals(12, list.getChildCount());
        assertEquals("注册成功", text(list.getChildAt(11), R.id.msg_title));
        // The test relies on pause then resume to refresh the unread mark.
        main.pause().resume(); // back from the messages, all of them read
        assertTrue(TestSupport.waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.my_message_n));

        // With the order 11..1 then welcome, row 10 holds 标题1.
        View row = list.getChildAt(10); // the first row of the second page
        row.performClick();
        Intent next = shadowOf(msg).getNextStartedActivity();
        MsgDetailActivity detail = Robolectric.buildActivity(MsgDetailActivity.class, next).setup().get();
        assertEquals("标题1", ((TextView) detail.findViewById(R.id.msg_detail_title)).getText().toString());
        assertEquals("内容1", ((TextView) detail.findViewById(R.id.msg_detail_content)).getText().toString());
        assertEquals("未读", ((TextView) detail.findViewById(R.id.msg_detail_typeName)).getText().toString());
        // The detail's date must match the row's date text exactly, so both format the same time.
        assertEquals(text(row, R.id.msg_creationdate), ((TextView) detail.findViewById(R.id.msg_detail_creationdate)).getText().toString());
    }

    @Test
    public void aPageThatFailsLoadsOnTheNextScroll() {
        String uid = TestSupport.logIn(server, "13800000025", "pw123456", 0);
        // Twenty messages one millisecond apart; the order after the inserts is 20..1, then
        // welcome.
        for (int i = 1; i <= 20; i++) {
            Map<String, Object> m = new HashMap<>();
            m.put("uid", uid); m.put("time", 1700000000000L + i);
            // Index 10 holds i = 10, the first record of page two, so that page fails.
            if (i != 10) m.put("content", "内容" + i); // the second page's first message comes without its content
            server.messages.add(0, m);
        }
        MsgActivity msg = Robolectric.buildActivity(MsgActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ScrollView sv = msg.findViewById(R.id.sv);
        // The bottom offset is taken after the first page is laid out; the retry reuses it.
        int end = sv.getChildAt(0).getHeight() - sv.getHeight();
        sv.scrollTo(0, end);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // After the failed page, the progress bar is hidden rather than left spinning.
        assertEquals(View.GONE, msg.findViewById(R.id.progressBar).getVisibility());
        // Index 10 is that record; giving it content lets the retry succeed.
        server.messages.get(10).put("content", "内容10");
        // Moving away and back produces a fresh scroll change; scrolling to the same offset would
        // not report one.
        sv.scrollTo(0, end - 1);
        sv.scrollTo(0, end);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Two pages of ten; the welcome message would belong to a third page.
        assertEquals(20, ((LinearLayout) msg.findViewById(R.id.list)).getChildCount());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}

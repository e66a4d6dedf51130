/*
 * Refusals and empty lists, tested against one server shared by the whole class. Each test logs in
 * its own mobile, so users do not collide, while lists such as exchanges and rewards gather
 * records across tests. The tests cover an exchange refused for no address and then for too few
 * points, a lucky draw refused with the pan left still, a second sign-in on the same day refused
 * in both sign screens, and empty message, sign, points, invitee and reward lists.
 */
package com.oblalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.oblalix.R;
import com.oblalix.TestSupport;
import com.oblalix.activity.ApplyRewardDetailActivity;
import com.oblalix.activity.IntegralActivity;
import com.oblalix.activity.InviteActivity;
import com.oblalix.activity.MsgActivity;
import com.oblalix.activity.SignActivity2;
import com.oblalix.activity.SignActivity3;
import com.oblalix.server.PlatformServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

/** Sign-in, exchange and lucky-draw rules (not enough points, no address, already signed today) and empty message, invitee and points lists. */
@RunWith(RobolectricTestRunner.class)
public class PointsAndListsRulesTest {
    /**
     * Started once before and stopped once after all tests; the isEmpty checks on exchanges and
     * rewards hold only because no test here stores one.
     */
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
    public void notEnoughPointsOrNoAddressIsRefused() {
        String uid = TestSupport.logIn(server, "13800000031", "pw123456", 0);
        PlatformServer.User u = server.user("13800000031");
        // A score of 3 is below the 10 points a draw needs.
        u.score = 3;
        SignActivity3 sign = Robolectric.buildActivity(SignActivity3.class).setup().get();
        // Without an address the exchange is refused before points are checked.
        PointsExchangeJobTest.exchange(server, sign, 0);
        assertEquals("请先填写收货地址", ShadowToast.getTextOfLatestToast());
        // Once an address exists, row 2 gets past that check and is refused for points.
        PointsExchangeJobTest.address(server, uid, "A2");
        PointsExchangeJobTest.exchange(server, sign, 2);
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        // Neither refusal took points or recorded an exchange.
        assertEquals(3, u.score);
        assertTrue(server.exchanges.isEmpty());

        SignActivity3 draw = LuckyDrawJobTest.open();
        InviteJobTest.tap(draw.findViewById(R.id.go));
        assertTrue(TestSupport.waitFor(() -> "积分不足，抽奖需要10积分".equals(ShadowToast.getTextOfLatestToast())));
        // Two seconds of looper time would let any spin start; the pan's rotation stays 0 within
        // 0.01.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0f, draw.findViewById(R.id.rotatePan).getRotation(), 0.01);
        assertEquals(3, u.score);
    }

    @Test
    public void secondSignInTheSameDayIsRefused() {
        TestSupport.logIn(server, "13800000032", "pw123456", 0);
        PlatformServer.User u = server.user("13800000032");
        // lastSign of today marks the user as signed already; signNum 2 is shown as two days in a
        // row.
        u.score = 40; u.signNum = 2; u.lastSign = LocalDate.now();
        SignActivity3 sign = Robolectric.buildActivity(SignActivity3.class).setup().get();
        // SignActivity3 shows the already-signed toast as soon as it opens.
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());
        assertEquals("已签", SignInJobTest.text(sign, R.id.sign));
        assertEquals("已连续签到2天", SignInJobTest.text(sign, R.id.tv_sign_day));
        assertEquals("可用积分:40", SignInJobTest.text(sign, R.id.tv_can_use_sign));

        // With toasts reset, a count of 0 proves SignActivity2 opens silently and only answers the
        // tap.
        ShadowToast.reset();
        SignActivity2 old = Robolectric.buildActivity(SignActivity2.class).setup().get();
        assertTrue(TestSupport.waitFor(() -> "已签".equals(SignInJobTest.text(old, R.id.sign))));
        assertEquals(0, ShadowToast.shownToastCount());
        InviteJobTest.tap(old.findViewById(R.id.sign));
        assertTrue(TestSupport.waitFor(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(40, u.score);
        assertEquals(2, u.signNum);
    }

    @Test
    public void emptyListsShowNoRows() {
        String uid = TestSupport.logIn(server, "13800000033", "pw123456", 0);
        // Drops any message the server holds for this user, so the message list is empty.
        server.messages.removeIf(m -> uid.equals(m.get("uid")));
        MsgActivity msg = Robolectric.buildActivity(MsgActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        LinearLayout list = msg.findViewById(R.id.list);
        // An empty message list still has one child, a placeholder row whose first child holds the
        // no-data text.
        assertEquals(1, list.getChildCount());
        assertEquals("暂无数据", ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());

        SignActivity3 sign = Robolectric.buildActivity(SignActivity3.class).setup().get();
        assertEquals(0, ((LinearLayout) sign.findViewById(R.id.list)).getChildCount());
        IntegralActivity integral = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, ((LinearLayout) integral.findViewById(R.id.list)).getChildCount());

        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        TestSupport.settle();
        assertEquals(0, ((ListView) invite.findViewById(R.id.lv)).getAdapter().getCount());
        ApplyRewardDetailActivity apply = Robolectric.buildActivity(ApplyRewardDetailActivity.class).setup().get();
        TestSupport.settle();
        ListView rows = apply.findViewById(R.id.apply_reward_list);
        // getView builds adapter row 1 directly, which shows the invitee count 0人.
        assertEquals("0人", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.tv_content)).getText().toString());
        View button = apply.findViewById(R.id.apply_reward_apply);
        // Applying with nobody invited fails, the button is enabled again, and no reward is
        // stored.
        button.performClick();
        assertTrue(TestSupport.waitFor(() -> "申请失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(button.isEnabled());
        assertTrue(server.rewards.isEmpty());
    }
}

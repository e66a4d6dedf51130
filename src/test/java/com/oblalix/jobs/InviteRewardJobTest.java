/*
 * Runs the invite-reward flow against one in-process platform server shared by the class. A
 * logged-in user gains a friend and two seeded reward records. The test then opens the invite list
 * and taps the friend's row to reach the detail screen, where it assigns part of an unassigned
 * reward as a coupon through a dialog. The server's reward and coupon collections are seeded
 * before the screens are built and checked again after the UI steps.
 */
package com.oblalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.oblalix.R;
import com.oblalix.TestSupport;
import com.oblalix.activity.InviteActivity;
import com.oblalix.activity.InviteUserDetailActivity;
import com.oblalix.server.PlatformServer;
import com.oblalix.ui.dialog.AssignCouponDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** One invitee's reward totals and list, opened from the invitee's row; assigning a reward as a coupon. */
@RunWith(RobolectricTestRunner.class)
public class InviteRewardJobTest {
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
     * Builds a reward record in the map shape the server keeps. Only owner, source friend, id,
     * value and the assigned flag vary; the other fields are fixed.
     */
    static Map<String, Object> reward(String owner, String from, String id, String value, int isAssign) {
        Map<String, Object> r = new HashMap<>();
        r.put("uid", owner); r.put("from", from); r.put("id", id); r.put("username", "139****0003");
        r.put("typeName", "申请奖励"); r.put("reward", value); r.put("remark", "好友出借2000元"); r.put("isAssign", isAssign);
        return r;
    }

    @Test
    public void rewardsShowAndOneIsAssigned() {
        // The returned value is used as the reward owner's uid below.
        String me = TestSupport.logIn(server, "13800000025", "pw123456", 0);
        // The returned id is the invitee who later receives the coupon.
        String friend = InviteJobTest.friend(server, me, "13900000003", 2000);
        // R1 is worth 10 and is unassigned (0); R2 is worth 5 and is already flagged 1.
        server.rewards.add(reward(me, friend, "R1", "10", 0));
        server.rewards.add(reward(me, friend, "R2", "5", 1));
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        ListView friends = invite.findViewById(R.id.lv);
        // Waits because the list fills from an asynchronous server reply; the one row is the
        // single invitee.
        assertTrue(TestSupport.waitFor(() -> friends.getChildCount() == 1));
        friends.performItemClick(friends.getChildAt(0), 0, 0);
        // The detail screen is built from the intent the row click started, so it gets whatever
        // the invite screen passed.
        InviteUserDetailActivity detail = Robolectric.buildActivity(InviteUserDetailActivity.class, shadowOf(invite).getNextStartedActivity()).setup().get();
        ListView lv = detail.findViewById(R.id.lv);
        assertTrue(TestSupport.waitFor(() -> lv.getChildCount() == 2));
        // Both rewards are counted: 10 + 5 = 15.0.
        assertEquals("15.0元", ((TextView) detail.findViewById(R.id.tv_cashBonusTotal)).getText().toString());
        assertEquals("0.0元", ((TextView) detail.findViewById(R.id.tv_cashCouponTotal)).getText().toString());
        // Rows follow the seeding order, so row 0 is R1.
        TextView first = lv.getChildAt(0).findViewById(R.id.tv_reward);
        assertEquals("10", first.getText().toString());

        first.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AssignCouponDialog);
        // The dialog has no ids to look up: the form is the content view's first child, the amount
        // field is its child 1 and the confirm button is its child 2.
        LinearLayout root = (LinearLayout) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // The field starts prefilled; it is overwritten so the coupon amount can be traced to the
        // typed value.
        assertEquals("0.5", ((EditText) root.getChildAt(1)).getText().toString());
        ((EditText) root.getChildAt(1)).setText("0.3");
        root.getChildAt(2).performClick();
        // The assignment reaches the server asynchronously, so the test waits for the success
        // toast.
        assertTrue(TestSupport.waitFor(() -> "分配成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, server.rewards.get(0).get("isAssign"));
        // Exact == works here because the typed "0.3" parses to the same double.
        assertTrue(server.coupons.stream().anyMatch(c -> c.userId.equals(friend) && c.kind.equals("cash") && c.amount == 0.3));
    }
}

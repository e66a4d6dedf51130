/*
 * Drives the invite screen against a PlatformServer that the class shares. A user with two invited
 * friends, one of whom has invested, sees the friend list, the code and the QR image, tries
 * sharing, opens the rule page and applies for the reward. friend builds an invitee directly on
 * the server, and tap runs the main looper after each click so the next click is not debounced.
 * click searches a dialog's views for a label. The reward application is then checked in the
 * server's rewards list.
 */
package com.oblalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.oblalix.R;
import com.oblalix.TestSupport;
import com.oblalix.activity.ApplyRewardDetailActivity;
import com.oblalix.activity.InviteActivity;
import com.oblalix.activity.WebActivity;
import com.oblalix.server.PlatformServer;
import com.oblalix.ui.dialog.ShareDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The invitee list, the invite code and QR, sharing through WeChat, the rule page, applying for the reward. */
@RunWith(RobolectricTestRunner.class)
public class InviteJobTest {
    private static PlatformServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** A friend registered with the inviter's code who has invested the amount (0: nothing). */
    static String friend(PlatformServer server, String inviterId, String mobile, double invested) {
        // The invitee gets password x and a zero balance, and the inviter link is set on the
        // server's user record.
        String id = server.addUser(mobile, "x", 0);
        server.user(mobile).inviter = inviterId;
        if (invested > 0) {
            // The invested amount becomes one B1002 holding of that size.
            TestSupport.holding(server, id, "B1002", invested);
        }
        return id;
    }

    @Test
    public void invitePageSharesAndApplies() {
        String me = TestSupport.logIn(server, "13800000024", "pw123456", 0);
        friend(server, me, "13900000001", 2000);
        friend(server, me, "13900000002", 0);
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        ListView lv = invite.findViewById(R.id.lv);
        TextView code = invite.findViewById(R.id.invite_code);
        SimpleDraweeView qr = invite.findViewById(R.id.invite_gzh);
        // Waits for both list rows and the QR image, which load after setup.
        assertTrue(TestSupport.waitFor(() -> lv.getChildCount() == 2 && qr.getDrawable() != null));
        // The invite code shown is the user's usernumber.
        assertEquals(server.user("13800000024").usernumber, code.getText().toString());
        // The list masks the middle four digits of a friend's number.
        assertEquals("139****0001", ((TextView) lv.getChildAt(0).findViewById(R.id.invite_record_mobile)).getText().toString());
        // The first friend's figure is the 2000 invested.
        assertEquals("2000.00", ((TextView) lv.getChildAt(0).findViewById(R.id.invite_record_bounsamount)).getText().toString());

        tap(invite.findViewById(R.id.txt_share_links));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog && share.isShowing());
        // Finds the 微信好友 entry anywhere in the dialog's content and clicks it.
        click((ViewGroup) share.findViewById(android.R.id.content), "微信好友");
        // WeChat is not installed under Robolectric, so sharing ends in this toast.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        tap(invite.findViewById(R.id.invite_rule));
        Intent rule = shadowOf(invite).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), rule.getComponent().getClassName());
        assertEquals("邀请规则", rule.getStringExtra(WebActivity.EXTRA_TITLE));
        // The rule page's content is a URL ending in this path.
        assertTrue(rule.getStringExtra(WebActivity.EXTRA_CONTENT).endsWith("/v2/accept/account/inviteRule.jsp"));

        tap(invite.findViewById(R.id.apply));
        ApplyRewardDetailActivity apply = Robolectric.buildActivity(ApplyRewardDetailActivity.class, shadowOf(invite).getNextStartedActivity()).setup().get();
        ListView rows = apply.findViewById(R.id.apply_reward_list);
        // The application screen has four rows once loaded.
        assertTrue(TestSupport.waitFor(() -> rows.getAdapter().getCount() == 4));
        assertEquals("139****0001", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.tv_name)).getText().toString());
        // Two friends registered but only one invested, and the count shows 1人.
        assertEquals("1人", ((TextView) rows.getAdapter().getView(2, null, rows).findViewById(R.id.tv_content)).getText().toString());
        apply.findViewById(R.id.apply_reward_apply).performClick();
        assertTrue(TestSupport.waitFor(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast())));
        // After the application the list drops to three rows.
        assertTrue(TestSupport.waitFor(() -> rows.getAdapter().getCount() == 3));
        assertEquals(1, server.rewards.size());
        // The server stores the reward as the string 10, with isAssign 0.
        assertEquals("10", server.rewards.get(0).get("reward"));
        assertEquals(0, server.rewards.get(0).get("isAssign"));
    }

    /** A tap; Butter Knife takes the next one only after the main looper has run. */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks the view tree depth first and clicks every TextView whose text matches, not just the
     * first; contentEquals compares characters, so styled text still matches.
     */
    private static void click(ViewGroup root, String text) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                v.performClick();
            } else if (v instanceof ViewGroup) {
                click((ViewGroup) v, text);
            }
        }
    }
}

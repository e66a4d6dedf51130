/*
 * Checks an investment end to end against a local PlatformServer: project detail, the apply form,
 * the coupon picker and the confirm dialog. It then reads the server's state for the balance, the
 * project's total, the new order and the coupon. Each step builds the next activity from the
 * intent Robolectric recorded, and the picker's result is handed back to the form by hand. A
 * second test points the app at a bare HTTP server that answers every request with 503 and expects
 * the form to stay blank.
 */
package com.oblalix.jobs;

import static com.oblalix.jobs.ProjectBrowseJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.oblalix.R;
import com.oblalix.TestSupport;
import com.oblalix.activity.ApplyInvestActivity;
import com.oblalix.activity.ProjectDetailActivity;
import com.oblalix.activity.SelectCouponsActivity;
import com.oblalix.server.PlatformServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;

/** Invest in a project with a red packet picked in the coupon picker. */
@RunWith(RobolectricTestRunner.class)
public class InvestJobTest {

    @Test
    public void investWithARedPacket() throws Exception {
        PlatformServer server = TestSupport.startServer();
        // The last argument is the starting balance, which the form later shows as 5000.0.
        TestSupport.logIn(server, "13900000012", "secret123", 5000);
        // The project id travels in the extra_name_1 extra.
        ProjectDetailActivity detail = Robolectric.buildActivity(ProjectDetailActivity.class,
                new Intent(TestSupport.appContext(), ProjectDetailActivity.class).putExtra("extra_name_1", "B1002")).setup().get();
        // The apply button is polled for because it becomes enabled only once the project has
        // loaded.
        assertTrue(TestSupport.waitFor(() -> detail.findViewById(R.id.apply).isEnabled()));
        detail.findViewById(R.id.apply).performClick();
        ApplyInvestActivity apply = open(detail, ApplyInvestActivity.class);
        assertTrue(TestSupport.waitFor(() -> "5000.0".equals(text(apply, R.id.tv_my_money)) && "稳盈6号".equals(text(apply, R.id.tv_project_title))));

        apply.findViewById(R.id.rbtn_red_envelopes).performClick();
        EditText money = apply.findViewById(R.id.et_invest_money);
        money.setText("300"); // below the red packet's minimum of 500
        assertEquals("暂无优惠券使用", text(apply, R.id.tv_bouns));
        apply.findViewById(R.id.tv_bouns).performClick();
        // A null intent means the tap started no activity, since no coupon meets the 300 amount.
        assertEquals(null, shadowOf(apply).getNextStartedActivity()); // nothing qualifies: no picker
        // The expected income is 4.5 % of the amount in both checks: 300 × 0.045 = 13.50 and 2000
        // × 0.045 = 90.00.
        assertTrue(TestSupport.waitFor(() -> "13.50".equals(text(apply, R.id.tv_may_income))));
        money.setText("2000");
        assertTrue(TestSupport.waitFor(() -> "90.00".equals(text(apply, R.id.tv_may_income))));
        // At 2000 the red packet clears its 500 minimum, so the label now names its amount and
        // minimum.
        assertTrue(text(apply, R.id.tv_bouns).startsWith("10.0 (最低投资500.0)"));

        apply.findViewById(R.id.tv_bouns).performClick();
        // The picker is started for a result, and the same intent is passed back to receiveResult
        // below.
        Intent pick = shadowOf(apply).getNextStartedActivityForResult().intent;
        SelectCouponsActivity picker = Robolectric.buildActivity(SelectCouponsActivity.class, pick).setup().get();
        ListView rows = picker.findViewById(R.id.recycler_coupons);
        // Only the one red packet qualifies, so the list has a single row.
        assertEquals(1, rows.getAdapter().getCount());
        rows.getChildAt(0).performClick();
        // Tapping a row picks the coupon and finishes the picker.
        assertTrue(picker.isFinishing());
        // Robolectric does not route results between activities built apart, so the picker's
        // result code and data are delivered to the form here.
        shadowOf(apply).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The red packet's id is taken from the server's own coupon list so the form's choice can
        // be checked against it.
        String redId = server.coupons.stream().filter(c -> c.kind.equals("red") && c.userId.equals(server.user("13900000012").id)).findFirst().get().id;
        // The form keeps the chosen coupon's id as the label's tag.
        assertEquals(redId, apply.findViewById(R.id.tv_bouns).getTag());

        apply.findViewById(R.id.comfirm).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您确定要投吗？", shadowOf(confirm).getMessage().toString());
        TestSupport.whileServerHolds(server, () -> {
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // the dialog hands its click on through the looper
        });
        // The form finishes on success; the check polls because the server's answer arrives after
        // the click.
        assertTrue(TestSupport.waitFor(apply::isFinishing));
        assertEquals("投资成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3010, server.user("13900000012").balance, 0.001); // 5000 - 2000 + the 10 red packet
        // The project gains the 2000, so it stood at 50000 before this order.
        assertEquals(52000, server.projects.get("B1002").invested, 0.001);
        assertTrue(server.invests.stream().anyMatch(v -> v.projectId.equals("B1002") && v.amount == 2000));
        // The red packet is marked used on the server.
        assertTrue(server.coupons.stream().filter(c -> c.id.equals(redId)).findFirst().get().used);
        server.stop();
    }

    @Test
    public void aServerErrorLeavesTheFormEmpty() throws Exception {
        // Port 0 lets the system choose a free loopback port, and a backlog of 0 takes the system
        // default.
        HttpServer down = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every path gets 503 with a response length of -1, which sends the headers with no body.
        down.createContext("/", x -> { x.sendResponseHeaders(503, -1); x.close(); });
        down.start();
        // The app is pointed at this server through the oblalix.host system property.
        System.setProperty("oblalix.host", "http://127.0.0.1:" + down.getAddress().getPort());
        ApplyInvestActivity apply = Robolectric.buildActivity(ApplyInvestActivity.class,
                new Intent(TestSupport.appContext(), ApplyInvestActivity.class).putExtra("extra_name_1", "B1002")).setup().get();
        // Lets the failed request and its handling run before the form is read.
        TestSupport.settle();
        // The project never loaded, so the title stays empty.
        assertEquals("", text(apply, R.id.tv_project_title));
        down.stop(0);
    }

    /**
     * Takes the next intent the source activity started, checks that it exists and targets the
     * given class, and builds that activity through setup. getNextStartedActivity removes the
     * intent it returns, so each call sees a later start.
     */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotEquals(null, next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }
}

/*
 * Tests exchanging points for goods against a class-wide server, with helpers that
 * PointsAndListsRulesTest reuses. address() saves a delivery address for a user, and exchange()
 * taps a goods row and confirms the dialog, waiting only for a new dialog and then a new toast.
 * The one test gives a user 250 points and an address, exchanges the first goods, and checks the
 * toast, the score, the recorded exchange and the refreshed points label.
 */
package com.oblalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.oblalix.R;
import com.oblalix.TestSupport;
import com.oblalix.activity.SignActivity3;
import com.oblalix.server.PlatformServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Exchanging points for physical goods, sent to the saved address. */
@RunWith(RobolectricTestRunner.class)
public class PointsExchangeJobTest {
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
     * The appSign value is what an exchange later sends as its addressId: "A1" here comes back in
     * the exchange record.
     */
    static void address(PlatformServer server, String uid, String sign) {
        Map<String, Object> a = new HashMap<>();
        a.put("uid", uid); a.put("appSign", sign); a.put("receiver", "张三"); a.put("tel", "13800000027"); a.put("address", "人民路1号");
        server.addresses.add(a);
    }

    /** Taps the exchange button of the goods row and answers the confirm dialog; neither tap waits on the network. */
    static void exchange(PlatformServer server, SignActivity3 sign, int row) {
        ListView lv = sign.findViewById(R.id.lv);
        // Waits for all four goods rows, so any row index from 0 to 3 exists.
        assertTrue(TestSupport.waitFor(() -> lv.getAdapter().getCount() == 4));
        // Snapshotting the latest dialog and the toast count lets the waits below spot a new
        // dialog and a new toast instead of older ones.
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        int toasts = ShadowToast.shownToastCount();
        TestSupport.whileServerHolds(server, () -> lv.getAdapter().getView(row, null, lv).findViewById(R.id.tv_state).performClick()); // the row scrolled into view
        assertTrue(TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != last));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确认兑换积分?", shadowOf(confirm).getMessage().toString());
        TestSupport.whileServerHolds(server, () -> confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        // Any new toast ends the wait; callers assert which one it was.
        assertTrue(TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts));
    }

    @Test
    public void goodsGoToTheSavedAddress() {
        String uid = TestSupport.logIn(server, "13800000027", "pw123456", 0);
        server.user("13800000027").score = 250;
        address(server, uid, "A1");
        SignActivity3 sign = Robolectric.buildActivity(SignActivity3.class).setup().get();
        exchange(server, sign, 0);
        ListView lv = sign.findViewById(R.id.lv);
        assertEquals("保温杯", ((TextView) lv.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // The first goods costs 200 points: 250 − 200 = 50.
        assertEquals(50, server.user("13800000027").score);
        assertEquals("A1", server.exchanges.get(0).get("addressId"));
        assertEquals("G1", server.exchanges.get(0).get("goodsId"));
        // The points label refreshes in the background after the exchange.
        assertTrue(TestSupport.waitFor(() -> "可用积分:50".equals(SignInJobTest.text(sign, R.id.tv_can_use_sign))));
    }
}

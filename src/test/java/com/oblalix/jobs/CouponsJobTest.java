/*
 * Opens MainActivity on the tab given by extra_name_1 = 2 for a logged-in user and taps the coupon
 * entry into BonusActivity. The test checks the red-packet list first and then the cash-coupon
 * tab, both filled from the server's coupons. Lists fill asynchronously, so each check first waits
 * with TestSupport.waitFor.
 */
package com.oblalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.oblalix.R;
import com.oblalix.TestSupport;
import com.oblalix.activity.BonusActivity;
import com.oblalix.activity.MainActivity;
import com.oblalix.server.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The My tab's 优惠券 opens the user's red packets and cash coupons as the server holds them. */
@RunWith(RobolectricTestRunner.class)
public class CouponsJobTest {

    @Test
    public void myCouponsListRedPacketsAndCashCoupons() throws Exception {
        PlatformServer server = TestSupport.startServer();
        TestSupport.logIn(server, "13900000033", "secret123", 0);
        server.coupons.stream().filter(c -> c.amount == 50).forEach(c -> c.used = true); // a used one is not listed
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(TestSupport.appContext(), MainActivity.class).putExtra("extra_name_1", 2)).setup().get();
        // Lets the tab's own loads finish before the coupon entry is tapped.
        TestSupport.settle();
        main.findViewById(R.id.ic_bonus).performClick();
        BonusActivity bonus = InvestJobTest.open(main, BonusActivity.class);
        ListView list = bonus.findViewById(R.id.bonus_list);
        assertTrue(TestSupport.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 1));
        assertEquals("10元", text(list, 0, R.id.bonus_bounsvalue));
        assertEquals("使用条件：500元", text(list, 0, R.id.bonus_bidamount));

        bonus.findViewById(R.id.bonus_tab_coupon).performClick();
        // The same ListView is reused after the tab switch, so the wait also checks the first
        // row's text; otherwise the old red-packet row could be read as the cash coupon.
        assertTrue(TestSupport.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 1
                && "20.0元 现金券".equals(text(list, 0, R.id.bonus_bounsvalue))));
        assertEquals("投资1000.0元可使用", text(list, 0, R.id.tv_title));
        server.stop();
    }

    /**
     * getChildAt counts only the rows currently laid out, so row must be one that is visible.
     */
    static String text(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}

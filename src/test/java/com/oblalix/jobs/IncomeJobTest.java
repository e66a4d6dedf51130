/*
 * Drives the My tab against a local PlatformServer for a logged-in user who holds one repaying
 * investment. A tap on the balance must start the asset screen, and a tap on the total starts the
 * income screen. That screen is then built from the recorded intent and must show the server's
 * four sums.
 */
package com.oblalix.jobs;

import static com.oblalix.jobs.MoneySteps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;


import com.oblalix.R;
import com.oblalix.TestSupport;
import com.oblalix.activity.AssetActivity;
import com.oblalix.activity.IncomeActivity;
import com.oblalix.activity.MainActivity;
import com.oblalix.server.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The My tab's 可用余额 opens the asset breakdown; its 累计收益 opens the income breakdown, which shows the server's figures for a repaying investment. */
@RunWith(RobolectricTestRunner.class)
public class IncomeJobTest {

    @Test
    public void incomeScreenShowsTheServersFigures() throws Exception {
        PlatformServer server = TestSupport.startServer();
        // Logs in with a zero balance; the returned id owns the holding added below.
        String id = TestSupport.logIn(server, "13800000008", "pw123456", 0);
        TestSupport.holding(server, id, "B1005", 10000); // 9 %, 6 months, interest monthly, repaying since 40 days
        MainActivity main = MoneySteps.myTab().get();
        main.findViewById(R.id.tv_balance).performClick();
        // Robolectric only records the started intent, so the test checks its target and never
        // builds the asset screen.
        assertEquals(AssetActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.tv_total).performClick();
        // The intent recorded by the second tap is built into a real activity here, since
        // Robolectric does not launch it on its own.
        IncomeActivity a = Robolectric.buildActivity(IncomeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The figures come in after setup, so the test polls for the total before reading all four
        // fields at once.
        TestSupport.waitFor(() -> text(a, R.id.income_income).equals("450.00"));
        // Worked from the holding: 10000 at 9 % for 6 months earns 10000 × 0.09 × 6 / 12 = 450 in
        // all, or 450 / 6 = 75 a month; 40 days in, one payment of 75 is received and 375 is still
        // to come.
        assertEquals("450.00 75.00 375.00 10.00", text(a, R.id.income_income) + " " + text(a, R.id.income_incomedInterest) + " "
                + text(a, R.id.income_receivableInterest) + " " + text(a, R.id.income_bounsAmount));
        server.stop();
    }
}

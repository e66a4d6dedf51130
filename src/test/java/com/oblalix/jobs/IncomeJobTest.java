package com.oblalix.jobs;

import static com.oblalix.jobs.MoneySteps.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.oblalix.R;
import com.oblalix.TestSupport;
import com.oblalix.activity.IncomeActivity;
import com.oblalix.server.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J32: the income breakdown, opened by intent, shows the server's figures for a repaying investment. */
@RunWith(RobolectricTestRunner.class)
public class IncomeJobTest {

    @Test
    public void incomeScreenShowsTheServersFigures() throws Exception {
        PlatformServer server = TestSupport.startServer();
        String id = TestSupport.logIn(server, "13800000008", "pw123456", 0);
        TestSupport.holding(server, id, "B1005", 10000); // 9 %, 6 months, interest monthly, repaying since 40 days
        IncomeActivity a = Robolectric.buildActivity(IncomeActivity.class,
                new Intent(TestSupport.appContext(), IncomeActivity.class)).setup().get();
        TestSupport.waitFor(() -> text(a, R.id.income_income).equals("450.00"));
        assertEquals("450.00 75.00 375.00 10.00", text(a, R.id.income_income) + " " + text(a, R.id.income_incomedInterest) + " "
                + text(a, R.id.income_receivableInterest) + " " + text(a, R.id.income_bounsAmount));
        server.stop();
    }
}

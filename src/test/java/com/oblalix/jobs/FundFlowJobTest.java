/*
 * Tests FundSerialsActivity against records put straight into the server's serials list, waiting
 * out each load with MoneySteps.delayedLoad. The first test checks that 14 records show as a page
 * of 12 and then 2 more after a scroll. It also checks each row's badge and signed amount, and
 * that a user with no records gets the empty view. The second test makes one page fail: the
 * spinner is hidden, and the same page loads on a later scroll once its record is repaired.
 */
package com.oblalix.jobs;

import static com.oblalix.jobs.MoneySteps.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.oblalix.R;
import com.oblalix.TestSupport;
import com.oblalix.activity.FundSerialsActivity;
import com.oblalix.server.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

/** The fund flow lists the server's records with badges and signed amounts, pages on scrolling, shows the empty view. */
@RunWith(RobolectricTestRunner.class)
public class FundFlowJobTest {

    @Test
    public void fundFlowPagesAndShowsEmptyView() throws Exception {
        PlatformServer server = TestSupport.startServer();
        String id = TestSupport.logIn(server, "13800000005", "pw123456", 0);
        String[] types = {"收入", "支出", "冻结"};
        // Record i is i minutes older than now, so newest-first order equals index order. Its type
        // cycles 收入, 支出, 冻结 and its amount is 10.5 + i.
        for (int i = 0; i < 14; i++) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("uid", id);
            r.put("time", System.currentTimeMillis() - i * 60000L);
            r.put("dealType", types[i % 3]);
            r.put("amount", 10.5 + i);
            r.put("summary", "记录" + i);
            server.serials.add(r);
        }
        FundSerialsActivity a = Robolectric.buildActivity(FundSerialsActivity.class).setup().get();
        MoneySteps.delayedLoad();
        LinearLayout list = a.findViewById(R.id.list);
        assertEquals(12, list.getChildCount());
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            rows.append(text(row, R.id.fund_serials_typename)).append(text(row, R.id.fund_serials_amount)).append(text(row, R.id.fund_serials_desc)).append(' ');
        }
        // The badge is the type's first character; 收入 gets a plus sign and the other two types a
        // minus. Record 1, 支出 with 11.5, therefore shows as 支-11.5.
        assertEquals("收+10.5记录0 支-11.5记录1 冻-12.5记录2 ", rows.toString());
        ScrollView sv = a.findViewById(R.id.sv);
        sv.scrollTo(0, sv.getChildAt(0).getHeight() - sv.getHeight());
        MoneySteps.delayedLoad();
        assertEquals(14, list.getChildCount());
        // Row 13 is record 13: 13 % 3 = 1 gives 支出, and 10.5 + 13 gives 23.5.
        assertEquals("支-23.5", text(list.getChildAt(13), R.id.fund_serials_typename) + text(list.getChildAt(13), R.id.fund_serials_amount));

        // A second user with no records, to reach the empty view.
        TestSupport.logIn(server, "13800000015", "pw123456", 0);
        FundSerialsActivity empty = Robolectric.buildActivity(FundSerialsActivity.class).setup().get();
        MoneySteps.delayedLoad();
        // The empty text sits inside the list's first child rather than being a row of its own.
        View none = ((ViewGroup) ((ViewGroup) empty.findViewById(R.id.list)).getChildAt(0)).getChildAt(0);
        assertEquals("暂无数据", ((TextView) none).getText().toString());
        server.stop();
    }

    @Test
    public void aPageThatFailsLoadsOnTheNextScroll() throws Exception {
        PlatformServer server = TestSupport.startServer();
        String id = TestSupport.logIn(server, "13800000016", "pw123456", 0);
        for (int i = 0; i < 24; i++) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("uid", id); r.put("time", System.currentTimeMillis()); r.put("dealType", "收入"); r.put("amount", 1);
            if (i != 12) r.put("summary", "记录" + i); // the second page's first record comes without one
            server.serials.add(r);
        }
        FundSerialsActivity a = Robolectric.buildActivity(FundSerialsActivity.class).setup().get();
        MoneySteps.delayedLoad();
        ScrollView sv = a.findViewById(R.id.sv);
        // Stored once so that the later scrolls return to the same end position.
        int end = sv.getChildAt(0).getHeight() - sv.getHeight();
        sv.scrollTo(0, end);
        MoneySteps.delayedLoad();
        // The failed second page must leave the spinner hidden.
        assertEquals(View.GONE, a.findViewById(R.id.progressBar).getVisibility());
        // Index size − 12 of the 24 records is record 12, the one without a summary; giving it one
        // lets the retried page succeed.
        server.serials.get(server.serials.size() - 12).put("summary", "记录12");
        // View.scrollTo does nothing when the position is unchanged, so moving up one pixel first
        // makes the next scroll reach the end again and ask for the page anew.
        sv.scrollTo(0, end - 1);
        sv.scrollTo(0, end);
        MoneySteps.delayedLoad();
        // Twelve rows from the first page plus twelve from the retried one.
        assertEquals(24, ((LinearLayout) a.findViewById(R.id.list)).getChildCount());
        server.stop();
    }
}

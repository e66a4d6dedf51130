/*
 * A single test opens a custody account end to end. Tapping cash-out on the My tab before an
 * account exists starts OpenFuyouActivity, which is built from that intent and filled in, with
 * province, city and bank type picked through MoneySteps.choose. The test checks the success
 * toast, that the form finishes, that no log line holds the ID or card number, and what the server
 * stored. Once the tab reloads, cash-out opens CashActivity instead.
 */
package com.oblalix.jobs;

import static com.oblalix.jobs.MoneySteps.choose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.oblalix.R;
import com.oblalix.TestSupport;
import com.oblalix.activity.CashActivity;
import com.oblalix.activity.MainActivity;
import com.oblalix.activity.OpenFuyouActivity;
import com.oblalix.server.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The custody-account form, filled and sent, opens the account; then withdraw opens its own screen. */
@RunWith(RobolectricTestRunner.class)
public class OpenAccountJobTest {

    @Test
    public void formOpensTheCustodyAccount() throws Exception {
        PlatformServer server = TestSupport.startServer();
        TestSupport.logIn(server, "13800000002", "pw123456", 0);
        ActivityController<MainActivity> main = MoneySteps.myTab();
        main.get().findViewById(R.id.tv_cashout).performClick();
        Intent form = shadowOf(main.get()).getNextStartedActivity();
        // Building the activity from the started intent carries over any extras the My tab put
        // into it.
        OpenFuyouActivity a = Robolectric.buildActivity(OpenFuyouActivity.class, form).setup().get();
        ((EditText) a.findViewById(R.id.openfy_name)).setText("张三");
        ((EditText) a.findViewById(R.id.openfy_cardid)).setText("110101199001011234");
        a.findViewById(R.id.openfy_prov).performClick();
        choose("浙江省");
        a.findViewById(R.id.openfy_city).performClick();
        choose("杭州市");
        a.findViewById(R.id.openfy_prov).performClick();
        choose("江苏省"); // another province: its city is to be chosen again
        // The city field drops back to its placeholder text once the province changes.
        assertEquals("请选择", ((TextView) a.findViewById(R.id.openfy_city)).getText().toString());
        a.findViewById(R.id.openfy_city).performClick();
        choose("苏州市");
        a.findViewById(R.id.openfy_banktype).performClick();
        choose("招商银行");
        ((EditText) a.findViewById(R.id.openfy_banknum)).setText("6225880112345678");
        a.findViewById(R.id.address_btn).performClick();
        assertEquals("开户成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // (?s) lets the dot match line breaks, so multi-line log messages are searched in full;
        // String.valueOf turns a null message into "null" instead of throwing.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> String.valueOf(l.msg).matches("(?s).*(110101199001011234|6225880112345678).*")));

        PlatformServer.User u = server.user("13800000002");
        // The server gives each opened account the id "HF" plus the user's id.
        assertEquals("HF" + u.id, u.paymentAccount);
        // Joining the fields with spaces compares all five at once; the province, city and bank
        // type are stored as numeric codes, not as the names picked on screen.
        assertEquals("张三 32 3205 0308 6225880112345678", u.realityName + " " + u.province + " " + u.city + " " + u.bankType + " " + u.bankNum);
        // Pause and resume make the tab fetch the account again, so it learns the account is now
        // open.
        main.pause().resume();
        TestSupport.settle();
        main.get().findViewById(R.id.tv_cashout).performClick();
        assertEquals(CashActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        server.stop();
    }
}

/*
 * Fills in the delivery address screen opened from the person screen and picks a province and then
 * a city from two successive list dialogs. It saves and checks what the server stored, including
 * province and city codes. It then reopens the screen and checks that the saved values fill its
 * fields again.
 */
package com.oblalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.oblalix.R;
import com.oblalix.TestSupport;
import com.oblalix.activity.AddressActivity;
import com.oblalix.server.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

/** The delivery address, province and city from the server's lists, saved and shown again. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobTest {

    /**
     * Checks the latest dialog's title, clicks the item at the given index, and idles the looper
     * so the next dialog or the chosen text appears.
     */
    private static void pick(String title, int item) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        shadowOf(dialog).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savesTheAddressAndShowsItAgain() throws Exception {
        PlatformServer server = TestSupport.startServer();
        String id = TestSupport.logIn(server, "13300000007", "secret123", 0);
        AddressActivity address = AccountSteps.openFromPerson(AddressActivity.class);
        ((EditText) address.findViewById(R.id.address_realname)).setText("李四");
        ((EditText) address.findViewById(R.id.address_mobile)).setText("13300000007");
        address.findViewById(R.id.address_area).performClick();
        // Item 2 of the province list opens a city list titled with that province, and item 2
        // there fills in the area text.
        pick("请选择省份", 2);
        pick("江苏省", 2);
        assertEquals("江苏省-苏州市", AccountSteps.text(address, R.id.address_area));
        ((EditText) address.findViewById(R.id.address_address)).setText("人民路1号");
        assertTrue(address.findViewById(R.id.address_btn).isEnabled());
        address.findViewById(R.id.address_btn).performClick();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(address.isFinishing());
        // The server stores the saved address as a map whose uid is the logged-in id and whose
        // province and city are codes, 32 and 3205 for these picks, not names.
        Map<String, Object> saved = server.addresses.get(0);
        assertEquals(id, saved.get("uid"));
        assertEquals("32", saved.get("province"));
        assertEquals("3205", saved.get("city"));

        AddressActivity again = AccountSteps.openFromPerson(AddressActivity.class);
        // Idling 600 ms of looper time gives the reopened screen time to fill its fields with the
        // saved address.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("李四", AccountSteps.text(again, R.id.address_realname));
        assertEquals("13300000007", AccountSteps.text(again, R.id.address_mobile));
        assertEquals("人民路1号", AccountSteps.text(again, R.id.address_address));
        server.stop();
    }
}

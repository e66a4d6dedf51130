package com.oblalix.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.oblalix.R;
import com.oblalix.TestSupport;
import com.oblalix.activity.MainActivity;
import com.oblalix.activity.WebActivity;
import com.oblalix.server.PlatformServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;

/** Steps the money jobs' tests share: the My tab, dialog choices, the payment page. */
class MoneySteps {

    /** A logged-in user whose custody account and card the server already holds. */
    static PlatformServer.User withAccount(PlatformServer server, String mobile, double balance) {
        // Every money user logs in with the same password.
        TestSupport.logIn(server, mobile, "pw123456", balance);
        PlatformServer.User u = server.user(mobile);
        // The same account form the server assigns when the account form is sent.
        u.paymentAccount = "HF" + u.id;
        // Card fields set straight on the server's user, as if the account form had been sent.
        u.bankType = "0308";
        u.bankName = "招商银行";
        u.bankNum = "6225880112345678";
        return u;
    }

    /** The main screen on the My tab once its figures and account state have arrived. */
    static ActivityController<MainActivity> myTab() {
        // Page 2 of the view pager is the My tab. A non-empty balance shows its figures have
        // arrived.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) c.get().findViewById(R.id.view_pager)).setCurrentItem(2);
        TestSupport.waitFor(() -> text(c.get(), R.id.tv_balance).length() > 0);
        // Lets the tab's other calls, such as the account state, finish.
        TestSupport.settle();
        // Empties the queue of started activities, so later checks see only what the test
        // triggers.
        while (shadowOf(c.get()).getNextStartedActivity() != null) {
            // the permission request and others started so far
        }
        return c;
    }

    /** Lets the screen's delayed first load (500 ms on its handler) run. */
    static void delayedLoad() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static String text(Activity a, int id) {
        // The decor view lets a view be found anywhere in the window.
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Picks the item with this text in the dialog list on screen. */
    static void choose(String item) {
        ShadowAlertDialog d = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The item is matched by its exact text.
        d.clickOnItem(Arrays.asList(d.getItems()).indexOf(item));
    }

    /**
     * The payment page the screen opened for a result: its form is sent (leadsOn) or not, the user
     * goes back, and the page's answer is handed to the screen.
     */
    static void payPage(Activity screen, boolean leadsOn) {
        // The request intent is kept to hand the result back to the screen.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        WebActivity web = Robolectric.buildActivity(WebActivity.class, request).setup().get();
        WebView view = web.findViewById(R.id.web_view);
        // The first page to start is a blank one.
        shadowOf(view).getWebViewClient().onPageStarted(view, "about:blank", null);
        if (leadsOn) {
            // A page starting at the host's pay gateway counts as the form being sent.
            shadowOf(view).getWebViewClient().onPageStarted(view, System.getProperty("oblalix.host") + "/pay/gateway", null);
        }
        web.onBackPressed();
        // Delivers the page's result code and data to the screen that asked for it.
        shadowOf(screen).receiveResult(request, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
    }
}

package com.oblalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** The lucky draw, the sign-in screen's third tab: the wheel stops on the gift the server draws, the toast names it, points fall. */
@RunWith(RobolectricTestRunner.class)
public class LuckyDrawJobTest {
    private static PlatformServer server;
    /**
     * There are six sectors of 60 degrees in this order. Index i stops at (360 - 60·i) % 360 after
     * three full turns. For 5元红包: 1080 + 240 = 1320.
     */
    static final List<String> WHEEL = Arrays.asList("谢谢参与", "20积分", "5元红包", "2元现金", "5积分", "谢谢参与");

    @BeforeClass
    public static void start() throws Exception {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** The sign-in screen on its third tab, 幸运抽奖. */
    static SignActivity3 open() {
        SignActivity3 screen = Robolectric.buildActivity(SignActivity3.class).setup().get();
        TextView tab = (TextView) ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.viewpagertab)).getChildAt(0)).getChildAt(2);
        assertEquals("幸运抽奖", tab.getText().toString());
        tab.performClick();
        TestSupport.settle(); // the gift list
        return screen;
    }

    @Test
    public void wheelStopsOnTheDrawnGift() throws Exception {
        TestSupport.logIn(server, "13800000030", "pw123456", 0);
        PlatformServer.User u = server.user("13800000030");
        u.score = 100;
        SignActivity3 screen = open();
        View go = screen.findViewById(R.id.go), pan = screen.findViewById(R.id.rotatePan);
        InviteJobTest.tap(go);
        untilTheWheelTurns(go);
        assertFalse(go.isEnabled()); // the turning wheel takes no taps
        // The score changes only once the server has answered the draw.
        assertTrue(TestSupport.waitFor(() -> u.score != 100));
        // Two seconds lets the spin animation finish, which enables go again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(go.isEnabled());
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("恭喜获得："));
        // The prefix 恭喜获得： is 5 characters, so what follows is the gift's name as listed in WHEEL.
        String gift = toast.substring(5);
        assertEquals(360 * 3 + (360 - WHEEL.indexOf(gift) * 60) % 360, pan.getRotation(), 0.01);
        // Only point gifts change the score, by the digits in their name. For example, 20积分 gives
        // 20.
        int won = gift.endsWith("积分") ? Integer.parseInt(gift.replaceAll("\\D", "")) : 0;
        // A draw costs 10 points. With 20积分 won: 100 - 10 + 20 = 110.
        assertEquals(100 - 10 + won, u.score);
    }

    /** Runs the main looper's tasks one by one until the draw's answer has disabled go and started the wheel (at most 10 s). */
    static void untilTheWheelTurns(View go) throws InterruptedException {
        // The server answers on another thread, so this waits in real time. It gives up after 10
        // s, or as soon as go is disabled.
        for (long end = System.currentTimeMillis() + 10000; go.isEnabled() && System.currentTimeMillis() < end; Thread.sleep(1)) {
            // Tasks run one by one so the loop sees the wheel start. Idling the whole looper would
            // run the spin to its end and enable go again.
            if (!shadowOf(Looper.getMainLooper()).isIdle()) shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    /** The sign-in screen with its third tab tapped. */
    static ActivityController<SignActivity3> luckTab() {
        // Unlike open(), this does not settle, so the gift list request may still be pending.
        ActivityController<SignActivity3> c = Robolectric.buildActivity(SignActivity3.class).setup();
        ((ViewGroup) ((ViewGroup) c.get().findViewById(R.id.viewpagertab)).getChildAt(0)).getChildAt(2).performClick();
        return c;
    }

    /** Leaves the screen, then lets held answers go and the wheel stop. */
    static void leave(ActivityController<SignActivity3> c) {
        // The screen is destroyed before the held answer is released, so the answer arrives after
        // the screen is gone.
        c.pause().stop().destroy();
        // Releasing and clearing the latch keeps later requests from being held.
        if (server.hold != null) server.hold.countDown();
        server.hold = null;
        TestSupport.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void leavingBeforeTheGiftsTheDrawOrTheStop() throws Exception {
        TestSupport.logIn(server, "13800000031", "pw123456", 0);
        PlatformServer.User u = server.user("13800000031");
        u.score = 100;
        server.hold = new CountDownLatch(1); // the gift list comes after the screen is left
        leave(luckTab());
        ActivityController<SignActivity3> c = luckTab();
        TestSupport.settle();
        server.hold = new CountDownLatch(1); // the draw comes after the screen is left
        InviteJobTest.tap(c.get().findViewById(R.id.go));
        leave(c);
        c = luckTab();
        TestSupport.settle();
        InviteJobTest.tap(c.get().findViewById(R.id.go));
        untilTheWheelTurns(c.get().findViewById(R.id.go)); // the wheel still turns when the screen is left
        leave(c);
    }
}

/*
 * Follows the launch flow. After two simulated seconds, SplashActivity leads to GuidePageActivity
 * on the first run and to MainActivity on the next. While logged out, MainActivity's pager has two
 * pages, and the My tab starts LoginActivity with "my" as its activityAddress. Logging in sends an
 * intent back, which newIntent delivers to the same controller; the pager then grows to three
 * pages and shows MyFragment. startWithTab builds an intent that moves the pager to a chosen tab.
 * A splash left before its delay opens nothing, and a recreated splash opens exactly one screen.
 */
package com.oblalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;

import com.oblalix.R;
import com.oblalix.TestSupport;
import com.oblalix.activity.GuidePageActivity;
import com.oblalix.activity.LoginActivity;
import com.oblalix.activity.MainActivity;
import com.oblalix.activity.SplashActivity;
import com.oblalix.adapter.FragmentListPagerAdapter;
import com.oblalix.fragment.main.MyFragment;
import com.oblalix.server.PlatformServer;
import com.oblalix.ui.BottomTabBar;
import com.oblalix.util.crypto.PasswordEncryptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The guide on the first run only, the My tab behind login, startWithTab reopening a tab. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

	@Test
	public void secondRunSkipsTheGuideAndMyTabOpensAfterLogin() throws Exception {
		PlatformServer server = TestSupport.startServer();
		server.addUser("13800000001", PasswordEncryptor.encrypt("pass1234"), 0);
		// The two splash calls depend on their order: the first run leads to the guide, and the
		// second must go straight to MainActivity.
		assertEquals(GuidePageActivity.class.getName(), splash().getComponent().getClassName());
		Intent next = splash();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
		MainActivity main = controller.get();
		TestSupport.settle();
		ViewPager pager = main.findViewById(R.id.view_pager);
		assertEquals(2, pager.getAdapter().getCount());
		BottomTabBar bar = main.findViewById(R.id.bottom_tar_bar);
		((ViewGroup) bar.getChildAt(0)).getChildAt(1).performClick();
		assertEquals(1, pager.getCurrentItem());
		((ViewGroup) bar.getChildAt(0)).getChildAt(2).performClick();
		Intent toLogin = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
		assertEquals("my", toLogin.getStringExtra("activityAddress"));

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
		((EditText) login.findViewById(R.id.login_bt_username)).setText("13800000001");
		((EditText) login.findViewById(R.id.login_bt_password)).setText("pass1234");
		login.findViewById(R.id.login).performClick();
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertTrue(login.isFinishing());
		assertTrue(server.user("13800000001").online);
		// newIntent hands the intent started by login to the existing MainActivity rather than
		// building a new one. The pager and bar checked afterwards are therefore the same objects
		// as before.
		controller.newIntent(shadowOf(login).getNextStartedActivity());
		TestSupport.settle();
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(2, pager.getCurrentItem());
		assertTrue(((FragmentListPagerAdapter) pager.getAdapter()).getItem(2) instanceof MyFragment);
		assertTrue(((FragmentListPagerAdapter) pager.getAdapter()).getItem(2).isVisible());

		// startWithTab is given the login activity as its context, so the intent it starts is read
		// back from that activity's shadow.
		MainActivity.startWithTab(login, 0);
		controller.newIntent(shadowOf(login).getNextStartedActivity());
		assertEquals(0, pager.getCurrentItem());
		server.stop();
	}

	@Test
	public void aSplashLeftWithinTwoSecondsOpensNothingAndARotatedOneOpensOneScreen() {
		ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
		left.get().onBackPressed();
		// Leaving and destroying the splash before two seconds pass must keep its delayed start
		// from firing.
		left.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(shadowOf(left.get()).getNextStartedActivity());

		ActivityController<SplashActivity> rotated = Robolectric.buildActivity(SplashActivity.class).setup();
		// recreate stands in for a rotation. A second start would show up as another intent, so
		// the second poll must return null.
		rotated.recreate();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNotNull(shadowOf(rotated.get()).getNextStartedActivity());
		assertNull(shadowOf(rotated.get()).getNextStartedActivity());
	}

	/** Runs the launcher screen once and returns the screen it opens. */
	private static Intent splash() {
		// Each call builds a fresh splash, waits out its two-second delay and returns the intent
		// it started, or null if it started none.
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return shadowOf(splash).getNextStartedActivity();
	}
}

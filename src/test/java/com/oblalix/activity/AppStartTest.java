/*
 * Walks a first launch from the splash screen to the main screen. The splash starts the guide
 * after its delay, and moving the guide to its third page starts the main screen. Each next screen
 * is built from the intent the shadow of the previous one recorded, so extras pass along as the
 * app sent them. The main screen's bottom bar must end with three tabs.
 */
package com.oblalix.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.oblalix.R;
import com.oblalix.TestSupport;
import com.oblalix.server.PlatformServer;
import com.oblalix.ui.BottomTabBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The launcher shows the splash, the guide on the first run, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherPassesTheGuideAndReachesTheMainScreen() throws Exception {
		// Starting the server points the app at it and clears cached preferences left by earlier
		// tests.
		PlatformServer server = TestSupport.startServer();
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Advances the main looper by two seconds of virtual time so the splash's delayed start
		// fires.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(GuidePageActivity.class.getName(), next.getComponent().getClassName());
		GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class, next).setup().get();
		ViewPager pager = guide.findViewById(R.id.view_pager);
		// Index 2 is the third page; the guide starts the main screen within the 300 ms idled
		// next.
		pager.setCurrentItem(2);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		next = shadowOf(guide).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// settle runs the looper in real time so the main screen's network answers arrive before
		// the tab bar is inspected.
		TestSupport.settle();
		BottomTabBar bar = main.findViewById(R.id.bottom_tar_bar);
		// The bar's first child holds one view per tab.
		assertEquals(3, ((ViewGroup) bar.getChildAt(0)).getChildCount());
		server.stop();
	}
}

/*
 * Runs one long test of MainActivity's home fragment against the seeded server: the featured bid,
 * the banners, the rotating notices and the tap routing of each home button. The main field holds
 * the MainActivity currently under test, and next and tap read started intents from it. Midway,
 * the featured bid is removed and a fresh MainActivity replaces main to check the panic button
 * without one, both logged out and logged in.
 */
package com.oblalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalix.R;
import com.oblalix.TestSupport;
import com.oblalix.activity.AfficheActivity;
import com.oblalix.activity.InviteActivity;
import com.oblalix.activity.LoginActivity;
import com.oblalix.activity.MainActivity;
import com.oblalix.activity.ProjectDetailActivity;
import com.oblalix.activity.SignActivity3;
import com.oblalix.activity.WebActivity;
import com.oblalix.adapter.FragmentListPagerAdapter;
import com.oblalix.server.PlatformServer;
import com.oblalix.util.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The home page shows the server's banners, notices and featured bid; its buttons open their screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

	/**
	 * Reassigned midway so that tap and next read the intents of the rebuilt activity.
	 */
	private MainActivity main;

	@Test
	public void homePageShowsTheServersContentAndOpensItsScreens() throws Exception {
		PlatformServer server = TestSupport.startServer();
		String userId = TestSupport.logIn(server, "13800000002", "pass1234", 0);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The home screen is the view of the pager adapter's first fragment.
		View home = ((FragmentListPagerAdapter) ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter()).getItem(0).getView();
		// Waits until the featured bid's title has been filled in from the server.
		TestSupport.waitFor(() -> ((TextView) home.findViewById(R.id.tv_project_title)).length() > 0);
		assertEquals("体验标", ((TextView) home.findViewById(R.id.tv_project_title)).getText().toString());
		assertEquals("12.00%", ((TextView) home.findViewById(R.id.tv_new_rate)).getText().toString());

		ViewPager banners = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
		assertEquals(3, banners.getAdapter().getCount());
		banners.getChildAt(0).performClick();
		// The first banner opens the about page with the logged-in user's id as a query parameter.
		assertEquals(server.baseUrl() + "/page/about?userId=" + userId, next(WebActivity.class).getStringExtra(WebActivity.EXTRA_CONTENT));

		ViewPager notices = home.findViewById(R.id.hone_fg_verviewpager);
		// Collected into a set because the pager's child order need not match its item order.
		java.util.Set<String> titles = new java.util.HashSet<>();
		for (int i = 0; i < notices.getChildCount(); i++) {
			titles.add(((TextView) notices.getChildAt(i).findViewById(R.id.notice_content)).getText().toString());
		}
		assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("新标预告：稳盈6号今日开放", "稳盈5号已满标")), titles);
		for (int i = 0; i < notices.getChildCount(); i++) { // a tapped notice opens its page
			if ("稳盈5号已满标".equals(((TextView) notices.getChildAt(i).findViewById(R.id.notice_content)).getText().toString())) {
				((ViewGroup) notices.getChildAt(i)).getChildAt(0).performClick();
			}
		}
		assertEquals(server.baseUrl() + "/page/notice/2", next(WebActivity.class).getStringExtra(WebActivity.EXTRA_CONTENT));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		// After six seconds the notice pager has moved on by itself to item 1.
		assertEquals(1, notices.getCurrentItem());

		// Title and page path for the guide, about and security buttons, in the same order as ids.
		String[][] pages = {{"新手指引", "guide"}, {"公司背景", "about"}, {"安全保障", "security"}};
		int[] ids = {R.id.home_fragment_new_lead, R.id.home_fragment_company_bg, R.id.home_fragment_safe_pro};
		for (int i = 0; i < ids.length; i++) {
			Intent web = tap(home, ids[i], WebActivity.class);
			assertEquals(pages[i][0], web.getStringExtra(WebActivity.EXTRA_TITLE));
			assertEquals(server.baseUrl() + "/page/" + pages[i][1], web.getStringExtra(WebActivity.EXTRA_CONTENT));
		}
		tap(home, R.id.everyday_sign, SignActivity3.class);
		tap(home, R.id.recommend, InviteActivity.class);
		// Logged in, the panic button opens the featured bid B2001. Logged out, it goes to login
		// carrying B2001 in flag.
		assertEquals("B2001", tap(home, R.id.panic, ProjectDetailActivity.class).getStringExtra("extra_name_1"));
		UserSession.logout(main);
		assertEquals("B2001", tap(home, R.id.panic, LoginActivity.class).getStringExtra("flag"));
		assertEquals("info_bid", tap(home, R.id.fragment_home_more_tvId, AfficheActivity.class).getStringExtra("columnkey"));
		assertEquals("info_bulletin", tap(home, R.id.new_event, AfficheActivity.class).getStringExtra("columnkey"));
		// Each tap started exactly one screen; nothing else is left over.
		assertNull(shadowOf(main).getNextStartedActivity());

		server.projects.remove("B2001"); // no featured bid: a logged-out tap asks for login, a logged-in one stays
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View bare = ((FragmentListPagerAdapter) ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter()).getItem(0).getView();
		// After the rebuild it waits for the banners and settles, then drains the intents from
		// setup so the next tap's intent is read cleanly.
		TestSupport.waitFor(() -> ((ViewGroup) bare.findViewById(R.id.banner)).getChildCount() > 0);
		TestSupport.settle();
		while (shadowOf(main).getNextStartedActivity() != null) ;
		// Without a featured bid, the logged-out tap goes to login with no flag.
		assertNull(tap(bare, R.id.panic, LoginActivity.class).getStringExtra("flag"));
		UserSession.saveUserId(main, userId);
		// Lets the previous tap's debounce pass before the logged-in tap.
		shadowOf(Looper.getMainLooper()).idle();
		bare.findViewById(R.id.panic).performClick();
		// Logged in without a featured bid, the tap starts nothing.
		assertNull(shadowOf(main).getNextStartedActivity());
		server.stop();
	}

	/** A tap on the button, after the debounce of the one before has passed. */
	private Intent tap(View home, int id, Class<?> screen) {
		shadowOf(Looper.getMainLooper()).idle();
		home.findViewById(id).performClick();
		return next(screen);
	}

	/**
	 * Takes the next intent main started and fails unless it targets the expected screen.
	 */
	private Intent next(Class<?> screen) {
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}
}

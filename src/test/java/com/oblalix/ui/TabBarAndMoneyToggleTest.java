/*
 * Checks that the bottom tab bar and the ViewPager in MainActivity stay in step both ways: tapping
 * a tab moves the pager, and moving the pager moves the selection. It also checks that a
 * free-standing ToggleMoneyImageView flips between showing and hiding on each click. Only the
 * first test needs a server.
 */
package com.oblalix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.oblalix.R;
import com.oblalix.TestSupport;
import com.oblalix.activity.MainActivity;
import com.oblalix.server.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bottom tab bar's selection follows taps and the pager; the money toggle flips on each tap. */
@RunWith(RobolectricTestRunner.class)
public class TabBarAndMoneyToggleTest {

	@Test
	public void tappingATabShowsItsPageAndMarksOnlyThatTab() throws Exception {
		PlatformServer server = TestSupport.startServer();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestSupport.settle();
		BottomTabBar bar = main.findViewById(R.id.bottom_tar_bar);
		ViewPager pager = main.findViewById(R.id.view_pager);
		// The tab views are children of the bar's first child, not of the bar itself.
		ViewGroup tabs = (ViewGroup) bar.getChildAt(0);

		tabs.getChildAt(1).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertTrue(tabs.getChildAt(1).isSelected());
		assertFalse(tabs.getChildAt(0).isSelected());

		// The pager is moved directly, with no tap, showing that the bar listens to page changes.
		pager.setCurrentItem(0);
		assertTrue(tabs.getChildAt(0).isSelected());
		assertFalse(tabs.getChildAt(1).isSelected());
		server.stop();
	}

	@Test
	public void moneyToggleHidesAndShowsAmounts() {
		ToggleMoneyImageView toggle = new ToggleMoneyImageView(TestSupport.appContext());
		// The first click hides the money, so a new toggle starts shown and unselected; after each
		// click, selected is the opposite of isShowMoney.
		toggle.performClick();
		assertFalse(toggle.isShowMoney());
		assertTrue(toggle.isSelected());
		toggle.performClick();
		assertTrue(toggle.isShowMoney());
		assertFalse(toggle.isSelected());
	}
}

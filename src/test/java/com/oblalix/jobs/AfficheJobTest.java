/*
 * Drives the announcement list screen against a local PlatformServer built from the seed JSON plus
 * notices each test appends. Each test reads the seed afresh, adds its notices, starts the server
 * and sets the "oblalix.host" system property to its address before AfficheActivity is built with
 * a columnkey. The main looper is then advanced so the asynchronous page loads land before the
 * asserts run. scrollToEnd is shared by both tests: scrolling to the bottom is what asks for the
 * next page, and the second test checks that a page which fails to load still hides the spinner.
 */
package com.oblalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblalix.R;
import com.oblalix.TestSupport;
import com.oblalix.activity.AfficheActivity;
import com.oblalix.activity.WebActivity;
import com.oblalix.server.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;

/** The announcement list pages on scrolling to its end, says "no more" after a short page, a row opens its page. */
@RunWith(RobolectricTestRunner.class)
public class AfficheJobTest {

	@Test
	public void listPagesOnScrollingAndARowOpensItsPage() throws Exception {
		JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/com/oblalix/server/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
		JsonArray notices = seed.getAsJsonArray("notices");
		// Eleven notices with ids 20–30 and daysAgo 20–30 are older than the seed's notice from
		// two days back, so they follow it and 公告10, the oldest, ends the list. With 12 rows after
		// the first load and 13 after the second, the second page is the short one that later
		// makes "no more" appear.
		for (int i = 0; i < 11; i++) {
			notices.add(JsonParser.parseString("{\"id\":" + (20 + i) + ",\"columnkey\":\"info_bulletin\",\"daysAgo\":" + (20 + i) + ",\"title\":\"公告" + i + "\",\"content\":\"内容\"}"));
		}
		PlatformServer server = new PlatformServer(new StringReader(seed.toString())).start();
		// Set before the activity is built so that its requests go to this server.
		System.setProperty("oblalix.host", server.baseUrl());

		Intent intent = new Intent(TestSupport.appContext(), AfficheActivity.class).putExtra("columnkey", "info_bulletin");
		AfficheActivity screen = Robolectric.buildActivity(AfficheActivity.class, intent).setup().get();
		// Half a second of main-looper time lets the first page's response arrive and its rows be
		// added.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		ViewGroup list = screen.findViewById(R.id.list);
		assertEquals(12, list.getChildCount());
		View first = list.getChildAt(0);
		assertEquals("系统维护公告", ((TextView) first.findViewById(R.id.affiche_title)).getText().toString());
		String date = ((TextView) first.findViewById(R.id.affiche_showdate)).getText().toString();
		// LocalDate prints as yyyy-MM-dd, so the first row must carry the date two days back
		// followed by a time of the form hh:mm:ss.
		assertTrue(date, date.matches(LocalDate.now().minusDays(2) + " \\d\\d:\\d\\d:\\d\\d"));

		scrollToEnd(screen);
		// Read right after the scroll, before the looper runs, so the spinner is caught while the
		// second page is still loading.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.progressBar).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(13, list.getChildCount());
		assertEquals("公告10", ((TextView) list.getChildAt(12).findViewById(R.id.affiche_title)).getText().toString());
		// Filling the last short page does not yet show the "no more" view; only a further scroll
		// to the end does.
		assertEquals(View.GONE, screen.findViewById(R.id.nomore).getVisibility());
		scrollToEnd(screen);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.nomore).getVisibility());

		// The first row is the seed notice whose page is /page/notice/3; its URL reaches
		// WebActivity as EXTRA_CONTENT, and the built WebActivity must load exactly that URL into
		// its WebView.
		first.performClick();
		Intent page = shadowOf(screen).getNextStartedActivity();
		assertEquals(server.baseUrl() + "/page/notice/3", page.getStringExtra(WebActivity.EXTRA_CONTENT));
		WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
		assertEquals(server.baseUrl() + "/page/notice/3", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
		server.stop();
	}

	@Test
	public void aPageThatFailsHidesItsSpinner() throws Exception {
		JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/com/oblalix/server/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
		for (int i = 0; i < 13; i++) { // the 13th, first of the second page, comes without a title
			// All notices use a separate column, so none of the seed's notices mix in. The twelve
			// with a title fill the first page, and the one without a title makes the second
			// page's load fail.
			seed.getAsJsonArray("notices").add(JsonParser.parseString("{\"id\":" + (40 + i) + ",\"columnkey\":\"info_test\",\"daysAgo\":1" + (i < 12 ? ",\"title\":\"公告\"}" : "}")));
		}
		PlatformServer server = new PlatformServer(new StringReader(seed.toString())).start();
		System.setProperty("oblalix.host", server.baseUrl());
		AfficheActivity screen = Robolectric.buildActivity(AfficheActivity.class,
				new Intent(TestSupport.appContext(), AfficheActivity.class).putExtra("columnkey", "info_test")).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		scrollToEnd(screen);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// After the failed page the spinner must be back to GONE and not left spinning.
		assertEquals(View.GONE, screen.findViewById(R.id.progressBar).getVisibility());
		server.stop();
	}

	/**
	 * Idles 100 ms first so pending layout and load work has run and the heights are current. It
	 * then scrolls to y = content height minus viewport height, which puts the bottom of the
	 * content at the bottom of the ScrollView.
	 */
	static void scrollToEnd(AfficheActivity screen) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		ScrollView sv = screen.findViewById(R.id.sv);
		sv.scrollTo(0, sv.getChildAt(0).getHeight() - sv.getHeight());
	}
}

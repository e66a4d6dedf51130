/*
 * Covers failures at start-up. A stub server answers every request with code 0 and a message.
 * MainActivity must still stay open, show that message as a toast and no dialog, and leave its
 * home page and the announcement list empty. With the real server, an empty announcement column
 * shows no rows and no toast. A user id kept on the device, with no session on the server, makes
 * the sign-in screen show the expired-login toast and start LoginActivity.
 */
package com.oblalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.oblalix.activity.LoginActivity;
import com.oblalix.activity.MainActivity;
import com.oblalix.activity.SignActivity3;
import com.oblalix.adapter.FragmentListPagerAdapter;
import com.oblalix.server.PlatformServer;
import com.oblalix.util.crypto.PasswordEncryptor;
import com.oblalix.util.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Error answers, empty lists and an expired session on the start, update, home and announcement screens. */
@RunWith(RobolectricTestRunner.class)
public class StartErrorPathsTest {

	@Test
	public void errorAnswersAndEmptyListsLeaveTheScreensEmptyWithTheServersMessage() throws Exception {
		// Storage writing is granted before MainActivity is set up, as in the other test of this
		// class.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// try-with-resources closes the stub when the block ends. Every request made inside the
		// block gets the same failure body.
		try (TestSupport.Server failing = new TestSupport.Server("{\"code\":0,\"msg\":\"系统维护中\"}")) {
			// Setting oblalix.host sends the app's requests to the stub instead of a
			// PlatformServer.
			System.setProperty("oblalix.host", failing.url());
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			// settle lets the start-up requests and their callbacks finish before the screen is
			// inspected.
			TestSupport.settle();
			assertEquals("系统维护中", ShadowToast.getTextOfLatestToast());
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			assertFalse(main.isFinishing());
			// Page 0 of the pager adapter is the home fragment. Its view is searched for the
			// title, the banner's inner ViewPager and a second pager.
			View home = ((FragmentListPagerAdapter) ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter()).getItem(0).getView();
			assertEquals("", ((TextView) home.findViewById(R.id.tv_project_title)).getText().toString());
			// With no data, the banner's pager never gets an adapter, while the other pager gets
			// one that has zero pages.
			assertNull(((ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0)).getAdapter());
			assertEquals(0, ((ViewPager) home.findViewById(R.id.hone_fg_verviewpager)).getAdapter().getCount());
			assertEquals(0, affiche("info_bid").getChildCount());
		}
		PlatformServer server = TestSupport.startServer();
		// Resetting the toasts lets the next check count only what the info_media screen shows
		// against the real server.
		ShadowToast.reset();
		assertEquals(0, affiche("info_media").getChildCount());
		assertEquals(0, ShadowToast.shownToastCount());
		server.stop();
	}

	@Test
	public void expiredSessionSendsTheUserFromTheHomePageToLogin() throws Exception {
		PlatformServer server = TestSupport.startServer();
		server.addUser("13800000003", PasswordEncryptor.encrypt("pass1234"), 0);
		// The id is stored only on the device, so the app acts as logged in while the server holds
		// no session for it.
		UserSession.saveUserId(TestSupport.appContext(), server.user("13800000003").id); // kept by the app, no session on the server
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestSupport.settle();
		main.findViewById(R.id.everyday_sign).performClick();
		Intent sign = shadowOf(main).getNextStartedActivity();
		assertEquals(SignActivity3.class.getName(), sign.getComponent().getClassName());
		SignActivity3 signScreen = Robolectric.buildActivity(SignActivity3.class, sign).setup().get();
		// The expired-session toast is already shown once setup of the sign screen completes, and
		// that screen is the one that starts LoginActivity.
		assertEquals("登录信息失效，请重新登录", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(signScreen).getNextStartedActivity().getComponent().getClassName());
		server.stop();
	}

	/** The announcement screen of a column, once its first page has come. */
	private static ViewGroup affiche(String column) {
		// The column reaches AfficheActivity through the columnkey extra.
		Intent intent = new Intent(TestSupport.appContext(), AfficheActivity.class).putExtra("columnkey", column);
		AfficheActivity screen = Robolectric.buildActivity(AfficheActivity.class, intent).setup().get();
		// Half a second of main-looper time lets the first page arrive before the list is
		// returned.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		return screen.findViewById(R.id.list);
	}
}

/*
 * Runs MainActivity under Robolectric against a local PlatformServer whose config sets the version
 * the app is offered, covering the update prompt, the download and the installer. The forced case
 * sets version 7 and promotionType, taps the update button, then reads the request back from
 * DownloadManager. It then broadcasts that download's completion and checks the installer intent.
 * The second case shows that, with the server's default config and denied storage permission, no
 * prompt appears and the activity finishes. It then shows that a non-forced offer can be cancelled
 * with nothing queued.
 */
package com.oblalix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;

import com.oblalix.TestSupport;
import com.oblalix.activity.MainActivity;
import com.oblalix.server.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The version check on opening the main screen, the download and the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobTest {

	/**
	 * A new server is started before each test and stopped after it, so config put by one test
	 * never reaches the next.
	 */
	private PlatformServer server;

	@Before
	public void start() throws Exception {
		server = TestSupport.startServer();
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void forcedUpdateDownloadsThePackageAndOpensTheInstaller() {
		server.config().put("version", 7);
		// The string "true" in promotionType makes the offer forced: the dialog's negative button
		// is GONE, so the user cannot decline.
		server.config().put("promotionType", "true");
		// Storage permission is granted before the activity is built; without it, as the other
		// test shows, the activity asks with request code 100 instead.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("新版本更新", shadowOf(dialog).getTitle().toString());
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work posted by the click, so the progress dialog is
		// showing and the download is queued before the asserts read them.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("正在下载，请稍后...", shadowOf((android.app.ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

		// The queued request is read back from Robolectric's DownloadManager: its URI is the
		// server's /download/oblalix.apk, and its local file lies under /Download/.
		DownloadManager downloads = main.getSystemService(DownloadManager.class);
		Cursor queued = downloads.query(new DownloadManager.Query());
		assertTrue(queued.moveToFirst());
		assertEquals(server.baseUrl() + "/download/oblalix.apk", queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)));
		String file = queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
		assertTrue(file, file.endsWith("/Download/oblalix.apk"));
		// This id is what the completion broadcast carries, tying that broadcast to this request.
		long id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));

		// After the completion broadcast, the started activity must be an ACTION_VIEW with the
		// package-archive type on the same local URI the download reported, and the progress
		// dialog must be closed.
		main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		shadowOf(Looper.getMainLooper()).idle();
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(file, install.getData().toString());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void noNewerOrDeclinedVersionDownloadsNothingAndRefusedStorageClosesTheApp() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The server's default config shows no dialog, so its default version is not offered as
		// newer; the activity still asks for permissions with code 100.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(100, shadowOf(main).getLastRequestedPermission().requestCode);
		// Answering that request with denials makes the activity finish.
		main.onRequestPermissionsResult(100, shadowOf(main).getLastRequestedPermission().requestedPermissions,
				new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
		assertTrue(main.isFinishing());

		// With version 7 but no promotionType, the offer is optional: the title differs from the
		// forced one and a negative button is shown.
		server.config().put("version", 7);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("有新版本更新，是否更新？", shadowOf(dialog).getTitle().toString());
		assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// The dialog is dismissed after tapping the negative button, and DownloadManager's queue
		// stays empty.
		assertFalse(main.getSystemService(DownloadManager.class).query(new DownloadManager.Query()).moveToFirst());
	}
}

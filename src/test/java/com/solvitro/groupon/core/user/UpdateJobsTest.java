/*
 * Robolectric tests of the update offer, run against a backend seeded with a newer app version
 * than the installed one. backend() builds that seed with seedWithVersion and hands its path to
 * AppDriver.startBackend through the backend.seed system property, clearing it afterwards. The
 * tests find the offer with ShadowDialog, press its buttons through button() and read its title
 * through title(). These helpers are package-level so other tests can use them, as
 * SettingsJobsTest does with title.
 */
package com.solvitro.groupon.core.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;

import com.solvitro.groupon.AppDriver;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.sys.service.UpdateService;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The update check against a server whose stored version is newer than the app (versionCode 19). */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobsTest {

	@BeforeClass
	public static void backend() throws Exception {
		// versionCode 20 with force "1" gives a forced update whose version name is "1." + 20 =
		// "1.20", the text the dialog titles are checked against.
		System.setProperty("backend.seed", seedWithVersion(20, "1"));
		AppDriver.startBackend();
		// The property is cleared once the backend has started, so it does not stay set for code
		// that runs later.
		System.clearProperty("backend.seed");
	}

	/** A copy of the backend's seed whose stored app version is the given one; returns its path. */
	static String seedWithVersion(int versionCode, String force) throws Exception {
		// The path is relative, so it resolves against the working directory, which must contain
		// stubs/backend/seed.json.
		JSONObject root = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8));
		// Replaces config.version whole: code, name "1.<code>", download link img/app.apk, change
		// text, force flag and size.
		root.getJSONObject("config").put("version", new JSONObject().put("versionCode", versionCode).put("version", "1." + versionCode)
				.put("link", "img/app.apk").put("content", "修复了一些问题").put("force", force).put("size", "1M"));
		// A fresh temp file per call, removed when the JVM exits; its path is what the backend is
		// told to load.
		File seed = File.createTempFile("seed-v" + versionCode, ".json");
		seed.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(seed)) {
			out.write(root.toString().getBytes(StandardCharsets.UTF_8));
		}
		return seed.getPath();
	}

	/** The button of an update dialog with this text. */
	static Button button(Dialog dialog, String text) {
		// Only the positive and negative buttons are checked, using contentEquals because getText
		// gives a CharSequence. No match throws AssertionError naming the text.
		for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
			Button b = ((AlertDialog) dialog).getButton(which);
			if (b != null && text.contentEquals(b.getText())) {
				return b;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/**
	 * Reads the appcompat alertTitle view, so this works only for appcompat AlertDialogs.
	 */
	static String title(Dialog dialog) {
		TextView title = (TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
		return title.getText().toString();
	}

	/** A forced update is offered as the app starts; confirming downloads it through UpdateService. */
	@Test
	public void forcedUpdateIsOfferedAtStartAndDownloaded() {
		// Starting the main screen alone must bring up the offer; no click comes before the dialog
		// check.
		AppDriver.startMainLoggedOut();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog != null && dialog.isShowing());
		assertEquals("更新1.20", title(dialog));
		button(dialog, "确定").performClick();
		AppDriver.settle(300);

		// Confirming must have started UpdateService with the base URL plus the seed's link
		// img/app.apk as the url extra.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(UpdateService.class.getName(), started.getComponent().getClassName());
		assertEquals(ApiConstants.baseUrl + "img/app.apk", started.getStringExtra("url"));
		// Robolectric records started services without running them, so the test builds
		// UpdateService from the captured intent and starts it itself.
		Robolectric.buildService(UpdateService.class, started).create().startCommand(0, 1);
		AppDriver.settle(3000);
		// The download must land as a non-empty app.apk under zhuzhu/download on external storage,
		// with notification 101 posted.
		File apk = new File(Environment.getExternalStorageDirectory() + "/zhuzhu/download/app.apk");
		assertTrue(apk.getPath(), apk.length() > 0);
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		assertNotNull(shadowOf(nm).getNotification(101));
	}

	/** Closed and opened again in the same process, the app offers the update once more. */
	@Test
	public void forcedUpdateIsOfferedAgainWhenTheAppIsReopened() {
		Activity first = AppDriver.startMainLoggedOut();
		Dialog offered = ShadowDialog.getLatestDialog();
		// Cancel dismisses the offer. The first main screen is then finished and a new one started
		// in the same test.
		button(offered, "取消").performClick();
		first.finish();
		AppDriver.startMainLoggedOut();
		Dialog again = ShadowDialog.getLatestDialog();
		// again != offered ensures a new dialog was shown rather than the cancelled one being read
		// back.
		assertTrue(again != offered && again.isShowing());
		assertEquals("更新1.20", title(again));
	}
}

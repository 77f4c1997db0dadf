/*
 * Checks the retry offered after a picture post fails to upload. composeInGroup builds and sends a
 * post from a group screen and returns the service intent that the send recorded. Each test points
 * ApiConstants.zzUrl at an address that fails. retryAfterFailure then runs PublishService by hand
 * and restores the real address with ApiConstants.init(). It accepts the retry dialog, runs the
 * second service start, and looks for the text in the user's shares fetched through backend().
 * DiscoverViews finds views by id name, including hidden ones.
 */
package com.solvitro.groupon.core.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solvitro.groupon.AppDriver;
import com.solvitro.groupon.common.api.ContextHolder;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.publish.ui.PublishDialog;
import com.solvitro.groupon.sys.service.PublishService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PublishTest.ViewToast.class)
public class PublishRetryTest {

	@BeforeClass
	public static void backend() {
		AppDriver.startBackend();
	}

	/**
	 * J35: a group's "join" → picture post; the upload finds no server → the group screen asks
	 * "上传失败了，是否重新上传？"; with the server back, 确认 sends the post again and it is stored.
	 */
	@Test
	public void failedUploadOffersRetryWhichSendsThePost() throws Exception {
		// nanoTime makes the text unique, so the shares lookup at the end can only match this
		// run's post.
		String content = "Retry noodles " + System.nanoTime();
		Intent start = composeInGroup(content);

		// the server is down: nothing listens on the port
		int dead;
		// Binding port 0 takes a free port from the OS. Closing the socket at once leaves nothing
		// listening there, so the upload's connection is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			dead = socket.getLocalPort();
		}
		ApiConstants.zzUrl = "http://127.0.0.1:" + dead + "/zz/";
		retryAfterFailure(start, content);
	}

	/** J35: the server answers the upload with an error code: the same retry, which sends the post once 确认 is tapped. */
	@Test
	public void refusedUploadOffersRetryWhichSendsThePost() throws Exception {
		String content = "Refused noodles " + System.nanoTime();
		Intent start = composeInGroup(content);
		// A local HTTP server on a free port answers every path with status 200 and a JSON body
		// whose result is 1. The transport succeeds and the failure comes only from the body.
		HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		busy.createContext("/", exchange -> {
			byte[] out = "{\"result\":1,\"message\":\"服务器繁忙\",\"data\":{}}".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, out.length);
			try (java.io.OutputStream os = exchange.getResponseBody()) {
				os.write(out);
			}
		});
		busy.start();
		ApiConstants.zzUrl = "http://127.0.0.1:" + busy.getAddress().getPort() + "/zz/";
		try {
			retryAfterFailure(start, content);
		} finally {
			// stop(0) shuts the server down without a delay, whether or not the retry passed.
			busy.stop(0);
		}
	}

	/** From the app's start: a group's "join" → picture post with this text, sent; gives the service start. */
	private static Intent composeInGroup(String content) throws Exception {
		Activity main = PublishTest.loggedIn();
		AppDriver.click(main, "main_tab_discover");
		AppDriver.settle(1500);
		// Scans every category label under the discover tab, shown or not, and clicks the parent
		// view of the label reading 甜品控.
		for (View v : DiscoverViews.all(main, "tv_new_discover_category")) {
			if ("甜品控".equals(String.valueOf(((TextView) v).getText()))) {
				((View) v.getParent()).performClick();
			}
		}
		Activity group = AppDriver.next();
		AppDriver.settle(1000);
		AppDriver.click(group, "tv_new_discover_join");
		// The join button opens the same chooser dialog as the publish tab. Its picture+text entry
		// leads to the compose screen.
		ShadowDialog.getLatestDialog().findViewById(PublishTest.id(group, "item_image_word")).performClick();
		AppDriver.settle(400);
		Activity compose = AppDriver.next();
		assertTrue(compose instanceof PublishActivity);
		Activity filter = PublishTest.pickPictures(compose);
		// Back from the filter screen returns to compose with the picked pictures kept.
		filter.onBackPressed();
		AppDriver.settle(300);
		AppDriver.type(compose, "id_publish_edt_content", content);
		AppDriver.click(compose, "id_publish_btn_send");
		// The send only records a service start under Robolectric. That intent is returned so the
		// caller runs the service itself.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
	}

	/** Runs the upload against the failing address set in zzUrl, then 确认 with the real server back. */
	private static void retryAfterFailure(Intent start, String content) throws Exception {
		try {
			// Runs the upload against the failing zzUrl with start id 1. The finally block
			// restores the real address even if this throws, so the retry and later tests reach
			// the backend.
			Robolectric.buildService(PublishService.class, start).create().startCommand(0, 1);
			AppDriver.settle(3000);
		} finally {
			ApiConstants.init();
		}
		AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(retry != null && retry.isShowing());
		assertEquals("上传失败了，是否重新上传？", String.valueOf(shadowOf(retry).getMessage()));
		// Once the failure is reported, the publishing flag is expected to be back to false.
		assertTrue(!PublishDialog.isPublishing);

		retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppDriver.settle(300);
		// Accepting the retry records a new start of PublishService. That start is run with start
		// id 2.
		Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(PublishService.class.getName(), again.getComponent().getClassName());
		Robolectric.buildService(PublishService.class, again).create().startCommand(0, 2);
		AppDriver.settle(3000);
		// The latest toast text is used as the failure message, so a failed check shows what the
		// service reported instead of the done message.
		assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("动态发布完成"));
		String mine = backend("_c=share&_a=userShares&shareUserId=" + ContextHolder.getInstance().getSettings().uid);
		assertTrue(mine, mine.contains(content));
	}

	/** A GET to the backend stand-in's JSON API. */
	static String backend(String query) throws Exception {
		// The address is the api.base.url system property plus zz/? and the query. The \A
		// delimiter makes the Scanner read the whole body as one token, and an empty body gives
		// "".
		HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.base.url") + "zz/?" + query).openConnection();
		try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
			return s.useDelimiter("\\A").hasNext() ? s.next() : "";
		}
	}

	/** Views by id name under a screen, shown or not. */
	static final class DiscoverViews {
		static java.util.List<View> all(Activity activity, String idName) {
			java.util.List<View> out = new java.util.ArrayList<View>();
			collect(activity.getWindow().getDecorView(), PublishTest.id(activity, idName), out);
			return out;
		}

		/**
		 * Depth-first over the tree from the decor view, collecting each view whose id matches,
		 * whatever its visibility, in tree order.
		 */
		private static void collect(View view, int id, java.util.List<View> out) {
			if (view.getId() == id) {
				out.add(view);
			}
			if (view instanceof android.view.ViewGroup) {
				for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
					collect(((android.view.ViewGroup) view).getChildAt(i), id, out);
				}
			}
		}
	}
}

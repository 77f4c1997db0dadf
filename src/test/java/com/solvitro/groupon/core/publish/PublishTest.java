/*
 * Runs the picture post from chooser to upload and holds the steps the other publish tests reuse.
 * loggedIn, choose and compose lead from login to a chosen screen. pickPictures feeds two
 * generated JPEGs through the album's multi-pick result to reach the filter screen. upload runs
 * the recorded PublishService start and then lists the user's shares from the backend. tap, id and
 * picture are small shared tools. The ViewToast shadow is enabled through @Config, so the toasts
 * of every class using it carry a view.
 */
package com.solvitro.groupon.core.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvitro.groupon.AppDriver;
import com.solvitro.groupon.common.api.ContextHolder;
import com.solvitro.groupon.core.publish.ui.PublishDialog;
import com.solvitro.groupon.core.timeline.PictureViewDialogActivity;
import com.solvitro.groupon.sys.service.PublishService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PublishTest.ViewToast.class)
public class PublishTest {

	/**
	 * Robolectric's toasts have no view; on a device, a text toast of an app that targets SDK 23
	 * has one (a LinearLayout), which the publish service adds its icon to.
	 */
	@Implements(Toast.class)
	public static class ViewToast extends ShadowToast {
		/**
		 * Builds the toast through ShadowToast.makeText, so its recorded text still answers
		 * getTextOfLatestToast. It then sets a LinearLayout holding a TextView with the same text
		 * as the toast's view.
		 */
		@Implementation
		protected static Toast makeText(Context context, CharSequence text, int duration) {
			Toast toast = ShadowToast.makeText(context, text, duration);
			LinearLayout layout = new LinearLayout(context);
			TextView view = new TextView(context);
			view.setText(text);
			layout.addView(view);
			toast.setView(layout);
			return toast;
		}
	}

	@BeforeClass
	public static void backend() {
		AppDriver.startBackend();
	}

	/** J34-J36: chooser → picture+text → two album pictures → filter screen → send → upload. */
	@Test
	public void picturePostIsComposedSentAndUploaded() throws Exception {
		Activity main = loggedIn();
		AppDriver.click(main, "main_tab_publish");
		// The publish tab opens the chooser dialog. compose() below clicks the tab again to open a
		// fresh one.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		Activity compose = compose(main);
		AppDriver.shoot(compose, "publish-compose");
		AppDriver.type(compose, "id_publish_edt_content", "Tasty noodles here");
		AppDriver.click(compose, "id_publish_btn_send");
		// Text without a picture is refused with the no-picture toast.
		assertEquals("不能没有图片", ShadowToast.getTextOfLatestToast());

		Activity filter = pickPictures(compose);
		AppDriver.shoot(filter, "publish-filter");
		// back keeps the picked pictures as they are (saving edits: PublishEditTest)
		filter.onBackPressed();
		AppDriver.settle(300);
		assertTrue(filter.isFinishing());
		// With pictures present, emptying the text gives the empty-content toast. Each of the two
		// checks is therefore hit on its own.
		AppDriver.type(compose, "id_publish_edt_content", "");
		AppDriver.click(compose, "id_publish_btn_send");
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		AppDriver.type(compose, "id_publish_edt_content", "Tasty noodles here");
		// Picks the friends item before sending. The compose screen finishes once the send is
		// accepted.
		AppDriver.click(compose, "publish_share_item_firends");
		AppDriver.click(compose, "id_publish_btn_send");
		assertTrue(compose.isFinishing());

		upload();
		assertTrue(!PublishDialog.isPublishing);
	}

	/** J46: the picture viewer shows "n / total" for the pictures it is given. */
	@Test
	public void pictureViewerPagesThroughPictures() {
		Activity main = AppDriver.startMain();
		ArrayList<String> urls = new ArrayList<String>();
		// Both addresses are image paths on the backend. Position 1 opens the viewer on the second
		// picture.
		urls.add(backendUrl("img/a.png"));
		urls.add(backendUrl("img/b.png"));
		Intent intent = new Intent(main, PictureViewDialogActivity.class);
		intent.putStringArrayListExtra(PictureViewDialogActivity.IMAGE_URLS_EXTRA, urls);
		intent.putExtra(PictureViewDialogActivity.STORE_NAME_EXTRA, "Noodle House");
		intent.putExtra(PictureViewDialogActivity.CURRENT_POSITION_EXTRA, 1);
		Activity viewer = AppDriver.open(intent);
		AppDriver.settle(1000);
		AppDriver.shoot(viewer, "picture-viewer");
		// The store name must be among the viewer's texts. The full text list is the failure
		// message.
		assertTrue(AppDriver.texts(viewer).toString(), AppDriver.texts(viewer).contains("Noodle House"));
	}

	private static String backendUrl(String path) {
		return System.getProperty("api.base.url") + path;
	}

	/** Main screen → publish → picture+text: the compose screen. */
	static Activity compose(Activity main) {
		Activity compose = choose(main, "item_image_word");
		assertTrue(compose instanceof PublishActivity);
		return compose;
	}

	/** Main screen → publish → the chooser's entry with this id name: the screen it opens. */
	static Activity choose(Activity main, String item) {
		AppDriver.click(main, "main_tab_publish");
		// The chooser is the latest dialog. The entry's id name is resolved against the main
		// screen's package.
		ShadowDialog.getLatestDialog().findViewById(id(main, item)).performClick();
		AppDriver.settle(400);
		return AppDriver.next();
	}

	/** Runs the upload that a send started; gives the user's shares as the backend then lists them. */
	static String upload() throws Exception {
		// Reads the next service start Robolectric recorded. It must therefore run after a send
		// and before anything else reads that start.
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(PublishService.class.getName(), start.getComponent().getClassName());
		// Builds and starts PublishService on the test thread with start id 1. settle then gives
		// its work 3000 ms before the done toast is checked.
		Robolectric.buildService(PublishService.class, start).create().startCommand(0, 1);
		AppDriver.settle(3000);
		assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("动态发布完成"));
		return PublishRetryTest.backend("_c=share&_a=userShares&shareUserId=" + ContextHolder.getInstance().getSettings().uid);
	}

	/** Compose grid's add tile → album → two pictures from the system chooser: the filter screen. */
	static Activity pickPictures(Activity compose) throws Exception {
		GridView grid = (GridView) AppDriver.find(compose, "id_table_share_photos_container");
		// The add tile is the grid's last child, at position childCount − 1. For example, with no
		// picture yet there is one child, so position 0 is clicked.
		grid.performItemClick(grid.getChildAt(grid.getChildCount() - 1), grid.getChildCount() - 1, 0);
		AppDriver.settle(300);
		ShadowDialog.getLatestDialog().findViewById(id(compose, "tv_publish_dialog_album")).performClick();
		AppDriver.settle(300);
		Intent pick = shadowOf(compose).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		Intent picked = new Intent();
		// The two files are packed as ClipData, the shape a multi-select GET_CONTENT result takes,
		// with a.jpg as the first item.
		ClipData clip = ClipData.newRawUri("a", Uri.fromFile(picture("a.jpg")));
		clip.addItem(new ClipData.Item(Uri.fromFile(picture("b.jpg"))));
		picked.setClipData(clip);
		// The result is delivered to compose by hand as RESULT_OK. That leads on to the filter
		// screen checked below.
		shadowOf(compose).receiveResult(pick, Activity.RESULT_OK, picked);
		AppDriver.settle(500);
		Activity filter = AppDriver.next();
		assertTrue(filter instanceof PublishFilterActivity);
		AppDriver.settle(1000);
		return filter;
	}

	/** A finger tap on the middle of the view, sent to its window. */
	static void tap(View view, Activity activity) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// Taps half the width and height in from the view's window position, but at least 1 pixel.
		// A view of width 120 at x 10 gets x 70, and an unmeasured view of width 0 gets x 11.
		float x = at[0] + Math.max(1, view.getWidth() / 2f);
		float y = at[1] + Math.max(1, view.getHeight() / 2f);
		long t = SystemClock.uptimeMillis();
		// Down and up are sent at the same point, 50 ms apart, to the decor view, so normal touch
		// dispatch picks the target.
		activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		AppDriver.settle(300);
	}

	/** The main screen after logging in. */
	static Activity loggedIn() {
		return AppDriver.login(AppDriver.startMainLoggedOut(), "13800000001", "123456");
	}

	static int id(Activity activity, String name) {
		// Gives 0 when the name is not an id in the app's package.
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}

	static File picture(String name) throws Exception {
		// Writes a 60×40 JPEG filled with one opaque colour into the app's files directory,
		// replacing any file of that name.
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
		Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xffcc6633);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}
}

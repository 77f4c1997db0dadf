/*
 * Writes food notes through the full editor: a cover picked from the album and cropped, a title,
 * text and picture blocks, then compose and send. The first test checks the stored share and opens
 * it from Discover. The second makes the picture uploads fail and retries them block by block.
 * Both tests feed the album picker through pick, which answers the request the screen left
 * pending. Both read the newest share as the text before the first "userInfo" in the user's share
 * list.
 */
package com.solvitro.groupon.core.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvitro.groupon.AppDriver;
import com.solvitro.groupon.common.api.ContextHolder;
import com.solvitro.groupon.core.publish.crop.ImageCropActivity;
import com.solvitro.groupon.core.publish.foodnotes.FoodNotesActivity;
import com.solvitro.groupon.core.publish.foodnotes.FoodNotesShowActivity;
import com.solvitro.groupon.sys.service.PublishService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PublishTest.ViewToast.class)
public class FoodNotesTest {

	@BeforeClass
	public static void backend() {
		AppDriver.startBackend();
	}

	/**
	 * J43: chooser → food notes: album cover cropped 9:5, a 30-letter title cut to 24, a text block
	 * and two uncaptioned picture blocks (uploaded at once), next → compose → send; the note is stored,
	 * shows in the Discover feed and opens.
	 */
	@Test
	public void foodNoteIsWrittenUploadedAndPublished() throws Exception {
		Activity main = PublishTest.loggedIn();
		Activity notes = PublishTest.choose(main, "item_food_notes");
		assertTrue(notes instanceof FoodNotesActivity);

		AppDriver.click(notes, "tv_food_notes_choose_cover_image");
		// The cover chooser is a dialog; its album entry starts the picker request that pick
		// answers next.
		ShadowDialog.getLatestDialog().findViewById(PublishTest.id(notes, "tv_publish_dialog_album")).performClick();
		AppDriver.settle(300);
		pick(notes, PublishTest.picture("cover.jpg"));
		Activity crop = AppDriver.next();
		assertTrue(crop instanceof ImageCropActivity);
		AppDriver.settle(1000);
		// Done on the crop screen hands back the cropped cover and finishes that screen; the note
		// screen keeps the result.
		AppDriver.click(crop, "ic_crop_btn_done");
		AppDriver.settle(1000);
		assertTrue(crop.isFinishing());

		AppDriver.type(notes, "et_food_notes_edit_title", "Dim sum morning in Dongshankou");
		String title = ((TextView) AppDriver.find(notes, "et_food_notes_edit_title")).getText().toString();
		// The 30 letters typed are held to 24: "Dim sum morning in Dongshankou" keeps its first
		// 24, ending at "Dongs", and the counter reads 24/24.
		assertEquals("Dim sum morning in Dongs", title);
		assertEquals("24/24", ((TextView) AppDriver.find(notes, "tv_food_notes_edit_count")).getText().toString());

		AppDriver.click(notes, "iv_food_notes_choose_item");
		AppDriver.click(notes, "tv_food_notes_add_article");
		AppDriver.settle(500);
		AppDriver.type(notes, "tv_add_article", "Shrimp dumplings first, then tea.");

		AppDriver.click(notes, "iv_food_notes_choose_item");
		AppDriver.click(notes, "tv_food_notes_add_picture");
		AppDriver.settle(500);
		pick(notes, PublishTest.picture("dish1.jpg"), PublishTest.picture("dish2.jpg"));
		AppDriver.settle(2000);
		LinearLayout blocks = (LinearLayout) AppDriver.find(notes, "ll_content");
		// One text block plus one picture block per picked file makes 1 + 2 = 3 children.
		assertEquals(3, blocks.getChildCount());
		AppDriver.shoot(notes, "food-notes-written");

		AppDriver.click(notes, "tv_food_notes_next_step");
		Activity compose = AppDriver.next();
		// If next step is refused, the latest toast in the failure message says why.
		assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), compose instanceof PublishActivity);
		AppDriver.shoot(compose, "food-notes-compose");
		AppDriver.click(compose, "id_publish_btn_send");
		// The user's shares after the send, as the helper returns them; they are printed so a
		// failing run shows what the backend stored.
		String mine = PublishTest.upload();
		System.out.println("[userShares] " + mine);
		assertTrue(mine, mine.contains(title) && mine.contains("Shrimp dumplings first, then tea."));
		// the newest share: the cover and both pictures are uploaded files
		String note = mine.substring(0, mine.indexOf("userInfo"));
		// Counts "/files" in the newest share. Split yields one part more than there are
		// separators: "a/files/b/files/c/files/d" gives 4 parts, so 3 files, which are the cover
		// and both pictures.
		assertEquals(note, 3, note.split("/files").length - 1);
		// its picture blocks have no caption: the note still shows in the Discover feed and opens
		AppDriver.click(main, "main_tab_discover");
		AppDriver.settle(1500);
		// The note is found by its title, which is also the feed row's text.
		FoodNotesShowTest.row(main, title).findViewById(PublishTest.id(main, "discover_item_content_image")).performClick();
		Activity show = AppDriver.next();
		assertTrue(String.valueOf(show), show instanceof FoodNotesShowActivity);
		AppDriver.settle(1500);
		assertTrue(AppDriver.texts(show).toString(), AppDriver.texts(show).contains("Shrimp dumplings first, then tea."));
	}

	/**
	 * J43's error path: the network drops while two picture blocks upload → both offer
	 * "re-upload"; with the network back, re-uploading the first leaves the second still offered;
	 * after both, the note is published with both pictures.
	 */
	@Test
	public void blocksThatFailedToUploadAreUploadedAgainOneByOne() throws Exception {
		Activity main = PublishTest.loggedIn();
		Activity notes = PublishTest.choose(main, "item_food_notes");
		AppDriver.click(notes, "tv_food_notes_choose_cover_image");
		ShadowDialog.getLatestDialog().findViewById(PublishTest.id(notes, "tv_publish_dialog_album")).performClick();
		AppDriver.settle(300);
		pick(notes, PublishTest.picture("cover.jpg"));
		Activity crop = AppDriver.next();
		AppDriver.settle(1000);
		AppDriver.click(crop, "ic_crop_btn_done");
		AppDriver.settle(1000);
		AppDriver.type(notes, "et_food_notes_edit_title", "Late night congee");

		android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
		// With no active network and the connectivity broadcast sent, the app shows its offline
		// toast.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
		AppDriver.settle(300);
		assertEquals("无法连接到网络", ShadowToast.getTextOfLatestToast());
		int dead;
		// Binding port 0 takes a free port; once the socket is closed this test has nothing
		// listening there, so requests to it fail to connect.
		try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
			dead = socket.getLocalPort();
		}
		// Points the upload base URL at that port so both picture uploads fail.
		com.solvitro.groupon.core.ApiConstants.zzUrl = "http://127.0.0.1:" + dead + "/zz/";
		try {
			AppDriver.click(notes, "iv_food_notes_choose_item");
			AppDriver.click(notes, "tv_food_notes_add_picture");
			AppDriver.settle(500);
			pick(notes, PublishTest.picture("congee.jpg"), PublishTest.picture("youtiao.jpg"));
			AppDriver.settle(1000);
		} finally {
			// Restores the base URL even if picking throws, so the retries and later steps reach
			// the backend again.
			com.solvitro.groupon.core.ApiConstants.init();
		}
		LinearLayout blocks = (LinearLayout) AppDriver.find(notes, "ll_content");
		android.view.View first = blocks.getChildAt(0).findViewById(PublishTest.id(notes, "tv_re_up_load"));
		android.view.View second = blocks.getChildAt(1).findViewById(PublishTest.id(notes, "tv_re_up_load"));
		// Each failed block shows its own re-upload view.
		assertEquals(android.view.View.VISIBLE, first.getVisibility());
		assertEquals(android.view.View.VISIBLE, second.getVisibility());

		shadowOf(connectivity).setActiveNetworkInfo(online);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
		AppDriver.settle(300);
		// With the network back and the URL restored, re-uploading the first block hides its
		// re-upload view and leaves the second still offered.
		first.performClick();
		AppDriver.settle(1000);
		assertEquals(android.view.View.GONE, first.getVisibility());
		assertEquals(android.view.View.VISIBLE, second.getVisibility());
		second.performClick();
		AppDriver.settle(1000);

		AppDriver.click(notes, "tv_food_notes_next_step");
		Activity compose = AppDriver.next();
		assertTrue(compose instanceof PublishActivity);
		AppDriver.click(compose, "id_publish_btn_send");
		// The send only records the publish service start under Robolectric; the test builds the
		// service from that same intent and starts it itself.
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), start != null);
		Robolectric.buildService(PublishService.class, start).create().startCommand(0, 1);
		AppDriver.settle(3000);
		// Queries the backend directly for this user's shares, using the uid from the app
		// settings.
		String mine = PublishRetryTest.backend("_c=share&_a=userShares&shareUserId=" + ContextHolder.getInstance().getSettings().uid);
		// The newest share must hold the title and three files: the cover and the two retried
		// pictures.
		String note = mine.substring(0, mine.indexOf("userInfo"));
		assertTrue(note, note.contains("Late night congee"));
		assertEquals(note, 3, note.split("/files").length - 1);
	}

	/** Hands the pictures to the image picker that the screen started, as the system chooser would. */
	static void pick(Activity activity, File... files) {
		// Takes the pending picker request, so a second call answers the next one; it fails if the
		// screen started none.
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
		// files must hold at least one file: the first creates the ClipData and the rest are added
		// as items, the way a multi-select chooser returns them.
		ClipData clip = ClipData.newRawUri("p", Uri.fromFile(files[0]));
		for (int i = 1; i < files.length; i++) {
			clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
		}
		Intent picked = new Intent();
		picked.setClipData(clip);
		// Delivered as RESULT_OK to the request's own intent, followed by 500 ms for the screen to
		// load the pictures.
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, picked);
		AppDriver.settle(500);
	}
}

package com.solvitro.groupon.core.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvitro.groupon.AppDriver;
import com.solvitro.groupon.core.publish.Video.VideoPickActivity;
import com.solvitro.groupon.core.publish.util.StorageManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PublishTest.ViewToast.class)
public class PublishVideoTest {

	@BeforeClass
	public static void backend() {
		AppDriver.startBackend();
	}

	@Before
	public void enableClicks() throws Exception {
		// the storage root is kept from the first test of this JVM: start with no clips
		StorageManager.getInstance();
		for (String dir : new String[] {StorageManager.getVideoSavedDir(), StorageManager.getVideoPictureDir()}) {
			new File(dir).mkdirs();
			for (File f : new File(dir).listFiles()) {
				f.delete();
			}
		}
	}

	/**
	 * J36: chooser → video: the recorded clips are listed; a 17 MB clip is refused (视频过大，无法上传),
	 * edit → delete it (确定要删除？) removes the file and its tile; the small clip goes to the
	 * compose screen and is sent as a video post.
	 */
	@Test
	public void recordedVideoIsPickedBigOneRefusedAndDeleted() throws Exception {
		File videos = new File(StorageManager.getVideoSavedDir());
		File thumbs = new File(StorageManager.getVideoPictureDir());
		File big = new File(videos, "big.mp4");
		try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
			f.setLength(17 * 1024 * 1024);
		}
		File small = new File(videos, "small.mp4");
		try (FileOutputStream out = new FileOutputStream(small)) {
			out.write(new byte[200 * 1024]);
		}
		copy(PublishTest.picture("t1.jpg"), new File(thumbs, "t1.jpg"));
		copy(PublishTest.picture("t2.jpg"), new File(thumbs, "t2.jpg"));
		// the screen lists the clips in the folder's order
		List<String> order = new ArrayList<String>();
		for (File f : videos.listFiles()) {
			order.add(f.getName());
		}

		Activity main = PublishTest.loggedIn();
		Activity picker = PublishTest.choose(main, "item_vidio");
		assertTrue(picker instanceof VideoPickActivity);
		AppDriver.settle(500);
		RecyclerView grid = (RecyclerView) AppDriver.find(picker, "gv_video_pick");
		assertEquals(3, grid.getAdapter().getItemCount());

		tile(grid, order.indexOf("big.mp4"), "iv_item_video_pick").performClick();
		AppDriver.settle(300);
		assertEquals("视频过大，无法上传", ShadowToast.getTextOfLatestToast());
		assertFalse(picker.isFinishing());

		AppDriver.click(picker, "tv_video_pick_edit");
		assertEquals(2, grid.getAdapter().getItemCount());
		View delete = tile(grid, order.indexOf("big.mp4"), "iv_item_video_pick_delete");
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		AppDriver.settle(300);
		android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定要删除？", String.valueOf(((android.widget.TextView) confirm.findViewById(android.R.id.message)).getText()));
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppDriver.shoot(picker, "video-delete");
		AppDriver.settle(1000);
		assertFalse(big.exists());
		assertEquals(1, grid.getAdapter().getItemCount());

		tile(grid, 0, "iv_item_video_pick").performClick();
		AppDriver.settle(300);
		assertTrue(picker.isFinishing());
		Activity compose = AppDriver.next();
		assertTrue(compose instanceof PublishActivity);
		assertEquals(small.getPath(), ((PublishActivity) compose).videoPath);
		AppDriver.shoot(compose, "video-compose");
		String content = "Video of the noodle pull";
		AppDriver.type(compose, "id_publish_edt_content", content);
		AppDriver.click(compose, "id_publish_btn_send");
		String mine = PublishTest.upload();
		String post = mine.substring(0, mine.indexOf("userInfo"));
		assertTrue(post, post.contains(content) && post.contains("\"type\":\"2\""));
	}

	/** A clip above 1 MB is converted first; what an interrupted conversion left isn't sent in its place. */
	@Test
	public void largeClipIsNotSwappedForALeftoverOfAnEarlierConversion() throws Exception {
		File clip = new File(StorageManager.getVideoSavedDir(), "clip.mp4");
		try (RandomAccessFile f = new RandomAccessFile(clip, "rw")) {
			f.setLength(2 * 1024 * 1024);
		}
		try (FileOutputStream out = new FileOutputStream(new File(StorageManager.getVideoSavedDir(), "clip.mkv"))) {
			out.write(new byte[1024]);
		}
		PublishTest.loggedIn();
		// as the camera hands a shot clip on
		Activity compose = AppDriver.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PublishActivity.class).putExtra("path", clip.getPath()));
		AppDriver.type(compose, "id_publish_edt_content", "Noodles");
		Intent start = null;
		for (int i = 0; i < 50 && start == null; i++) {
			AppDriver.click(compose, "id_publish_btn_send");
			AppDriver.settle(200);
			start = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService();
		}
		assertEquals(clip.getPath(), ((com.solvitro.groupon.common.bean.share.VideoShare) start.getSerializableExtra("videoShare")).video.getPath());
	}

	/**
	 * J36 from a food note (J43's video block): add video → the picker (device mode: the app's
	 * clips and the media store's MP4s, no shoot tile) → the picked clip becomes a video block of
	 * the note, uploaded at once. (The host's media store has no video thumbnails table, so its
	 * videos can't be listed here; see the report.)
	 */
	@Test
	public void videoIsPickedIntoAFoodNote() throws Exception {
		File movie = new File(StorageManager.getVideoSavedDir(), "note.mp4");
		try (FileOutputStream out = new FileOutputStream(movie)) {
			out.write(new byte[300 * 1024]);
		}
		File thumb = new File(StorageManager.getVideoPictureDir(), "note.jpg");
		copy(PublishTest.picture("note.jpg"), thumb);

		Activity main = PublishTest.loggedIn();
		Activity notes = PublishTest.choose(main, "item_food_notes");
		AppDriver.click(notes, "iv_food_notes_choose_item");
		AppDriver.click(notes, "tv_food_notes_add_video");
		AppDriver.settle(500);
		org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(notes).getNextStartedActivityForResult();
		assertFalse(request.intent.getBooleanExtra("isShow", true));
		Activity picker = AppDriver.open(request.intent);
		RecyclerView grid = (RecyclerView) AppDriver.find(picker, "gv_video_pick");
		assertEquals(1, grid.getAdapter().getItemCount());
		tile(grid, 0, "iv_item_video_pick").performClick();
		AppDriver.settle(300);
		assertTrue(picker.isFinishing());
		Intent picked = shadowOf(picker).getResultIntent();
		assertEquals(movie.getPath(), picked.getStringExtra("path"));
		assertEquals(thumb.getPath(), picked.getStringExtra("picturePath"));
		shadowOf(notes).receiveResult(request.intent, shadowOf(picker).getResultCode(), picked);
		AppDriver.settle(2000);
		android.widget.LinearLayout blocks = (android.widget.LinearLayout) AppDriver.find(notes, "ll_content");
		assertEquals(1, blocks.getChildCount());
		View block = blocks.getChildAt(0);
		assertEquals(View.VISIBLE, block.findViewById(PublishTest.id(notes, "iv_video_food_notes_play")).getVisibility());
		assertEquals(View.GONE, block.findViewById(PublishTest.id(notes, "tv_re_up_load")).getVisibility());
		AppDriver.shoot(notes, "food-notes-video");
	}

	/** The view with this id in the grid's tile at the position, laid out. */
	private static View tile(RecyclerView grid, int position, String idName) {
		grid.scrollToPosition(position);
		AppDriver.settle(100);
		RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
		return holder.itemView.findViewById(grid.getResources().getIdentifier(idName, "id", grid.getContext().getPackageName()));
	}

	private static void copy(File from, File to) throws Exception {
		java.nio.file.Files.copy(from.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
	}
}

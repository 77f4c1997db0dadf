/*
 * Edits two album pictures on the filter screen before sending: crop, filter and sticker, then
 * confirm back to the compose screen. The first test checks that the cropped file took the first
 * picture's place in the composer, then sends. The second adds a sticker and checks that the crop
 * tab now warns and can be cancelled. It also checks that the sticker survives in the draft after
 * confirm.
 */
package com.solvitro.groupon.core.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.solvitro.groupon.AppDriver;
import com.solvitro.groupon.core.publish.crop.ImageCropActivity;
import com.solvitro.groupon.core.publish.util.StorageManager;
import com.solvitro.groupon.sys.service.PublishService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PublishTest.ViewToast.class)
public class PublishEditTest {

	@BeforeClass
	public static void backend() {
		AppDriver.startBackend();
	}

	/**
	 * J40, J41: two album pictures → filter screen: the first is cropped (saved as a new file that
	 * replaces it in the composer), a filter is applied, save → the composer holds the edited
	 * pictures, which are sent.
	 */
	@Test
	public void pictureIsCroppedFilteredSavedAndSent() throws Exception {
		Activity main = PublishTest.loggedIn();
		Activity compose = PublishTest.compose(main);
		Activity filter = PublishTest.pickPictures(compose);

		AppDriver.click(filter, "tab_0");
		Activity crop = AppDriver.next();
		assertTrue(crop instanceof ImageCropActivity);
		AppDriver.settle(1000);
		AppDriver.click(crop, "id_crop_rotate");
		AppDriver.click(crop, "ic_crop_btn_done");
		AppDriver.settle(1000);
		assertTrue(crop.isFinishing());
		// The manager instance is made before the static save directory is read below.
		StorageManager.getInstance();
		String cropped = composer(compose).mImages.get(0).b;
		// The crop saved a new, non-empty file under the sticker save directory, and the
		// composer's first picture now points at it.
		assertTrue(cropped, cropped.startsWith(StorageManager.getStickerSavedDir()) && new File(cropped).length() > 0);

		// the filter bar: a row of items in a horizontal scroll; the second is 暧昧
		ViewGroup filters = (ViewGroup) ((ViewGroup) ((ViewGroup) AppDriver.find(filter, "list_tools")).getChildAt(0)).getChildAt(0);
		filters.getChildAt(1).performClick();
		AppDriver.settle(500);
		AppDriver.shoot(filter, "filter-applied");
		AppDriver.click(filter, "id_pics_modify_btn_confirm");
		AppDriver.settle(1500);
		assertTrue(filter.isFinishing());
		// One cached bitmap per picture: two pictures picked, two bitmaps cached after confirm.
		assertEquals(2, BitmapCache.getInstance().bitmaps.size());
		AppDriver.shoot(compose, "filtered-compose");

		AppDriver.type(compose, "id_publish_edt_content", "Edited noodles");
		AppDriver.click(compose, "id_publish_btn_send");
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// Send only records the publish service start; the service is built and started here from
		// that same intent.
		Robolectric.buildService(PublishService.class, start).create().startCommand(0, 1);
		AppDriver.settle(3000);
		assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("动态发布完成"));
	}

	/**
	 * J40: the sticker tab shows the downloaded packs; a sticker goes on the picture; then the crop
	 * tab warns "裁剪后的贴纸和标签将被删除" first; save keeps the sticker in the draft.
	 */
	@Test
	public void stickerIsAddedAndCropWarnsFirst() throws Exception {
		Activity main = PublishTest.loggedIn();
		Activity compose = PublishTest.compose(main);
		Activity filter = PublishTest.pickPictures(compose);
		AppDriver.settle(1500);
		PublishFilterFragment editor = null;
		// If several fragments match, the last PublishFilterFragment in the list is kept.
		for (Object f : ((android.support.v4.app.FragmentActivity) filter).getSupportFragmentManager().getFragments()) {
			if (f instanceof PublishFilterFragment) {
				editor = (PublishFilterFragment) f;
			}
		}
		AppDriver.click(filter, "tab_2");
		AppDriver.settle(800);
		ViewGroup stickers = (ViewGroup) ((ViewGroup) ((ViewGroup) AppDriver.find(filter, "list_tools")).getChildAt(0)).getChildAt(0);
		// The sticker row has two children; clicking the first puts one overlay on the first
		// preview image.
		assertEquals(2, stickers.getChildCount());
		stickers.getChildAt(0).performClick();
		AppDriver.settle(500);
		assertEquals(1, editor.preImageViews.get(0).overlayList.size());
		AppDriver.shoot(filter, "sticker-added");
		AppDriver.click(filter, "id_sticker_close");
		AppDriver.settle(800);

		AppDriver.click(filter, "tab_0");
		android.app.Dialog warn = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertTrue(warn.isShowing());
		assertEquals("裁剪后的贴纸和标签将被删除", String.valueOf(((android.widget.TextView) warn.findViewById(android.R.id.message)).getText()));
		((com.afollestad.materialdialogs.MaterialDialog) warn).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
		AppDriver.settle(300);
		// cancel: no crop screen
		for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
			assertTrue(String.valueOf(started), started.getComponent() == null || !started.getComponent().getClassName().equals(ImageCropActivity.class.getName()));
		}

		AppDriver.click(filter, "id_pics_modify_btn_confirm");
		AppDriver.settle(1500);
		assertTrue(filter.isFinishing());
		// After confirm the draft holds one sticker for the first picture, and the cache still
		// holds one bitmap per picture.
		assertEquals(1, PublishDraft.getInstance().stickerViews.get(0).size());
		assertEquals(2, BitmapCache.getInstance().bitmaps.size());
	}

	private static PublishFragment composer(Activity compose) {
		// Returns the compose screen's PublishFragment, or fails with an error if there is none.
		for (Object f : ((android.support.v4.app.FragmentActivity) compose).getSupportFragmentManager().getFragments()) {
			if (f instanceof PublishFragment) {
				return (PublishFragment) f;
			}
		}
		throw new AssertionError("no compose fragment");
	}
}

/*
 * Drives the picture filter screen under Robolectric against a backend started once for the class.
 * Each step goes through PublishTest's helpers: log in, open compose, then pick two pictures to
 * reach the filter screen. The test then works the tag tab and then the crop tab. Robolectric does
 * not route an activity's result back by itself, so the tag screen's result is handed to the
 * filter screen by hand. The crop tab's warning dialog must be accepted before the crop screen
 * starts. The saved edit is read from the shared PublishDraft singleton.
 */
package com.solvitro.groupon.core.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.solvitro.groupon.AppDriver;
import com.solvitro.groupon.core.publish.crop.ImageCropActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PublishFilterTest {

	@BeforeClass
	public static void backend() {
		AppDriver.startBackend();
	}

	/**
	 * J40-J42: the filter screen's tag tab takes at most three typed tags, which go on the picture;
	 * its crop tab warns, opens the crop screen and drops the tags; the edits are then saved.
	 */
	@Test
	public void filterScreenTagsAndCrop() throws Exception {
		Activity main = PublishTest.loggedIn();
		Activity compose = PublishTest.compose(main);
		Activity filter = PublishTest.pickPictures(compose);
		AppDriver.click(filter, "tab_3");
		Activity tags = AppDriver.next();
		assertTrue(tags instanceof PublishChooseTagActivity);
		AppDriver.settle(1000);
		AppDriver.click(tags, "bt_publish_choose_tag");
		// Add is clicked before anything is typed, so the toast checked here is the empty-name
		// warning.
		assertEquals("添加的标签名不能为空", ShadowToast.getTextOfLatestToast());
		for (String tag : new String[] {"noodles", "spicy", "cheap", "late"}) {
			AppDriver.type(tags, "et_publish_choose_tag", tag);
			AppDriver.click(tags, "bt_publish_choose_tag");
		}
		// Four tags are typed. The fourth one raises the limit warning, so only the first three
		// reach the result read below.
		assertEquals("最多添加三个哟,亲", ShadowToast.getTextOfLatestToast());
		AppDriver.shoot(tags, "tags");
		AppDriver.click(tags, "tv_publish_choose_tag_true");
		ArrayList<String> chosen = shadowOf(tags).getResultIntent().getStringArrayListExtra("tags");
		assertEquals(3, chosen.size());
		assertTrue(chosen.contains("noodles") && chosen.contains("spicy") && chosen.contains("cheap"));

		// Pairs the request the filter screen started for its tag tab with the tag screen's result
		// code and intent. This is how the chosen tags reach the filter screen.
		shadowOf(filter).receiveResult(shadowOf(filter).getNextStartedActivityForResult().intent, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
		AppDriver.settle(500);

		AppDriver.click(filter, "tab_0");
		((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.settle(300);
		Activity crop = AppDriver.next();
		assertTrue(crop instanceof ImageCropActivity);
		AppDriver.shoot(crop, "crop");
		AppDriver.settle(1000);
		// A picture that can't be read gives no crop: the screen says so and the edit keeps its picture.
		Activity unreadable = AppDriver.open(new android.content.Intent(crop.getIntent()).putExtra("srcImg", new java.io.File(crop.getCacheDir(), "gone.jpg").getPath()));
		AppDriver.settle(1000);
		AppDriver.click(unreadable, "ic_crop_btn_done");
		AppDriver.settle(1000);
		assertEquals("图片处理错误，请退出相机并重试", ShadowToast.getTextOfLatestToast());
		assertTrue(unreadable.isFinishing());
		// Back on the first crop screen, done crops the readable picture.
		AppDriver.click(crop, "ic_crop_btn_done");
		AppDriver.settle(1000);
		AppDriver.click(filter, "id_pics_modify_btn_confirm");
		AppDriver.settle(1500);
		assertTrue(filter.isFinishing());
		// The first picture's tag group is empty after the save, which shows that the crop dropped
		// the three tags added above.
		assertEquals(0, PublishDraft.getInstance().tagGroups.get(0).size());
	}
}

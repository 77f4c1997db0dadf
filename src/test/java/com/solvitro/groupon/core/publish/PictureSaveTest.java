/*
 * Walks from home through a hot-pot category and a merchant's comment tab to a comment picture,
 * opens it in the viewer and saves it. The check follows the saved file from the toast text to
 * disk, and then to the media scanner broadcast that names it.
 */
package com.solvitro.groupon.core.publish;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solvitro.groupon.AppDriver;
import com.solvitro.groupon.core.timeline.PictureViewDialogActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PictureSaveTest {

	@BeforeClass
	public static void backend() {
		AppDriver.startBackend();
	}

	/**
	 * J45: home → 火锅 → 老码头火锅 → 评论 → a comment's picture opens the viewer; 保存 writes the
	 * picture as a JPEG, tells the media scanner, and says where.
	 */
	@Test
	public void viewerSavesThePictureToTheGallery() {
		Activity main = AppDriver.startMain();
		AppDriver.clickText(main, "火锅");
		Activity category = AppDriver.next();
		AppDriver.settle(1500);
		AppDriver.clickText(category, "老码头火锅");
		Activity detail = AppDriver.next();
		AppDriver.settle(1500);
		AppDriver.clickText(detail, "评论");
		AppDriver.settle(1500);
		View picture = AppDriver.find(detail, "mer_comm_item_big_image");
		assertTrue(AppDriver.texts(detail).toString(), picture != null);
		picture.performClick();
		Activity viewer = AppDriver.next();
		assertTrue(String.valueOf(viewer), viewer instanceof PictureViewDialogActivity);
		AppDriver.settle(1000);
		// The viewer's index reads picture 1 of 1.
		assertTrue(AppDriver.texts(viewer).toString(), AppDriver.texts(viewer).containsAll(java.util.Arrays.asList("1", "/ 1")));
		AppDriver.click(viewer, "picture_view_save");
		AppDriver.settle(1500);
		String toast = String.valueOf(ShadowToast.getTextOfLatestToast());
		assertTrue(toast, toast.startsWith("图片保存成功 : "));
		// The saved path is whatever follows the toast prefix.
		File saved = new File(toast.substring("图片保存成功 : ".length()));
		// The file must be non-empty and named download….jpg.
		assertTrue(saved.getPath(), saved.length() > 0 && saved.getName().startsWith("download") && saved.getName().endsWith(".jpg"));
		boolean scanned = false;
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			scanned |= Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction()) && ("file://" + saved.getPath()).equals(String.valueOf(sent.getData()));
		}
		assertTrue(scanned);
	}
}

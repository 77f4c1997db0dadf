/*
 * Checks the publish chooser's food-note and video entries, and that a publish already in progress
 * keeps the chooser from opening.
 */
package com.solvitro.groupon.core.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.solvitro.groupon.AppDriver;
import com.solvitro.groupon.core.publish.Video.VideoPickActivity;
import com.solvitro.groupon.core.publish.foodnotes.FoodNotesActivity;
import com.solvitro.groupon.core.publish.ui.PublishDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PublishChooserTest {

	@BeforeClass
	public static void backend() {
		AppDriver.startBackend();
	}

	/** J34, J43: the chooser's other entries, its publishing check, and the food-note checks. */
	@Test
	public void chooserOpensFoodNotesAndVideoAndWaitsForARunningPublish() {
		Activity main = PublishTest.loggedIn();
		Activity notes = PublishTest.choose(main, "item_food_notes");
		assertTrue(notes instanceof FoodNotesActivity);
		AppDriver.shoot(notes, "food-notes");
		AppDriver.click(notes, "tv_food_notes_next_step");
		// With no cover chosen, next step ends in a toast.
		assertEquals("请添加封面", ShadowToast.getTextOfLatestToast());

		Activity videos = PublishTest.choose(main, "item_vidio");
		assertTrue(videos instanceof VideoPickActivity);
		AppDriver.shoot(videos, "video-pick");

		// The static flag is set directly to act as a running publish; the finally clears it even
		// if an assertion fails.
		PublishDialog.isPublishing = true;
		try {
			Dialog before = ShadowDialog.getLatestDialog();
			AppDriver.click(main, "main_tab_publish");
			assertEquals("正在发布中，请稍后", ShadowToast.getTextOfLatestToast());
			// The latest dialog is the same one as before the tap, so the chooser did not open
			// again.
			assertTrue(ShadowDialog.getLatestDialog() == before);
		} finally {
			PublishDialog.isPublishing = false;
		}
	}
}

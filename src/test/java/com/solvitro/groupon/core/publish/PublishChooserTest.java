package com.solvitro.groupon.core.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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

import com.solvitro.customer.R;
import com.solvitro.groupon.AppDriver;
import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.common.api.ContextHolder;
import com.solvitro.groupon.common.bus.event.UserInfo;
import com.solvitro.groupon.core.information.AutoGallery;
import com.solvitro.groupon.core.publish.Video.VideoPickActivity;
import com.solvitro.groupon.core.publish.crop.ImageCropActivity;
import com.solvitro.groupon.core.publish.foodnotes.FoodNotesActivity;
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
public class PublishChooserTest {

	@BeforeClass
	public static void backend() {
		AppDriver.startBackend();
	}

	/** J34, J43: the chooser's other entries, its publishing check, and the food-note checks. */
	@Test
	public void chooserOpensFoodNotesAndVideoAndWaitsForARunningPublish() {
		Activity main = PublishTest.loggedIn();
		AppDriver.click(main, "main_tab_publish");
		ShadowDialog.getLatestDialog().findViewById(PublishTest.id(main, "item_food_notes")).performClick();
		AppDriver.settle(400);
		Activity notes = AppDriver.next();
		assertTrue(notes instanceof FoodNotesActivity);
		AppDriver.shoot(notes, "food-notes");
		AppDriver.click(notes, "tv_food_notes_next_step");
		assertEquals("请添加封面", ShadowToast.getTextOfLatestToast());

		AppDriver.click(main, "main_tab_publish");
		ShadowDialog.getLatestDialog().findViewById(PublishTest.id(main, "item_vidio")).performClick();
		AppDriver.settle(400);
		Activity videos = AppDriver.next();
		assertTrue(videos instanceof VideoPickActivity);
		AppDriver.shoot(videos, "video-pick");

		PublishDialog.isPublishing = true;
		try {
			Dialog before = ShadowDialog.getLatestDialog();
			AppDriver.click(main, "main_tab_publish");
			assertEquals("正在发布中，请稍后", ShadowToast.getTextOfLatestToast());
			assertTrue(ShadowDialog.getLatestDialog() == before);
		} finally {
			PublishDialog.isPublishing = false;
		}
	}
}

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
public class PublishFilterTest {

	@BeforeClass
	public static void backend() {
		AppDriver.startBackend();
	}

	/** J40-J42: the filter screen's tag tab takes at most three typed tags; its crop tab opens the crop screen. */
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
		assertEquals("添加的标签名不能为空", ShadowToast.getTextOfLatestToast());
		for (String tag : new String[] {"noodles", "spicy", "cheap", "late"}) {
			AppDriver.type(tags, "et_publish_choose_tag", tag);
			AppDriver.click(tags, "bt_publish_choose_tag");
		}
		assertEquals("最多添加三个哟,亲", ShadowToast.getTextOfLatestToast());
		AppDriver.shoot(tags, "tags");
		AppDriver.click(tags, "tv_publish_choose_tag_true");
		ArrayList<String> chosen = shadowOf(tags).getResultIntent().getStringArrayListExtra("tags");
		assertEquals(3, chosen.size());
		assertTrue(chosen.contains("noodles") && chosen.contains("spicy") && chosen.contains("cheap"));

		AppDriver.click(filter, "tab_0");
		Activity crop = AppDriver.next();
		assertTrue(crop instanceof ImageCropActivity);
		AppDriver.shoot(crop, "crop");
	}
}

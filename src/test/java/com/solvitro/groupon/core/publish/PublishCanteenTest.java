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
public class PublishCanteenTest {

	@BeforeClass
	public static void backend() {
		AppDriver.startBackend();
	}

	/** J39: the compose screen's restaurant row lists nearby restaurants; picking one names it. */
	@Test
	public void restaurantIsChosenForThePost() {
		Activity main = PublishTest.loggedIn();
		Activity compose = PublishTest.compose(main);
		AppDriver.click(compose, "id_publish_location_container");
		Activity canteens = AppDriver.next();
		assertTrue(canteens instanceof PublishSelectCanteenActivity);
		AppDriver.settle(1500);
		AppDriver.shoot(canteens, "canteens");
		View name = AppDriver.find(canteens, "tv_canteen_name");
		assertNotNull(AppDriver.texts(canteens).toString(), name);
		String chosen = ((TextView) name).getText().toString();
		PublishTest.tap((View) name.getParent(), canteens);
		assertTrue(canteens.isFinishing());
		assertEquals(chosen, ((TextView) AppDriver.find(compose, "id_canteen_now")).getText().toString());
	}
}

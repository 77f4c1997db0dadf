/*
 * Runs the photo camera screen and the video shooting screen with test shadows for camera and
 * recorder. device registers a back camera, a front camera and a recording profile before each
 * test. Photos follow compose grid, openCamera, then shoot, which delivers the camera's result
 * back to the compose screen. Video follows chooser, then the picker's shoot tile, then the held
 * shoot button; the clip the recorder leaves reaches the compose screen.
 */
package com.solvitro.groupon.core.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.solvitro.groupon.AppDriver;
import com.solvitro.groupon.core.publish.Video.ShootVideoActivity;
import com.solvitro.groupon.core.publish.Video.VideoPickActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The camera and the microphone are the host's. Robolectric's camera hands a taken picture over
 * as an empty JPEG and its recorder writes no file; these test shadows stand for a device that
 * gives a picture (left half red, right half blue) and a recorded clip with a first frame.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PublishTest.ViewToast.class, PublishCameraTest.DeviceCamera.class, PublishCameraTest.DeviceRecorder.class})
public class PublishCameraTest {

	@Implements(Camera.class)
	public static class DeviceCamera extends ShadowCamera {
		/**
		 * The JPEG bytes last handed to the picture callback, kept static so a test can compare
		 * the saved file against them.
		 */
		static byte[] lastPicture;

		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
			// An 80×60 frame with x 0–40 red and 40–80 blue, so left and right differ and a
			// mirrored copy encodes to other bytes.
			Bitmap frame = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(frame);
			Paint paint = new Paint();
			paint.setColor(Color.RED);
			canvas.drawRect(0, 0, 40, 60, paint);
			paint.setColor(Color.BLUE);
			canvas.drawRect(40, 0, 80, 60, paint);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			frame.compress(Bitmap.CompressFormat.JPEG, 95, out);
			lastPicture = out.toByteArray();
			// Only the jpeg callback is called, with a null camera; the shutter and raw callbacks
			// are ignored.
			jpeg.onPictureTaken(lastPicture, null);
		}
	}

	@Implements(MediaRecorder.class)
	public static class DeviceRecorder extends ShadowMediaRecorder {
		@Implementation
		protected void stop() {
			// The base stop runs first. Then the output path the recorder was given receives 64
			// KiB of zeros, so the clip has a non-zero length.
			super.stop();
			String path = getOutputPath();
			try (FileOutputStream out = new FileOutputStream(path)) {
				out.write(new byte[64 * 1024]);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			// Registers a 64×48 frame at time 1 for that path, so frame lookups on the clip
			// through the metadata retriever get a bitmap.
			ShadowMediaMetadataRetriever.addFrame(path, 1, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
		}
	}

	@BeforeClass
	public static void backend() {
		AppDriver.startBackend();
	}

	@Before
	public void device() throws Exception {
		// Before each test, camera 0 faces back and camera 1 faces front.
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		ShadowCamera.addCameraInfo(0, back);
		ShadowCamera.addCameraInfo(1, front);
		// A QVGA profile for camera 0, 320×240 video at 30 fps with mono audio at 44100 Hz, for
		// recorder setup to read.
		ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_QVGA,
				ShadowCamcorderProfile.createProfile(15, CamcorderProfile.QUALITY_QVGA, 2, 2, 512000, 30, 320, 240, 3, 96000, 44100, 1));
	}

	/**
	 * J37: compose → add picture → camera: the camera permission is asked for and granted; a back
	 * camera picture and then a front camera one (mirrored) come back to the compose grid.
	 */
	@Test
	public void photosFromBackAndFrontCameraReachTheComposer() throws Exception {
		Activity main = PublishTest.loggedIn();
		Activity compose = PublishTest.compose(main);
		GridView grid = (GridView) AppDriver.find(compose, "id_table_share_photos_container");
		// At first only the add tile is there; each photo taken adds one item, giving 2 and then
		// 3.
		assertEquals(1, grid.getAdapter().getCount());

		Activity camera = openCamera(compose, grid);
		ShadowActivity.PermissionsRequest asked = shadowOf(compose).getLastRequestedPermission();
		// The first camera entry asks for the camera permission, which openCamera has granted by
		// now.
		assertTrue(asked != null && asked.requestedPermissions[0].equals(Manifest.permission.CAMERA));
		File back = shoot(compose, camera, false);
		assertEquals(2, grid.getAdapter().getCount());
		// the back camera's JPEG is kept as it came
		assertTrue(java.util.Arrays.equals(DeviceCamera.lastPicture, java.nio.file.Files.readAllBytes(back.toPath())));

		camera = openCamera(compose, grid);
		File front = shoot(compose, camera, true);
		assertEquals(3, grid.getAdapter().getCount());
		// the front camera's picture is mirrored, so written anew
		assertFalse(java.util.Arrays.equals(DeviceCamera.lastPicture, java.nio.file.Files.readAllBytes(front.toPath())));
		AppDriver.shoot(compose, "camera-compose");
	}

	/**
	 * J38: video picker → shoot tile → hold the button: under 5 s the take is dropped with a hint;
	 * held past 5 s the clip goes to the compose screen and the picker closes.
	 */
	@Test
	public void videoIsShotHeldPastFiveSeconds() throws Exception {
		// Granted up front, so the shoot screen has camera and microphone without asking.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
		Activity main = PublishTest.loggedIn();
		Activity picker = PublishTest.choose(main, "item_vidio");
		assertTrue(picker instanceof VideoPickActivity);
		RecyclerView clips = (RecyclerView) AppDriver.find(picker, "gv_video_pick");
		// The shoot tile is the last item; scrolling there makes its view holder exist before it
		// is looked up.
		int add = clips.getAdapter().getItemCount() - 1;
		clips.scrollToPosition(add);
		AppDriver.settle(100);
		clips.findViewHolderForAdapterPosition(add).itemView.findViewById(PublishTest.id(picker, "iv_item_video_pick")).performClick();
		Activity shoot = AppDriver.next();
		assertTrue(String.valueOf(shoot), shoot instanceof ShootVideoActivity);
		SurfaceView preview = (SurfaceView) AppDriver.find(shoot, "sfv_video");
		// The fake holder creates no surface by itself, so each registered callback is told of a
		// created 480×640 surface.
		ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(preview)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, 0, 480, 640);
		}
		View button = AppDriver.find(shoot, "tv_shoot_video");

		press(button, MotionEvent.ACTION_DOWN);
		AppDriver.settle(1000);
		press(button, MotionEvent.ACTION_UP);
		// A press of about 1.2 s (1000 ms plus press's two settles) is under 5 s, so the hint text
		// shows and the screen stays open.
		assertEquals("拍摄时间要多于5秒且小于15秒", ((TextView) AppDriver.find(shoot, "tv_shoot_video_shoot")).getText().toString());
		assertFalse(shoot.isFinishing());

		press(button, MotionEvent.ACTION_DOWN);
		// Held about 5.5 s, which is over 5 s, so the clip is kept, the shoot screen and the
		// picker both finish, and compose opens.
		AppDriver.settle(5300);
		press(button, MotionEvent.ACTION_UP);
		assertTrue(shoot.isFinishing());
		assertTrue(picker.isFinishing());
		Activity compose = AppDriver.next();
		assertTrue(String.valueOf(compose), compose instanceof PublishActivity);
		// The clip file is the one DeviceRecorder.stop wrote, so it has the 64 KiB written there.
		File clip = new File(((PublishActivity) compose).videoPath);
		assertTrue(clip.getPath(), clip.length() > 0);
		AppDriver.shoot(compose, "shot-video-compose");
	}

	private static void press(View button, int action) {
		long t = SystemClock.uptimeMillis();
		// Down time and event time are the same instant. Each press then settles 100 ms, which
		// adds to the hold time measured between down and up.
		button.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, 10, 0));
		AppDriver.settle(100);
	}

	/** Compose grid's add tile → camera; the first time, the camera permission asked is granted. */
	private static Activity openCamera(Activity compose, GridView grid) {
		// The grid's last child is the add tile; performItemClick reaches the grid's item listener
		// as a tap would.
		grid.performItemClick(grid.getChildAt(grid.getChildCount() - 1), grid.getChildCount() - 1, 0);
		AppDriver.settle(300);
		ShadowDialog.getLatestDialog().findViewById(PublishTest.id(compose, "tv_publish_dialog_photo")).performClick();
		AppDriver.settle(300);
		ShadowActivity.PermissionsRequest asked = shadowOf(compose).getLastRequestedPermission();
		// Runs only when a request was made and CAMERA is not granted yet (0 is
		// PERMISSION_GRANTED); it grants and replies with {0}. The second call finds the
		// permission granted and skips this step.
		if (asked != null && compose.checkSelfPermission(Manifest.permission.CAMERA) != 0) {
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
			compose.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {0});
			AppDriver.settle(300);
		}
		// Peeks at the camera request instead of taking it, so it stays queued for shoot to take
		// and answer with the camera's result.
		return AppDriver.open(shadowOf(compose).peekNextStartedActivityForResult().intent);
	}

	/** Takes a picture (after switching to the front camera if asked) and hands it to the composer. */
	private static File shoot(Activity compose, Activity camera, boolean front) {
		assertTrue(camera instanceof MyCameraActivity);
		if (front) {
			// The title icon switches to the front camera before the shot.
			AppDriver.click(camera, "iv_camera_title");
		}
		AppDriver.click(camera, "iv_camera_photo");
		AppDriver.settle(1500);
		assertTrue(camera.isFinishing());
		// The camera screen's result carries the saved picture's path under "path".
		android.content.Intent result = shadowOf(camera).getResultIntent();
		File photo = new File(result.getStringExtra("path"));
		assertTrue(photo.length() > 0);
		// Answers the compose screen's camera request with the camera's own result code and
		// intent, which adds the photo to the grid.
		shadowOf(compose).receiveResult(shadowOf(compose).getNextStartedActivityForResult().intent, shadowOf(camera).getResultCode(), result);
		AppDriver.settle(500);
		return photo;
	}
}

/*
 * A Robolectric test that opens the video shares screen from the Discover tab header, checks that
 * a video post is listed, and checks that "join" there starts the video picker rather than the
 * publish chooser. The backend is started once for the class.
 */
package com.solvitro.groupon.core.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.solvitro.groupon.AppDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Video shares, hot and latest, and "join" through the video picker (job 24); own JVM, as its players keep running. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverVideoTest {

	@BeforeClass
	public static void backend() {
		AppDriver.startBackend();
	}

	/**
	 * Opens the main screen, switches to Discover, and waits for the header and feed to load.
	 */
	private static Activity discover() {
		Activity main = AppDriver.startMain();
		AppDriver.click(main, "main_tab_discover");
		AppDriver.settle(1500);
		return main;
	}

	@Test
	public void videoSharesHotAndLatest() {
		Activity main = discover();
		AppDriver.click(main, "rl_new_discover_video");
		Activity video = AppDriver.next();
		assertTrue(String.valueOf(video), video instanceof NewDiscoverVideoActivity);
		AppDriver.settle(1000);
		List<String> feed = DiscoverTest.textsOf(video, "discover_content");
		System.out.println("[video] " + AppDriver.texts(video) + feed);
		assertTrue(feed.toString(), feed.contains("宵夜串串"));
		AppDriver.click(video, "tv_new_discover_join");
		// The picker's intent is only captured, not launched, so just its target class is checked.
		android.content.Intent pick = org.robolectric.Shadows.shadowOf(video).getNextStartedActivity();
		assertEquals(com.solvitro.groupon.core.publish.Video.VideoPickActivity.class.getName(), pick.getComponent().getClassName());
	}
}

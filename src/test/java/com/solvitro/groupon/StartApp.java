package com.solvitro.groupon;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under its host: the backend stand-in, then the launcher screen with the real
 * ZzApp; the splash goes on as it would for a user, the guide is skipped with its own button, and
 * each main tab is opened. Every screen reached is written to target/screens with its texts.
 * Run it with the README's start command; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@BeforeClass
	public static void backend() {
		AppDriver.startBackend();
	}

	@Test
	public void start() {
		Activity splash = AppDriver.launch();
		AppDriver.shoot(splash, "splash");
		AppDriver.settle(2500);
		Activity guide = AppDriver.next();
		AppDriver.shoot(guide, "guide");
		AppDriver.click(guide, "guide_detail_text_out");
		Activity main = AppDriver.next();
		AppDriver.settle(3000);
		AppDriver.shoot(main, "main-home");
		String[] tabs = {"main_tab_discover", "main_tab_information", "main_tab_user", "main_tab_merchant"};
		for (String tab : tabs) {
			AppDriver.click(main, tab);
			AppDriver.settle(3000);
			AppDriver.shoot(main, tab.substring("main_tab_".length()));
		}
	}
}

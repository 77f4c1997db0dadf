package com.solvitro.groupon.core.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.solvitro.groupon.AppDriver;
import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.core.discover.NewDiscoverFragment;
import com.solvitro.groupon.core.information.InformationFragment;
import com.solvitro.groupon.core.merchant.MerchantFragment;
import com.solvitro.groupon.core.user.UserFragment;
import com.solvitro.groupon.core.user.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@BeforeClass
	public static void backend() {
		AppDriver.startBackend();
	}

	@Test
	public void firstRunGoesThroughGuideToTabsAndPublishAsksForLogin() {
		Activity splash = AppDriver.launch();
		assertTrue(splash instanceof SplashActivity);
		// Gives the splash time to start its next screen.
		AppDriver.settle(2500);
		Activity guide = AppDriver.next();
		assertTrue(guide instanceof GuideActivity);
		AppDriver.click(guide, "guide_detail_text_out");
		assertTrue(guide.isFinishing());
		FragmentActivity main = (FragmentActivity) AppDriver.next();
		assertTrue(main instanceof MainActivity);
		AppDriver.settle(1000);
		// Before any tab is clicked, the main screen shows the merchant tab.
		assertTrue(shownTab(main) instanceof MerchantFragment);

		String[] tabs = {"main_tab_discover", "main_tab_information", "main_tab_user", "main_tab_merchant"};
		Class<?>[] fragments = {NewDiscoverFragment.class, InformationFragment.class, UserFragment.class, MerchantFragment.class};
		// The merchant tab comes last, so switching back to the first shown tab is checked too.
		for (int i = 0; i < tabs.length; i++) {
			AppDriver.click(main, tabs[i]);
			assertEquals(fragments[i], shownTab(main).getClass());
		}

		assertTrue(!DeviceConfig.getInstance(main).hasSession());
		AppDriver.click(main, "main_tab_publish");
		Activity login = AppDriver.next();
		assertNotNull(login);
		assertTrue(login instanceof LoginActivity);
	}

	@Test
	public void laterRunsGoStraightToMain() {
		// startMain marks the guide as seen before launch, so the splash leads straight to the
		// main screen.
		Activity main = AppDriver.startMain();
		assertTrue(main instanceof MainActivity);
	}

	private static Fragment shownTab(FragmentActivity main) {
		for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
			// String.valueOf turns a null tag into "null", so untagged fragments are skipped
			// instead of throwing.
			if (fragment != null && fragment.isVisible() && String.valueOf(fragment.getTag()).startsWith("main_tab_")) {
				return fragment;
			}
		}
		return null;
	}
}

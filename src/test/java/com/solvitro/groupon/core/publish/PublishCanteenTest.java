/*
 * Opens the restaurant list from the compose screen, narrows it with a keyword, taps a row and
 * checks that the compose screen names the chosen restaurant.
 */
package com.solvitro.groupon.core.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.solvitro.groupon.AppDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
		// A keyword replaces the nearby list with its matches.
		AppDriver.type(canteens, "id_canteen_edt_box", "江畔");
		AppDriver.settle(1500);
		// Reads the rows straight from the first fragment's adapter data; the search for 江畔 leaves
		// exactly one merchant.
		java.util.List<com.solvitro.groupon.common.bean.response.SimpleMerchantData> rows = ((PublishSelectCanteenFragment) ((android.support.v4.app.FragmentActivity) canteens)
				.getSupportFragmentManager().getFragments().get(0)).canteenAdapter.data.merchants;
		assertEquals(1, rows.size());
		assertEquals("江畔西餐厅", rows.get(0).merchantName);
		// The first name view found is the one tapped, and its text is kept to compare with the
		// compose screen.
		View name = AppDriver.find(canteens, "tv_canteen_name");
		assertNotNull(AppDriver.texts(canteens).toString(), name);
		String chosen = ((TextView) name).getText().toString();
		// Tapping the name's parent, the row, picks it; the list screen then finishes.
		PublishTest.tap((View) name.getParent(), canteens);
		assertTrue(canteens.isFinishing());
		assertEquals(chosen, ((TextView) AppDriver.find(compose, "id_canteen_now")).getText().toString());
	}
}

package com.solvitro.groupon.core.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.solvitro.groupon.AppDriver;
import com.solvitro.groupon.core.merchant.activities.MerchantThemeActivity;
import com.solvitro.groupon.core.merchant.details.MapMarkerActivity;
import com.solvitro.groupon.core.merchant.details.MerchantDetailCommentsActivity;
import com.solvitro.groupon.core.merchant.map.MapSearchActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs 10 and 11 of the checklist (the maps), and the merchant screens nothing starts (J19, J20). */
@RunWith(RobolectricTestRunner.class)
public class MerchantMapTest {

	@BeforeClass
	public static void backend() {
		AppDriver.startBackend();
	}

	/** Map search: zooming out lists the merchants in view; an empty keyword is refused. */
	@Test
	public void mapZoomListsNearbyAndRefusesEmptyKeyword() {
		Activity main = AppDriver.startMain();
		AppDriver.click(main, "iv_merchant_map");
		Activity map = AppDriver.next();
		assertTrue(map instanceof MapSearchActivity);
		AppDriver.settle(2000);
		// Zooming the map out (as a pinch does) asks for the merchants within the wider view.
		com.solvitro.groupon.core.merchant.map.MapSearchFragment fragment = mapFragment(map);
		((com.amap.api.maps2d.AMap) field(fragment, "aMap")).animateCamera(com.amap.api.maps2d.CameraUpdateFactory.newLatLngZoom(
				new com.amap.api.maps2d.model.LatLng(23.129163, 113.264435), 13f));
		AppDriver.settle(1500);
		int shops = nearbyShops(map);
		System.out.println("[mjobs] map " + AppDriver.texts(map) + " shops=" + shops);
		assertEquals(1, shops);
		assertTrue(AppDriver.texts(map).contains("老码头火锅"));
		// The row's call button dials the shop.
		AppDriver.clickText(map, "电话");
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("tel:020-83330001", String.valueOf(dial.getData()));
		AppDriver.click(map, "map_search__but");
		System.out.println("[mjobs] map empty " + ShadowToast.getTextOfLatestToast());
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
	}

	/** Map search by keyword: the results list, shown on the map, then a walking route to a shop. */
	@Test
	public void mapKeywordSearchAndWalkingRoute() {
		// As on a phone: the screen is touched, not keyed.
		androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
		Activity main = AppDriver.startMain();
		AppDriver.click(main, "iv_merchant_map");
		Activity map = AppDriver.next();
		AppDriver.settle(2000);
		AppDriver.type(map, "map_search_edit", "火锅");
		AppDriver.click(map, "map_search__but");
		AppDriver.settle(1500);
		System.out.println("[mjobs] map search " + AppDriver.texts(map));
		assertTrue(AppDriver.texts(map).containsAll(java.util.Arrays.asList("火锅", "老码头火锅")));
		// "show on map" hands the results to the map's shop list
		AppDriver.click(map, "search_from_map_layout");
		AppDriver.settle(1000);
		assertTrue(nearbyShops(map) >= 1);
		// the route is drawn at once (the zoom to it then asks for the shops in the new view)
		AppDriver.find(map, "item_shop_go_there").performClick();
		java.util.List<?> lines = (java.util.List<?>) field(field(mapFragment(map), "aMap"), "polylines");
		System.out.println("[mjobs] map route lines=" + lines.size() + " toast=" + ShadowToast.getTextOfLatestToast());
		assertEquals(1, lines.size());
		// Back leaves the search, then the map: the field takes focus again only when tapped.
		for (int i = 0; i < 4 && !map.isFinishing(); i++) {
			map.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
			map.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
			AppDriver.settle(300);
		}
		assertTrue(map.isFinishing());
	}

	private static com.solvitro.groupon.core.merchant.map.MapSearchFragment mapFragment(Activity map) {
		for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) map).getSupportFragmentManager().getFragments()) {
			if (f instanceof com.solvitro.groupon.core.merchant.map.MapSearchFragment) {
				return (com.solvitro.groupon.core.merchant.map.MapSearchFragment) f;
			}
		}
		return null;
	}

	private static Object field(Object o, String name) {
		try {
			java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The rows of the map screen's shop list (zz/mapMerchant around the map's centre). */
	private static int nearbyShops(Activity map) {
		try {
			java.lang.reflect.Field a = com.solvitro.groupon.core.merchant.map.MapSearchFragment.class.getDeclaredField("shopAdapter");
			a.setAccessible(true);
			return ((android.support.v7.widget.RecyclerView.Adapter) a.get(mapFragment(map))).getItemCount();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Merchant location (started as the shop tab's address row starts it): destination, routes, other map app. */
	@Test
	public void locationMapOpensOtherMapApp() {
		Activity marker = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MapMarkerActivity.class)
				.putExtra("lat", "23.128900").putExtra("lng", "113.269100").putExtra("address", "越秀区北京路128号"));
		AppDriver.settle(1500);
		System.out.println("[mjobs] marker " + AppDriver.texts(marker));
		AppDriver.click(marker, "map_marker_other_map");
		Intent geo = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		System.out.println("[mjobs] marker other " + geo + " toast=" + ShadowToast.getTextOfLatestToast());
		assertTrue(AppDriver.texts(marker).contains("越秀区北京路128号"));
		// Each mode's time on its own button, for the 477 m from the fix: drive 0, bus 2, walk 6 minutes.
		assertEquals("0分钟 2分钟 6分钟", ((android.widget.TextView) AppDriver.find(marker, "id_map_car")).getText() + " "
				+ ((android.widget.TextView) AppDriver.find(marker, "id_map_bus")).getText() + " " + ((android.widget.TextView) AppDriver.find(marker, "id_map_walk")).getText());
		assertEquals(Intent.ACTION_VIEW, geo.getAction());
		assertTrue(geo.getData().toString().startsWith("geo:23.1289,113.2691"));
	}

	/** Merchant location without a fix: locating does nothing, and no route times come from a made-up start. */
	@Test
	public void locationMapWithoutFix() {
		System.setProperty("amap.location.error", "12");
		try {
			Activity marker = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MapMarkerActivity.class)
					.putExtra("lat", "23.128900").putExtra("lng", "113.269100").putExtra("address", "越秀区北京路128号"));
			AppDriver.settle(1500);
			AppDriver.click(marker, "map_marker_location");
			assertEquals("驾车 公交 步行", ((android.widget.TextView) AppDriver.find(marker, "id_map_car")).getText() + " "
					+ ((android.widget.TextView) AppDriver.find(marker, "id_map_bus")).getText() + " " + ((android.widget.TextView) AppDriver.find(marker, "id_map_walk")).getText());
		} finally {
			System.clearProperty("amap.location.error");
		}
	}

	/** J19: the merchants of one theme, started by its Intent. */
	@Test
	public void themeMerchantsByIntent() {
		Activity theme = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MerchantThemeActivity.class)
				.putExtra("themeId", "2").putExtra("themeTitle", "周末火锅局").putExtra("type", 1));
		AppDriver.settle(1500);
		List<String> texts = AppDriver.texts(theme);
		System.out.println("[mjobs] theme merchants " + texts);
		assertTrue(texts.containsAll(java.util.Arrays.asList("周末火锅局", "老码头火锅", "江南西串串香")));
		assertTrue(!texts.contains("东山粤味馆"));
	}

	/** J20: the comments page of one merchant, started by its Intent. */
	@Test
	public void merchantCommentsPageByIntent() {
		Activity comments = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MerchantDetailCommentsActivity.class)
				.putExtra("mid", "1"));
		AppDriver.settle(1500);
		List<String> texts = AppDriver.texts(comments);
		System.out.println("[mjobs] merchant comments page " + texts);
		assertTrue(texts.containsAll(java.util.Arrays.asList("排队一小时，值得", "锅底翻滚的样子")));
	}
}

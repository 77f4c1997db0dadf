package com.solvitro.groupon.core.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.solvitro.groupon.AppDriver;
import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.core.common.ChooseCityActivity;
import com.solvitro.groupon.core.merchant.category.MerchantCategoryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Jobs 7-9 of the checklist: the home tab, choosing a city, the merchants of a category. */
@RunWith(RobolectricTestRunner.class)
public class MerchantHomeTest {

	@BeforeClass
	public static void backend() {
		AppDriver.startBackend();
	}

	/** Home tab: located city, index data (categories, themes, activities) and the paged list. */
	@Test
	public void homeShowsCityIndexAndMerchants() {
		Activity main = AppDriver.startMain();
		AppDriver.settle(1500);
		List<String> texts = AppDriver.texts(main);
		System.out.println("[mjobs] home " + texts);
		assertTrue(texts.contains("广州"));
		assertTrue(texts.containsAll(java.util.Arrays.asList("火锅", "粤菜", "甜品", "西餐")));
		MerchantFragment home = home(main);
		System.out.println("[mjobs] home list " + names(home));
		assertTrue(names(home).containsAll(java.util.Arrays.asList("老码头火锅", "东山粤味馆", "糖水小铺")));
		assertEquals("1", ZzApp.getInstance().getUserBean().cityId);
		// The city's themes fill the theme grid; its pop-up activity shows once and closes with its cross.
		assertEquals(4, ((android.support.v7.widget.RecyclerView) AppDriver.find(main, "merchant_theme_recyclerview")).getAdapter().getItemCount());
		assertNotNull(AppDriver.find(main, "notify_activity_image"));
		AppDriver.click(main, "notity_activity_delete");
		assertEquals(null, AppDriver.find(main, "notify_activity_image"));
	}

	/** Choose city (located in 杭州): hot cities and A-Z sections from zz/cities; a tap switches the city and home reloads. */
	@Test
	public void chooseCitySwitchesHome() {
		// Located in a city the server doesn't serve: home falls back to 广州.
		System.setProperty("amap.location.city", "杭州市");
		Activity main;
		try {
			main = AppDriver.startMain();
			AppDriver.settle(1500);
		} finally {
			System.clearProperty("amap.location.city");
		}
		assertEquals("1", ZzApp.getInstance().getUserBean().cityId);
		assertTrue(names(home(main)).contains("东山粤味馆"));
		// The title shows the fallback city, so it has a width to tap.
		android.widget.TextView title = (android.widget.TextView) AppDriver.find(main, "id_timeline_title");
		assertEquals("广州", title.getText().toString());
		assertTrue(title.getWidth() > 0);
		AppDriver.click(main, "id_timeline_title");
		Activity city = AppDriver.next();
		assertTrue(city instanceof ChooseCityActivity);
		AppDriver.settle(1000);
		List<String> texts = AppDriver.texts(city);
		assertTrue(texts.containsAll(java.util.Arrays.asList("热门城市", "广州", "深圳", "北京", "C", "成都")));
		AppDriver.clickText(city, "深圳");
		AppDriver.settle(2500);
		System.out.println("[mjobs] city after " + ZzApp.getInstance().getUserBean().cityName + " " + names(home(main)) + " finishing=" + city.isFinishing());
		assertEquals("2", ZzApp.getInstance().getUserBean().cityId);
		assertTrue(city.isFinishing());
		assertTrue(AppDriver.texts(main).contains("深圳"));
		assertEquals(java.util.Arrays.asList("华强北茶餐厅"), names(home(main)));
	}

	/** Located by an address of three words (city, district, street): home shows the city and its merchants. */
	@Test
	public void homeLocatedByShortAddress() {
		System.setProperty("amap.location.desc", "广州市 越秀区 府前路");
		Activity main;
		try {
			main = AppDriver.startMain();
			AppDriver.settle(1500);
		} finally {
			System.clearProperty("amap.location.desc");
		}
		assertEquals("1", ZzApp.getInstance().getUserBean().cityId);
		assertTrue(names(home(main)).contains("老码头火锅"));
	}

	/** Category merchants: the category cell opens the filtered list; a filter narrows it. */
	@Test
	public void categoryListsItsMerchants() {
		Activity main = AppDriver.startMain();
		AppDriver.clickText(main, "火锅");
		Activity category = AppDriver.next();
		assertTrue(category instanceof MerchantCategoryActivity);
		AppDriver.settle(1500);
		List<String> texts = AppDriver.texts(category);
		System.out.println("[mjobs] category " + texts);
		assertTrue(texts.contains("老码头火锅"));
		assertTrue(texts.contains("江南西串串香"));
		assertTrue(!texts.contains("东山粤味馆"));
		// the region filter: 越秀区, then its town 北京路
		AppDriver.click(category, "id_category_around");
		android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		System.out.println("[mjobs] region popup " + popup.isShowing());
		AppDriver.clickText(popup.getContentView(), "越秀区");
		AppDriver.clickText(popup.getContentView(), "北京路");
		AppDriver.settle(1500);
		texts = AppDriver.texts(category);
		System.out.println("[mjobs] category 北京路 " + texts);
		assertTrue(!popup.isShowing());
		assertTrue(texts.contains("老码头火锅"));
		assertTrue(!texts.contains("江南西串串香"));
	}

	/** Price filter of a category: the activity flag, 50以下, and 200-500 (西餐's 江畔西餐厅 costs 260). */
	@Test
	public void categoryPriceAndActivityFilters() {
		Activity main = AppDriver.startMain();
		AppDriver.clickText(main, "火锅");
		Activity category = AppDriver.next();
		AppDriver.settle(1500);
		priceFilter(category, "只看有优惠活动的商家");
		List<String> texts = AppDriver.texts(category);
		System.out.println("[mjobs] category activity " + texts);
		assertTrue(texts.contains("老码头火锅") && !texts.contains("江南西串串香"));
		priceFilter(category, "50以下");
		assertTrue(!AppDriver.texts(category).contains("老码头火锅"));
		AppDriver.clickText(main, "西餐");
		category = AppDriver.next();
		AppDriver.settle(1500);
		priceFilter(category, "200-500");
		System.out.println("[mjobs] category 200-500 " + AppDriver.texts(category));
		assertTrue(AppDriver.texts(category).contains("江畔西餐厅"));
	}

	/** Opens the price filter, taps the text, then 确定. */
	static void priceFilter(Activity category, String text) {
		AppDriver.click(category, "id_category_filter_sth");
		View popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		AppDriver.clickText(popup, text);
		AppDriver.clickText(popup, "确定");
		AppDriver.settle(1500);
	}

	static MerchantFragment home(Activity main) {
		for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
			if (f instanceof MerchantFragment) {
				return (MerchantFragment) f;
			}
		}
		return null;
	}

	static List<String> names(MerchantFragment home) {
		List<String> out = new java.util.ArrayList<>();
		for (com.solvitro.groupon.common.bean.response.MerchantItemData item : homeAdapter(home).items) {
			out.add(item.merchantName);
		}
		return out;
	}

	static MerchantCommonListAdapter homeAdapter(MerchantFragment home) {
		try {
			java.lang.reflect.Field f = MerchantFragment.class.getDeclaredField("adapter");
			f.setAccessible(true);
			return (MerchantCommonListAdapter) f.get(home);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

}

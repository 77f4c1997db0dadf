package com.solvitro.groupon.core.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.solvitro.groupon.AppDriver;
import com.solvitro.groupon.core.merchant.activities.MerchantOldThemeActivity;
import com.solvitro.groupon.core.merchant.search.NewMerchantSearchActivity;
import com.solvitro.groupon.core.merchant.theme.ThemeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs 12, 17 and 18 of the checklist: unified search, a theme's page, all themes. */
@RunWith(RobolectricTestRunner.class)
public class MerchantSearchThemeTest {

	@BeforeClass
	public static void backend() {
		AppDriver.startBackend();
	}

	/** Unified search: typing searches shops, news and posts live; a section with none says so. */
	@Test
	public void searchFindsShopsNewsAndPostsLive() {
		Activity search = search("火锅");
		List<String> texts = AppDriver.texts(search);
		System.out.println("[mjobs] search " + texts);
		assertTrue(texts.containsAll(java.util.Arrays.asList("商户", "老码头火锅", "江南西串串香", "查看更多商户")));
		texts = scrollDown(search);
		System.out.println("[mjobs] search end " + texts);
		// no post is about hot pot
		assertEquals("没有找到相关结果", texts.get(texts.size() - 1));
		AppDriver.type(search, "et_merchant_search", "毛肚七上八下");
		AppDriver.settle(1500);
		texts = scrollDown(search);
		System.out.println("[mjobs] search2 " + texts);
		assertTrue(texts.containsAll(java.util.Arrays.asList("毛肚七上八下刚刚好", "查看更多动态")));
		assertTrue(!texts.contains("老码头火锅"));
	}

	/** Search sections: an empty one says so; the shops one lists them, a tap opens the shop and keeps the keyword. */
	@Test
	public void searchSectionOpensShopAndKeepsKeyword() {
		Activity search = search("火锅");
		scrollDown(search);
		AppDriver.clickText(search, "没有找到相关结果");
		assertEquals("暂无相关内容", ShadowToast.getTextOfLatestToast());
		com.solvitro.groupon.db.cache.ShopSearchCache.getInstance().deleteAll();
		list(search).scrollToPosition(0);
		AppDriver.settle(300);
		AppDriver.clickText(search, "查看更多商户");
		AppDriver.settle(1500);
		System.out.println("[mjobs] search shops " + AppDriver.texts(search));
		AppDriver.clickText(search, "江南西串串香");
		Activity detail = AppDriver.next();
		assertTrue(detail instanceof com.solvitro.groupon.core.merchant.details.MerchantDetailsActivity);
		assertEquals(1, com.solvitro.groupon.db.cache.ShopSearchCache.getInstance().count());
	}

	private static Activity search(String keyword) {
		Activity main = AppDriver.startMain();
		AppDriver.click(main, "id_main_srcbox");
		Activity search = AppDriver.next();
		assertTrue(search instanceof NewMerchantSearchActivity);
		AppDriver.settle(500);
		AppDriver.type(search, "et_merchant_search", keyword);
		AppDriver.settle(1500);
		return search;
	}

	private static android.support.v7.widget.RecyclerView list(Activity search) {
		return ((com.marshalchen.ultimaterecyclerview.UltimateRecyclerView) AppDriver.find(search, "ulrv_merchant_search")).b;
	}

	/** Scrolls the results to their end, as the user does, and gives the texts then shown. */
	private static List<String> scrollDown(Activity search) {
		android.support.v7.widget.RecyclerView list = list(search);
		list.scrollToPosition(list.getAdapter().getItemCount() - 1);
		AppDriver.settle(300);
		return AppDriver.texts(search);
	}

	/** Theme page: from the home theme grid, with its merchants, comments and the all-themes link. */
	@Test
	public void themeShowsMerchantsAndComments() {
		Activity main = AppDriver.startMain();
		AppDriver.settle(1000);
		ViewGroup grid = (ViewGroup) AppDriver.find(main, "merchant_theme_recyclerview");
		System.out.println("[mjobs] theme cells " + grid.getChildCount());
		// the grid lists the newest theme first; the oldest (江景约会餐厅) has comments
		grid.getChildAt(grid.getChildCount() - 1).performClick();
		Activity theme = AppDriver.next();
		assertTrue(theme instanceof ThemeActivity);
		AppDriver.settle(1500);
		List<String> texts = AppDriver.texts(theme);
		System.out.println("[mjobs] theme " + texts);
		assertTrue(texts.toString().contains("江畔西餐厅"));
		texts = comments(theme);
		System.out.println("[mjobs] theme comments " + texts);
		assertTrue(texts.contains("江景真的美"));
	}

	/** Theme page, logged in: collect and like count up, a sent comment shows at the top of the comments. */
	@Test
	public void themeCollectLikeAndComment() {
		Activity main = AppDriver.startMain();
		AppDriver.login(main, "13800000002", "123456");
		AppDriver.click(main, "main_tab_merchant");
		AppDriver.settle(1000);
		ViewGroup grid = (ViewGroup) AppDriver.find(main, "merchant_theme_recyclerview");
		grid.getChildAt(grid.getChildCount() - 1).performClick();
		Activity theme = AppDriver.next();
		AppDriver.settle(1500);
		String collects = text(theme, "tv_publish_bottom_toolbar_collect");
		String likes = text(theme, "tv_publish_bottom_toolbar_love");
		AppDriver.click(theme, "ll_publish_bottom_toolbar_collect");
		AppDriver.click(theme, "ll_publish_bottom_toolbar_love");
		AppDriver.settle(1000);
		System.out.println("[mjobs] theme counts " + collects + "/" + likes + " -> " + text(theme, "tv_publish_bottom_toolbar_collect")
				+ "/" + text(theme, "tv_publish_bottom_toolbar_love"));
		assertEquals(Integer.parseInt(collects) + 1, Integer.parseInt(text(theme, "tv_publish_bottom_toolbar_collect")));
		assertEquals(Integer.parseInt(likes) + 1, Integer.parseInt(text(theme, "tv_publish_bottom_toolbar_love")));
		// "说点什么..." opens the comment input
		AppDriver.click(theme, "tv_publish_bottom_toolbar");
		AppDriver.type(theme, "comment_dialog_edit", "周末去看江景");
		AppDriver.click(theme, "comment_dialog_send");
		AppDriver.settle(1500);
		System.out.println("[mjobs] theme sent " + ShadowToast.getTextOfLatestToast() + " " + AppDriver.texts(theme));
		assertEquals("发送评论成功", ShadowToast.getTextOfLatestToast());
		assertEquals("3", text(theme, "tv_publish_bottom_toolbar_comment"));
		assertTrue(comments(theme).contains("周末去看江景"));
	}

	/** The texts once the user has scrolled down to the comments, which follow the header. */
	private static List<String> comments(Activity theme) {
		android.support.v7.widget.RecyclerView list = ((com.marshalchen.ultimaterecyclerview.UltimateRecyclerView)
				AppDriver.find(theme, "theme_recyclerview")).b;
		list.scrollToPosition(list.getAdapter().getItemCount() - 1);
		AppDriver.settle(500);
		return AppDriver.texts(theme);
	}

	private static String text(Activity activity, String idName) {
		return ((android.widget.TextView) AppDriver.find(activity, idName)).getText().toString();
	}

	/** All themes: category tabs from zz/themeCategories, each a grid of that category's themes. */
	@Test
	public void allThemesByCategory() {
		Activity main = AppDriver.startMain();
		AppDriver.clickText(main, "全部主题");
		Activity all = AppDriver.next();
		assertTrue(all instanceof MerchantOldThemeActivity);
		AppDriver.settle(1500);
		List<String> texts = AppDriver.texts(all);
		System.out.println("[mjobs] all themes " + texts);
		assertTrue(texts.containsAll(java.util.Arrays.asList("约会餐厅", "朋友聚餐")));
		ViewGroup grid = (ViewGroup) AppDriver.find(all, "all_theme_recycler_view");
		// The first tab holds the two themes of 约会餐厅.
		int count = ((com.marshalchen.ultimaterecyclerview.UltimateRecyclerView) grid).b.getAdapter().getItemCount();
		System.out.println("[mjobs] all theme grid " + count);
		assertTrue(count >= 2);
		AppDriver.click(all, "iv_all_theme_share");
		assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
	}
}

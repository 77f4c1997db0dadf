package com.solvitro.groupon.core.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.solvitro.groupon.AppDriver;
import com.solvitro.groupon.core.merchant.details.MerchantDetailDishActivity;
import com.solvitro.groupon.core.merchant.details.MerchantDetailsActivity;
import com.solvitro.groupon.core.timeline.CommentDetailActivity;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.runners.MethodSorters;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs 13-16 of the checklist: merchant detail, its comments, its dishes, a comment thread. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MerchantDetailTest {

	@BeforeClass
	public static void backend() {
		AppDriver.startBackend();
	}

	/** From home: category 火锅, then the row of 老码头火锅. */
	static Activity openDetail(Activity main) {
		AppDriver.clickText(main, "火锅");
		Activity category = AppDriver.next();
		AppDriver.settle(1500);
		AppDriver.clickText(category, "老码头火锅");
		Activity detail = AppDriver.next();
		assertTrue(detail instanceof MerchantDetailsActivity);
		AppDriver.settle(1500);
		return detail;
	}

	/** Merchant detail, logged out: shop info, the phone opens the dialer, collect asks for login, share. */
	@Test
	public void detailShowsShopCollectsAndLikes() {
		Activity main = AppDriver.startMain();
		Activity detail = openDetail(main);
		List<String> texts = AppDriver.texts(detail);
		System.out.println("[mjobs] detail " + texts);
		assertTrue(texts.contains("老码头火锅"));
		assertTrue(texts.contains("越秀区北京路128号"));
		AppDriver.click(detail, "id_mer_shop_tel");
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("tel:020-83330001", String.valueOf(dial.getData()));

		AppDriver.click(detail, "ll_publish_bottom_toolbar_collect");
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		AppDriver.click(detail, "mer_detail_top_right_selector");
		System.out.println("[mjobs] share dialog " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
		assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
	}

	/**
	 * Merchant detail, logged in: collect and like reach the backend; the comment thread of a
	 * share (job 16). Named to run last: the session stays in the app's singletons.
	 */
	@Test
	public void zLoggedInCollectsLikesAndComments() {
		Activity main = AppDriver.startMain();
		AppDriver.login(main, "13800000002", "123456");
		AppDriver.click(main, "main_tab_merchant");
		AppDriver.settle(500);
		Activity detail = openDetail(main);
		AppDriver.click(detail, "ll_publish_bottom_toolbar_collect");
		AppDriver.settle(1000);
		System.out.println("[mjobs] collect toast " + ShadowToast.getTextOfLatestToast());
		assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
		AppDriver.click(detail, "ll_publish_bottom_toolbar_love");
		AppDriver.settle(1000);
		System.out.println("[mjobs] like toast " + ShadowToast.getTextOfLatestToast());
		assertEquals("已点赞", ShadowToast.getTextOfLatestToast());

		// Comment thread of a share: an empty text is refused, a text is sent and shown.
		AppDriver.clickText(detail, "评论");
		AppDriver.settle(1500);
		AppDriver.click(detail, "mer_comm_item_comment");
		Activity thread = AppDriver.next();
		assertTrue(thread instanceof CommentDetailActivity);
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertTrue("no delete dialog " + dialog, dialog == null || !dialog.isShowing());
		AppDriver.settle(1500);
		List<String> texts = AppDriver.texts(thread);
		System.out.println("[mjobs] thread " + texts);
		AppDriver.click(thread, "id_com_d_send");
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
		AppDriver.type(thread, "id_com_d_text", "毛肚好吃");
		AppDriver.click(thread, "id_com_d_send");
		AppDriver.settle(1500);
		System.out.println("[mjobs] thread sent " + ShadowToast.getTextOfLatestToast() + " " + AppDriver.texts(thread));
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		assertTrue(AppDriver.texts(thread).contains("毛肚好吃"));
	}

	/** Comments tab: all shares about the merchant, the bad filter keeps the low score only. */
	@Test
	public void commentsFilterAndOpenThread() {
		Activity main = AppDriver.startMain();
		Activity detail = openDetail(main);
		AppDriver.clickText(detail, "评论");
		AppDriver.settle(1500);
		List<String> texts = AppDriver.texts(detail);
		System.out.println("[mjobs] comments " + texts + " " + shares(detail));
		assertTrue(texts.containsAll(java.util.Arrays.asList("全部(3)", "好评(2)", "差评(1)")));
		assertEquals(3, shares(detail).size());
		assertTrue(shares(detail).containsAll(java.util.Arrays.asList("毛肚七上八下刚刚好", "排队一小时，值得")));
		// The last share has two pictures: its picture grid is laid out once scrolled to.
		android.support.v7.widget.RecyclerView list = ((com.marshalchen.ultimaterecyclerview.UltimateRecyclerView) AppDriver.find(detail, "mer_comment_recyclerview")).b;
		list.scrollToPosition(list.getAdapter().getItemCount() - 1);
		AppDriver.settle(500);
		assertTrue(AppDriver.texts(detail).contains("毛肚七上八下刚刚好"));
		AppDriver.click(detail, "mer_comment_bad");
		AppDriver.settle(1500);
		System.out.println("[mjobs] comments bad " + shares(detail));
		assertEquals(java.util.Arrays.asList("排队一小时，值得"), shares(detail));

		// A comment thread is login-gated.
		AppDriver.click(detail, "mer_comm_item_comment");
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		Activity login = AppDriver.next();
		assertTrue(login instanceof com.solvitro.groupon.core.user.login.LoginActivity);
	}

	/** The contents of the shares that the comments tab holds. */
	static List<String> shares(Activity detail) {
		List<String> out = new java.util.ArrayList<>();
		for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
			if (f instanceof com.solvitro.groupon.core.merchant.details.MerchantCommentFragment) {
				try {
					java.lang.reflect.Field a = f.getClass().getDeclaredField("adapter");
					a.setAccessible(true);
					Object adapter = a.get(f);
					java.lang.reflect.Field c = adapter.getClass().getDeclaredField("comments");
					c.setAccessible(true);
					for (com.solvitro.groupon.core.merchant.details.MerchantDetailsLoader.ShareItem item
							: (List<com.solvitro.groupon.core.merchant.details.MerchantDetailsLoader.ShareItem>) c.get(adapter)) {
						out.add(item.content);
					}
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return out;
	}

	/** Dishes: the shop tab's dishes row lists the merchant's dishes. */
	@Test
	public void dishesListed() {
		Activity main = AppDriver.startMain();
		Activity detail = openDetail(main);
		AppDriver.click(detail, "id_mer_shop_label2");
		Activity dishes = AppDriver.next();
		assertTrue(dishes instanceof MerchantDetailDishActivity);
		AppDriver.settle(1000);
		List<String> texts = AppDriver.texts(dishes);
		System.out.println("[mjobs] dishes " + texts);
		assertTrue(texts.contains("招牌毛肚"));
		assertTrue(texts.contains("鲜鸭血"));

		// A dish row opens the photo zoom viewer over the list, on the back stack.
		AppDriver.clickText(dishes, "招牌毛肚");
		AppDriver.settle(1000);
		android.support.v4.app.FragmentManager fm = ((android.support.v4.app.FragmentActivity) dishes).getSupportFragmentManager();
		boolean shown = false;
		for (android.support.v4.app.Fragment f : fm.getFragments()) {
			shown |= f instanceof com.solvitro.groupon.core.merchant.details.MerchantPictureViewDialogFragment && f.isVisible();
		}
		assertTrue(shown);
		assertEquals(1, fm.getBackStackEntryCount());
		assertEquals("价格：38元", ((android.widget.TextView) AppDriver.find(dishes, "id_pic_price")).getText().toString());
		assertEquals("口味：爽脆", ((android.widget.TextView) AppDriver.find(dishes, "id_pic_taste")).getText().toString());
	}
}

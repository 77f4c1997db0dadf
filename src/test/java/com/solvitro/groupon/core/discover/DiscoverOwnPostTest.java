package com.solvitro.groupon.core.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.solvitro.customer.R;
import com.solvitro.groupon.AppDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Deleting one's own post from the feed (job 20). The feed offers it on a post of the logged-in
 * user whose author nick is "我", the nick the backend gives the requesting user's own posts.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverOwnPostTest {

	@BeforeClass
	public static void backend() {
		AppDriver.startBackend();
	}

	@Test
	public void ownPostDeletedFromTheFeed() throws Exception {
		Activity main = AppDriver.login(AppDriver.startMainLoggedOut(), "13800000004", "123456");
		AppDriver.click(main, "main_tab_discover");
		AppDriver.settle(1500);
		// another user's post offers no delete
		assertEquals(View.GONE, DiscoverTest.inRow(main, "毛肚七上八下刚刚好", "discover_item_delect").getVisibility());
		View delete = DiscoverTest.inRow(main, "东山口早茶记", "discover_item_delect");
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		AppDriver.settle(300);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(confirm.isShowing());
		confirm.findViewById(R.id.dialog_comfirmation).performClick();
		AppDriver.settle(1500);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertFalse(DiscoverTest.textsOf(main, "discover_content").contains("东山口早茶记"));
		assertEquals(1, new org.json.JSONObject(DiscoverCommentTest.ask("_c=share&_a=shareDetail&shareId=4")).getInt("result"));
	}
}

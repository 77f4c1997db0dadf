/*
 * Checks the message centre reached from the Me tab. Notices and article messages must be listed,
 * and an article or post message opens its target with the id as a string extra. Edit mode
 * followed by delete must clear the list here and on the server. Listing the messages must clear
 * the unread marks on the Me tab. Screens are opened and read through PointsMallJobsTest's
 * helpers, and rows are tapped by climbing from their text to the nearest clickable ancestor.
 */
package com.solvitro.groupon.core.user;

import static com.solvitro.groupon.core.user.PointsMallJobsTest.all;
import static com.solvitro.groupon.core.user.PointsMallJobsTest.findText;
import static com.solvitro.groupon.core.user.PointsMallJobsTest.openFromMe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.solvitro.customer.R;
import com.solvitro.groupon.AppDriver;
import com.solvitro.groupon.core.discover.DiscoverDetailActivity;
import com.solvitro.groupon.core.information.InformationDetailActivity;
import com.solvitro.groupon.core.user.msg.MessageCenterActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 64: the message centre. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MessagesJobsTest {

	/**
	 * Runs once before the first test of the class, so both tests share one backend.
	 */
	@BeforeClass
	public static void backend() {
		AppDriver.startBackend();
	}

	@Test
	public void messagesOfEveryTypeOpenTheirTargetAndDelete() {
		Activity msgs = openFromMe("13800000001", "user_item_my_msg");
		assertTrue(msgs instanceof MessageCenterActivity);
		AppDriver.shoot(msgs, "messages");
		String shown = all(msgs);
		// A notice (type 1) and an article message (type 2).
		assertTrue(shown, shown.contains("欢迎使用，签到可以领积分。"));
		assertTrue(shown, shown.contains("北京路新开火锅店"));
		// The article message opens the article.
		View row = findText(msgs.getWindow().getDecorView(), "北京路新开火锅店");
		// The listener sits on the row, not on the text, so the loop climbs until it finds one.
		while (!row.hasOnClickListeners()) {
			row = (View) row.getParent();
		}
		row.performClick();
		Activity article = AppDriver.next();
		assertTrue(String.valueOf(article), article instanceof InformationDetailActivity);
		// The article id travels as the string extra "1".
		assertEquals("1", article.getIntent().getStringExtra("articleId"));
		article.finish();

		// Edit selects every row; delete removes them here and on the server.
		AppDriver.click(msgs, "user_msg_edit");
		// In edit mode the button's label changes to the done text.
		assertTrue(all(msgs).contains("完成"));
		AppDriver.click(msgs, "user_msg_delete");
		AppDriver.settle(1500);
		assertFalse(all(msgs).contains("北京路新开火锅店"));
		// After the delete the button label is back to edit.
		assertTrue(all(msgs).contains("编辑"));
		// Nothing left to delete.
		AppDriver.click(msgs, "user_msg_edit");
		AppDriver.click(msgs, "user_msg_delete");
		assertEquals("请选择要删除的项", ShadowToast.getTextOfLatestToast());
		msgs.finish();
		// Reopening with the same intent loads the list from the server again, so the missing
		// notice shows the delete reached it.
		Activity again = AppDriver.open(msgs.getIntent());
		AppDriver.settle(1500);
		assertFalse(all(again).contains("欢迎使用，签到可以领积分。"));
	}

	@Test
	public void listedMessagesCountAsReadAndAPostMessageOpensThePost() {
		// mainAs lands on the main screen already resumed, so the Me tab's counters are loaded
		// before the checks.
		Activity main = PointsMallJobsTest.mainAs("13800000002");
		// One unread comment message: the row's tip and the tab's dot show.
		View tip = AppDriver.find(main, "user_item_my_msg").findViewById(R.id.linear_item_tip);
		assertEquals(View.VISIBLE, tip.getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_tab_user_dot).getVisibility());
		AppDriver.click(main, "user_item_my_msg");
		Activity msgs = AppDriver.next();
		AppDriver.settle(1500);
		assertTrue(all(msgs), all(msgs).contains("美食家Lily 评论了你的分享"));
		View row = findText(msgs.getWindow().getDecorView(), "美食家Lily 评论了你的分享");
		while (!row.hasOnClickListeners()) {
			row = (View) row.getParent();
		}
		row.performClick();
		Activity post = AppDriver.next();
		assertTrue(String.valueOf(post), post instanceof DiscoverDetailActivity);
		// The post id travels as the string extra "1".
		assertEquals("1", post.getIntent().getStringExtra("shareId"));
		post.finish();
		msgs.finish();
		// Back on the Me tab the server counts no unread message any more.
		PointsMallJobsTest.resume(main);
		// The same tip and dot views are read again after resume(), so no new lookup is needed.
		assertEquals(View.GONE, tip.getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.main_tab_user_dot).getVisibility());
	}
}

package com.solvitro.groupon.core.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solvitro.groupon.AppDriver;
import com.solvitro.groupon.core.discover.comment.NewCommentActivity;
import com.solvitro.groupon.core.user.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** A post's comments, sending a comment and a reply, from the feed's comment button (job 26). */
@RunWith(RobolectricTestRunner.class)
public class DiscoverCommentTest {

	@BeforeClass
	public static void backend() {
		AppDriver.startBackend();
	}

	/** What the backend now answers to a plain request (its stored state). */
	public static String ask(String query) throws Exception {
		try (InputStream in = new URL(System.getProperty("api.base.url") + "zz?" + query).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** The stored comment of the post with this text, as "userName>toUserId", or null. */
	private static String stored(String shareId, String content) throws Exception {
		org.json.JSONArray list = new org.json.JSONObject(ask("_c=share&_a=commentDetail&shareId=" + shareId))
				.getJSONObject("data").getJSONArray("comments");
		for (int i = 0; i < list.length(); i++) {
			if (content.equals(list.getJSONObject(i).getString("content"))) {
				return list.getJSONObject(i).getString("userName") + ">" + list.getJSONObject(i).getString("toUserId");
			}
		}
		return null;
	}

	/** Main screen, logged in when phone is given, on the Discover tab; then the comments of the post. */
	private static Activity commentsOf(String phone, String post) {
		Activity main = AppDriver.startMainLoggedOut();
		if (phone != null) {
			AppDriver.login(main, phone, "123456");
		}
		AppDriver.click(main, "main_tab_discover");
		AppDriver.settle(1500);
		DiscoverTest.inRow(main, post, "ll_discover_item_comment_but").performClick();
		Activity comments = AppDriver.next();
		assertTrue(String.valueOf(comments), comments instanceof NewCommentActivity);
		AppDriver.settle(1000);
		return comments;
	}

	private static void send(Activity comments, String text) {
		AppDriver.type(comments, "comment_dialog_edit", text);
		AppDriver.click(comments, "comment_dialog_send");
		AppDriver.settle(1500);
	}

	@Test
	public void commentAndReplySentFromTheFeed() throws Exception {
		Activity comments = commentsOf("13800000004", "毛肚七上八下刚刚好");
		List<String> shown = AppDriver.texts(comments);
		assertTrue(shown.toString(), shown.contains("看起来好好吃") && shown.contains("回复 美食家Lily : 下次一起去"));
		AppDriver.click(comments, "tv_publish_bottom_toolbar");
		send(comments, "排队也要吃");
		assertEquals("发送评论成功", ShadowToast.getTextOfLatestToast());
		List<String> texts = AppDriver.texts(comments);
		System.out.println("[comment] " + texts);
		assertTrue(texts.toString(), texts.contains("我") && texts.contains("排队也要吃"));
		assertEquals("广州胃>0", stored("1", "排队也要吃"));

		// tapping another user's comment makes it the reply target
		for (View v : DiscoverTest.all(comments, "item_comment_normal_content")) {
			if ("看起来好好吃".equals(String.valueOf(((TextView) v).getText()))) {
				((View) v.getParent()).performClick();
			}
		}
		AppDriver.settle(300);
		assertEquals("回复：美食家Lily", String.valueOf(((EditText) AppDriver.find(comments, "comment_dialog_edit")).getHint()));
		send(comments, "一起去");
		texts = AppDriver.texts(comments);
		System.out.println("[reply] " + texts);
		assertTrue(texts.toString(), texts.contains("回复 美食家Lily : 一起去"));
		assertEquals("广州胃>3", stored("1", "一起去"));
	}

	/** Logged out the input bar asks for login and opens after it; empty text is not sent. */
	@Test
	public void commentNeedsLoginAndText() throws Exception {
		Activity comments = commentsOf(null, "双皮奶好香滑");
		AppDriver.click(comments, "tv_publish_bottom_toolbar");
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		Activity hub = AppDriver.next();
		assertTrue(String.valueOf(hub), hub instanceof LoginActivity);
		assertEquals(null, AppDriver.find(comments, "comment_dialog_edit"));
		AppDriver.click(hub, "tv_to_phone_login");
		Activity phoneLogin = AppDriver.next();
		AppDriver.type(phoneLogin, "login_input_username", "13800000001");
		AppDriver.type(phoneLogin, "login_input_pwd", "123456");
		AppDriver.click(phoneLogin, "login_submit");
		AppDriver.settle(2000);
		// back on the comments, the input bar is open
		assertTrue(AppDriver.find(comments, "comment_dialog_edit") != null);

		String before = ask("_c=share&_a=commentDetail&shareId=2");
		ShadowToast.reset();
		send(comments, "");
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		assertEquals(before, ask("_c=share&_a=commentDetail&shareId=2"));
		assertFalse(AppDriver.texts(comments).contains("我"));

		// tapping one's own comment sets no reply target, so the next comment is a plain one
		for (View v : DiscoverTest.all(comments, "item_comment_normal_content")) {
			if ("收藏了".equals(String.valueOf(((TextView) v).getText()))) {
				((View) v.getParent()).performClick();
			}
		}
		AppDriver.settle(300);
		send(comments, "再来一碗");
		assertEquals("小猪>0", stored("2", "再来一碗"));
	}
}

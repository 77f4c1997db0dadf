/*
 * Robolectric tests that drive the app against a backend started once per class. They cover three
 * flows: the Discover tab's unread bar leading to the message list and on to a single post, the
 * count bubble at the end of a post's liker avatars opening the full likers list, and the video
 * player closing on a tap outside it. Taps on list rows go through `row` and `tap`. These climb
 * from any view to its RecyclerView row and feed the list a down/up touch pair, so the list
 * handles the tap as it would a finger's.
 */
package com.solvitro.groupon.core.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solvitro.groupon.AppDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Messages about my posts, a single post, a post's likers, the video player (jobs 25, 27, 28, 29). */
@RunWith(RobolectricTestRunner.class)
public class DiscoverPostTest {

	/**
	 * Runs once before the first test, so every test here talks to the same backend and sees
	 * whatever earlier tests changed there.
	 */
	@BeforeClass
	public static void backend() {
		AppDriver.startBackend();
	}

	/**
	 * Climbs the parent chain until the parent is a RecyclerView and returns that child, the row.
	 * The view must sit inside a RecyclerView; otherwise the climb runs past the window's top view
	 * and fails with an exception.
	 */
	private static View row(View view) {
		while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
			view = (View) view.getParent();
		}
		return view;
	}

	/** Taps a list row as a finger would: down and up on the list. */
	private static void tap(View row) {
		// The events go to the list, not the row, so the point is in the list's coordinates: the
		// row's left/top plus half its size. A row at top 200 with height 100 is hit at y 250.
		View list = (View) row.getParent();
		float x = row.getLeft() + row.getWidth() / 2f;
		float y = row.getTop() + row.getHeight() / 2f;
		// Both events share down time t, and the up comes 50 ms later: a short press, well under
		// the platform's long-press timeout.
		long t = android.os.SystemClock.uptimeMillis();
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
		AppDriver.settle(300);
	}

	@Test
	public void unreadBarOpensMyPostMessagesAndThePost() {
		// User 2 is logged in because the unread bar only appears for a session.
		Activity main = AppDriver.startMain();
		AppDriver.login(main, "13800000002", "123456");
		AppDriver.click(main, "main_tab_discover");
		AppDriver.settle(1500);
		TextView bar = (TextView) AppDriver.find(main, "user_msg_notify_content");
		// Passing the bar itself as the message makes a missing view show up as "null" in the
		// failure.
		assertTrue(String.valueOf(bar), bar != null && bar.getText().toString().contains("1"));
		AppDriver.click(main, "user_msg_notify");
		Activity messages = AppDriver.next();
		assertTrue(String.valueOf(messages), messages instanceof UserAlbumMsgActivity);
		AppDriver.settle(1000);
		List<String> texts = AppDriver.texts(messages);
		System.out.println("[msgs] " + texts);
		assertTrue(texts.toString(), texts.contains("美食家Lily 评论了你的分享"));
		// The first message's content view picks the row; it is tapped through the list rather
		// than clicked directly.
		tap(row(AppDriver.find(messages, "user_album_msg_content")));
		Activity post = AppDriver.next();
		assertTrue(String.valueOf(post), post instanceof DiscoverDetailActivity);
		AppDriver.settle(1000);
		System.out.println("[post] " + AppDriver.texts(post));
		assertTrue(AppDriver.texts(post).contains("毛肚七上八下刚刚好"));
		// the bar is gone once the messages were read
		AppDriver.settle(300);
		// The lookup goes back to the main screen's window, which still exists behind the opened
		// screens. The id is resolved by name at run time, as everywhere in these tests.
		assertEquals(View.GONE, AppDriver.find(main, "main_tab_discover").getRootView()
				.findViewById(main.getResources().getIdentifier("user_msg_notify", "id", main.getPackageName())).getVisibility());
	}

	/** A post with more likers than avatars fit in a row ends the row with a count bubble that opens them all. */
	@Test
	public void likersOpenFromTheFeedCountBubble() {
		Activity main = AppDriver.startMain();
		AppDriver.click(main, "main_tab_discover");
		AppDriver.settle(1500);
		android.view.ViewGroup row = (android.view.ViewGroup) DiscoverTest.inRow(main, "排队一小时，值得", "discover_item_praise_layout");
		// The bubble is taken to be the last child of the praise layout; its text is the total
		// liker count.
		TextView bubble = (TextView) row.getChildAt(row.getChildCount() - 1);
		assertEquals("9", String.valueOf(bubble.getText()));
		bubble.performClick();
		Activity likers = AppDriver.next();
		assertTrue(String.valueOf(likers), likers instanceof PraiseActivity);
		AppDriver.settle(1000);
		List<String> texts = AppDriver.texts(likers);
		System.out.println("[likers] " + texts);
		assertTrue(texts.toString(), texts.contains("9人赞过") && texts.contains("路人戊") && texts.contains("美食家Lily"));
	}

	@Test
	public void videoPlayerShowsAndClosesOnTapOutside() {
		AppDriver.startMain();
		// The player is opened directly with an intent. Both extras point at files under the
		// backend URL given by the api.base.url system property.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
				.putExtra("path", System.getProperty("api.base.url") + "img/v3.mp4")
				.putExtra("imageUrl", System.getProperty("api.base.url") + "img/s3.png");
		Activity player = AppDriver.open(intent);
		AppDriver.settle(500);
		assertTrue(AppDriver.find(player, "video_view") != null);
		AppDriver.click(player, "video_paly_click_out_layout");
		// A click on the outer layout is expected to finish the player at once, with no settle in
		// between.
		assertTrue(player.isFinishing());
	}
}

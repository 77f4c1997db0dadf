/*
 * Robolectric tests of the Discover tab and of the screens its header and feed rows open. Each
 * test uses `discover` to reach the tab, logged out or as a given phone number. It then finds
 * views by id name through `all`/`collect`, which walk the whole view tree including hidden views.
 * Feed rows are reached through `inRow`: `reveal` first scrolls the feed's RecyclerView to the
 * post, then the row is found by its text and the wanted view is looked up inside that row only.
 * `feed` reads post texts straight from the adapter's items, so rows that were never laid out
 * still count.
 */
package com.solvitro.groupon.core.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solvitro.groupon.AppDriver;
import com.solvitro.groupon.core.discover.comment.NewCommentActivity;
import com.solvitro.groupon.core.user.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The Discover tab and the screens its header opens: topics, groups, videos (jobs 19-24). */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

	/**
	 * The backend is started once for the class. Tests later in the run see likes, follows and
	 * other changes made by earlier ones.
	 */
	@BeforeClass
	public static void backend() {
		AppDriver.startBackend();
	}

	/**
	 * A null phone keeps the session logged out. Otherwise it logs in with the shared test
	 * password before switching tabs, so the feed loads for that user.
	 */
	private static Activity discover(String phone) {
		Activity main = AppDriver.startMainLoggedOut();
		if (phone != null) {
			AppDriver.login(main, phone, "123456");
		}
		AppDriver.click(main, "main_tab_discover");
		AppDriver.settle(1500);
		return main;
	}

	/** Every view with this id name under the screen, shown or not (rows below the fold too). */
	static List<View> all(Activity activity, String idName) {
		// `getIdentifier` returns 0 for a name the app does not define. The walk then only
		// collects views whose id is 0.
		int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
		List<View> out = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), id, out);
		return out;
	}

	/**
	 * A depth-first walk that adds a parent before its children, so matches come out in tree
	 * order. There is no visibility check, so GONE or scrolled-away views are included.
	 */
	private static void collect(View view, int id, List<View> out) {
		if (view.getId() == id) {
			out.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), id, out);
			}
		}
	}

	/**
	 * Each match is cast to TextView, so an id name that belongs to some other kind of view throws
	 * ClassCastException.
	 */
	static List<String> textsOf(Activity activity, String idName) {
		List<String> out = new ArrayList<>();
		for (View v : all(activity, idName)) {
			out.add(String.valueOf(((TextView) v).getText()));
		}
		return out;
	}

	/** Scrolls the feed whose adapter holds the post with this text so that its row is laid out. */
	static void reveal(Activity activity, String content) {
		// Every view with this id is tried, and its `b` field is used as the RecyclerView. Lists
		// whose adapter is not the Discover feed adapter are skipped.
		for (View v : all(activity, "recycler_new_discover")) {
			android.support.v7.widget.RecyclerView list = ((com.marshalchen.ultimaterecyclerview.UltimateRecyclerView) v).b;
			if (!(list.getAdapter() instanceof DiscoverRecyclerViewAdapter)) {
				continue;
			}
			List<?> items = ((DiscoverRecyclerViewAdapter) list.getAdapter()).items;
			for (int i = 0; i < items.size(); i++) {
				// There is no break, so each matching item in each feed is scrolled to in turn and
				// the last one wins. The list position is one past the item index: item 0 is
				// scrolled to position 1, with offset 0 placing that row at the top.
				if (content.equals(((ShareApi.DiscoverItemData) items.get(i)).content)) {
					((android.support.v7.widget.LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(i + 1, 0);
					// Gives the list time to lay out the newly scrolled-to rows before anyone
					// looks for them.
					AppDriver.settle(200);
				}
			}
		}
	}

	/** The texts of all posts the screen's feed holds, rows below the fold too. */
	static List<String> feed(Activity activity) {
		// Starts at the window's top view, so every feed on the screen contributes its items in
		// tree order.
		List<String> out = new ArrayList<>();
		feed(activity.getWindow().getDecorView(), out);
		return out;
	}

	private static void feed(View view, List<String> out) {
		// Once a feed RecyclerView is found its items are read and its children are not searched
		// further. Any other ViewGroup is searched recursively.
		if (view instanceof android.support.v7.widget.RecyclerView
				&& ((android.support.v7.widget.RecyclerView) view).getAdapter() instanceof DiscoverRecyclerViewAdapter) {
			for (Object item : ((DiscoverRecyclerViewAdapter) ((android.support.v7.widget.RecyclerView) view).getAdapter()).items) {
				out.add(((ShareApi.DiscoverItemData) item).content);
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				feed(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/** The view with this id inside the feed row whose text is content. */
	static View inRow(Activity activity, String content, String idName) {
		// Scrolling first matters because only laid-out rows exist as views for the search below.
		reveal(activity, content);
		// The first content view whose text equals the post text exactly picks the row. A
		// duplicate post text further down is never reached.
		for (View v : all(activity, "discover_content")) {
			if (content.equals(String.valueOf(((TextView) v).getText()))) {
				View row = v;
				while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
					row = (View) row.getParent();
				}
				int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
				// Searching from the row keeps the lookup inside that post, since every row
				// repeats the same ids. A name missing from the row gives null.
				return row.findViewById(id);
			}
		}
		// The failure lists every post text currently laid out, which shows whether the row was
		// simply never scrolled into view.
		throw new AssertionError("no row " + content + " in " + textsOf(activity, "discover_content"));
	}

	/** "Join" is login-gated: logged out it opens the login hub, logged in the publish chooser. */
	private static void assertJoinAsksForLoginOrShowsPublishChooser(Activity screen) {
		// The branch follows the stored session. With a session, "join" must leave a showing
		// dialog; without one, the next screen must be the login screen.
		if (com.solvitro.groupon.base.DeviceConfig.getInstance(screen).hasSession()) {
			assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		} else {
			Activity login = AppDriver.next();
			assertTrue(login + " " + ShadowToast.getTextOfLatestToast(), login instanceof LoginActivity);
		}
	}

	@Test
	public void discoverTabShowsVideosTopicsGroupsAndBothFeedTabs() {
		// Logged out, so the header topics and groups and the unread bar are checked without a
		// session.
		Activity main = discover(null);
		RadioGroup tabs = (RadioGroup) all(main, "radio_group_head_new_discover").get(0);
		List<String> texts = AppDriver.texts(main);
		assertTrue(texts.toString(), texts.contains("#晒晒你的火锅#") && texts.contains("#最爱的甜品#"));
		assertTrue(texts.toString(), texts.contains("甜品控") && texts.contains("火锅党"));
		// Going through `inRow` both scrolls to the post and proves its row exists in the first
		// feed tab.
		assertEquals("毛肚七上八下刚刚好", String.valueOf(((TextView) inRow(main, "毛肚七上八下刚刚好", "discover_content")).getText()));
		// the feed's rows are shown: its loading view is gone
		assertEquals(View.GONE, ((com.marshalchen.ultimaterecyclerview.UltimateRecyclerView) all(main, "recycler_new_discover").get(0)).c().getVisibility());
		// The second header tab switches the feed, so the settle lets the other list load before
		// its post is looked for.
		tabs.getChildAt(1).performClick();
		AppDriver.settle(1500);
		// the header tab stays selected, like the pinned bar's
		assertTrue(((android.widget.RadioButton) tabs.getChildAt(1)).isChecked());
		assertEquals("双皮奶好香滑", String.valueOf(((TextView) inRow(main, "双皮奶好香滑", "discover_content")).getText()));
		// logged out: no unread-message bar
		assertEquals(View.GONE, all(main, "user_msg_notify").get(0).getVisibility());
	}

	@Test
	public void postActionsLikeFollowCommentLikersShare() {
		// User 1 is logged in so like and follow go through rather than opening login.
		Activity main = discover("13800000001");
		View good = inRow(main, "双皮奶好香滑", "discover_item_good_but");
		good.performClick();
		AppDriver.settle(1000);
		TextView count = (TextView) inRow(main, "双皮奶好香滑", "discover_item_praise_num");
		System.out.println("[praise] " + count.getText() + " " + ShadowToast.getTextOfLatestToast());
		// Only "contains 2" is checked, so a count of 12 would also pass.
		assertTrue(String.valueOf(count.getText()).contains("2"));
		// A second like on the same post is looked up again, because the earlier reference may
		// belong to a rebound row. It must only produce the toast checked next.
		inRow(main, "双皮奶好香滑", "discover_item_good_but").performClick();
		AppDriver.settle(300);
		assertEquals("已点赞", ShadowToast.getTextOfLatestToast());

		inRow(main, "东山口早茶记", "rl_discover_attention").performClick();
		AppDriver.settle(1000);
		assertEquals("已关注", String.valueOf(((TextView) inRow(main, "东山口早茶记", "tv_discover_attention")).getText()));

		inRow(main, "双皮奶好香滑", "ll_discover_item_comment_but").performClick();
		// The started intent is taken from the shadow activity rather than launched, so only its
		// target class and the shareId extra "2" are checked.
		android.content.Intent comments = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(NewCommentActivity.class.getName(), comments.getComponent().getClassName());
		assertEquals("2", comments.getStringExtra("shareId"));

		inRow(main, "毛肚七上八下刚刚好", "discover_item_share_but").performClick();
		AppDriver.settle(300);
		// The share button's result is judged by whatever dialog was created last.
		Dialog share = ShadowDialog.getLatestDialog();
		assertNotNull(share);
		assertTrue(share.isShowing());
	}

	/** A post's avatar opens the author's album, its merchant name the merchant, a food note's cover the note. */
	@Test
	public void postOpensAuthorAlbumMerchantAndFoodNote() {
		// Logged out, since none of these three links needs a session.
		Activity main = discover(null);
		inRow(main, "毛肚七上八下刚刚好", "discover_item_mer_name").performClick();
		// The merchant intent must carry "1" under the screen's own extra name constant.
		android.content.Intent merchant = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(com.solvitro.groupon.core.merchant.details.MerchantDetailsActivity.class.getName(), merchant.getComponent().getClassName());
		assertEquals("1", merchant.getStringExtra(com.solvitro.groupon.core.merchant.details.MerchantDetailsActivity.EXTRA_MERCHANT_ITEM));
		inRow(main, "东山口早茶记", "discover_item_content_image").performClick();
		android.content.Intent note = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(com.solvitro.groupon.core.publish.foodnotes.FoodNotesShowActivity.class.getName(), note.getComponent().getClassName());
		assertEquals("4", note.getStringExtra("shareId"));
		// The avatar's screen is opened for real, because its feed content is checked next.
		inRow(main, "毛肚七上八下刚刚好", "discover_item_user_image").performClick();
		Activity album = AppDriver.next();
		assertTrue(String.valueOf(album), album instanceof com.solvitro.groupon.core.user.album.AlbumActivity);
		AppDriver.settle(1000);
		// The album must hold exactly these two posts, so an extra post by that author would fail
		// the test.
		assertTrue(feed(album).toString(), feed(album).containsAll(java.util.Arrays.asList("毛肚七上八下刚刚好", "江景配牛排")) && feed(album).size() == 2);
	}

	@Test
	public void likeAndFollowAskForLoginWhenLoggedOut() {
		// Logged out, each gated action must open the login screen instead of acting.
		Activity main = discover(null);
		inRow(main, "双皮奶好香滑", "discover_item_good_but").performClick();
		assertTrue(AppDriver.next() instanceof LoginActivity);
		inRow(main, "东山口早茶记", "rl_discover_attention").performClick();
		assertTrue(AppDriver.next() instanceof LoginActivity);
	}

	@Test
	public void groupFeedAndJoin() {
		Activity main = discover(null);
		// The group is chosen by its label, and the label's parent gets the click. The loop does
		// not stop, so every matching label is clicked.
		for (View v : all(main, "tv_new_discover_category")) {
			if ("甜品控".equals(String.valueOf(((TextView) v).getText()))) {
				((View) v.getParent()).performClick();
			}
		}
		Activity group = AppDriver.next();
		assertTrue(String.valueOf(group), group instanceof NewDiscoverDynamicActivity);
		AppDriver.settle(1000);
		List<String> feed = textsOf(group, "discover_content");
		System.out.println("[group] " + AppDriver.texts(group) + feed);
		assertTrue(feed.toString(), feed.contains("双皮奶好香滑"));
		AppDriver.click(group, "tv_new_discover_join");
		// Run logged out here, so the login branch of the helper is expected.
		assertJoinAsksForLoginOrShowsPublishChooser(group);
	}

	/** The followers' group needs login; after it the group opens, and "join" offers the publish chooser. */
	@Test
	public void followedGroupAfterLogin() {
		// The followers' group is asked for while logged out, which must first open the login hub.
		Activity main = discover(null);
		for (View v : all(main, "tv_new_discover_category")) {
			if ("我的关注".equals(String.valueOf(((TextView) v).getText()))) {
				((View) v.getParent()).performClick();
			}
		}
		Activity hub = AppDriver.next();
		assertTrue(String.valueOf(hub), hub instanceof LoginActivity);
		// Uses the hub's phone-login link and then logs in as user 4.
		AppDriver.click(hub, "tv_to_phone_login");
		Activity phoneLogin = AppDriver.next();
		AppDriver.type(phoneLogin, "login_input_username", "13800000004");
		AppDriver.type(phoneLogin, "login_input_pwd", "123456");
		AppDriver.click(phoneLogin, "login_submit");
		AppDriver.settle(1500);
		// After login the group screen is expected to open without a further tap.
		Activity group = AppDriver.next();
		assertTrue(String.valueOf(group), group instanceof NewDiscoverDynamicActivity);
		AppDriver.settle(1000);
		// user 4 follows users 2 and 3
		List<String> feed = feed(group);
		// The exact size check makes sure posts by users 4 does not follow are left out.
		assertTrue(feed.toString(), feed.containsAll(java.util.Arrays.asList("毛肚七上八下刚刚好", "双皮奶好香滑", "江景配牛排", "排队一小时，值得")) && feed.size() == 4);
		AppDriver.click(group, "tv_new_discover_join");
		// Logged in now, so the helper expects the publish chooser dialog.
		assertJoinAsksForLoginOrShowsPublishChooser(group);
	}

	@Test
	public void topicPageFromHotTopicsAndMoreTopics() {
		Activity main = discover(null);
		// The "more topics" link opens the full topic list.
		AppDriver.click(main, "tv_new_discover_more_topic");
		Activity more = AppDriver.next();
		assertTrue(String.valueOf(more), more instanceof NewDiscoverMoreTopicActivity);
		AppDriver.settle(800);
		List<String> topics = AppDriver.texts(more);
		System.out.println("[more] " + topics);
		// The titles are checked inside the joined text, since the list shows them with
		// surrounding marks.
		assertTrue(topics.toString(), topics.toString().contains("晒晒你的火锅") && topics.toString().contains("最爱的甜品"));
		for (View v : all(more, "tv_more_topic_title")) {
			if ("#最爱的甜品#".equals(String.valueOf(((TextView) v).getText()))) {
				((View) v.getParent()).performClick();
			}
		}
		Activity sweets = AppDriver.next();
		assertTrue(String.valueOf(sweets), sweets instanceof NewDiscoverTopicActivity);
		AppDriver.settle(1000);
		assertTrue(textsOf(sweets, "discover_content").toString(), textsOf(sweets, "discover_content").contains("双皮奶好香滑"));

		// Returns to the main screen's views, which still exist, to open the other topic from the
		// hot-topic strip.
		for (View v : all(main, "tv_new_discover_hot_topic")) {
			if ("#晒晒你的火锅#".equals(String.valueOf(((TextView) v).getText()))) {
				((View) v.getParent()).performClick();
			}
		}
		Activity topic = AppDriver.next();
		assertTrue(String.valueOf(topic), topic instanceof NewDiscoverTopicActivity);
		AppDriver.settle(1000);
		System.out.println("[topic] " + AppDriver.texts(topic) + textsOf(topic, "discover_content"));
		assertTrue(textsOf(topic, "discover_content").contains("毛肚七上八下刚刚好"));
		AppDriver.click(topic, "iv_topic_share");
		// The share icon must leave a dialog showing.
		assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), ShadowDialog.getLatestDialog().isShowing());
		AppDriver.click(topic, "tv_new_discover_topic_join");
		assertJoinAsksForLoginOrShowsPublishChooser(topic);
	}
}

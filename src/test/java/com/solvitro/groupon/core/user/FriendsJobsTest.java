/*
 * Exercises the following and fans lists, another user's album and the friend search through
 * Robolectric. Each test logs in as a seeded user via PointsMallJobsTest's helpers and reads
 * screen text with all(). A follow button is found by climbing from a shown name to its clickable
 * row and taking the button inside that row. The button's label text then shows the relation after
 * each tap. Unfollowing from the lists goes through an AlertDialog, where the positive button
 * confirms and the negative button cancels; following needs no dialog.
 */
package com.solvitro.groupon.core.user;

import static com.solvitro.groupon.core.user.PointsMallJobsTest.all;
import static com.solvitro.groupon.core.user.PointsMallJobsTest.findText;
import static com.solvitro.groupon.core.user.PointsMallJobsTest.openFromMe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.solvitro.customer.R;

import com.solvitro.groupon.AppDriver;
import com.solvitro.groupon.core.user.album.AlbumActivity;
import com.solvitro.groupon.core.user.searchFrishs.SearchFrishsActivity;
import com.solvitro.groupon.core.user.userFansAndAttention.UserFansAndAttentioActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 67-69: another user's album, following/fans lists, finding friends. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class FriendsJobsTest {

	/**
	 * Runs once before the first test of the class, so all tests share one backend.
	 */
	@BeforeClass
	public static void backend() {
		AppDriver.startBackend();
	}

	@Test
	public void followingListUnfollowsAfterConfirmAndFollowsAgain() {
		Activity list = openFromMe("13800000001", "id_user_attention");
		assertTrue(list instanceof UserFansAndAttentioActivity);
		// The Me rows open the same list screen with an int type extra: 1 here for following, 2
		// for fans in the tests below.
		assertEquals(1, list.getIntent().getIntExtra("type", 0));
		AppDriver.shoot(list, "following");
		String shown = all(list);
		assertTrue(shown, shown.contains("吃货阿明") && shown.contains("美食家Lily"));
		assertTrue(shown, shown.contains("互相关注"));
		AppDriver.click(list, "item_attention_but");
		// getLatestAlertDialog returns the confirmation raised by the tap, and its positive button
		// sends the unfollow.
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.settle(1500);
		assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
		assertTrue(all(list).contains("关注"));
		// Following again needs no confirmation.
		AppDriver.click(list, "item_attention_but");
		AppDriver.settle(1500);
		assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
	}

	/** The follow button of the row that shows this name. */
	private static View followButton(Activity list, String name) {
		// Climbs to the clickable row as the other tests do, then looks the button up by R id
		// inside that row only. Each name therefore gets its own button rather than the first one
		// in the list.
		View row = findText(list.getWindow().getDecorView(), name);
		while (!row.hasOnClickListeners()) {
			row = (View) row.getParent();
		}
		return row.findViewById(R.id.item_attention_but);
	}

	private static String label(View button) {
		// Reads the label TextView inside the follow button; the tests compare it with the
		// relation texts.
		return ((TextView) button.findViewById(R.id.attention_text)).getText().toString();
	}

	@Test
	public void fansListFollowsBackAndUnfollowsAfterConfirm() {
		// User 13800000003's fans list, with type 2.
		Activity fans = openFromMe("13800000003", "id_user_fans");
		assertTrue(fans instanceof UserFansAndAttentioActivity);
		assertEquals(2, fans.getIntent().getIntExtra("type", 0));
		AppDriver.shoot(fans, "fans");
		// One fan is already followed back and shows the mutual label. The other shows the plain
		// follow label, which the tap below turns into the mutual one.
		assertEquals("互相关注", label(followButton(fans, "小猪")));
		View back = followButton(fans, "广州胃");
		assertEquals("关注", label(back));
		back.performClick();
		AppDriver.settle(1500);
		assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
		assertEquals("互相关注", label(followButton(fans, "广州胃")));
		// Unfollowing asks first; cancelling keeps the follow.
		followButton(fans, "广州胃").performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppDriver.settle(500);
		// After cancel the label is unchanged, and no toast is read because nothing was sent.
		assertEquals("互相关注", label(followButton(fans, "广州胃")));
		followButton(fans, "广州胃").performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.settle(1500);
		assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
		assertEquals("关注", label(followButton(fans, "广州胃")));
	}

	@Test
	public void otherUsersAlbumShowsProfileFollowsAndLinksToFans() {
		Activity list = openFromMe("13800000004", "id_user_attention");
		View row = findText(list.getWindow().getDecorView(), "吃货阿明");
		// Same climb from the name to its clickable row, whose click opens that user's album.
		while (!row.hasOnClickListeners()) {
			row = (View) row.getParent();
		}
		row.performClick();
		// AppDriver.next returns the activity the row click started; String.valueOf makes a null
		// or wrong screen show in the failure message.
		Activity album = AppDriver.next();
		assertTrue(String.valueOf(album), album instanceof AlbumActivity);
		AppDriver.settle(2000);
		AppDriver.shoot(album, "album");
		String shown = all(album);
		assertTrue(shown, shown.contains("吃货阿明"));
		assertTrue(shown, shown.contains("无辣不欢"));
		assertTrue(shown, shown.contains("取消关注"));
		assertTrue(shown, shown.contains("江景配牛排"));
		// The album's follow area unfollows without the test confirming any dialog, and afterwards
		// the unfollow label is no longer shown.
		AppDriver.click(album, "rl_user_attention");
		AppDriver.settle(1500);
		assertTrue(all(album).contains("关注"));
		assertFalse(all(album).contains("取消关注"));
		AppDriver.click(album, "id_user_fans");
		Activity fans = AppDriver.next();
		assertTrue(fans instanceof UserFansAndAttentioActivity);
		// The album's fans link opens the same list screen with type 2, for the viewed user.
		assertEquals(2, fans.getIntent().getIntExtra("type", 0));
		AppDriver.settle(1500);
		String names = all(fans);
		// User 4 no longer follows; user 1 still does.
		assertTrue(names, names.contains("小猪"));
		assertFalse(names, names.contains("广州胃"));
	}

	@Test
	public void findFriendsSearchesAsTheUserTypes() {
		Activity search = openFromMe("13800000001", "id_user_find_friends");
		assertTrue(search instanceof SearchFrishsActivity);
		// type fills the search field and the settle lets the search run, with no submit button
		// pressed.
		AppDriver.type(search, "frishs_search_edit_text", "美食");
		AppDriver.settle(1500);
		AppDriver.shoot(search, "find-friends");
		String shown = all(search);
		assertTrue(shown, shown.contains("美食家Lily"));
		assertFalse(shown, shown.contains("吃货阿明"));
		// A keyword nobody has, then an empty field: no rows.
		AppDriver.type(search, "frishs_search_edit_text", "无此人");
		AppDriver.settle(1500);
		assertFalse(all(search).contains("美食家Lily"));
		// An empty field must show no rows either.
		AppDriver.type(search, "frishs_search_edit_text", "");
		AppDriver.settle(1500);
		assertFalse(all(search).contains("美食家Lily"));
	}
}

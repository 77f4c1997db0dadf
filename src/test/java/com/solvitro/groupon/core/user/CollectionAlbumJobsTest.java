/*
 * Drives the collection and my-posts screens of the Me tab through Robolectric, each test logging
 * in as a seeded user through PointsMallJobsTest's shared helpers. The collection tests check four
 * things. Each tab lists its items. A tapped row starts the matching detail screen with the item's
 * id as a string extra. Delete needs a checked row, and its result is confirmed by reopening the
 * screen. Back leaves edit mode before it leaves the screen. The backend is started once per
 * class, before any test runs.
 */
package com.solvitro.groupon.core.user;

import static com.solvitro.groupon.core.user.PointsMallJobsTest.all;
import static com.solvitro.groupon.core.user.PointsMallJobsTest.findText;
import static com.solvitro.groupon.core.user.PointsMallJobsTest.openFromMe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solvitro.groupon.AppDriver;
import com.solvitro.groupon.core.information.InformationDetailActivity;
import com.solvitro.groupon.core.merchant.theme.ThemeActivity;
import com.solvitro.groupon.core.publish.foodnotes.FoodNotesShowActivity;
import com.solvitro.groupon.core.user.album.MyAlbumActivity;
import com.solvitro.groupon.core.user.collection.CollectionActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Jobs 65-66: my collection, my posts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CollectionAlbumJobsTest {

	/**
	 * Runs once before the first test of the class, so every test in it talks to the same backend.
	 */
	@BeforeClass
	public static void backend() {
		AppDriver.startBackend();
	}

	@Test
	public void collectionListsEachKindAndDeletesCheckedMerchants() {
		// openFromMe logs in from a fresh start, taps the Me-tab row named by this id name and
		// returns the screen that the tap started.
		Activity collect = openFromMe("13800000001", "user_item_my_collect");
		assertTrue(collect instanceof CollectionActivity);
		AppDriver.shoot(collect, "collection");
		String shown = all(collect);
		assertTrue(shown, shown.contains("东山粤味馆") && shown.contains("糖水小铺"));
		assertTrue(shown, shown.contains("江景约会餐厅"));
		assertTrue(shown, shown.contains("北京路新开火锅店"));
		assertTrue(shown, shown.contains("东山口早茶记"));
		// The Me row's intent carries the merchant extra as the string "2". The reopen at the end
		// reuses this intent, so the second screen starts the same way.
		assertEquals("2", collect.getIntent().getStringExtra("merchant"));

		AppDriver.click(collect, "id_collection_edit_btn");
		AppDriver.click(collect, "collection_edit_delete");
		// With edit mode on but nothing checked, delete only shows this toast, so the checks below
		// must come after it.
		assertEquals("请选择要删除的项", ShadowToast.getTextOfLatestToast());
		// The lower row checked first.
		AppDriver.clickText(collect, "东山粤味馆");
		AppDriver.clickText(collect, "糖水小铺");
		AppDriver.click(collect, "collection_edit_delete");
		// The settle gives the delete time to complete before the list is read again.
		AppDriver.settle(1500);
		assertFalse(all(collect).contains("东山粤味馆"));
		// Once both checked merchants are gone, a "(0)" count appears among the screen's texts.
		assertTrue(all(collect).contains("(0)"));
		// The server forgot them too.
		collect.finish();
		// Finishing and reopening with the same intent makes the screen load its list afresh, so
		// these checks see what the server now holds rather than the old rows.
		Activity again = AppDriver.open(collect.getIntent());
		AppDriver.settle(1500);
		assertFalse(all(again).contains("糖水小铺"));
		assertTrue(all(again).contains("江景约会餐厅"));
	}

	/** Taps the row that shows this text and returns what the app started. */
	private static Intent tapRow(Activity screen, String text) {
		// The click listener sits on the row, not on its text, so the loop climbs to the nearest
		// ancestor that has one. The text must be laid out: otherwise findText returns null and
		// the loop throws. getNextStartedActivity takes the intent off the application's queue, so
		// each call sees the next start and gets null if the click started nothing.
		View row = findText(screen.getWindow().getDecorView(), text);
		while (!row.hasOnClickListeners()) {
			row = (View) row.getParent();
		}
		row.performClick();
		AppDriver.settle(300);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void collectionTabsOpenThemeArticleAndFoodNoteAndBackLeavesEditingFirst() {
		Activity collect = openFromMe("13800000001", "user_item_my_collect");
		// Switching tabs first puts that tab's rows into the view tree, since findText only sees
		// views that are laid out.
		AppDriver.click(collect, "collection_theme_slide_item");
		Intent theme = tapRow(collect, "【江景约会餐厅】");
		assertEquals(ThemeActivity.class.getName(), theme.getComponent().getClassName());
		// Item ids travel as string extras: "1" for the theme and the article, "4" for the food
		// note.
		assertEquals("1", theme.getStringExtra("themeId"));
		AppDriver.click(collect, "collection_article_slide_item");
		Intent article = tapRow(collect, "北京路新开火锅店");
		assertEquals(InformationDetailActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("1", article.getStringExtra("articleId"));
		AppDriver.click(collect, "collection_eat_slide_item");
		Intent note = tapRow(collect, "东山口早茶记");
		assertEquals(FoodNotesShowActivity.class.getName(), note.getComponent().getClassName());
		assertEquals("4", note.getStringExtra("shareId"));
		// Back while editing leaves the edit mode; the next back leaves the screen.
		AppDriver.click(collect, "id_collection_edit_btn");
		// find returns the delete bar only while edit mode shows it. After the first back the bar
		// is gone, yet the screen is not finishing.
		assertNotNull(AppDriver.find(collect, "id_collection_edit_delete"));
		collect.onBackPressed();
		AppDriver.settle(500);
		assertNull(AppDriver.find(collect, "id_collection_edit_delete"));
		assertFalse(collect.isFinishing());
		collect.onBackPressed();
		assertTrue(collect.isFinishing());
		// A screen closed for good no longer hears the edit button of the next one.
		org.robolectric.android.controller.ActivityController<CollectionActivity> closed =
				org.robolectric.Robolectric.buildActivity(CollectionActivity.class, collect.getIntent()).setup();
		AppDriver.settle(500);
		// buildActivity(...).setup() takes a second CollectionActivity through create, start and
		// resume; pause, stop and destroy then close it fully before the next screen opens. The
		// next screen's edit button must still switch that screen into edit mode.
		closed.pause().stop().destroy();
		Activity again = AppDriver.open(collect.getIntent());
		AppDriver.click(again, "collection_article_slide_item");
		AppDriver.click(again, "id_collection_edit_btn");
		assertNotNull(AppDriver.find(again, "id_collection_edit_delete"));
	}

	@Test
	public void myPostsListsOwnSharesOnly() {
		Activity album = openFromMe("13800000001", "id_user_album");
		assertTrue(album instanceof MyAlbumActivity);
		AppDriver.shoot(album, "my-posts");
		String shown = all(album);
		assertTrue(shown, shown.contains("锅底翻滚的样子") && shown.contains("宵夜串串"));
		// The assertFalse names a share text that must not appear in this user's list.
		assertFalse(shown, shown.contains("江景配牛排"));
	}
}

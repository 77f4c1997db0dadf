/*
 * Drives the app from a logged-in main screen to a food note opened from the Discover feed, then
 * checks its blocks, its like count and its collect toggle. The row helper is also used by
 * FoodNotesTest to open a note it has just published. For that reason it searches every Discover
 * list and scrolls each position into view, rather than relying on what is already laid out.
 */
package com.solvitro.groupon.core.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.solvitro.groupon.AppDriver;
import com.solvitro.groupon.core.publish.foodnotes.FoodNotesShowActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FoodNotesShowTest {

	@BeforeClass
	public static void backend() {
		// Started once for the whole class, before any test drives the app against it.
		AppDriver.startBackend();
	}

	/** J44: a food note of the Discover feed (one other post of its merchant: no recommendations) opens with its blocks; like counts up, collect toggles. */
	@Test
	public void foodNoteFromTheFeedIsShownLikedAndCollected() {
		Activity main = PublishTest.loggedIn();
		AppDriver.click(main, "main_tab_discover");
		AppDriver.settle(1500);
		// The row is found by its text, not its position; its content image is what opens the
		// note.
		row(main, "糖水一日游").findViewById(PublishTest.id(main, "discover_item_content_image")).performClick();
		Activity show = AppDriver.next();
		assertTrue(String.valueOf(show), show instanceof FoodNotesShowActivity);
		AppDriver.settle(1500);
		AppDriver.shoot(show, "food-notes-show");
		java.util.List<String> texts = AppDriver.texts(show);
		assertTrue(texts.toString(), texts.contains("杨枝甘露") && texts.contains("第二家更好吃。") && texts.contains("糖水一日游"));
		// the picture block shows its image; the text block shows none
		java.util.List<android.view.View> images = PublishRetryTest.DiscoverViews.all(show, "iv_item_view_food_notes");
		// There are two blocks and two item image views: the first, a picture block, is visible,
		// and the second, a text block, is gone.
		assertEquals(2, images.size());
		assertEquals(android.view.View.VISIBLE, images.get(0).getVisibility());
		assertEquals(android.view.View.GONE, images.get(1).getVisibility());
		TextView loves = (TextView) AppDriver.find(show, "tv_publish_bottom_toolbar_love");
		TextView collects = (TextView) AppDriver.find(show, "tv_publish_bottom_toolbar_collect");
		// Both counts are read before any tap, so the checks below compare against the seeded
		// values, whatever they are.
		int love = count(loves);
		int collect = count(collects);
		AppDriver.click(show, "ll_publish_bottom_toolbar_love");
		AppDriver.settle(1000);
		// The failure message carries the label and the latest toast, to show why the count did
		// not move.
		assertEquals(loves.getText() + " " + ShadowToast.getTextOfLatestToast(), love + 1, count(loves));
		// the seed user has collected this note: collect toggles it off, then on again
		AppDriver.click(show, "ll_publish_bottom_toolbar_collect");
		AppDriver.settle(1000);
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
		assertEquals(collect - 1, count(collects));
		AppDriver.click(show, "ll_publish_bottom_toolbar_collect");
		AppDriver.settle(1000);
		assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
		assertEquals(collect, count(collects));
	}

	private static int count(TextView view) {
		// Keeps only the digits of the label, so "(12)" becomes "12" and then 12. A label with no
		// digits counts as 0 instead of making parseInt throw.
		String digits = view.getText().toString().replaceAll("[^0-9]", "");
		return digits.isEmpty() ? 0 : Integer.parseInt(digits);
	}

	/** The Discover feed row whose text is content, scrolled into view. */
	static android.view.View row(Activity activity, String content) {
		// Every Discover list is tried, and lists that are not shown or have no adapter yet are
		// skipped.
		for (android.view.View list : PublishRetryTest.DiscoverViews.all(activity, "recycler_new_discover")) {
			android.support.v7.widget.RecyclerView recycler = ((com.marshalchen.ultimaterecyclerview.UltimateRecyclerView) list).b;
			if (!list.isShown() || recycler.getAdapter() == null) {
				continue;
			}
			for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
				((android.support.v7.widget.LinearLayoutManager) recycler.getLayoutManager()).scrollToPositionWithOffset(i, 0);
				AppDriver.settle(50);
				for (android.view.View text : PublishRetryTest.DiscoverViews.all(activity, "discover_content")) {
					// Views with no parent are skipped, so a detached view still holding an old
					// text is not matched.
					if (text.getParent() != null && content.equals(String.valueOf(((TextView) text).getText()))) {
						android.view.View row = text;
						// Climbs from the text view to the RecyclerView's direct child, which is
						// the whole row whose image the caller clicks.
						while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
							row = (android.view.View) row.getParent();
						}
						return row;
					}
				}
			}
		}
		// When nothing matched, the error lists each content view as shown:text plus all screen
		// texts. For example, "false:糖水一日游" tells that the row exists but was not on screen.
		java.util.List<String> seen = new java.util.ArrayList<String>();
		for (android.view.View text : PublishRetryTest.DiscoverViews.all(activity, "discover_content")) {
			seen.add(text.isShown() + ":" + ((TextView) text).getText());
		}
		throw new AssertionError("no feed row " + content + " in " + seen + " " + AppDriver.texts(activity));
	}

}

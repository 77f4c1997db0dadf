/*
 * Robolectric tests of the Information tab, the article screen and the two plain web-page screens.
 * Article lists are tapped through `tapRow`, which finds a shown TextView with the exact text,
 * climbs to its RecyclerView row and sends a down/up touch pair to the list. Web pages are checked
 * through Robolectric's WebView shadow: the last loaded URL, and the installed WebViewClient and
 * WebChromeClient, which the tests call directly to fake link taps and page progress. One test
 * asks the backend for stored comments to confirm that sends reached it.
 */
package com.solvitro.groupon.core.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.solvitro.groupon.AppDriver;
import com.solvitro.groupon.base.BaseWebViewActivity;
import com.solvitro.groupon.core.common.MainActivity;
import com.solvitro.groupon.core.common.WebCommonActivity;
import com.solvitro.groupon.core.discover.DiscoverCommentTest;
import com.solvitro.groupon.core.discover.NewDiscoverTopicActivity;
import com.solvitro.groupon.core.merchant.details.MerchantDetailsActivity;
import com.solvitro.groupon.core.user.setting.AboutActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The Information tab, an article page and the plain web pages (jobs 30-32). */
@RunWith(RobolectricTestRunner.class)
public class InformationTest {

	/**
	 * One backend for the class, so the comments and likes stored by one test stay in place for
	 * later ones.
	 */
	@BeforeClass
	public static void backend() {
		AppDriver.startBackend();
	}

	/**
	 * Depth-first search for the first shown TextView whose text equals this text. A view that is
	 * not shown cuts off its whole subtree, so text inside hidden panels is never matched. It
	 * returns null when nothing matches.
	 */
	private static View shownText(View view, String text) {
		if (!view.isShown()) {
			return null;
		}
		if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = shownText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps the list row that shows this text, as a finger would (down and up on the list). */
	private static void tapRow(Activity activity, String text) {
		// Failing here lists every text on the screen, which tells an absent article apart from a
		// hidden one.
		View row = shownText(activity.getWindow().getDecorView(), text);
		assertNotNull(text + " not shown in " + AppDriver.texts(activity), row);
		while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
			row = (View) row.getParent();
		}
		// As with the Discover tests, the centre point is worked out in the list's coordinates
		// because the events are sent to the list, not the row.
		View list = (View) row.getParent();
		float x = row.getLeft() + row.getWidth() / 2f;
		float y = row.getTop() + row.getHeight() / 2f;
		// Down and up share the down time, and the up comes 50 ms later, which counts as a tap
		// rather than a long press.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		AppDriver.settle(300);
	}

	private static WebView web(Activity activity, String idName) {
		// The cast fails if the id belongs to anything but a WebView, and returns null if the
		// screen has no such view.
		return (WebView) AppDriver.find(activity, idName);
	}

	@Test
	public void informationTabShowsCategoriesAndArticlesThatOpen() {
		Activity main = AppDriver.startMain();
		AppDriver.click(main, "main_tab_information");
		AppDriver.settle(1500);
		List<String> texts = AppDriver.texts(main);
		System.out.println("[info] " + texts);
		assertTrue(texts.toString(), texts.contains("美食资讯") && texts.contains("探店笔记"));
		assertTrue(texts.toString(), texts.contains("广州糖水地图"));
		tapRow(main, "广州糖水地图");
		Activity article = AppDriver.next();
		assertTrue(String.valueOf(article), article instanceof InformationDetailActivity);
		// The tapped row's article id must reach the detail screen as the string "2".
		assertEquals("2", article.getIntent().getStringExtra("articleId"));
	}

	@Test
	public void articlePageLoadsAndFollowsInPageLinks() {
		AppDriver.startMain();
		// The article screen is opened directly with article id "1".
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InformationDetailActivity.class).putExtra("articleId", "1");
		Activity article = AppDriver.open(intent);
		AppDriver.settle(1000);
		WebView page = web(article, "info_detail_webview");
		String loaded = shadowOf(page).getLastLoadedUrl();
		System.out.println("[article] " + loaded + " " + AppDriver.texts(article));
		assertTrue(loaded, loaded.contains("articleId=1"));
		android.webkit.WebViewClient client = shadowOf(page).getWebViewClient();
		// A merchant link must be taken over by the app (true) and open the merchant screen.
		assertTrue(client.shouldOverrideUrlLoading(page, "http://127.0.0.1/merchant?merchantId=1"));
		assertTrue(String.valueOf(shadowOf(article).peekNextStartedActivity()),
				MerchantDetailsActivity.class.getName().equals(shadowOf(article).getNextStartedActivity().getComponent().getClassName()));
		// The topic id is read even when it is not the first parameter in the query.
		client.shouldOverrideUrlLoading(page, "http://127.0.0.1/topic.html?a=1&topicId=2");
		Intent topic = shadowOf(article).getNextStartedActivity();
		assertEquals(NewDiscoverTopicActivity.class.getName(), topic.getComponent().getClassName());
		assertEquals("2", topic.getStringExtra("topicId"));
		// A link to an .apk file must put a dialog on screen instead of loading it.
		client.shouldOverrideUrlLoading(page, "http://127.0.0.1/files/app.apk");
		assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
	}

	private static String text(Activity activity, String idName) {
		// Assumes the view is a TextView; a missing view fails here with NullPointerException.
		return String.valueOf(((TextView) AppDriver.find(activity, idName)).getText());
	}

	/** An article from the tab: like, collect, share once the page has loaded, and a comment (a blank one is not sent). */
	@Test
	public void articleLikeCollectShareAndComment() throws Exception {
		// User 2 is logged in; like, collect and comment are all sent as that user.
		Activity main = AppDriver.login(AppDriver.startMainLoggedOut(), "13800000002", "123456");
		AppDriver.click(main, "main_tab_information");
		AppDriver.settle(1500);
		tapRow(main, "广州糖水地图");
		Activity article = AppDriver.next();
		AppDriver.settle(1000);
		// The counts are read before acting, so the check is "one more than before" whatever
		// earlier runs stored. Non-numeric text throws NumberFormatException.
		int likes = Integer.parseInt(text(article, "tv_publish_bottom_toolbar_love"));
		int collects = Integer.parseInt(text(article, "tv_publish_bottom_toolbar_collect"));
		AppDriver.click(article, "ll_publish_bottom_toolbar_love");
		AppDriver.settle(800);
		assertEquals("已点赞", ShadowToast.getTextOfLatestToast());
		assertEquals(String.valueOf(likes + 1), text(article, "tv_publish_bottom_toolbar_love"));
		AppDriver.click(article, "ll_publish_bottom_toolbar_collect");
		AppDriver.settle(800);
		assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
		assertEquals(String.valueOf(collects + 1), text(article, "tv_publish_bottom_toolbar_collect"));

		WebView page = web(article, "info_detail_webview");
		// The dialog shown last before the tap is kept to tell whether the share tap created a new
		// one.
		android.app.Dialog before = ShadowDialog.getLatestDialog();
		AppDriver.click(article, "infor_detail_share_button");
		// Before the page reports it has loaded, the share tap must create no dialog.
		assertTrue(before == ShadowDialog.getLatestDialog());
		// Calling the chrome client with progress 100 stands in for the page finishing loading.
		shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
		AppDriver.click(article, "infor_detail_share_button");
		assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
		// Closing the share dialog keeps it from covering the comment input used next.
		ShadowDialog.getLatestDialog().dismiss();

		AppDriver.click(article, "tv_publish_bottom_toolbar");
		// A comment of spaces only must not be sent, so the comment count stays at "0".
		AppDriver.type(article, "comment_dialog_edit", "   ");
		AppDriver.click(article, "comment_dialog_send");
		AppDriver.settle(800);
		assertEquals("0", text(article, "tv_publish_bottom_toolbar_comment"));
		AppDriver.type(article, "comment_dialog_edit", "周末就去");
		AppDriver.click(article, "comment_dialog_send");
		AppDriver.settle(1500);
		assertEquals("发送评论成功", ShadowToast.getTextOfLatestToast());
		assertEquals("1", text(article, "tv_publish_bottom_toolbar_comment"));
		// The new comment is pushed into the page as a javascript: URL, which the shadow records
		// as the last loaded URL.
		String script = shadowOf(page).getLastLoadedUrl();
		assertTrue(script, script.startsWith("javascript:commentArticle(") && script.contains("周末就去"));
		// Confirms the backend stored the comment, not just that the screen reacted to it.
		assertTrue(DiscoverCommentTest.ask("_c=user&_a=articleComments&type=1&articleId=2").contains("周末就去"));
		// a reply link in the page opens the input addressed to that user
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
				"zztp://reply?toUserId=1&name=" + android.net.Uri.encode("小猪")));
		assertEquals("回复：小猪", String.valueOf(((android.widget.EditText) AppDriver.find(article, "comment_dialog_edit")).getHint()));
		AppDriver.type(article, "comment_dialog_edit", "一起");
		AppDriver.click(article, "comment_dialog_send");
		AppDriver.settle(1500);
		// The reply is expected first in the stored comments, carrying the addressed user's id
		// "1".
		org.json.JSONArray stored = new org.json.JSONObject(DiscoverCommentTest.ask("_c=user&_a=articleComments&type=1&articleId=2"))
				.getJSONObject("data").getJSONArray("comments");
		assertEquals("一起", stored.getJSONObject(0).getString("content"));
		assertEquals("1", stored.getJSONObject(0).getString("toUserId"));
	}

	@Test
	public void commonWebPageShowsShareOnlyForActivities() {
		AppDriver.startMain();
		String base = System.getProperty("api.base.url");
		Activity plain = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), WebCommonActivity.class)
				.putExtra("url", base + "agreement.html?x=1").putExtra("title", "协议"));
		// The page gets "&app=1" added, and it is joined with "&" because the URL already has a
		// query.
		assertEquals(base + "agreement.html?x=1&app=1", shadowOf(web(plain, "common_detail_webview")).getLastLoadedUrl());
		// Without the activity extras the share icon is not in the layout at all.
		assertEquals(null, AppDriver.find(plain, "iv_activity_share"));
		// Passing the activity title, content and image makes the share icon appear, and tapping
		// it shows a dialog.
		Activity promo = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), WebCommonActivity.class)
				.putExtra("url", base + "article.html?articleId=1").putExtra("activityTitle", "新店开业")
				.putExtra("activityContent", "北京路新开火锅店").putExtra("activityImage", base + "img/act1.png"));
		AppDriver.click(promo, "iv_activity_share");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void baseWebPageRoutesZbbTargetAndPhoneLinks() {
		Activity main = AppDriver.startMain();
		String base = System.getProperty("api.base.url");
		Activity web = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), BaseWebViewActivity.class)
				.putExtra(BaseWebViewActivity.EXTRA_URL, base + "rule.html"));
		WebView page = web(web, "income_guide_web");
		assertEquals(base + "rule.html", shadowOf(page).getLastLoadedUrl());
		android.webkit.WebViewClient client = shadowOf(page).getWebViewClient();
		// A tel: link is taken over and becomes a dial intent.
		assertTrue(client.shouldOverrideUrlLoading(page, "tel:020-83330001"));
		assertEquals("android.intent.action.DIAL", shadowOf(web).getNextStartedActivity().getAction());
		// a class that isn't one of the app's screens opens nothing
		assertTrue(client.shouldOverrideUrlLoading(page, base + "go?zbbTarget=" + com.solvitro.groupon.base.ZzApp.class.getName()));
		assertEquals(null, shadowOf(web).getNextStartedActivity());
		// A real screen class named in zbbTarget is started and the web page finishes.
		assertTrue(client.shouldOverrideUrlLoading(page, base + "go?zbbTarget=" + AboutActivity.class.getName()));
		assertEquals(AboutActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
		assertTrue(web.isFinishing());
		// a target with parameters hands them to the main screen (the tab to show) and closes the page
		Activity tabLink = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), BaseWebViewActivity.class)
				.putExtra(BaseWebViewActivity.EXTRA_URL, base + "rule.html"));
		page = web(tabLink, "income_guide_web");
		// The text after "?" in the target is what selects the tab; "2" is expected to select the
		// Information tab.
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, base + "go?zbbTarget=" + MainActivity.class.getName() + "?2"));
		// Lets the main screen handle the handed-over parameter before its tab state is checked.
		AppDriver.settle(300);
		assertTrue(tabLink.isFinishing());
		assertTrue(AppDriver.find(main, "main_tab_information").isSelected());
	}
}

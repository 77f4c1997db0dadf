/*
 * Each test starts from a screen opened through AppDriver, drives it, and checks what Robolectric
 * records: toasts, dialogs, started intents, log lines under UMSocialService, or a web view's last
 * loaded address. The push test reaches the app's registered handler by reflection. The
 * connectivity test swaps the active network info and sends the connectivity broadcast itself. The
 * session test replaces the stored sid with one the backend rejects.
 */
package com.solvitro.groupon.core.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.solvitro.customer.R;
import com.solvitro.customer.wxapi.WXEntryActivity;
import com.solvitro.groupon.AppDriver;
import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.core.common.WebCommonActivity;
import com.solvitro.groupon.core.user.cooperate.CooperateActivity;
import com.solvitro.groupon.core.user.login.LoginActivity;
import com.solvitro.groupon.core.user.userinfo.ChangeSexActivity;
import com.solvitro.groupon.db.cache.UserCache;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** Push, connectivity, sharing the app, the WeChat callback, session expiry, cooperation page. */
@RunWith(RobolectricTestRunner.class)
public class AppWideJobsTest {

	@BeforeClass
	public static void backend() {
		AppDriver.startBackend();
	}

	@Test
	public void pushClickOpensTheNamedPage() throws Exception {
		AppDriver.startMainLoggedOut();
		// The push service calls the handler the app registered when a notification is tapped.
		java.lang.reflect.Field field = PushAgent.class.getDeclaredField("clickHandler");
		field.setAccessible(true);
		UmengNotificationClickHandler handler = (UmengNotificationClickHandler) field.get(PushAgent.getInstance(RuntimeEnvironment.getApplication()));
		assertNotNull(handler);
		Map<String, String> extra = new HashMap<>();
		extra.put("url", com.solvitro.groupon.core.ApiConstants.baseUrl + "agreement.html");
		extra.put("title", "用户协议");
		// Passes the url and title extras that the handler reads. The started WebCommonActivity is
		// expected to carry that title.
		handler.handleMessage(RuntimeEnvironment.getApplication(), extra);
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(WebCommonActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("用户协议", started.getStringExtra("title"));
		// The in-app marker is added as the query of an address that has none.
		WebView page = (WebView) AppDriver.find(AppDriver.open(started), "common_detail_webview");
		// agreement.html has no query, so the marker becomes ?app=1.
		assertEquals(com.solvitro.groupon.core.ApiConstants.baseUrl + "agreement.html?app=1", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void goingOfflineIsToldAndComingBackIsQuiet() {
		Activity main = AppDriver.startMainLoggedOut();
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network info is kept so it can be restored for the reconnect step.
		android.net.NetworkInfo online = cm.getActiveNetworkInfo();
		// A null active network followed by the connectivity broadcast makes the app see the
		// device as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		AppDriver.settle(300);
		assertEquals("无法连接到网络", ShadowToast.getTextOfLatestToast());
		// Clears the recorded toasts, so a null latest toast after reconnecting means the
		// reconnect showed none.
		ShadowToast.reset();
		shadowOf(cm).setActiveNetworkInfo(online);
		main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		AppDriver.settle(300);
		assertEquals(null, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareTheAppFromMeTab() {
		Activity main = AppDriver.startMainLoggedOut();
		AppDriver.click(main, "main_tab_user");
		AppDriver.settle(1000);
		AppDriver.click(main, "user_item_share");
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(sheet.isShowing());
		sheet.findViewById(R.id.iv_user_share_weixin).performClick();
		AppDriver.settle(500);
		assertFalse(sheet.isShowing());
		// The page is posted as the link and the logo as its picture.
		String posted = ShadowLog.getLogsForTag("UMSocialService").get(ShadowLog.getLogsForTag("UMSocialService").size() - 1).msg;
		// The pattern needs WEIXIN, then a url ending in agreement.html, then an image ending in
		// logo.png, with no spaces inside either address.
		assertTrue(posted, posted.matches("share WEIXIN .* url=\\S*agreement\\.html image=\\S*logo\\.png"));
	}

	@Test
	public void weChatCallbackScreenCloses() {
		Activity callback = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class));
		// The callback screen is already finishing right after it is opened.
		assertTrue(callback.isFinishing());
	}

	@Test
	public void droppedSessionShowsLoggedOutDialogAndClearsIt() {
		Activity main = AppDriver.login(AppDriver.startMainLoggedOut(), "13800000002", "123456");
		assertTrue(DeviceConfig.getInstance(main).hasSession());
		// The server no longer knows the session (logged in elsewhere): it answers 2015.
		DeviceConfig.getInstance(main).setSid("0000dropped0000");
		Activity again = AppDriver.startMain();
		AppDriver.click(again, "main_tab_user");
		AppDriver.settle(1500);
		// After the user tab loads, the session is gone, the user cache is empty and the
		// logged-out dialog is up.
		assertFalse(DeviceConfig.getInstance(again).hasSession());
		assertTrue(UserCache.getInstance().isEmpty());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Clears the recorded activity starts, so any start seen after the cancel comes from the
		// cancel itself.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		// 取消 leaves the logged-out view and opens no login screen.
		dialog.findViewById(R.id.dialog_notity_loginout_cancle).performClick();
		AppDriver.settle(1500);
		assertFalse(dialog.isShowing());
		assertEquals(null, AppDriver.next());
		// The user tab falls back to the logged-out label and zero fans.
		assertEquals("点击登录", ((TextView) AppDriver.find(again, "id_user_name")).getText().toString());
		assertEquals("0", ((TextView) AppDriver.find(again, "id_user_fans_num")).getText().toString());
	}

	@Test
	public void requestWithoutSessionSendsToLogin() {
		AppDriver.startMainLoggedOut();
		Activity sex = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), ChangeSexActivity.class));
		// tab_1 sends a request with no session. The not-logged-in toast and the login screen must
		// follow.
		AppDriver.click(sex, "tab_1");
		AppDriver.settle(1500);
		assertEquals("您没有登录,请登录", ShadowToast.getTextOfLatestToast());
		assertTrue(AppDriver.next() instanceof LoginActivity);
	}

	@Test
	public void cooperationPageLoadsFromTheServer() {
		Activity page = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), CooperateActivity.class));
		android.webkit.WebView web = (android.webkit.WebView) AppDriver.find(page, "spread_cooperate_webview");
		assertEquals(com.solvitro.groupon.core.ApiConstants.baseUrl + "cooperate.html", shadowOf(web).getLastLoadedUrl());
		// baseUrl is a local address, so the page is served by the test backend. The web view's
		// own address is the failure message.
		assertTrue(web.getUrl(), com.solvitro.groupon.core.ApiConstants.baseUrl.startsWith("http://127.0.0.1:"));
	}
}

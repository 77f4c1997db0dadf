/*
 * Robolectric tests that drive the settings screen, and the screens it opens, through AppDriver
 * against a backend started once for the class. Each test starts the main screen. settings() then
 * walks from the user tab to SettingActivity, and the checks go by toast text, dialogs and static
 * app state. hiddenSwitchPointsTheAppAtAnotherServer changes the app-wide base URL and restores it
 * in a finally block. findList and findSwitch search view trees depth-first for widgets the tests
 * reach without an id.
 */
package com.solvitro.groupon.core.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.solvitro.customer.R;
import com.solvitro.groupon.AppDriver;
import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.core.user.login.LoginActivity;
import com.solvitro.groupon.core.user.setting.AboutActivity;
import com.solvitro.groupon.core.user.setting.FeedbackActivity;
import com.solvitro.groupon.core.user.setting.ModifyLoginPasswordActivity;
import com.solvitro.groupon.core.user.setting.SettingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings and the screens it opens: change password, feedback, about. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

	@BeforeClass
	public static void backend() {
		AppDriver.startBackend();
	}

	/**
	 * The instanceof check stops the test if the two clicks led somewhere other than
	 * SettingActivity, and its message names the activity actually reached.
	 */
	private static Activity settings(Activity main) {
		AppDriver.click(main, "main_tab_user");
		AppDriver.click(main, "id_user_setting");
		// String.valueOf keeps the assertion message readable even when next() gives null.
		Activity settings = AppDriver.next();
		assertTrue(String.valueOf(settings), settings instanceof SettingActivity);
		return settings;
	}

	@Test
	public void settingsClearCacheSwitchImagesAndShowAbout() {
		// The logged-out start matters at the end of this test, where change password must send
		// the user to login instead.
		Activity settings = settings(AppDriver.startMainLoggedOut());
		AppDriver.settle(800);
		AppDriver.shoot(settings, "settings");
		assertTrue(AppDriver.texts(settings).toString(), AppDriver.texts(settings).toString().contains("M"));

		// Clearing the cache asks first: the dialog's text must be the dialog_content2 string
		// before its confirm button is pressed.
		AppDriver.click(settings, "bt_setting_clear_cache");
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals(settings.getString(R.string.dialog_content2), ((TextView) confirm.findViewById(R.id.dialog_content)).getText().toString());
		confirm.findViewById(R.id.dialog_comfirmation).performClick();
		AppDriver.settle(1000);
		assertEquals("完成清理", ShadowToast.getTextOfLatestToast());

		// The flag is read before toggling, so the check only expects it to flip, whatever value
		// an earlier test left.
		boolean before = ImageLoader.allowLoadImage;
		clickSwitch(settings);
		assertEquals(!before, ImageLoader.allowLoadImage);

		// The server's version (1) is older than the installed one: nothing to update.
		AppDriver.click(settings, "setting_check_version");
		AppDriver.settle(1500);
		assertEquals("已是最新版本了", ShadowToast.getTextOfLatestToast());

		// The about screen must show the version text v1.0.0 among its texts.
		AppDriver.click(settings, "setting_about");
		Activity about = AppDriver.next();
		assertTrue(about instanceof AboutActivity);
		assertTrue(AppDriver.texts(about).toString(), AppDriver.texts(about).contains("v1.0.0"));

		// Without a session, change password shows the login prompt and opens LoginActivity, not
		// ModifyLoginPasswordActivity.
		AppDriver.click(settings, "setting_change_login_password");
		assertEquals("您没有登录,请登录", ShadowToast.getTextOfLatestToast());
		assertTrue(AppDriver.next() instanceof LoginActivity);
	}

	/**
	 * Three quick taps on the image-loading row open the hidden "切换API:" list of the server
	 * addresses that the app stored at start (the one in use, then the test one); the picked one
	 * takes the requests.
	 */
	@Test
	public void hiddenSwitchPointsTheAppAtAnotherServer() throws Exception {
		Activity settings = settings(AppDriver.startMainLoggedOut());
		// The URL in use is saved so the finally block can put it back even when an assertion
		// fails.
		String here = com.solvitro.groupon.core.ApiConstants.baseUrl;
		try {
			android.view.View row = AppDriver.find(settings, "bt_setting_is_allow_load_image");
			// Two taps must not open the list yet: either no dialog exists or the latest one is
			// not showing.
			row.performClick();
			row.performClick();
			assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
			row.performClick();
			// The third tap opens the list, read here as the newest dialog.
			Dialog list = ShadowDialog.getLatestDialog();
			assertEquals("切换API:", UpdateJobsTest.title(list));
			// The list is found by walking the dialog's decor view, because the test has no id to
			// look it up by.
			android.widget.ListView items = findList(list.getWindow().getDecorView());
			// Two entries: the first equals the URL saved above and starts out checked.
			assertEquals(2, items.getCount());
			assertEquals(here, items.getItemAtPosition(0).toString());
			assertEquals(0, items.getCheckedItemPosition());
			// Clicking position 1 picks the second address. The dialog must close, and zzUrl must
			// become TEST_BASE_URL with "zz/" appended.
			items.performItemClick(items, 1, 1);
			AppDriver.settle(300);
			assertTrue(!list.isShowing());
			assertEquals(com.solvitro.groupon.core.ApiConstants.TEST_BASE_URL + "zz/", com.solvitro.groupon.core.ApiConstants.zzUrl);
			// The pick is also stored: the second row of the address cache is now enabled.
			assertTrue(((com.solvitro.groupon.db.entity.SettingEntity) com.solvitro.groupon.db.cache.AddressCache.getInstance().loadAll().get(1)).getEnabled());
		} finally {
			com.solvitro.groupon.core.ApiConstants.setBaseUrl(here);
		}
	}

	/**
	 * Pre-order depth-first search that returns the first ListView met, or null when the tree
	 * holds none.
	 */
	private static android.widget.ListView findList(android.view.View view) {
		if (view instanceof android.widget.ListView) {
			return (android.widget.ListView) view;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				android.widget.ListView found = findList(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Clicks the SwitchView inside the image row rather than the row itself, since row clicks are
	 * the taps that the hidden API switch counts. A row without a SwitchView gives null here, and
	 * the click then throws NullPointerException.
	 */
	private static void clickSwitch(Activity settings) {
		android.view.ViewGroup item = (android.view.ViewGroup) AppDriver.find(settings, "bt_setting_is_allow_load_image");
		android.view.View sw = findSwitch(item);
		sw.performClick();
		AppDriver.settle(300);
	}

	/**
	 * Same pre-order walk as findList, matching SwitchView instead, and null when none is found.
	 */
	private static android.view.View findSwitch(android.view.View view) {
		if (view instanceof com.solvitro.groupon.ui.SwitchView) {
			return view;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				android.view.View found = findSwitch(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void changePasswordChecksItsFieldsThenChangesIt() {
		// Logs in a seeded account whose password is 123456, which the case table and the final
		// change depend on.
		Activity main = AppDriver.login(AppDriver.startMainLoggedOut(), "13800000004", "123456");
		Activity settings = settings(main);
		AppDriver.click(settings, "setting_change_login_password");
		Activity change = AppDriver.next();
		assertTrue(change instanceof ModifyLoginPasswordActivity);
		// Each row is original, new, repeated new and the expected toast. Each row keeps the rules
		// broken by the rows above and breaks one more. For example, row 5 has a valid original
		// and a 6-digit new password but repeats 654322 for 654321. The last row passes every
		// format rule and fails only on the wrong original 000000.
		String[][] cases = {
				{"", "", "", "请输入原密码"},
				{"123", "", "", "原密码不能少于6位数"},
				{"123456", "", "", "请输入新密码"},
				{"123456", "654", "654", "请输入6位数新密码"},
				{"123456", "654321", "654322", "两次输入的新密码不匹配"},
				{"123456", "123456", "123456", "新密码不能与原密码相同"},
				{"000000", "654321", "654321", "原密码错误"}};
		for (String[] c : cases) {
			enter(change, c[0], c[1], c[2]);
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		// Only now a valid change: 123456 to 654321.
		enter(change, "123456", "654321", "654321");
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		// Success closes the screen, yet the app still holds a session afterwards.
		assertTrue(change.isFinishing());
		assertTrue(DeviceConfig.getInstance(main).hasSession());
	}

	/**
	 * Types all three fields before every submit, so each case sets its own values rather than
	 * adding to the last case's, then waits 1500 ms for the answer.
	 */
	private static void enter(Activity change, String old, String fresh, String again) {
		AppDriver.type(change, "modify_login_orignal", old);
		AppDriver.type(change, "modify_login_new", fresh);
		AppDriver.type(change, "modify_login_new_check", again);
		AppDriver.click(change, "submit");
		AppDriver.settle(1500);
	}

	@Test
	public void feedbackNeedsFiveCharactersThenIsSent() {
		// No login here: feedback is opened from the user tab of a logged-out start.
		Activity main = AppDriver.startMainLoggedOut();
		AppDriver.click(main, "main_tab_user");
		AppDriver.click(main, "user_item_feedback");
		Activity feedback = AppDriver.next();
		assertTrue(feedback instanceof FeedbackActivity);
		// 太慢了 has three characters, under the five-character minimum, so submit gives the length
		// toast.
		AppDriver.type(feedback, "advise_content", "太慢了");
		AppDriver.click(feedback, "advise_submit");
		assertEquals("反馈内容不能少于5个字", ShadowToast.getTextOfLatestToast());
		// The longer text plus an email passes the check. Success shows the thank-you toast and
		// finishes the screen.
		AppDriver.type(feedback, "advise_content", "首页加载有点慢，希望改进");
		AppDriver.type(feedback, "advise_email", "me@example.com");
		AppDriver.click(feedback, "advise_submit");
		AppDriver.settle(2000);
		assertEquals("提交成功，感谢你对乐购的支持！！", ShadowToast.getTextOfLatestToast());
		assertTrue(feedback.isFinishing());
	}
}

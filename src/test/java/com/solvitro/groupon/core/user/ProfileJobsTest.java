/*
 * Drives the profile screen and the pages it opens through real clicks under Robolectric, against
 * one backend shared by every test in the class. The profile helper logs in from a logged-out main
 * screen, taps the avatar and returns the opened profile page. handBack then passes a finished
 * page's result to the profile so it can redraw. The tests check toasts, dialogs, result codes and
 * the texts shown on the profile, and they read SMS codes from the backend's record of the last
 * code sent to a number.
 */
package com.solvitro.groupon.core.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.solvitro.customer.R;
import com.solvitro.groupon.AppDriver;
import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.core.user.userinfo.BindPhoneActivity;
import com.solvitro.groupon.core.user.userinfo.ChangeBindPhoneActivity;
import com.solvitro.groupon.core.user.userinfo.ChangeBirthdayActivity;
import com.solvitro.groupon.core.user.userinfo.ChangeNameActivity;
import com.solvitro.groupon.core.user.userinfo.ChangeSexActivity;
import com.solvitro.groupon.core.user.userinfo.UserDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The profile screen reached from the Me tab's avatar, and the pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

	/**
	 * Runs once for the whole class, so all tests share one backend and its accounts. Each test
	 * logs in with its own number, so its edits don't reach the others.
	 */
	@BeforeClass
	public static void backend() {
		AppDriver.startBackend();
	}

	private static Activity profile(String phone) {
		// The login returns the main screen, and the avatar on that screen leads to the profile.
		Activity main = AppDriver.login(AppDriver.startMainLoggedOut(), phone, "123456");
		AppDriver.click(main, "id_user_icon");
		Activity profile = AppDriver.next();
		// The message names whatever activity opened instead, which makes a wrong navigation easy
		// to read in the failure.
		assertTrue(String.valueOf(profile), profile instanceof UserDetailActivity);
		AppDriver.settle(1000);
		return profile;
	}

	/** Hands a finished page's result back to the screen that started it. */
	private static void handBack(Activity caller, Activity page) {
		// Robolectric does not deliver a finished activity's result to its caller by itself. The
		// page's starting intent identifies the original request, and its result code and data are
		// passed along with it.
		shadowOf(caller).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
		AppDriver.settle(800);
	}

	@Test
	public void editNicknameSexBirthdayThenLogOut() {
		Activity profile = profile("13800000003");
		AppDriver.shoot(profile, "profile");
		AppDriver.click(profile, "info_nickName");
		Dialog edit = ShadowDialog.getLatestDialog();
		((EditText) edit.findViewById(R.id.user_info_edit_input)).setText("");
		edit.findViewById(R.id.user_info_edit_confirmation).performClick();
		assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) edit.findViewById(R.id.user_info_edit_input)).setText("甜品Lily");
		edit.findViewById(R.id.user_info_edit_confirmation).performClick();
		AppDriver.settle(1500);
		// The failure message lists every text on the profile, so a missing name shows what was
		// there instead.
		assertTrue(AppDriver.texts(profile).toString(), AppDriver.texts(profile).contains("甜品Lily"));

		AppDriver.click(profile, "info_sex");
		Activity sex = AppDriver.next();
		assertTrue(sex instanceof ChangeSexActivity);
		// Picking the first choice closes the page by itself, which is what lets its result be
		// handed back below.
		AppDriver.click(sex, "tab_0");
		AppDriver.settle(1500);
		assertTrue(sex.isFinishing());
		handBack(profile, sex);
		assertTrue(AppDriver.texts(profile).toString(), AppDriver.texts(profile).contains("男"));

		AppDriver.click(profile, "info_birthday");
		// For this account the birthday row opens nothing and only shows the toast. The last test
		// shows the other case, where an account with no birthday gets the picker page.
		assertEquals("生日设置之后将不能被修改", ShadowToast.getTextOfLatestToast());

		AppDriver.click(profile, "bt_login_out");
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_comfirmation).performClick();
		AppDriver.settle(500);
		// Logging out must clear the stored session as well as close the profile.
		assertFalse(DeviceConfig.getInstance(profile).hasSession());
		assertTrue(profile.isFinishing());
	}

	@Test
	public void rebindPhoneWithOldThenNewPhoneCode() {
		Activity profile = profile("13800000004");
		AppDriver.click(profile, "info_phoneNumber");
		Activity rebind = AppDriver.next();
		assertTrue(String.valueOf(rebind), rebind instanceof ChangeBindPhoneActivity);
		// Submitting with no code typed is refused locally with a toast, before any code has been
		// requested.
		AppDriver.click(rebind, "bind_phone_submit");
		assertEquals("请完整的输入验证码！", ShadowToast.getTextOfLatestToast());
		AppDriver.click(rebind, "bind_phone_get_identify");
		AppDriver.settle(1500);
		// The code is taken from the backend's record, the same value a real phone would receive
		// by SMS.
		String oldCode = BackendServer.lastSmsCode("13800000004");
		assertNotNull(oldCode);
		AppDriver.type(rebind, "bind_phone_input_identify", oldCode);
		AppDriver.click(rebind, "bind_phone_submit");
		AppDriver.settle(1500);
		// After the old number's code is accepted, the same page and field ids serve the second
		// step for the new number.
		AppDriver.type(rebind, "bind_phone_input_new_phone", "13900000044");
		AppDriver.click(rebind, "bind_phone_get_identify");
		AppDriver.settle(1500);
		String newCode = BackendServer.lastSmsCode("13900000044");
		assertNotNull(newCode);
		AppDriver.type(rebind, "bind_phone_input_identify", newCode);
		AppDriver.click(rebind, "bind_phone_submit");
		AppDriver.settle(1500);
		assertTrue(rebind.isFinishing());
		handBack(profile, rebind);
		// The profile only shows the new number once the rebind page's result has been handed
		// back.
		assertTrue(AppDriver.texts(profile).toString(), AppDriver.texts(profile).contains("13900000044"));
	}

	/** Avatar from the album: the picked picture is cut to a square, uploaded, and becomes the avatar. */
	@Test
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void avatarPickedFromAlbumIsUploadedAndShown() throws Exception {
		Activity profile = profile("13800000002");
		// The avatar held before the pick is kept so the test can prove it changed.
		String before = com.solvitro.groupon.common.api.ContextHolder.getInstance().getSettings().avatar;
		AppDriver.click(profile, "info_headerIcon");
		ShadowDialog.getLatestDialog().findViewById(R.id.choose_photo_album).performClick();
		// Choosing the album starts a picker for a result. Only the request is captured here, and
		// it is answered by hand below.
		org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		assertEquals("image/*", pick.intent.getType());

		// A solid 600 by 400 PNG in the app's cache stands as the picked photo. It is not square,
		// so the crop can be seen.
		java.io.File photo = new java.io.File(profile.getCacheDir(), "album-photo.png");
		android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(600, 400, android.graphics.Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xFF3366CC);
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
			bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
		// The file's URI is returned as the picker's data, as an album app would send it.
		shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
		AppDriver.settle(2500);

		String avatar = com.solvitro.groupon.common.api.ContextHolder.getInstance().getSettings().avatar;
		assertNotNull(avatar);
		assertFalse(avatar.equals(before));
		// The new avatar must point at the backend, and the user row cached in the local database
		// must hold the same URL.
		assertTrue(avatar, avatar.startsWith(com.solvitro.groupon.core.ApiConstants.baseUrl));
		assertEquals(avatar, ((com.solvitro.groupon.db.entity.UserBean) com.solvitro.groupon.db.cache.UserCache.getInstance().loadAll().get(0)).getAvatar());
		// The server serves the uploaded square.
		android.graphics.Bitmap served = android.graphics.BitmapFactory.decodeStream(new java.net.URL(avatar).openStream());
		// The 600 by 400 picture comes back 150 by 150, so the app both cuts it to a square and
		// scales it down.
		assertEquals(150, served.getWidth());
		assertEquals(150, served.getHeight());
		android.widget.ImageView shown = headImage(AppDriver.find(profile, "info_headerIcon"));
		android.graphics.drawable.Drawable drawable = shown.getDrawable();
		System.out.println("[avatar] " + avatar + " shown " + drawable);
		android.graphics.Bitmap onScreen = ((android.graphics.drawable.BitmapDrawable) drawable).getBitmap();
		// The photo is a single colour, so any pixel of the crop must match it. The centre is
		// checked because it lies inside any square cut.
		assertEquals(0xFF3366CC, onScreen.getPixel(onScreen.getWidth() / 2, onScreen.getHeight() / 2));
	}

	/**
	 * Depth-first search that returns the first CircleImageView at or under the view, or null if
	 * there is none. The header row can be a container holding the round image.
	 */
	private static android.widget.ImageView headImage(android.view.View view) {
		if (view instanceof com.solvitro.groupon.ui.CircleImageView) {
			return (android.widget.ImageView) view;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				android.widget.ImageView found = headImage(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Pages nothing in the app starts, opened by their Intents as the manifest allows. */
	@Test
	public void unreachablePagesChangeNameAndBindPhone() {
		Activity main = AppDriver.login(AppDriver.startMainLoggedOut(), "13800000001", "123456");
		// The page is opened directly with the current name in the same extra under which it
		// returns the edited one.
		Activity name = AppDriver.open(new Intent(main, ChangeNameActivity.class).putExtra("intent_arg_name", "小猪"));
		AppDriver.type(name, "reg_input", "小猪猪");
		AppDriver.click(name, "id_name_save");
		AppDriver.settle(1500);
		// A save sets result code 2 and puts the new name back under the same extra key.
		assertEquals(2, shadowOf(name).getResultCode());
		assertEquals("小猪猪", shadowOf(name).getResultIntent().getStringExtra("intent_arg_name"));

		Activity bind = AppDriver.open(new Intent(main, BindPhoneActivity.class));
		// "139" is too short, so the page refuses it with a toast before anything is sent.
		AppDriver.type(bind, "bind_phone_input_new_phone", "139");
		AppDriver.click(bind, "bind_phone_get_identify");
		assertEquals("手机号码有误！", ShadowToast.getTextOfLatestToast());
		AppDriver.type(bind, "bind_phone_input_new_phone", "13900000011");
		AppDriver.click(bind, "bind_phone_get_identify");
		AppDriver.settle(1500);
		String code = BackendServer.lastSmsCode("13900000011");
		assertNotNull(code);
		AppDriver.type(bind, "bind_phone_input_identify", code);
		AppDriver.click(bind, "bind_phone_submit");
		AppDriver.settle(1500);
		// A successful bind finishes the page with result code 4.
		assertEquals(4, shadowOf(bind).getResultCode());
		assertTrue(bind.isFinishing());
	}

	/** A new WeChat user has no birthday: it is picked once, then locked. */
	@Test
	public void birthdayIsPickedOnceWithTheDatePicker() {
		Activity main = AppDriver.startMainLoggedOut();
		// A launcher activity registered under WeChat's package makes the package manager report
		// WeChat as installed, which the login button needs.
		android.content.ComponentName weChat = new android.content.ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
		android.content.IntentFilter launcher = new android.content.IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(main.getPackageManager()).addActivityIfNotPresent(weChat);
		shadowOf(main.getPackageManager()).addIntentFilterForActivity(weChat, launcher);
		// The property is set only around this WeChat login and cleared once the login has
		// settled, so later logins don't see it.
		System.setProperty("umeng.social.unionid", "birthday-test-union");
		AppDriver.click(main, "main_tab_user");
		AppDriver.click(main, "id_user_name");
		AppDriver.click(AppDriver.next(), "rl_new_login_weixin");
		AppDriver.settle(2500);
		System.clearProperty("umeng.social.unionid");
		AppDriver.click(main, "id_user_icon");
		Activity profile = AppDriver.next();
		AppDriver.settle(1000);

		AppDriver.click(profile, "info_birthday");
		Activity page = AppDriver.next();
		assertTrue(String.valueOf(page), page instanceof ChangeBirthdayActivity);
		AppDriver.click(page, "birthday_text_view");
		Dialog picker = ShadowDialog.getLatestDialog();
		((android.widget.DatePicker) picker.findViewById(R.id.birthday_datepicker)).updateDate(1995, 4, 20);
		picker.findViewById(R.id.birthday_datepicker_sure).performClick();
		// Confirming the date finishes the page with result code 6 and the formatted date as its
		// extra.
		assertEquals(6, shadowOf(page).getResultCode());
		String picked = shadowOf(page).getResultIntent().getStringExtra(ChangeBirthdayActivity.BIRTHDAY_INFO_EXTRA);
		assertEquals("1995 年 5 月 20 日", picked);
		handBack(profile, page);
		assertTrue(AppDriver.texts(profile).toString(), AppDriver.texts(profile).contains(picked));
		// Once the birthday is set, the row opens nothing more and only shows the lock toast.
		AppDriver.click(profile, "info_birthday");
		assertEquals("生日设置之后将不能被修改", ShadowToast.getTextOfLatestToast());
	}
}

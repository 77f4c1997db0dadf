/*
 * Walks the login flows that start from the Me tab of a logged-out main screen. They cover phone
 * login with its local checks and server errors, and the captcha that appears after failed tries.
 * They also cover a login that needs another app installed, registration with an SMS code, and a
 * password reset. Each test starts from startMainLoggedOut and reaches the login hub through
 * hub(). Results are checked by the latest toast, by DeviceConfig.hasSession and by which screens
 * are finishing. SMS codes come from BackendServer.lastSmsCode, and the captcha is read back from
 * the pixels of the image the screen shows.
 */
package com.solvitro.groupon.core.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvitro.groupon.AppDriver;
import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.core.user.login.ForgetPasswordActivity;
import com.solvitro.groupon.core.user.login.LoginActivity;
import com.solvitro.groupon.core.user.login.PhoneLoginActivity;
import com.solvitro.groupon.core.user.login.ProtocolActivity;
import com.solvitro.groupon.core.user.login.RegisterActivity;
import com.solvitro.groupon.db.cache.UserCache;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The login hub, phone login with its captcha, register and forgotten password, from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

	/**
	 * Runs once before the first test of the class, so all tests share one backend.
	 */
	@BeforeClass
	public static void backend() {
		AppDriver.startBackend();
	}

	/** Main → Me tab → name → login hub. */
	private static Activity hub(Activity main) {
		// Tapping the user name opens the login hub only while nobody is logged in. The assert
		// message appends the main screen's texts, so a failure shows what was on screen instead.
		AppDriver.click(main, "main_tab_user");
		AppDriver.click(main, "id_user_name");
		Activity hub = AppDriver.next();
		assertTrue(String.valueOf(hub) + AppDriver.texts(main), hub instanceof LoginActivity);
		return hub;
	}

	private static Activity phoneLogin(Activity main) {
		// Builds on hub(): the hub's phone-login link starts PhoneLoginActivity, and the hub stays
		// open underneath.
		AppDriver.click(hub(main), "tv_to_phone_login");
		Activity phone = AppDriver.next();
		assertTrue(phone instanceof PhoneLoginActivity);
		return phone;
	}

	private static void submit(Activity screen, String phone, String password) {
		// Types both fields and submits, then settles for 2 seconds, so a toast read right after
		// belongs to this submit.
		AppDriver.type(screen, "login_input_username", phone);
		AppDriver.type(screen, "login_input_pwd", password);
		AppDriver.click(screen, "login_submit");
		AppDriver.settle(2000);
	}

	@Test
	public void phoneLoginFromMeTabShowsTheUser() {
		Activity main = AppDriver.startMainLoggedOut();
		Activity hub = hub(main);
		AppDriver.click(hub, "tv_to_phone_login");
		Activity screen = AppDriver.next();
		submit(screen, "13800000001", "12345");
		// A 5-character password fails the length check. 654321 is a wrong password for this user
		// and gives the server's failure toast with no session.
		assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
		submit(screen, "13800000001", "654321");
		assertEquals("登录失败：手机号或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(DeviceConfig.getInstance(main).hasSession());

		submit(screen, "13800000001", "123456");
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertTrue(DeviceConfig.getInstance(main).hasSession());
		// On success exactly one user is cached. The phone screen and the hub both finish, and
		// after a settle the Me tab shows the user's name.
		assertEquals(1, UserCache.getInstance().loadAll().size());
		assertTrue(screen.isFinishing());
		assertTrue(hub.isFinishing());
		AppDriver.settle(1000);
		assertEquals("小猪", ((TextView) AppDriver.find(main, "id_user_name")).getText().toString());
		AppDriver.shoot(main, "me-logged-in");
	}

	@Test
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void captchaIsAskedAfterTwoFailedLogins() {
		Activity main = AppDriver.startMainLoggedOut();
		Activity screen = phoneLogin(main);
		// The captcha row is found through the root view, by resource name.
		View captchaRow = AppDriver.find(screen, "login_input_username").getRootView()
				.findViewById(screen.getResources().getIdentifier("login_identify_code_layout", "id", screen.getPackageName()));
		submit(screen, "13800000002", "000000");
		submit(screen, "13800000002", "000000");
		// Two wrong passwords leave the captcha row hidden; it appears only on the third try.
		assertEquals(View.GONE, captchaRow.getVisibility());
		// The third try, right password but no captcha: the server asks for one (2011).
		submit(screen, "13800000002", "123456");
		assertEquals(View.VISIBLE, captchaRow.getVisibility());
		assertFalse(DeviceConfig.getInstance(main).hasSession());
		submit(screen, "13800000002", "123456");
		// With the row shown, submitting an empty captcha is refused with a toast.
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		AppDriver.type(screen, "login_input_identify_code", "xyz");
		submit(screen, "13800000002", "123456");
		// A wrong captcha reaches the server and fails the login, so there is still no session.
		assertEquals("登录失败：请输入正确的验证码", ShadowToast.getTextOfLatestToast());
		assertFalse(DeviceConfig.getInstance(main).hasSession());
		AppDriver.shoot(screen, "login-captcha");
		// The failed captcha is followed by a new one, which the image shown must draw.
		AppDriver.type(screen, "login_input_identify_code", shownCaptcha(screen));
		submit(screen, "13800000002", "123456");
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertTrue(DeviceConfig.getInstance(main).hasSession());
	}

	/** The 4 digits that the captcha image shown draws: the backend's 3x5 glyphs on a 4-cell pitch, 1 cell of margin. */
	private static String shownCaptcha(Activity screen) {
		Bitmap image = ((BitmapDrawable) ((ImageView) AppDriver.find(screen, "login_identify_code_image")).getDrawable()).getBitmap();
		// The image is taken as 17 cells wide: 1 margin cell plus 4 glyphs on a 4-cell pitch (1 +
		// 4 * 4 = 17). The cell size comes from the width alone and is used for y as well. For
		// example, a 170-pixel-wide image gives cell 10.
		float cell = image.getWidth() / 17f;
		StringBuilder code = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			int glyph = 0;
			for (int row = 0; row < 5; row++) {
				for (int col = 0; col < 3; col++) {
					// Samples the centre of each cell, which is what the extra 0.5 does. With cell
					// 10, the third glyph (i = 2) at column 1, row 0 is read at x = (1.5 + 8 + 1)
					// * 10 = 105, y = 15.
					int pixel = image.getPixel((int) ((1.5f + i * 4 + col) * cell), (int) ((1.5f + row) * cell));
					// Shifts in 1 for a dark pixel, one whose red channel is below 0x80. The 15
					// cells are read row by row, so the first one sampled ends up in the highest
					// bit.
					glyph = glyph << 1 | (Color.red(pixel) < 0x80 ? 1 : 0);
				}
			}
			// Appends the index of every DIGITS entry equal to the glyph. A glyph that matches
			// none adds nothing, and the code comes out shorter than 4 digits.
			for (int digit = 0; digit < 10; digit++) {
				if (backend.BackendServer.DIGITS[digit] == glyph) {
					code.append(digit);
				}
			}
		}
		return code.toString();
	}

	@Test
	public void weChatLoginNeedsWeChatThenSignsIn() {
		Activity main = AppDriver.startMainLoggedOut();
		Activity hub = hub(main);
		AppDriver.click(hub, "rl_new_login_weixin");
		// With no matching app in the package manager, the button only shows this toast.
		assertEquals("你还没有安装微信", ShadowToast.getTextOfLatestToast());

		ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		// Registers an activity under that package and gives it a MAIN/LAUNCHER filter through the
		// shadow package manager, so the second tap goes on to sign in.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(weChat);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(weChat, launcher);
		AppDriver.click(hub, "rl_new_login_weixin");
		// A longer settle before the success toast and the session are checked.
		AppDriver.settle(2500);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertTrue(DeviceConfig.getInstance(main).hasSession());
		assertTrue(hub.isFinishing());
	}

	@Test
	public void registerWithSmsCodeSignsTheNewUserIn() {
		Activity main = AppDriver.startMainLoggedOut();
		AppDriver.click(phoneLogin(main), "id_login_regist");
		Activity register = AppDriver.next();
		// The register link is on the phone login screen, which stays open under the register
		// screen.
		assertTrue(register instanceof RegisterActivity);

		AppDriver.click(register, "reg_protocol_btn");
		Activity protocol = AppDriver.next();
		// The protocol link opens ProtocolActivity, but the test goes on typing into the register
		// screen, which is still there.
		assertTrue(protocol instanceof ProtocolActivity);

		// The single reg_input field takes the phone number, then the code, then the password, and
		// each reg_submit moves to the next step.
		AppDriver.type(register, "reg_input", "1390000");
		AppDriver.click(register, "reg_submit");
		// 7 digits are refused by a local check with a toast.
		assertEquals("请输入11为手机号码", ShadowToast.getTextOfLatestToast());
		AppDriver.type(register, "reg_input", "13900000009");
		AppDriver.click(register, "reg_submit");
		AppDriver.settle(1500);
		// lastSmsCode returns the code the backend recorded for this number, so the test enters it
		// the way a user would.
		String code = BackendServer.lastSmsCode("13900000009");
		assertNotNull(code);
		AppDriver.type(register, "reg_input", "12");
		AppDriver.click(register, "reg_submit");
		// 2 characters fail the 4-digit check.
		assertEquals("请输入4位验证码", ShadowToast.getTextOfLatestToast());
		AppDriver.type(register, "reg_input", code);
		AppDriver.click(register, "reg_submit");
		AppDriver.settle(1500);
		AppDriver.type(register, "reg_input", "abc123");
		AppDriver.click(register, "reg_submit");
		AppDriver.settle(2000);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertTrue(DeviceConfig.getInstance(main).hasSession());
		assertTrue(register.isFinishing());
	}

	@Test
	public void forgottenPasswordIsResetWithSmsCode() {
		Activity main = AppDriver.startMainLoggedOut();
		Activity login = phoneLogin(main);
		AppDriver.click(login, "login_forget_password");
		Activity forget = AppDriver.next();
		assertTrue(forget instanceof ForgetPasswordActivity);

		AppDriver.type(forget, "forget_password_phonenumber", "1380000");
		AppDriver.click(forget, "forget_password_get_validate_code");
		assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
		AppDriver.type(forget, "forget_password_phonenumber", "13800000003");
		AppDriver.click(forget, "forget_password_get_validate_code");
		AppDriver.settle(1500);
		String code = BackendServer.lastSmsCode("13800000003");
		assertNotNull(code);
		// Picks a code that cannot equal the one sent: 000000, unless that is the real code, in
		// which case 111111.
		AppDriver.type(forget, "forget_password_validatecode", "000000".equals(code) ? "111111" : "000000");
		AppDriver.click(forget, "submit");
		AppDriver.settle(1500);
		assertEquals("当前手机验证码错误", ShadowToast.getTextOfLatestToast());
		AppDriver.type(forget, "forget_password_validatecode", code);
		AppDriver.click(forget, "submit");
		AppDriver.settle(1500);
		// Once the code is accepted, the phone and code fields are reused for the new password and
		// its repeat.
		AppDriver.type(forget, "forget_password_phonenumber", "newpass1");
		AppDriver.type(forget, "forget_password_validatecode", "newpass2");
		AppDriver.click(forget, "submit");
		assertEquals("两次输入的密码不一致, 请重新输入！", ShadowToast.getTextOfLatestToast());
		AppDriver.type(forget, "forget_password_phonenumber", "newpass1");
		AppDriver.type(forget, "forget_password_validatecode", "newpass1");
		AppDriver.click(forget, "submit");
		AppDriver.settle(2000);
		assertEquals("修改密码成功！", ShadowToast.getTextOfLatestToast());
		// A successful reset finishes the reset screen, leaving the phone login screen on top.
		assertTrue(forget.isFinishing());

		// The same login screen accepts the new password.
		submit(login, "13800000003", "newpass1");
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
	}
}

/*
 * Covers the points history, the credits mall with its goods detail, lottery and address form, and
 * the daily sign-in. The class also holds package-private helpers that the other user tests import
 * statically. mainAs and openFromMe give a freshly logged-in main screen and the screen one Me row
 * opens. all, textsIn, findText and lists walk a view tree depth first to read texts or find
 * views. dialogView and its wrappers reach into the latest dialog by id name. Where nothing on
 * screen shows the state, the tests read private fields by reflection.
 */
package com.solvitro.groupon.core.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.solvitro.groupon.AppDriver;
import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.db.cache.UserCache;
import com.solvitro.groupon.core.publish.PublishActivity;
import com.solvitro.groupon.core.user.creditsmall.AddAddressActivity;
import com.solvitro.groupon.core.user.creditsmall.CreditsMallActivity;
import com.solvitro.groupon.core.user.creditsmall.ExchangeDetailActivity;
import com.solvitro.groupon.core.user.creditsmall.LotteryActivity;
import com.solvitro.groupon.core.user.creditsmall.SigninDetailActivity;
import com.solvitro.groupon.core.user.creditsmall.model.AddressItem;
import com.solvitro.groupon.core.user.login.LoginActivity;
import com.solvitro.groupon.core.user.login.ProtocolActivity;
import com.solvitro.groupon.core.user.points.PointsActivity;
import com.solvitro.groupon.core.user.points.PointsListAdapter;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Jobs 59-63: points history, credits mall, redeeming a gift, lottery, daily sign-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class PointsMallJobsTest {

	/**
	 * Runs once before the first test of the class, so all tests here share one backend.
	 */
	@BeforeClass
	public static void backend() {
		AppDriver.startBackend();
	}

	/** Logs in as the given user from the app's start and taps a row of the Me tab. */
	static Activity openFromMe(String phone, String row) {
		// The assertNotNull names the row, so a tap that started nothing fails with a readable
		// message. The settle lets the new screen load before callers read it.
		Activity main = mainAs(phone);
		AppDriver.click(main, row);
		Activity screen = AppDriver.next();
		assertNotNull("nothing started from " + row, screen);
		AppDriver.settle(1500);
		return screen;
	}

	/** The main screen from the app's start, logged in as the given user, on the Me tab. */
	static Activity mainAs(String phone) {
		// loggedOut must run before startMain so that the new main screen starts with no session.
		// 123456 is the password these tests use for every seeded user.
		loggedOut();
		Activity main = AppDriver.startMain();
		AppDriver.login(main, phone, "123456");
		// Back from the login screens the main screen resumes, and the Me tab loads its counters.
		resume(main);
		return main;
	}

	static void resume(Activity main) {
		// Calls onPause and then onResume through the instrumentation, so the activity runs its
		// resume work again without being recreated, then settles.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
		AppDriver.settle(1500);
	}

	/** A new run of the app with nobody logged in: the previous test's session goes. */
	static void loggedOut() {
		// Deletes every cached user and clears DeviceConfig's static instance, so the next
		// getInstance does not hand back the object that held the previous test's session.
		UserCache.getInstance().deleteAll();
		DeviceConfig.instance = null;
	}

	static View dialogView(String idName) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull("no dialog", dialog);
		View root = dialog.getWindow().getDecorView();
		// The id is looked up by name in the app's resources, so callers pass layout id names as
		// strings. An unknown name yields 0, findViewById finds nothing, and the second assert
		// reports which name was missing.
		int id = root.getResources().getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
		View view = root.findViewById(id);
		assertNotNull("no " + idName + " in dialog", view);
		return view;
	}

	static String dialogText(String idName) {
		return ((TextView) dialogView(idName)).getText().toString();
	}

	static void clickDialog(String idName) {
		// Settles after the click so the next dialog or toast is in place before the caller reads
		// it.
		dialogView(idName).performClick();
		AppDriver.settle(1500);
	}

	static List<RecyclerView> lists(View view, List<RecyclerView> out) {
		// A pre-order walk that adds every RecyclerView, nested ones included, to the caller's
		// list and returns that list.
		if (view instanceof RecyclerView) {
			out.add((RecyclerView) view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				lists(((ViewGroup) view).getChildAt(i), out);
			}
		}
		return out;
	}

	static List<String> textsIn(View view) {
		List<String> out = new ArrayList<>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		// Adds non-empty texts in pre-order, so a parent's text and earlier siblings come first.
		// EditText contents count too, since EditText is a TextView.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	static String all(Activity activity) {
		// Joins the texts with List.toString, giving "[a, b]". contains and indexOf checks run on
		// this string, so the indexOf comparisons follow view-tree order.
		return textsIn(activity.getWindow().getDecorView()).toString();
	}

	@Test
	public void pointsHistoryShowsTotalRecordsAndRules() {
		Activity points = openFromMe("13800000002", "user_item_my_integrate");
		assertTrue(points instanceof PointsActivity);
		AppDriver.shoot(points, "points");
		String shown = all(points);
		assertTrue(shown, shown.contains("我的积分：200"));
		// Earned, all, spent: the user has one record, earned.
		List<Integer> counts = new ArrayList<>();
		int rows = 0;
		for (RecyclerView list : lists(points.getWindow().getDecorView(), new ArrayList<RecyclerView>())) {
			// Each list found holds a PointsListAdapter, and its item count is read straight from
			// the items field.
			counts.add(((PointsListAdapter) list.getAdapter()).items.size());
			rows += list.getChildCount();
		}
		// Sorting the counts makes the check independent of the order in which the pager lays its
		// three lists out.
		Collections.sort(counts);
		assertEquals("[0, 1, 1]", counts.toString());
		// The records pager gets the height below the tab strip, so the record's row is laid out.
		assertTrue(rows > 0);
		AppDriver.click(points, "id_points_rule");
		Activity rule = AppDriver.next();
		assertTrue(rule instanceof ProtocolActivity);
		assertEquals("rule.html", rule.getIntent().getStringExtra("url"));
	}

	@Test
	public void creditsMallShowsPointsEntriesAndSortedGoods() {
		Activity mall = openFromMe("13800000002", "user_item_creditsmall");
		assertTrue(mall instanceof CreditsMallActivity);
		AppDriver.shoot(mall, "credits-mall");
		String shown = all(mall);
		assertTrue(shown, shown.contains("我的积分：200"));
		assertTrue(shown, shown.contains("积分抽奖"));
		assertTrue(shown, shown.contains("优惠券(未开放)"));
		// Newest first: the voucher (addTime 3) leads.
		assertTrue(shown, shown.indexOf("10元代金券") < shown.indexOf("定制保温杯"));
		// Sort by points, highest first.
		RadioGroup sort = (RadioGroup) AppDriver.find(mall, "id_points_sort_radiogroup");
		// The second radio button selects the by-points order, and the settle lets the reordered
		// goods arrive.
		sort.getChildAt(1).performClick();
		AppDriver.settle(1500);
		shown = all(mall);
		assertTrue(shown, shown.indexOf("定制保温杯") >= 0 && shown.indexOf("定制保温杯") < shown.indexOf("10元代金券"));
		// A banner with a web address opens it as an activity page.
		View banner = AppDriver.find(mall, "id_points_ad_viewpager");
		// Descends through first children until it reaches a view with a click listener under the
		// pager.
		while (!banner.hasOnClickListeners()) {
			banner = ((ViewGroup) banner).getChildAt(0);
		}
		banner.performClick();
		// The banner starts a page whose title and url travel as intent_title and intent_url
		// extras.
		Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("活动详情", page.getStringExtra("intent_title"));
		assertTrue(page.getStringExtra("intent_url"), page.getStringExtra("intent_url").endsWith("rule.html"));
		// The coupon entry is closed: tapping it starts nothing.
		AppDriver.click(mall, "id_points_coupon_container");
		// next() gives null because the coupon tap started no activity.
		assertEquals(null, AppDriver.next());
		AppDriver.click(mall, "id_points_guide");
		Activity rule = AppDriver.next();
		assertTrue(rule instanceof ProtocolActivity);
		assertEquals("积分规则", rule.getIntent().getStringExtra("title"));
	}

	/** A scroll to the end of the goods asks for page 2; the seed's 3 gifts all come on page 1, so the list stays. */
	@Test
	@Config(qualifiers = "h470dp")
	public void mallScrolledToTheEndAsksForTheNextPage() throws ReflectiveOperationException {
		// Runs on a 470dp-high screen instead of the class's 1600dp, so the goods list is short.
		Activity mall = openFromMe("13800000002", "user_item_creditsmall");
		Object fragment = ((FragmentActivity) mall).getSupportFragmentManager().getFragments().get(0);
		// page is a private field of the first fragment, read by reflection. If the field is
		// renamed, getDeclaredField throws and the test fails through its throws clause.
		Field page = fragment.getClass().getDeclaredField("page");
		page.setAccessible(true);
		assertEquals(1, page.getInt(fragment));
		RecyclerView goods = ((UltimateRecyclerView) AppDriver.find(mall, "id_points_mall_listview")).b;
		// A scroll distance far beyond the content takes the list to its end, and after the settle
		// page reads 2.
		goods.scrollBy(0, 10000);
		AppDriver.settle(1500);
		assertEquals(2, page.getInt(fragment));
		assertEquals(3, ((UltimateViewAdapter) goods.getAdapter()).a());
	}

	private static Activity openGoods(Activity mall, String title) {
		View row = findText(mall.getWindow().getDecorView(), title);
		// Fails with the title in the message instead of a NullPointerException in the climb
		// below.
		assertNotNull(title + " not shown", row);
		View clickable = row;
		while (!clickable.hasOnClickListeners()) {
			clickable = (View) clickable.getParent();
		}
		clickable.performClick();
		// The short settle lets the click start the detail screen before next() reads it; the
		// longer one lets the detail load.
		AppDriver.settle(300);
		Activity detail = AppDriver.next();
		assertTrue(detail instanceof ExchangeDetailActivity);
		AppDriver.settle(1500);
		return detail;
	}

	static View findText(View view, String text) {
		// Matches the whole text exactly, not part of it. The first match in pre-order wins, and
		// null means no laid-out TextView shows it.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void redeemPhoneGiftAsksConfirmThenPhoneAndListsHistory() {
		// User 13800000003 starts this test with 200 points.
		Activity mall = openFromMe("13800000003", "user_item_creditsmall");
		Activity detail = openGoods(mall, "话费充值20元");
		AppDriver.shoot(detail, "exchange-detail");
		assertTrue(all(detail), all(detail).contains("立即兑换"));
		AppDriver.click(detail, "id_exchange_detail_submit");
		AppDriver.settle(1500);
		// The confirmation dialog names the price of 150 points.
		assertTrue(dialogText("dialog_content").contains("150积分"));
		clickDialog("dialog_comfirmation");
		// Exchanged: the gift's notice, then the phone number.
		assertEquals("每人限兑一次", dialogText("id_lottery_tip_title"));
		clickDialog("id_lottery_tip_sure");
		clickDialog("id_dialog_phone_sure");
		// Confirming the phone dialog with the field empty is refused with a toast.
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		((EditText) dialogView("id_dialog_phone_input")).setText("13912345678");
		clickDialog("id_dialog_phone_sure");
		assertEquals("操作完成", ShadowToast.getTextOfLatestToast());
		// The order shows in the history.
		AppDriver.click(detail, "title_right_area");
		AppDriver.settle(1500);
		// The history dialog lists the gift just ordered.
		assertTrue(textsIn(dialogView("id_lottery_history_container")).contains("话费充值20元"));
		// 200 - 150 left: a second exchange of the same gift is refused for points.
		AppDriver.click(detail, "id_exchange_detail_submit");
		AppDriver.settle(1500);
		assertTrue(dialogText("dialog_content").contains("积分不足"));
	}

	@Test
	public void loggedOutMallSendsToLoginForTheLotteryAndAnExchange() {
		// No login this time: the main screen comes up with no session.
		loggedOut();
		Activity main = AppDriver.startMain();
		AppDriver.click(main, "main_tab_user");
		AppDriver.settle(1000);
		AppDriver.click(main, "user_item_creditsmall");
		Activity mall = AppDriver.next();
		AppDriver.settle(1500);
		AppDriver.click(mall, "id_points_lottery_container");
		assertEquals("您没有登录,请登录", ShadowToast.getTextOfLatestToast());
		Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The lottery tap starts LoginActivity, read from the started-activity queue.
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		Activity detail = openGoods(mall, "10元代金券");
		// Clears the toast record, so the next assertion cannot pass on the toast left by the
		// lottery tap.
		ShadowToast.reset();
		AppDriver.click(detail, "id_exchange_detail_submit");
		assertEquals("您没有登录,请登录", ShadowToast.getTextOfLatestToast());
		// This second getNextStartedActivity takes the next intent off the queue, the one the
		// exchange button started.
		login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
	}

	@Test
	public void giftAboveThePointsOffersToGoShare() {
		Activity mall = openFromMe("13800000004", "user_item_creditsmall");
		Activity detail = openGoods(mall, "定制保温杯");
		// User 13800000004 cannot afford this gift, so the detail's button shows the go-share text
		// instead of the exchange text.
		assertTrue(all(detail), all(detail).contains("积分不足,去分享"));
		AppDriver.click(detail, "id_exchange_detail_submit");
		assertEquals("提示：您当前积分不足， 前去分享?", dialogText("dialog_content"));
		clickDialog("dialog_comfirmation");
		// Confirming finishes the detail screen and starts PublishActivity.
		assertTrue(detail.isFinishing());
		Activity publish = AppDriver.next();
		assertTrue(String.valueOf(publish), publish instanceof PublishActivity);
	}

	@Test
	public void lotteryDrawsWithPointsAndListsMyPrizes() {
		Activity mall = openFromMe("13800000001", "user_item_creditsmall");
		AppDriver.click(mall, "id_points_lottery_container");
		Activity lottery = AppDriver.next();
		assertTrue(lottery instanceof LotteryActivity);
		AppDriver.settle(1500);
		AppDriver.shoot(lottery, "lottery");
		assertTrue(all(lottery), all(lottery).contains("每次抽奖将消耗20积分"));
		// Draws cost 20 points, so one draw takes 610 down to 590.
		assertTrue(all(lottery), all(lottery).contains("我的积分：610"));
		AppDriver.click(lottery, "id_lottery_item_begin");
		// A long settle before the prize dialog is read.
		AppDriver.settle(10000);
		String prize = dialogText("id_lottery_tip_title");
		assertTrue(prize, prize.contains("抽中"));
		clickDialog("id_lottery_tip_sure");
		assertTrue(all(lottery), all(lottery).contains("我的积分：590"));
		AppDriver.click(lottery, "id_lottery_my_lottery");
		AppDriver.settle(1500);
		// After one draw the history container holds exactly one child.
		assertEquals(1, ((ViewGroup) dialogView("id_lottery_history_container")).getChildCount());
	}

	@Test
	public void signInOncePerDayShowsStreakAndCalendar() {
		Activity signin = openFromMe("13800000004", "user_item_signin");
		assertTrue(signin instanceof SigninDetailActivity);
		AppDriver.shoot(signin, "signin");
		// Opening the screen signs the user in, so the success toast is already there.
		assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
		String shown = all(signin);
		assertTrue(shown, shown.contains("已经连续签到第1天"));
		assertTrue(shown, shown.contains("我的总积分：5"));
		assertTrue(shown, shown.contains("今日签到奖励积分：5积分"));
		// The calendar marks today; its header arrows load the month before and come back.
		View calendar = AppDriver.find(signin, "id_attend_calendar");
		// signDates holds the signed dates of the month shown: one entry, for today.
		assertEquals(1, signDates(signin).size());
		// A tap near the top-left corner hits the previous-month arrow, and that month has no
		// signed date. A tap near the top-right corner comes back to the current month.
		tap(calendar, 5, 5);
		assertEquals(0, signDates(signin).size());
		tap(calendar, calendar.getWidth() - 5, 5);
		assertEquals(1, signDates(signin).size());
		AppDriver.click(signin, "id_attend_rule");
		assertEquals("积分规则", AppDriver.next().getIntent().getStringExtra("title"));
		AppDriver.click(signin, "id_signin_guide");
		assertEquals("签到规则", AppDriver.next().getIntent().getStringExtra("intent_title"));
		signin.finish();
		// A second visit the same day: the server refuses, the totals stay.
		Activity again = AppDriver.open(signin.getIntent());
		AppDriver.settle(1500);
		// The second visit gets the refusal toast, and the total stays at 5.
		assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
		assertTrue(all(again), all(again).contains("我的总积分：5"));
	}

	private static void tap(View view, float x, float y) {
		// Both events share one down time, with the up 50 ms after the down at the same point, and
		// meta state 0.
		long now = android.os.SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		AppDriver.settle(1500);
	}

	/** The signed dates of the month the sign-in calendar shows. */
	private static List<?> signDates(Activity signin) {
		// Wraps reflection failures as IllegalStateException so the calling test need not declare
		// them. The field is read afresh on each call, so it reflects the month shown at that
		// moment.
		try {
			Field field = SigninDetailActivity.class.getDeclaredField("signDates");
			field.setAccessible(true);
			return (List<?>) field.get(signin);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void addressFormNeedsEveryFieldThenReturnsTheSavedAddress() {
		loggedOut();
		Activity main = AppDriver.startMain();
		// Only the login is needed here, so main is not resumed afterwards.
		AppDriver.login(main, "13800000001", "123456");
		// Back leaves the form.
		Activity left = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class));
		// Sends back as a key down followed by a key up, and the form finishes.
		left.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		left.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
		assertTrue(left.isFinishing());
		// Started as the address dialog's "new" button starts it.
		Activity form = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class));
		AppDriver.type(form, "add_address_user_name", "小猪");
		AppDriver.type(form, "add_address_phonenumber", "13800000001");
		AppDriver.click(form, "add_address_save");
		// Name and phone alone are refused until area and detail are filled too.
		assertEquals("请填写完整收货信息", ShadowToast.getTextOfLatestToast());
		AppDriver.type(form, "add_address_area", "越秀区");
		AppDriver.type(form, "add_address_detail", "北京路1号");
		// Offline, saving says so at once and leaves no progress on screen.
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) form.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo online = cm.getActiveNetworkInfo();
		// Clearing the active network makes the app see no connection for this one click. The
		// previous NetworkInfo is restored before the asserts, so the later save goes online.
		shadowOf(cm).setActiveNetworkInfo(null);
		AppDriver.click(form, "add_address_save");
		shadowOf(cm).setActiveNetworkInfo(online);
		assertEquals("无法连接到网络", ShadowToast.getTextOfLatestToast());
		// Passes if no dialog was ever shown, or if the last one shown is closed.
		assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
		AppDriver.click(form, "add_address_save");
		AppDriver.settle(1500);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertTrue(form.isFinishing());
		AddressItem saved = (AddressItem) shadowOf(form).getResultIntent().getSerializableExtra("user_address_item_data");
		// The saved address joins area and detail with nothing between: 越秀区 + 北京路1号 gives
		// 越秀区北京路1号.
		assertEquals("越秀区北京路1号", saved.address);
	}
}

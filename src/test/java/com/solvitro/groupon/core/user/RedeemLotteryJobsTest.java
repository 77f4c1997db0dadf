package com.solvitro.groupon.core.user;

import static com.solvitro.groupon.core.user.PointsMallJobsTest.all;
import static com.solvitro.groupon.core.user.PointsMallJobsTest.clickDialog;
import static com.solvitro.groupon.core.user.PointsMallJobsTest.dialogText;
import static com.solvitro.groupon.core.user.PointsMallJobsTest.dialogView;
import static com.solvitro.groupon.core.user.PointsMallJobsTest.findText;
import static com.solvitro.groupon.core.user.PointsMallJobsTest.openFromMe;
import static com.solvitro.groupon.core.user.PointsMallJobsTest.textsIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.solvitro.customer.R;

import com.solvitro.groupon.AppDriver;
import com.solvitro.groupon.core.publish.PublishActivity;
import com.solvitro.groupon.core.user.creditsmall.AddAddressActivity;
import com.solvitro.groupon.core.user.creditsmall.ExchangeDetailActivity;
import com.solvitro.groupon.core.user.creditsmall.LotteryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Jobs 61-62 on a fresh backend: a mailed gift with its address list, and the lottery's refusals. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class RedeemLotteryJobsTest {

	@BeforeClass
	public static void backend() {
		AppDriver.startBackend();
	}

	private static Activity openGoods(Activity mall, String title) {
		View row = findText(mall.getWindow().getDecorView(), title);
		while (!row.hasOnClickListeners()) {
			row = (View) row.getParent();
		}
		row.performClick();
		AppDriver.settle(300);
		Activity detail = AppDriver.next();
		assertTrue(String.valueOf(detail), detail instanceof ExchangeDetailActivity);
		AppDriver.settle(1500);
		return detail;
	}

	/** Exchange, confirm the points, then the gift's notice: the address list follows. */
	private static ListView exchangeMailedGift(Activity detail) {
		AppDriver.click(detail, "id_exchange_detail_submit");
		AppDriver.settle(1500);
		assertTrue(dialogText("dialog_content"), dialogText("dialog_content").contains("300积分"));
		clickDialog("dialog_comfirmation");
		assertEquals("图片仅供参考", dialogText("id_lottery_tip_title"));
		clickDialog("id_lottery_tip_sure");
		return addressList();
	}

	/** The address dialog's list, laid out so that its rows exist. */
	private static ListView addressList() {
		ListView list = (ListView) dialogView("id_dialog_address_listview");
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
		list.layout(0, 0, 480, list.getMeasuredHeight());
		return list;
	}

	/** Fills and saves the address form, then hands its result back to the gift screen. */
	private static void saveAddress(Activity detail, Activity form, String area, String street) {
		assertTrue(String.valueOf(form), form instanceof AddAddressActivity);
		AppDriver.type(form, "add_address_user_name", "小猪");
		AppDriver.type(form, "add_address_area", area);
		AppDriver.type(form, "add_address_detail", street);
		AppDriver.type(form, "add_address_phonenumber", "13800000001");
		AppDriver.click(form, "add_address_save");
		AppDriver.settle(1500);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		shadowOf(detail).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
		AppDriver.settle(300);
	}

	@Test
	public void mailedGiftAddsEditsAndPicksAnAddress() {
		Activity mall = openFromMe("13800000001", "user_item_creditsmall");
		assertTrue(all(mall), all(mall).contains("我的积分：610"));
		Activity detail = openGoods(mall, "定制保温杯");
		AppDriver.shoot(detail, "mailed-gift");

		// First exchange: no address yet; one is added and comes back checked.
		ListView list = exchangeMailedGift(detail);
		assertEquals(0, list.getAdapter().getCount());
		clickDialog("id_dialog_address_sure");
		assertEquals("请先添加地址", ShadowToast.getTextOfLatestToast());
		clickDialog("id_dialog_address_new");
		saveAddress(detail, AppDriver.next(), "越秀区", "北京路1号");
		list = addressList();
		assertTrue(textsIn(list.getChildAt(0)).contains("越秀区北京路1号"));
		assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.address_item_checkbox)).isChecked());
		clickDialog("id_dialog_address_sure");
		assertEquals("操作完成", ShadowToast.getTextOfLatestToast());

		// Second exchange: the server offers the saved address; it is edited, then picked.
		list = exchangeMailedGift(detail);
		assertEquals(1, list.getAdapter().getCount());
		assertTrue(textsIn(list.getChildAt(0)).contains("越秀区北京路1号"));
		list.getChildAt(0).findViewById(R.id.address_item_edit_btn).performClick();
		AppDriver.settle(300);
		Activity form = AppDriver.next();
		assertTrue(all(form), all(form).contains("越秀区北京路1号"));
		saveAddress(detail, form, "", "越秀区北京路2号");
		list = addressList();
		assertEquals(1, list.getAdapter().getCount());
		list.getChildAt(0).performClick();
		assertTrue(textsIn(list.getChildAt(0)).contains("越秀区北京路2号"));
		clickDialog("id_dialog_address_sure");
		assertEquals("操作完成", ShadowToast.getTextOfLatestToast());

		// Both orders are in the history, and 610 - 2 x 300 leaves too few points for a third.
		AppDriver.click(detail, "title_right_area");
		AppDriver.settle(1500);
		ViewGroup history = (ViewGroup) dialogView("id_lottery_history_container");
		assertEquals(2, history.getChildCount());
		assertTrue(textsIn(history).contains("定制保温杯"));
		AppDriver.click(detail, "id_exchange_detail_submit");
		AppDriver.settle(1500);
		assertEquals("积分不足,还差【290】积分", dialogText("dialog_content"));
	}

	private static Activity lottery(Activity mall) {
		AppDriver.click(mall, "id_points_lottery_container");
		Activity lottery = AppDriver.next();
		assertTrue(String.valueOf(lottery), lottery instanceof LotteryActivity);
		AppDriver.settle(1500);
		return lottery;
	}

	@Test
	public void lotteryRefusedByTheServerWhenThePointsWereSpentMeanwhile() {
		Activity main = PointsMallJobsTest.mainAs("13800000002");
		AppDriver.click(main, "user_item_creditsmall");
		Activity mall = AppDriver.next();
		AppDriver.settle(1500);
		Activity lottery = lottery(mall);
		assertTrue(all(lottery), all(lottery).contains("我的积分：200"));
		// While the lottery page stays open, its 200 points go on two gifts (as on another visit).
		for (String gift : new String[] {"话费充值20元", "10元代金券"}) {
			Activity detail = openGoods(mall, gift);
			AppDriver.click(detail, "id_exchange_detail_submit");
			AppDriver.settle(1500);
			clickDialog("dialog_comfirmation");
			assertTrue(dialogText("id_lottery_tip_title").length() > 0);
			detail.finish();
		}

		// The page still shows 200, so it draws; the server refuses with 2043 and the red shortfall.
		AppDriver.click(lottery, "id_lottery_item_begin");
		AppDriver.settle(2500);
		assertEquals("积分不足,还差【20】积分", dialogText("id_lottery_tip_title"));
		assertEquals("前往", dialogText("id_lottery_tip_sure"));
		// "Go" closes the lottery and the main screen shows its first tab.
		clickDialog("id_lottery_tip_sure");
		assertTrue(lottery.isFinishing());
		assertTrue(AppDriver.find(main, "main_tab_merchant").isSelected());
		assertFalse(AppDriver.find(main, "main_tab_user").isSelected());
	}

	@Test
	public void lotteryWithTooFewPointsOffersToGoShareAndListsNoPrizes() {
		Activity lottery = lottery(openFromMe("13800000004", "user_item_creditsmall"));
		assertTrue(all(lottery), all(lottery).contains("我的积分：0"));
		AppDriver.click(lottery, "id_lottery_my_lottery");
		AppDriver.settle(1500);
		assertEquals(0, ((ViewGroup) dialogView("id_lottery_history_container")).getChildCount());
		clickDialog("id_lottery_history_close");
		// Nothing is sent: the page itself sees 0 < 20 and offers to go and share.
		AppDriver.click(lottery, "id_lottery_item_begin");
		assertEquals("提示：您当前积分不足，前去分享?", dialogText("id_lottery_tip_title"));
		clickDialog("id_lottery_tip_sure");
		Activity publish = AppDriver.next();
		assertTrue(String.valueOf(publish), publish instanceof PublishActivity);
		assertFalse(lottery.isFinishing());
		// No draw ran, so the button can be tapped again on the way back.
		assertTrue(AppDriver.find(lottery, "id_lottery_item_begin").isEnabled());
	}
}

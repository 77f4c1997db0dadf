/*
 * Runs a points lottery screen. On creation it binds eight prize slots and a begin button, then
 * asks the server for points and prize data (request 520). Every request passes this fragment as
 * listener, and onResponse dispatches on the request id. A successful 520 reply stores pointsInfo,
 * fills the slots and allows drawing. Tapping begin needs a session and canDraw, and then either
 * sends a draw request (528) while an animation thread starts, or offers a share tip when points
 * fall short. The history link requests records (521) and lists them in a dialog.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.util.DialogUtil;
import com.solvitro.groupon.common.util.NetworkUtils;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.publish.PublishActivity;
import com.solvitro.groupon.core.user.PointsApi;
import com.solvitro.groupon.core.user.creditsmall.model.AwardInfo;
import com.solvitro.groupon.core.user.creditsmall.model.GoodsItem;
import com.solvitro.groupon.core.user.creditsmall.model.LotteryItem;
import com.solvitro.groupon.core.user.creditsmall.model.LotteryList;
import com.solvitro.groupon.core.user.login.LoginActivity;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.ui.CenterToast;
import com.solvitro.groupon.ui.CustomImageText;
import com.solvitro.groupon.ui.CustomTitleBar;

import java.util.ArrayList;
import java.util.List;

public class LotteryFragment extends BaseFragment {
	/**
	 * Number of prize slots. bindViews and the award loops rely on it, so the layout needs ids
	 * id_lottery_item_0 through id_lottery_item_7 and info.awards needs at least eight entries.
	 */
	private final int itemCount = 8;

	private CustomTitleBar titleBar;
	private TextView totalPointsView;
	private TextView oncePointsView;
	private TextView guideView;
	private View myLotteryView;

	View beginView;
	/**
	 * Slot views in index order, so itemViews.get(i) shows info.awards.get(i).
	 */
	List<CustomImageText> itemViews = new ArrayList<CustomImageText>();
	/**
	 * Last successful 520 reply. startDraw reads its point and pointOnce, and a draw is only
	 * reachable after this reply has set canDraw.
	 */
	AwardInfo pointsInfo;
	/**
	 * Prize from the last draw reply with code 0.
	 */
	GoodsItem drawResult;
	Handler uiHandler;
	/**
	 * Set true once any 528 reply is handled, whatever its outcome; startDraw resets it before
	 * each new draw.
	 */
	boolean drawPending = false;
	/**
	 * True only when the last draw reply had code 0; startDraw also resets it.
	 */
	boolean drawReceived = false;
	// 能否抽奖, 可以为ture, 不可以为false
	boolean canDraw = false;
	/**
	 * Action codes that showTipDialog hands to LotteryConfirmListener to tell which tip was
	 * confirmed: not enough points, or draw error 2043.
	 */
	int shortPointsCode = 0;
	int drawErrorCode = 1;
	int resultCode = 2;

	private View historyDialogView;

	public LotteryFragment() {
		// Bound to the main looper, so its messages are handled on the UI thread whichever thread
		// sends them.
		uiHandler = new LotteryHandler(this, Looper.getMainLooper());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_lottery, container, false);
		/*
		 * 获取页面控件并添加响应事件
		 */
		bindViews(view);
		/*
		 * 请求积分信息
		 */
		requestPointsInfo();

		return view;
	}

	private void bindViews(View view) {
		/*
		 * 获取页面控件并添加响应事件
		 */
		titleBar = (CustomTitleBar) view.findViewById(R.id.id_lottery_title_bar);
		titleBar.setLeftClickListener(new LotteryBackListener(this));
		totalPointsView = (TextView) view.findViewById(R.id.id_lottery_total_points);
		oncePointsView = (TextView) view.findViewById(R.id.id_lottery_once_points);
		beginView = view.findViewById(R.id.id_lottery_item_begin);
		// Stays disabled until a successful 520 reply enables it and sets canDraw.
		beginView.setEnabled(false);
		myLotteryView = view.findViewById(R.id.id_lottery_my_lottery);
		myLotteryView.setOnClickListener(this);
		guideView = (TextView) view.findViewById(R.id.id_lottery_guide);
		itemViews.clear();
		for (int i = 0; i < itemCount; i++) {
			// Slot ids are looked up by name, from id_lottery_item_0 to id_lottery_item_7; a name
			// missing from the resources gives id 0.
			int resId = getResources().getIdentifier("id_lottery_item_" + i, "id",
					getActivity().getPackageName());
			itemViews.add((CustomImageText) view.findViewById(resId));
		}
	}

	/**
	 * Renders an AwardInfo the same way the 520 branch of onResponse does: highlighted total, cost
	 * per draw, guide text and the eight slots, and it wires the begin button.
	 */
	private void showPointsInfo(AwardInfo info) {
		String totalPoints = "我的积分：";
		totalPoints += info.point;
		SpannableString span = new SpannableString(totalPoints);
		// Starts at 5 to skip the five-character label so only the number is red: point 120 gives
		// "我的积分：120" and a span over 5..8.
		span.setSpan(
				new ForegroundColorSpan(getResources().getColor(R.color.color_global_red)),
				5, span.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		totalPointsView.setText(span);
		int resId = getResources().getIdentifier("id_lottery_item_" + 0, "id",
				getActivity().getPackageName());
		oncePointsView.setText("每次抽奖将消耗" + info.pointOnce + "积分");
		guideView.setText(info.title + info.notice);

		beginView.setOnClickListener(this);
		for (int i = 0; i < itemCount; i++) {
			CustomImageText imageText = itemViews.get(i);
			imageText.setSize(DensityUtil.dipToPx(50.0F),
					DensityUtil.dipToPx(43.0F));
			imageText.setImage(info.awards.get(i).smallImage);
			imageText.show();
			imageText.setLabel(info.awards.get(i).title);
			imageText.showLabel();
		}
	}

	final void requestPointsInfo() {
		// When offline, nothing is sent and no message is shown, so the begin button stays
		// disabled.
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			return;
		}

		PointsApi pointApi = PointsApi.getInstance();
		RequestParams params = new RequestParams();
		params.c("_c", "zz");
		params.c("_a", "lottery");
		// 520 is the request id that onResponse switches on; this fragment is the listener and
		// pointApi travels with the request.
		NetworkRequest request = new NetworkRequest(520, ApiConstants.zzUrl, params, this, pointApi);
		request.method = HttpRequest.HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}

	/**
	 * Requests the first page of the user's draw records (521) and opens the history dialog at
	 * once; fillHistory adds the rows later when the reply arrives.
	 */
	private void showMyLotteryHistory() {
		PointsApi pointApi = PointsApi.getInstance();
		RequestParams params = new RequestParams();
		params.c("_c", "user");
		params.c("_a", "userLotteries");
		params.c("page", "1");
		NetworkRequest request = new NetworkRequest(521, ApiConstants.zzUrl, params, this, pointApi);
		request.method = HttpRequest.HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
		// Each call replaces historyDialogView, and fillHistory writes into whichever dialog is
		// current when the reply comes in.
		historyDialogView = getActivity().getLayoutInflater().inflate(
				R.layout.dialog_my_lottery_history, null);
		Dialog dialog = DialogUtil.showViewDialog(getActivity(), historyDialogView);
		View view = historyDialogView.findViewById(R.id.id_lottery_history_close);
		view.setOnClickListener(new LotteryDismissListener(this, dialog));
	}

	/**
	 * Appends one 26dp row per record to the history dialog's container; status 0 rows are black
	 * and any other status is red. An empty list adds nothing.
	 */
	private void fillHistory(LotteryList data) {
		LinearLayout layout = (LinearLayout) historyDialogView.findViewById(
				R.id.id_lottery_history_container);
		for (int i = 0; i < data.items.size(); i++) {
			LotteryItem item = data.items.get(i);
			View itemView = getActivity().getLayoutInflater().inflate(
					R.layout.item_my_lottery_history, null);
			TextView name = (TextView) itemView.findViewById(R.id.id_item_history_name);
			TextView id = (TextView) itemView.findViewById(R.id.id_item_history_id);
			TextView date = (TextView) itemView.findViewById(R.id.id_item_history_date);
			if (item.status == 0) {
				name.setTextColor(getResources().getColor(R.color.color_normal_text_color_black));
				id.setTextColor(getResources().getColor(R.color.color_normal_text_color_black));
				date.setTextColor(getResources().getColor(R.color.color_normal_text_color_black));
			} else {
				name.setTextColor(getResources().getColor(R.color.color_global_red));
				id.setTextColor(getResources().getColor(R.color.color_global_red));
				date.setTextColor(getResources().getColor(R.color.color_global_red));
			}
			name.setText(item.title);
			id.setText(item.lotteryCode);
			date.setText(item.dateTime);
			layout.addView(itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					DensityUtil.dipToPx(26.0F)));
		}
	}

	/**
	 * Builds one history row with the same colouring rule as fillHistory and returns it without
	 * adding it to any layout.
	 */
	private View createHistoryItemView(LotteryItem item) {
		View itemView = getActivity().getLayoutInflater().inflate(
				R.layout.item_my_lottery_history, null);
		TextView name = (TextView) itemView.findViewById(R.id.id_item_history_name);
		TextView id = (TextView) itemView.findViewById(R.id.id_item_history_id);
		TextView date = (TextView) itemView.findViewById(R.id.id_item_history_date);
		if (item.status == 0) {
			name.setTextColor(getResources().getColor(R.color.color_normal_text_color_black));
			id.setTextColor(getResources().getColor(R.color.color_normal_text_color_black));
			date.setTextColor(getResources().getColor(R.color.color_normal_text_color_black));
		} else {
			name.setTextColor(getResources().getColor(R.color.color_global_red));
			id.setTextColor(getResources().getColor(R.color.color_global_red));
			date.setTextColor(getResources().getColor(R.color.color_global_red));
		}
		name.setText(item.title);
		id.setText(item.lotteryCode);
		date.setText(item.dateTime);
		return itemView;
	}

	/**
	 * Clears both draw flags, then compares points with the cost: point 100 with pointOnce 50
	 * sends a draw, while point 30 shows the share tip instead.
	 */
	private void startDraw() {
		drawPending = false;
		drawReceived = false;
		if (pointsInfo.point >= pointsInfo.pointOnce) {
			drawLottery(0);
		} else {
			String content = "提示：您当前积分不足，前去分享?";
			int leftIndex = content.indexOf("【");
			int rightIndex = content.indexOf("】");
			showTipDialog("前去分享", "取消",
					"提示：您当前积分不足，前去分享?", shortPointsCode);
			// Restores canDraw so that onClick, which calls setEnabled(canDraw) right after,
			// re-enables the begin button.
			canDraw = true;
		}
	}

	/**
	 * index is sent as the exchange parameter; startDraw always passes 0.
	 */
	final void drawLottery(int index) {
		PointsApi pointApi = PointsApi.getInstance();
		String exchange = String.valueOf(index);
		RequestParams params = new RequestParams();
		params.c("_c", "user");
		params.c("_a", "drawLottery");
		params.c("exchange", exchange);
		NetworkRequest request = new NetworkRequest(528, ApiConstants.zzUrl, params, this, pointApi);
		request.method = HttpRequest.HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
		// The animation thread starts right after dispatch, without waiting for the 528 reply.
		Thread t = new Thread(new LotteryAnimationRunnable(this));
		t.start();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.id_lottery_my_lottery:
				showMyLotteryHistory();
				break;
			case R.id.id_lottery_item_begin:
				DeviceConfig deviceConfig = DeviceConfig.getInstance(getActivity());
				boolean hasSession = deviceConfig.hasSession();
				if (hasSession) {
					// canDraw is cleared before startDraw to block repeat taps; the button ends up
					// disabled unless startDraw sets canDraw back.
					if (canDraw) {
						canDraw = false;
						startDraw();
						beginView.setEnabled(canDraw);
					}
				} else {
					// 没有登录
					CenterToast.makeCenterToast(getActivity(), "您没有登录,请登录",
							Toast.LENGTH_SHORT).show();
					// Without a session the user is sent to login and no draw is attempted.
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					getActivity().startActivity(intent);
					return;
				}
		}
	}

	@Override
	public final void onResponse(ResponseListener.Response response) {
		super.onResponse(response);
		// Ids match those set in requestPointsInfo (520), showMyLotteryHistory (521) and
		// drawLottery (528); any other id is left to super.onResponse alone.
		switch (response.requestId) {
			case 520:
				AwardInfo info = (AwardInfo) response.data;
				if (info != null) {
					// A non-zero code only shows the server message, leaving canDraw, pointsInfo
					// and the button as they were.
					if (info.code == 0) {
						beginView.setEnabled(true);
						canDraw = true;
						pointsInfo = info;
						String totalPoints = "我的积分：";
						totalPoints += info.point;
						SpannableString span = new SpannableString(totalPoints);
						span.setSpan(
								new ForegroundColorSpan(getResources().getColor(R.color.color_global_red)),
								5, span.length(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						totalPointsView.setText(span);
						int resId = getResources().getIdentifier("id_lottery_item_" + 0, "id",
								getActivity().getPackageName());
						oncePointsView.setText("每次抽奖将消耗" + info.pointOnce + "积分");
						guideView.setText(info.title + info.notice);

						beginView.setOnClickListener(this);
						// Fills the eight slots in order from info.awards.
						for (int i = 0; i < itemCount; i++) {
							CustomImageText imageText = itemViews.get(i);
							imageText.setSize(DensityUtil.dipToPx(50.0F),
									DensityUtil.dipToPx(43.0F));
							imageText.setImage(info.awards.get(i).smallImage);
							imageText.show();
							imageText.setLabel(info.awards.get(i).title);
							imageText.showLabel();
						}
					} else {
						CenterToast.makeCenterToast(getActivity(), info.message, Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					CenterToast.makeCenterToast(getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
				}
				break;
			case 521:
				LotteryList list = (LotteryList) response.data;
				if (list != null) {
					if (list.code == 0) {
						fillHistory(list);
					} else {
						CenterToast.makeCenterToast(getActivity(), list.message, Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					CenterToast.makeCenterToast(getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
				}
				break;
			case 528:
				GoodsItem drawData = (GoodsItem) response.data;
				if (drawData != null) {
					if (drawData.code == 0) {
						drawReceived = true;
						drawResult = drawData;
					} else if (drawData.code == 2043) {
						String content = drawData.message;
						int leftIndex = content.indexOf("【");
						int rightIndex = content.indexOf("】");
						int length = rightIndex + 1;
						SpannableString span = new SpannableString(content);
						span.setSpan(
								new ForegroundColorSpan(getResources().getColor(R.color.color_global_red)),
								leftIndex, length,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						showTipDialog("前往",
								"取消", span,
								drawErrorCode);
					} else {
						CenterToast.makeCenterToast(getActivity(), drawData.message, Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					CenterToast.makeCenterToast(getActivity(), "抽奖失败",
							Toast.LENGTH_SHORT).show();
				}
				// Set for every 528 reply, including failures and null data.
				drawPending = true;
				break;
		}
	}

	/**
	 * Confirm of the not-enough-points tip ("前去分享"): sharing earns points, so the publish screen
	 * opens; the lottery stays open behind it.
	 */
	final void initIndicator() {
		PublishActivity.start(getActivity());
	}

	/**
	 * Shows a two-button tip. An empty sure or cancel label hides that button, and the confirm
	 * listener receives the action code and the dialog.
	 */
	final void showTipDialog(String sure, String cancel, CharSequence tip, int action) {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.dialog_lottery_tip, null);
		Dialog dialog = DialogUtil.showViewDialog(getActivity(), view);
		TextView tipView = (TextView) view.findViewById(R.id.id_lottery_tip_title);
		Button sureBtn = (Button) view.findViewById(R.id.id_lottery_tip_sure);
		Button cancelBtn = (Button) view.findViewById(R.id.id_lottery_tip_cancel);
		tipView.setText(tip);
		if (TextUtils.isEmpty(sure)) {
			sureBtn.setVisibility(View.GONE);
		} else {
			sureBtn.setText(sure);
			sureBtn.setOnClickListener(new LotteryConfirmListener(this, action, dialog));
		}
		if (TextUtils.isEmpty(cancel)) {
			cancelBtn.setVisibility(View.GONE);
		} else {
			cancelBtn.setText(cancel);
			cancelBtn.setOnClickListener(new LotteryCloseListener(this, dialog));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		PointsApi.getInstance();
		// Clears the PointsApi singleton, which every request here used, when the fragment is
		// destroyed.
		PointsApi.clearInstance();
	}
}

/*
 * Shows the points mall: a header with the user's points total, an auto-scrolling banner pager
 * with numbered dots, a three-way sort group and two activity entries, followed by exchange goods
 * laid out two per row. onCreateView, onRefresh, f_ and the index-source event each set page
 * before calling loadExchangeList. onResponse then reads and updates page, refreshing and
 * noMoreData to decide whether a reply replaces the list, extends it or steps paging back. Banner
 * scrolling runs on a scheduler thread that starts in onResume and stops in onPause. That thread
 * shares the banner list with onResponse under a lock on adPager and hands each step to a
 * main-looper handler.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.common.bean.user.UserCounters;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.event.EventListener;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.common.util.NetworkUtils;
import com.solvitro.groupon.common.util.RefreshHelper;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener.Response;
import com.solvitro.groupon.core.user.PointsApi;
import com.solvitro.groupon.core.user.UserInfoApi;
import com.solvitro.groupon.core.user.creditsmall.model.ActivityItem;
import com.solvitro.groupon.core.user.creditsmall.model.ExchangeGoods;
import com.solvitro.groupon.core.user.creditsmall.model.ExchangeHome;
import com.solvitro.groupon.core.user.creditsmall.model.SlideItem;
import com.solvitro.groupon.core.user.login.LoginActivity;
import com.solvitro.groupon.core.user.login.ProtocolActivity;
import com.solvitro.groupon.ui.CenterToast;
import com.solvitro.groupon.ui.CustomTitleBar;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Passes itself to the header views and the recycler view as their click, refresh and paging
 * listener.
 */
public class CreditsMallFragment extends BaseFragment implements
		SwipeRefreshLayout.OnRefreshListener, EventListener, UltimateRecyclerView.c {
	public View.OnClickListener clickListener;

	private void setClickListener(View.OnClickListener onClickListener) {
		this.clickListener = onClickListener;
	}

	private TextView pointsTotal, guideView, lotteryView, couponView;

	private ViewGroup lotteryContainer, couponContainer;

	/**
	 * Handles two ids: the rules link and the lottery entry. The lottery container only gets this
	 * listener when onResponse finds the first activity with status 1. Even then, a user without a
	 * session sees a toast and is sent to login instead.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_points_guide:
			Intent guideIntent = new Intent(getActivity(),
					ProtocolActivity.class);
			guideIntent.putExtra("title", "积分规则");
			guideIntent.putExtra("url", "rule.html");
			startActivity(guideIntent);
			break;
		case R.id.id_points_lottery_container:
			if (DeviceConfig.getInstance(getActivity()).hasSession()) {
				startActivity(new Intent(getActivity(), LotteryActivity.class));
			} else {
				CenterToast.makeCenterToast(getActivity(), "您没有登录,请登录", 0)
						.show();
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				getActivity().startActivity(intent);
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating without a parent means the root's layout attributes from the XML are not
		// applied.
		View view = inflater.inflate(R.layout.fragment_points_mall, null,
				false);
		initTitleBar(view);
		initRecyclerView(view);
		// Resets paging before the first request. refreshing must be true before loadExchangeList
		// so that the reply replaces the list instead of appending to it.
		page = 1;
		noMoreData = false;
		refreshing = true;
		loadExchangeList(sortField);
		// Listens for type 262 from the index source and type 1 from settings; onDestroy removes
		// exactly these pairs, so change both places together.
		EventBus.getInstance().addListener(this, "index_eventsource", 262);
		EventBus.getInstance().addListener(this, "setting_change_eventsource",
				1);
		return view;
	}

	private UltimateRecyclerView recyclerView;
	private ExchangeListAdapter exchangeAdapter;

	/**
	 * Builds the header and assigns every header view field that onResponse and showDots write to.
	 * onCreateView calls this before it sends the first request.
	 */
	private void initRecyclerView(View view) {
		recyclerView = (UltimateRecyclerView) view
				.findViewById(R.id.id_points_mall_listview);
		LinearLayoutManager layoutManager = new LinearLayoutManager(
				getActivity());
		recyclerView.a(layoutManager);
		exchangeAdapter = new ExchangeListAdapter();
		recyclerView.a(exchangeAdapter);
		recyclerView.h();
		exchangeAdapter.c(getActivity().getLayoutInflater().inflate(
				R.layout.view_loading_more, recyclerView.b, false));
		View header = getActivity().getLayoutInflater().inflate(
				R.layout.header_points, recyclerView.b, false);
		adPager = (ViewPager) header.findViewById(R.id.id_points_ad_viewpager);
		// Banner height is half the screen width, giving a 2:1 frame; on a screen 1080 px wide the
		// pager is 540 px tall.
		int h = DensityUtil.screenWidth / 2;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, h);
		adPager.setLayoutParams(params);
		sortGroup = (RadioGroup) header
				.findViewById(R.id.id_points_sort_radiogroup);
		dotGroup = (RadioGroup) header.findViewById(R.id.id_ad_dot_radiogroup);
		pointsTotal = (TextView) header.findViewById(R.id.id_points_total);
		guideView = (TextView) header.findViewById(R.id.id_points_guide);
		guideView.setOnClickListener(this);
		lotteryView = (TextView) header.findViewById(R.id.id_points_lottery);
		couponView = (TextView) header.findViewById(R.id.id_points_coupon);
		lotteryContainer = (ViewGroup) header
				.findViewById(R.id.id_points_lottery_container);
		couponContainer = (ViewGroup) header
				.findViewById(R.id.id_points_coupon_container);
		// Spreads the sort buttons across the width using a third of the screen minus 55 dp. At
		// 1080 px and 3x density that is 360 - 165 = 195, so each of the first three buttons gets
		// 97 px of right padding. On narrow screens the result is zero or negative and the padding
		// is left alone. The group must have at least three children.
		int margin = DensityUtil.screenWidth / 3
				- DensityUtil.dip2px(getActivity(), 55.0f);
		if (margin > 0) {
			this.sortGroup.getChildAt(0).setPadding(0, 0, margin / 2, 0);
			this.sortGroup.getChildAt(1).setPadding(0, 0, margin / 2, 0);
			this.sortGroup.getChildAt(2).setPadding(0, 0, margin / 2, 0);
		}
		// Checks the first option before attaching the listener, because RadioGroup.check notifies
		// a listener that is already set and the initial selection should not trigger it.
		sortGroup.check(sortGroup.getChildAt(0).getId());
		sortGroup
				.setOnCheckedChangeListener(new SortCheckedListener(this));
		bannerAdapter = new PointsBannerPageAdapter(getActivity());
		adPager.setAdapter(bannerAdapter);
		adPager.addOnPageChangeListener(new PageChangeListener(this));
		recyclerView.a(header);
		recyclerView.a((SwipeRefreshLayout.OnRefreshListener) this);
		recyclerView.a((UltimateRecyclerView.c) this);
		registerForContextMenu(recyclerView);
	}

	private CustomTitleBar titleBar;

	private void initTitleBar(View view) {
		titleBar = (CustomTitleBar) view.findViewById(R.id.id_points_title_bar);
		titleBar.setMiddleText("积分商城");
		titleBar.setLeftClickListener(new BackClickListener(this));
	}

	ViewPager adPager;

	RadioGroup dotGroup;

	private RadioGroup sortGroup;

	private PointsBannerPageAdapter bannerAdapter;

	private void initViews(View view) {
		adPager = (ViewPager) view.findViewById(R.id.id_points_ad_viewpager);
		int h = DensityUtil.screenWidth / 2;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, h);
		adPager.setLayoutParams(params);
		sortGroup = (RadioGroup) view
				.findViewById(R.id.id_points_sort_radiogroup);
		dotGroup = (RadioGroup) view.findViewById(R.id.id_ad_dot_radiogroup);
		pointsTotal = (TextView) view.findViewById(R.id.id_points_total);
		guideView = (TextView) view.findViewById(R.id.id_points_guide);
		guideView.setOnClickListener(this);
		lotteryView = (TextView) view.findViewById(R.id.id_points_lottery);
		couponView = (TextView) view.findViewById(R.id.id_points_coupon);
		lotteryContainer = (ViewGroup) view
				.findViewById(R.id.id_points_lottery_container);
		couponContainer = (ViewGroup) view
				.findViewById(R.id.id_points_coupon_container);
		int margin = DensityUtil.screenWidth / 3
				- DensityUtil.dip2px(getActivity(), 55.0f);
		if (margin > 0) {
			this.sortGroup.getChildAt(0).setPadding(0, 0, margin / 2, 0);
			this.sortGroup.getChildAt(1).setPadding(0, 0, margin / 2, 0);
			this.sortGroup.getChildAt(2).setPadding(0, 0, margin / 2, 0);
		}
		sortGroup.check(sortGroup.getChildAt(0).getId());
		sortGroup
				.setOnCheckedChangeListener(new SortCheckedListener(this));
		bannerAdapter = new PointsBannerPageAdapter(getActivity());
		adPager.setAdapter(bannerAdapter);
		adPager.addOnPageChangeListener(new PageChangeListener(this));
	}

	/**
	 * Rebuilds the dot row from the slide list. With zero or one slide the group stays empty.
	 * Otherwise each slide gets a 19 dp square RadioButton showing its 1-based number, spaced 10
	 * dp apart, and the first one is checked.
	 */
	private void showDots(List<SlideItem> slides) {
		if (dotGroup != null) {
			dotGroup.removeAllViews();
		}

		if (slides.size() > 1) {
			for (int i = 0; i < slides.size(); i++) {
				RadioButton button = new RadioButton(getActivity());
				RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
						DensityUtil.dp2px(19.0f), DensityUtil.dp2px(19.0f));
				params.rightMargin = DensityUtil.dp2px(10.0f);
				button.setLayoutParams(params);
				// A transparent button drawable hides the radio circle, so only the selector
				// background shows the checked state. Gravity 17 is Gravity.CENTER. The buttons
				// are not clickable, so only code changes which dot is checked.
				button.setButtonDrawable(android.R.color.transparent);
				button.setText("" + (i + 1));
				button.setTextSize(12.0f);
				button.setTextColor(getResources().getColor(R.color.color_white));
				button.setGravity(17);
				button.setClickable(false);
				button.setBackgroundResource(R.drawable.selector_pager_dots);
				dotGroup.addView(button);
			}
			dotGroup.check(dotGroup.getChildAt(0).getId());
		}
	}

	/**
	 * Position of the banner to show next, advanced on the scheduler thread by BannerAutoScroller.
	 */
	int bannerIndex;

	/**
	 * Sent as orderType with every list request; requests start sorted by addTime.
	 */
	String sortField = "addTime";

	/**
	 * Holds an executor only between onResume and onPause.
	 */
	private ScheduledExecutorService scheduler;

	/**
	 * One auto-scroll step, run every four seconds on the scheduler thread. Holding the adPager
	 * lock keeps the banner count consistent with the list that onResponse replaces under the same
	 * lock. The index wraps: with three banners, index 2 becomes (2 + 1) % 3 = 0. The pager itself
	 * is not touched here; an empty message goes to bannerHandler on the main looper instead.
	 */
	private final class BannerAutoScroller implements Runnable {

		private BannerAutoScroller() {
		}

		@Override
		public final void run() {
			synchronized (adPager) {
				int count = bannerAdapter.banners.size();
				// nothing to scroll until banners are loaded
				if (count == 0) {
					return;
				}
				bannerIndex = (bannerIndex + 1) % count;
				bannerHandler.obtainMessage().sendToTarget();
			}
		}
	}

	/**
	 * Requests the current page of the goods list as a GET with request id 518, sorted descending
	 * by the given field; the reply comes back through onResponse. Callers set page and refreshing
	 * first, because page is read here and refreshing when the reply arrives. When offline,
	 * nothing is sent and the fragment shows the network error state.
	 */
	void loadExchangeList(String str) {
		if (NetworkUtils.isNetworkAvailable(getActivity(), false)) {
			PointsApi instance = PointsApi.getInstance();
			getActivity();
			int i = page;
			com.solvitro.groupon.common.xutils.http.RequestParams requestParams = new com.solvitro.groupon.common.xutils.http.RequestParams();
			requestParams.c("_c", "zz");
			requestParams.c("_a", "pointsMall");
			requestParams.c("page", String.valueOf(i));
			requestParams.c("orderType", str);
			requestParams.c("order", "DESC");
			NetworkRequest networkRequest = new NetworkRequest(
					518, ApiConstants.zzUrl, requestParams,
					this, instance);
			networkRequest.method = HttpRequest.HttpMethod.GET;
			RequestDispatcher.getInstance().dispatch(networkRequest);
			return;
		}
		showState(BaseFragment.FragmentState.NETWORK_ERROR);
	}

	/**
	 * Handles replies by request id: 518 is the page requested by loadExchangeList, and 1285
	 * carries a UserCounters with the current points.
	 */
	@Override
	public final void onResponse(Response response) {
		super.onResponse(response);
		switch (response.requestId) {
		case 518:
			ExchangeHome exchangeHome = (ExchangeHome) response.data;
			// A failed next page steps page back, so the next load-more asks for it again.
			if ((exchangeHome == null || exchangeHome.code != 0) && !refreshing && page > 1) {
				page--;
			}
			// The label prefix is five characters long, so the span from 5 to the end colours only
			// the number. With 120 points the string is 8 long, and characters 5 to 8 turn red.
			if (!(exchangeHome == null || exchangeHome.code != 0)) {
				Spannable ss = new SpannableString("我的积分："
						+ exchangeHome.point);
				ss.setSpan(
						new ForegroundColorSpan(getResources().getColor(
								R.color.color_red)), 5, ss.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				pointsTotal.setText(ss);
				// The banner list is swapped under the same lock the auto-scroller takes, so a
				// scroll step never sees it half filled. notifyDataSetChanged runs after the lock
				// is released.
				synchronized (adPager) {
					bannerAdapter.banners.clear();
					bannerAdapter.banners.addAll(exchangeHome.slides);
				}
				bannerAdapter.notifyDataSetChanged();
				showDots(exchangeHome.slides);
				// Only the first two activities are used: index 0 drives the lottery entry and
				// index 1 the coupon entry. A status other than 1 adds a suffix to the title and
				// removes the click listener, so tapping that entry does nothing.
				for (int i = 0; i < exchangeHome.activities.size(); i++) {
					ActivityItem itemX = exchangeHome.activities.get(i);
					if (i == 0) {
						if (itemX.status == 1) {
							lotteryView.setText(itemX.title);
							lotteryContainer.setOnClickListener(this);
						} else {
							lotteryView.setText(itemX.title + "(未开放)");
							lotteryContainer.setOnClickListener(null);
						}
					}
					if (i == 1) {
						if (itemX.status == 1) {
							couponView.setText(itemX.title);
							couponContainer.setOnClickListener(this);
						} else {
							couponView.setText(itemX.title + "(未开放)");
							couponContainer.setOnClickListener(null);
						}
					}
				}

				new StringBuilder("ListSize:").append(exchangeHome.goods.size());
				
				// A non-empty page replaces the list on refresh and is appended otherwise. An
				// empty page sets noMoreData, which stops f_ from requesting more; on refresh it
				// also empties the list.
				if (exchangeHome.goods.size() > 0) {
					if (refreshing) {
						exchangeAdapter.items.clear();
					}
					exchangeAdapter.items.addAll(exchangeHome.goods);
					exchangeAdapter.notifyDataSetChanged();
					noMoreData = false;
					recyclerView.h();
				} else {
					noMoreData = true;
					if (refreshing) {
						exchangeAdapter.items.clear();
					}
					recyclerView.j();
					exchangeAdapter.notifyDataSetChanged();
				}
			}
			// Cleared after every reply with this id, successful or not, so a later failed page
			// can be stepped back and later pages append.
			refreshing = false;
			break;
		// Only a code of 0 updates the label. Any other code shows the server message, and a null
		// reply is ignored.
		case 1285:
			UserCounters userCounters = (UserCounters) response.data;
			if (userCounters != null) {
				if (userCounters.code == 0) {
					Spannable ss = new SpannableString("我的积分："
							+ userCounters.myLeftPoint);
					ss.setSpan(
							new ForegroundColorSpan(getResources().getColor(
									R.color.color_red)), 5, ss.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					pointsTotal.setText(ss);
				} else {
					CenterToast.makeCenterToast(getActivity(),
							userCounters.message, 0).show();
				}
			}
			break;
		}
	}

	/**
	 * noMoreData stops f_ from paging further. refreshing marks the pending request as a page-1
	 * reload, whose reply replaces the list and is never stepped back on failure.
	 */
	boolean noMoreData = false;
	boolean refreshing = false;

	/**
	 * Asks for the next page unless the last one was empty. With page at 2 this requests page 3;
	 * if that reply fails, onResponse steps page back to 2 so the next call retries page 3.
	 */
	@Override
	public final void f_() {
		if (!noMoreData) {
			refreshing = false;
			page++;
			loadExchangeList(sortField);
		}
	}

	/**
	 * Reloads from page 1 with refreshing set, so the reply replaces the list.
	 */
	@Override
	public void onRefresh() {
		recyclerView.i();
		page = 1;
		noMoreData = false;
		refreshing = true;
		loadExchangeList(sortField);
		RefreshHelper.stopRefreshIfOffline(this.recyclerView.d, getActivity());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getInstance().removeListener(this, "index_eventsource", 262);
		EventBus.getInstance().removeListener(this, "setting_change_eventsource", 1);
		UserInfoApi.getInstance();
		UserInfoApi.reset();
		PointsApi.getInstance();
		PointsApi.clearInstance();
	}

	/**
	 * A shut-down executor rejects new tasks, so the field is cleared and onResume builds a fresh
	 * executor.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (scheduler != null) {
			scheduler.shutdown();
			scheduler = null;
		}
	}

	/**
	 * The first scroll step runs four seconds after resuming and then every four seconds. Points
	 * are refreshed on each resume, but only for a signed-in user with network.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (scheduler == null) {
			scheduler = Executors.newSingleThreadScheduledExecutor();
			scheduler.scheduleAtFixedRate(new BannerAutoScroller(), 4, 4,
					TimeUnit.SECONDS);
		}
		if (DeviceConfig.getInstance(getActivity()).hasSession()) {
			if (NetworkUtils.isNetworkAvailable(getActivity(), false)) {
				UserInfoApi.getInstance().requestInfoNumber(this);
			}
		}
	}

	/**
	 * Type 1 from settings only redraws the rows. Type 262 from the index source restarts at page
	 * 1 and clears the list here directly, so the reply gives a fresh list whether it replaces or
	 * appends. Type 272 only switches to the loaded state.
	 */
	@Override
	public final void onResponse(EventData eventData) {
		if ("setting_change_eventsource".equals(eventData.source)) {
			switch (eventData.type) {
			case 1:
				if (exchangeAdapter != null) {
					exchangeAdapter.notifyDataSetChanged();
				}
				break;
			}
		} else {
			switch (eventData.type) {
			case 262:
				page = 1;
				exchangeAdapter.items.clear();
				exchangeAdapter.notifyDataSetChanged();
				showState(BaseFragment.FragmentState.LOADING);
				loadExchangeList(sortField);
				break;
			case 272:
				showState(BaseFragment.FragmentState.LOADED);
				break;
			}
		}
	}

	/**
	 * Bound to the main looper, so the scroller's messages are handled on the UI thread.
	 */
	private Handler bannerHandler = new CreditsMallHandler(
			this, Looper.getMainLooper());

	/**
	 * The 1-based number of the last page requested.
	 */
	int page = 1;

	private void unregisterLoginListener() {
		if (NetworkUtils.isNetworkAvailable(getActivity(), false)) {
			UserInfoApi.getInstance().requestInfoNumber(this);
		}
	}

	/**
	 * Adapter for the goods rows. The fragment writes to items directly and calls
	 * notifyDataSetChanged after each change; each row shows two consecutive goods.
	 */
	final class ExchangeListAdapter extends com.marshalchen.ultimaterecyclerview.ah {
		public ArrayList<ExchangeGoods> items = new ArrayList<>();
		final CreditsMallFragment fragment = CreditsMallFragment.this;

		/**
		 * The ViewBinder binds these fields only when isView is true. Holders built around other
		 * views, such as those from a(View), keep every field null.
		 */
		public class ExchangeHolder extends com.marshalchen.ultimaterecyclerview.ag {
			@Bind({ R.id.id_exchange_item_left })
			RelativeLayout containerLeft;
			@Bind({ R.id.id_exchange_item_right })
			RelativeLayout containerRight;
			@Bind({ R.id.id_exchange_item_image })
			ImageView imageLeft;
			@Bind({ R.id.id_exchange_item_points })
			TextView pointsLeft;
			@Bind({ R.id.id_exchange_item_name })
			TextView nameLeft;
			@Bind({ R.id.id_exchange_item_left_num })
			TextView leftNumLeft;
			@Bind({ R.id.id_exchange_item_image_2 })
			ImageView imageRight;
			@Bind({ R.id.id_exchange_item_points_2 })
			TextView pointsRight;
			@Bind({ R.id.id_exchange_item_name_2 })
			TextView nameRight;
			@Bind({ R.id.id_exchange_item_left_num_2 })
			TextView leftNumRight;

			public ExchangeHolder(View itemView, boolean isView) {
				super(itemView);
				if (isView) {
					ButterKnife.bind(this, itemView);
				}
			}
		}

		private void setItems(ArrayList<ExchangeGoods> arrayList) {
			this.items.clear();
			this.items.addAll(arrayList);
			notifyDataSetChanged();
		}

		private void addItems(ArrayList<ExchangeGoods> arrayList) {
			this.items.addAll(arrayList);
			notifyDataSetChanged();
		}

		private ExchangeHolder wrapHolder(View view) {
			return new ExchangeHolder(view, false);
		}

		private ExchangeHolder inflateHolder(ViewGroup viewGroup) {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.item_exchange_list, null, false);
			return new ExchangeHolder(view, true);
		}

		@Override
		public final RecyclerView.ViewHolder b() {
			return null;
		}

		@Override
		public final void c() {
		}

		@Override
		public final int a() {
			return items.size();
		}

		@Override
		public final RecyclerView.ViewHolder a(ViewGroup viewGroup) {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.item_exchange_list, null, false);
			return new ExchangeHolder(view, true);
		}

		@Override
		public final RecyclerView.ViewHolder a(View view) {
			return new ExchangeHolder(view, false);
		}

		/**
		 * Row ids are positions, so a row's id changes whenever the items shift.
		 */
		@Override
		public final long a(int position) {
			return (long) position;
		}

		/**
		 * Row n, counted from 1, shows the goods at indexes (n - 1) * 2 and (n - 1) * 2 + 1. With
		 * five goods, row 3 shows index 4 on the left and sets the right card to INVISIBLE, which
		 * keeps its space so the left card stays half width. A row with no goods at all hides both
		 * cards as GONE. Positions that fail the bounds check are not touched.
		 */
		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
				int index) {
			ExchangeHolder holder = (ExchangeHolder) viewHolder;
			// with a header, row 0 is the header; every later row shows two goods
			if (index < getItemCount() && (i != null ? index <= items.size() : index < items.size()) && (i == null || index > 0)) {
				if ((index - 1) * 2 < items.size()) {
					holder.containerLeft.setVisibility(View.VISIBLE);
					ExchangeGoods goodsA = items.get((index - 1) * 2);
					ImageView imageView = holder.imageLeft;
					TextView textPoint = holder.pointsLeft;
					TextView textName = holder.nameLeft;
					TextView textLeft = holder.leftNumLeft;
					// Each card image is half the screen width less 3 dp, at a 177:120 aspect. At
					// 1080 px and 3x density that is 540 - 9 = 531 px wide and 531 * 120 / 177 =
					// 360 px tall.
					int h = DensityUtil.screenWidth / 2
							- DensityUtil.dp2px(3.0f);
					int height = h * 120 / 177;
					imageView.setLayoutParams(new FrameLayout.LayoutParams(h, height));
					ImageLoader.getInstance().displayImage(goodsA.smallImage, imageView, 0);
					textPoint.setText(goodsA.point + "积分");
					textName.setText(goodsA.title);
					textLeft.setText("还剩" + goodsA.left + "件");
					holder.containerLeft.setOnClickListener(new ExchangeItemClickListener(
							this, goodsA));
					// The right card is filled only when the row's second item exists.
					if ((index - 1) * 2 + 1 < items.size()) {
						holder.containerRight.setVisibility(View.VISIBLE);
						ExchangeGoods goodsB = items.get((index - 1) * 2 + 1);
						ImageView imageViewB = holder.imageRight;
						TextView textPointB = holder.pointsRight;
						TextView textNameB = holder.nameRight;
						TextView textLeftB = holder.leftNumRight;
						int width = DensityUtil.screenWidth
								/ 2 - DensityUtil.dp2px(3.0f);
						int heightB = width * 120 / 177;
						imageViewB.setLayoutParams(new FrameLayout.LayoutParams(
								width, heightB));
						ImageLoader.getInstance().displayImage(goodsB.smallImage, imageViewB, 0);
						textPointB.setText(goodsB.point + "积分");
						textNameB.setText(goodsB.title);
						textLeftB.setText("还剩" + goodsB.left + "件");
						holder.containerRight.setOnClickListener(new ExchangeItemTapListener(
								this, goodsB));
					} else {
						holder.containerRight.setVisibility(View.INVISIBLE);
					}
				} else {
					holder.containerLeft.setVisibility(View.GONE);
					holder.containerRight.setVisibility(View.GONE);
				}
			}
		}

		private void bindItem(ExchangeHolder holder, int index) {
			if (index < getItemCount() && (i != null ? index <= items.size() : index < items.size()) && (i == null || index > 0)) {
				if ((index - 1) * 2 < items.size()) {
					holder.containerLeft.setVisibility(View.VISIBLE);
					ExchangeGoods goodsA = items.get((index - 1) * 2);
					ImageView imageView = holder.imageLeft;
					TextView textPoint = holder.pointsLeft;
					TextView textName = holder.nameLeft;
					TextView textLeft = holder.leftNumLeft;
					int h = DensityUtil.screenWidth / 2
							- DensityUtil.dp2px(3.0f);
					int height = h * 120 / 177;
					imageView.setLayoutParams(new FrameLayout.LayoutParams(h, height));
					ImageLoader.getInstance().displayImage(goodsA.smallImage, imageView, 0);
					textPoint.setText(goodsA.point + "积分");
					textName.setText(goodsA.title);
					textLeft.setText("还剩" + goodsA.left + "件");
					holder.containerLeft.setOnClickListener(new ExchangeItemClickListener(
							this, goodsA));
					if ((index - 1) * 2 + 1 < items.size()) {
						holder.containerRight.setVisibility(View.VISIBLE);
						ExchangeGoods goodsB = items.get((index - 1) * 2 + 1);
						ImageView imageViewB = holder.imageRight;
						TextView textPointB = holder.pointsRight;
						TextView textNameB = holder.nameRight;
						TextView textLeftB = holder.leftNumRight;
						int width = DensityUtil.screenWidth
								/ 2 - DensityUtil.dp2px(3.0f);
						int heightB = width * 120 / 177;
						imageViewB.setLayoutParams(new FrameLayout.LayoutParams(
								width, heightB));
						ImageLoader.getInstance().displayImage(goodsB.smallImage, imageViewB, 0);
						textPointB.setText(goodsB.point + "积分");
						textNameB.setText(goodsB.title);
						textLeftB.setText("还剩" + goodsB.left + "件");
						holder.containerRight.setOnClickListener(new ExchangeItemTapListener(
								this, goodsB));
					} else {
						holder.containerRight.setVisibility(View.INVISIBLE);
					}
				} else {
					holder.containerLeft.setVisibility(View.GONE);
					holder.containerRight.setVisibility(View.GONE);
				}
			}
		}
	}
}

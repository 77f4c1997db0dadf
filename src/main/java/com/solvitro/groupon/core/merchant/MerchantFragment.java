/*
 * Runs the merchant home screen: a pull-to-refresh, paged merchant list whose header holds an
 * activity banner, theme and category grids, with a city title, search box and map icon above it.
 * onCreate builds the view tree once and binds it. initViews then wires the list, header and
 * scroll animation, and initData sets a default city, registers network and event listeners and
 * starts location. Results arrive in onResponse by request id: city data (21) stores the city,
 * reloads and asks for a pop-up activity (4103), the index (5377) fills the header, and merchant
 * pages (257) fill the list. page, loadingMore and noMoreData are paging state shared by f_,
 * onRefresh, the 260 event and the 257 handler.
 */
package com.solvitro.groupon.core.merchant;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.base.UserSession;
import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.api.CityRequest;
import com.solvitro.groupon.common.api.CitySearchApi;
import com.solvitro.groupon.common.api.UpdateChecker;
import com.solvitro.groupon.common.bean.common.CategoryData;
import com.solvitro.groupon.common.bean.common.CategoryPageData;
import com.solvitro.groupon.common.bean.common.CityData;
import com.solvitro.groupon.common.bean.response.MerchantListData;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.event.EventListener;
import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.common.util.MediaFileChecker;
import com.solvitro.groupon.common.util.NetworkUtils;
import com.solvitro.groupon.common.util.RefreshHelper;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.common.ChooseCityActivity;
import com.solvitro.groupon.core.common.CityDataLoader;
import com.solvitro.groupon.core.information.AutoGallery;
import com.solvitro.groupon.core.information.PageGuide;
import com.solvitro.groupon.core.merchant.location.LocationManager;
import com.solvitro.groupon.core.merchant.map.MapSearchActivity;
import com.solvitro.groupon.core.merchant.search.NewMerchantSearchActivity;
import com.solvitro.groupon.db.cache.CategoryCache;
import com.solvitro.groupon.db.cache.CityCache;
import com.solvitro.groupon.db.entity.GroupEntity;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.sys.network.NetworkChangeReceiver;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;

public class MerchantFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
		ResponseListener, EventListener, UltimateRecyclerView.c {

	private View headerView;
	private MerchantCommonListAdapter adapter;
	MerchantActivitiesGalleryAdapter activitiesAdapter;
	private AutoGallery autoGallery;
	/**
	 * Holds the stored "redPoint" flag as read in initViews. map() writes the stored flag, not
	 * this field.
	 */
	private boolean redPointRead;
	private String label;

	/**
	 * Inflated once in onCreate and returned by every onCreateView call, so the adapters, header
	 * and scroll listener attached in initViews survive view recreation.
	 */
	private View rootView;

	ImageView timelineBg;
	ImageView backdrop;

	/**
	 * Built in initViews once headerView exists. Its constructor must bind before the init methods
	 * run, because they use the bound recycler views.
	 */
	class HeaderViewHolder {
		final MerchantFragment fragment = MerchantFragment.this;

		@Bind(R.id.indicator_unselected_background)
		PageGuide mPagerGuide;

		@Bind(R.id.merchant_theme_recyclerview)
		RecyclerView mThemeRecyclerView;
		/**
		 * 商家分类
		 */
		@Bind(R.id.merchant_category_recycler)
		RecyclerView mCategoryRecyclerView;

		/** 全部主题 */
		@Bind(R.id.merchant_more_theme)
		TextView mAllTheme;

		/**
		 * Created in the constructor and filled with themes and categories by the 5377 response
		 * handler.
		 */
		MerchatThemeRecyclerAdapter themeAdapter;
		MerchatCategoryRecyclerAdpater categoryAdapter;

		public HeaderViewHolder(View view) {
			// 注入
			ButterKnife.bind(this, view);
			initThemeAdapter();
			initCategoryAdapter();

			mAllTheme.setOnClickListener(new OldThemeClickListener(this, MerchantFragment.this));

		}

		private void initThemeAdapter() {
			themeAdapter = new MerchatThemeRecyclerAdapter();
			mThemeRecyclerView.setAdapter(themeAdapter);
			// Two columns. The 5377 handler sizes this list as the theme count over two, rounded
			// up, times a 96 row height, so a different span count would no longer match that
			// height.
			GridLayoutManager manager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
			mThemeRecyclerView.setLayoutManager(manager);
		}

		private void initCategoryAdapter() {
			// Four columns for categories. This grid gets no fixed height from the 5377 handler.
			mCategoryRecyclerView.setLayoutManager(new GridLayoutManager(
					getActivity(), 4, GridLayoutManager.VERTICAL, false));
			categoryAdapter = new MerchatCategoryRecyclerAdpater();
			mCategoryRecyclerView.setAdapter(categoryAdapter);
		}

	}

	HeaderViewHolder headerViewHolder;


	/** title */
	@Bind(R.id.id_timeline_title)
	TextView mCurrentCity;
	/**
	 * 搜索框
	 */
	@Bind(R.id.id_main_srcbox)
	TextView mSearcheText;

	/**
	 * 通知
	 */
	@Bind(R.id.app_first_notify_activity)
	ViewStub mNotifyActivity;
	/**
	 * Stays null until the first 4103 response with an article id. It is kept afterwards because a
	 * ViewStub can be inflated only once.
	 */
	View notifyView;

	@Bind(R.id.iv_merchant_red_point)
	ImageView redPoint;

	@OnClick(R.id.id_timeline_title)
	public void onCurrentCityClick() {
		ChooseCityActivity.start(getActivity());
	}

	@OnClick(R.id.iv_merchant_map)
	public void map() {
		startActivity(new Intent(getActivity(), MapSearchActivity.class));
		// The red point is hidden at once, and the stored flag keeps initViews from showing it on
		// later creations.
		redPoint.setVisibility(View.GONE);
		MediaFileChecker.putBoolean("redPoint", true);

	}

	/**
	 * 搜索框
	 */
	@OnClick(R.id.id_main_srcbox)
	public void onSearchBoxClick() {
		NewMerchantSearchActivity.start(getActivity());
	}


	/**
	 * 底部标识
	 */
	PageGuide pageGuide;

	private LinearLayoutManager layoutManager;
	/**
	 * 重试次数
	 */
	private int retryCount = 0;
	/**
	 * Registered in initData and unregistered in onDestroy, so it lives with the fragment rather
	 * than with its view.
	 */
	private NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Inflated here rather than in onCreateView, so initViews and initData can use the bound
		// fields before any view is requested.
		rootView = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_merchant, null);
		ButterKnife.bind(this, rootView);

		initViews();
		initData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		ButterKnife.bind(this, rootView);
		return rootView;

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Sets the fields listed in MerchantFragment$$ViewBinder.unbind to null. They are bound
		// again in onCreateView.
		ButterKnife.unbind(this);
	}


	/**
	 * page is the page number being requested, starting at 1. loadingMore makes the 257 handler
	 * append instead of replace, and noMoreData stops f_ after a short or empty page.
	 */
	private boolean loadingMore = false;
	private boolean noMoreData = false;
	int page = 1;
	float scrollFraction = 0.0F;

	private void initViews() {
		redPointRead = MediaFileChecker.getBoolean("redPoint", false);
		// The code makes the red point visible only while the stored flag is false. Otherwise the
		// layout's own visibility stands.
		if (!redPointRead) {
			redPoint.setVisibility(View.VISIBLE);
		}

		backdrop = (ImageView) rootView.findViewById(R.id.backdrop);

		adapter = new MerchantCommonListAdapter();
		layoutManager = new LinearLayoutManager(getActivity());

		mRecomListRecyclerView.a(layoutManager);
		mRecomListRecyclerView.a(adapter);

		mRecomListRecyclerView.a(new com.marshalchen.ultimaterecyclerview.a.j.a_2(getActivity()).a(0).b(6).b());

		adapter.c(getActivity().getLayoutInflater().inflate(R.layout.view_loading_more, mRecomListRecyclerView.b, false));

		headerView = getActivity().getLayoutInflater().inflate(R.layout.view_merchant_pager_header, mRecomListRecyclerView.b, false);
		// These header children are found directly rather than through HeaderViewHolder. The same
		// header is later handed to the holder.
		noResultView = headerView.findViewById(R.id.ll_no_result);
		themeHeaderLayout = (RelativeLayout) headerView.findViewById(R.id.rl_theme_merchant_header);
		galleryHeaderLayout = (RelativeLayout) headerView.findViewById(R.id.rl_gallery_merchant_header);
		themeView = (View) headerView.findViewById(R.id.view_theme_merchant);
		themeView2 = (View) headerView.findViewById(R.id.view_theme_merchant_2);
		pageGuide = (PageGuide) headerView.findViewById(R.id.indicator_unselected_background);
		autoGallery = (AutoGallery) headerView.findViewById(R.id.id_merchant_auto_guide);
		// Needs autoGallery from the line above.
		initGallery();

		timelineBg = (ImageView) rootView
				.findViewById(R.id.id_timeline_bg);
		// Must follow the header inflation, because the constructor binds from headerView and
		// builds both grids.
		headerViewHolder = new HeaderViewHolder(headerView);
		mRecomListRecyclerView.a(headerView);
		mRecomListRecyclerView.a((SwipeRefreshLayout.OnRefreshListener) this);
		mRecomListRecyclerView.a((UltimateRecyclerView.c) this);
		final int maxThresHold = DensityUtil.dp2px(getActivity(), 93f);

		final int timeline_maxThresHold = DensityUtil.dp2px(getActivity(), 85f);
		final int timeline_maxThresHold_2 = DensityUtil.dp2px(getActivity(), 76f);

		final int d_maxThresHold = DensityUtil.dp2px(getActivity(), 41f);
		final int offset = DensityUtil.dp2px(getActivity(), 10f);

		final int searchBoxMaxThresHold = DensityUtil.dp2px(getActivity(), 18f);
		final int searchBoxMaxThresHold2 = DensityUtil.dp2px(getActivity(), 52f);
		final int searchBoxMaxThresHold3 = DensityUtil.dp2px(getActivity(), 38f);

		// A drawable draws nothing until its bounds are set, so both search icons get bounds at
		// their minimum size before they reach the scroll listener.
		Drawable searchTransparentDrawable = getActivity().getResources().getDrawable(
				R.drawable.ic_title_search_dark);
		searchTransparentDrawable.setBounds(0, 0,
				searchTransparentDrawable.getMinimumWidth(),
				searchTransparentDrawable.getMinimumHeight());
		Drawable searchDrawable = getActivity().getResources().getDrawable(
				R.drawable.ic_title_search);
		searchDrawable.setBounds(0, 0,
				searchDrawable.getMinimumWidth(),
				searchDrawable.getMinimumHeight());
		// The cast requires the search box's parent to be a FrameLayout. Any other parent throws
		// ClassCastException here.
		FrameLayout.LayoutParams searchBoxLayoutParams = (FrameLayout.LayoutParams) mSearcheText.getLayoutParams();
		// The seven measurements, both icons and the search box params are computed once and go
		// only to ScrollAnimationListener.
		scrollListener = new ScrollAnimationListener(this, maxThresHold, searchDrawable, searchBoxLayoutParams, timeline_maxThresHold, timeline_maxThresHold_2, d_maxThresHold, offset, searchBoxMaxThresHold, searchBoxMaxThresHold2, searchBoxMaxThresHold3, searchTransparentDrawable);
		mRecomListRecyclerView.a(scrollListener);
		scrollListener.a(1);
	}

	private void initGallery() {
		// The adapter starts empty. The 5377 handler fills its activities list and starts
		// auto-scroll.
		activitiesAdapter = new MerchantActivitiesGalleryAdapter(getActivity());
		autoGallery.setAdapter(activitiesAdapter);
		autoGallery.setOnItemSelectedListener(new BannerItemSelectedListener(this));
		autoGallery.setOnItemClickListener(new BannerItemClickListener(this));
	}

	private void initData() {
		// app must be set before setDefaultCity, which writes into app's user bean.
		app = ZzApp.getInstance();
		// Gives the user bean and UserSession a city id before anything loads, so later requests
		// have a non-empty id even if location never answers.
		setDefaultCity();

		CityCache cityCache = CityCache.getInstance();
		boolean isEmpty = cityCache.isEmpty();

		// With a non-empty city cache, the user bean's city name is shown. The loaded entity is
		// only checked for null, and its own fields are not read.
		if (!isEmpty) {
			GroupEntity groupEntity = (GroupEntity) CityCache.getInstance().loadAll().get(0);
			if (groupEntity != null) {
				mCurrentCity.setText(app.getUserBean().cityName);
			}
		}


		bindRecyclerView(mRecomListRecyclerView);
		mRecomListRecyclerView.c().setBackgroundColor(0);

		// Connectivity changes are watched for the fragment's whole life, not per view.
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		getActivity().registerReceiver(networkReceiver, filter);

		refreshDid();
		refreshLocation();

		if (app.getUserBean().cityName != null && app.getUserBean().cityId != null) {
			mCurrentCity.setText(app.getUserBean().cityName);
		}

		// 应用更新
		UpdateChecker.getInstance(getActivity()).checkUpdate();
		// Each registration is matched by removeListener in onDestroy with the same source and
		// type, and the pairs must stay equal for removal to match.
		EventBus.getInstance().addListener(this, "index_eventsource", 260);
		EventBus.getInstance().addListener(this, "location_eventsource", 1025);
	}


	private RelativeLayout themeHeaderLayout;
	private RelativeLayout galleryHeaderLayout;
	private View themeView;
	private View themeView2;


	@Override
	public final void onResponse(EventData event) {
		switch (event.type) {
			// 城市搜索
			case 1025: {
				// The payload must be a String. Any other type throws ClassCastException.
				String cityName = (String) event.payload;
				CitySearchApi.getInstance().searchCity(this, cityName);
				break;
			}
			// Restarts paging at page 1 and reloads the header (loadIndex) and the list
			// (loadCityData) for the city already in the user bean. It then sends types 102 and
			// 104 to publish_eventsource.
			case 260: {
				if (scrollListener != null) {
					scrollListener.a(1);
				}
				CityData bean = app.getUserBean();
				mCurrentCity.setText(bean.cityName);
				loadingMore = false;
				noMoreData = false;
				page = 1;
				loadIndex(app.getUserBean().cityId);
				loadCityData();
				EventBus.getInstance().dispatchEvent(new EventData(
						"publish_eventsource", 102, Integer.valueOf(1)));
				EventBus.getInstance().dispatchEvent(new EventData(
						"publish_eventsource", 104, Integer.valueOf(1)));
				break;
			}
			default: {
				break;
			}
		}


	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (networkReceiver != null) {
			getActivity().unregisterReceiver(networkReceiver);
		}
		if (UpdateChecker.getInstance(getActivity()).downloadReceiver != null) {
			getActivity().unregisterReceiver(UpdateChecker.getInstance(getActivity()).downloadReceiver);
		}
		EventBus.getInstance().removeListener(this, "index_eventsource", 260);
		EventBus.getInstance().removeListener(this, "location_eventsource", 1025);

	}

	@Override
	public void onResume() {
		super.onResume();
		// This only shows the error state. Nothing here reloads when the network comes back.
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			showState(FragmentState.NETWORK_ERROR);
		}
	}

	/** 应用实例 */
	ZzApp app;

	/**
	 * 加载底部更多
	 */
	@Override
	public final void f_() {
		// Each call while more data may exist moves to the next page. For example, after page 1
		// returned 10 merchants, page becomes 2 with loadingMore true, so the 257 result is
		// appended.
		if (!noMoreData) {
			loadingMore = true;
			page++;
			loadCityData();
		}
	}

	@Override
	public void onRefresh() {
		// 下拉刷新 初始化
		mRecomListRecyclerView.i();
		// Clearing loadingMore makes the next 257 response replace the list instead of appending
		// to it.
		loadingMore = false;
		noMoreData = false;
		page = 1;

		loadIndex(app.getUserBean().cityId);
		loadCityData();

		RefreshHelper.stopRefreshIfOffline(mRecomListRecyclerView.d, getActivity());
	}

	@Override
	public void onStop() {

		super.onStop();
		mRecomListRecyclerView.l();
	}

	/**
	 * Set once in initViews to a ScrollAnimationListener.
	 */
	private com.marshalchen.ultimaterecyclerview.h scrollListener;

	@Override
	public final void onResponse(ResponseListener.Response response) {
		super.onResponse(response);
		switch (response.requestId) {

			case 4103: {
				// 城市活动第一次弹出加载控件
				CityDataLoader.PopUpResponse popUpResponse = (CityDataLoader.PopUpResponse) response.data;
				if (!TextUtils.isEmpty(popUpResponse.articleId) && popUpResponse.articleId != null) {

					// Inflating is done only on the first pop-up. Later responses reuse the same
					// view, because a second ViewStub.inflate would throw.
					if (notifyView == null) {
						notifyView = mNotifyActivity.inflate();
					}
					// The image and listeners are set again on every qualifying 4103 response,
					// replacing those on the reused views.
					ImageLoader.getInstance().display(popUpResponse.activityImage, (ImageView) notifyView.findViewById(R.id.notify_activity_image));

					((ImageView) notifyView.findViewById(R.id.notify_activity_image)).setOnClickListener(new ArticleOpenClickListener(this, popUpResponse));
					notifyView.findViewById(R.id.notify_activity_bg).setOnClickListener(new NoOpClickListener(this));
					((ImageView) notifyView.findViewById(R.id.notity_activity_delete)).setOnClickListener(new HideViewClickListener(this));
				}
			}
			break;
			case 257:
				MerchantListData data = (MerchantListData) response.data;
				// A failed next page steps page back, so the next load-more asks for it again.
				if ((data == null || data.code != 0) && loadingMore && page > 1) {
					page--;
				}
				// On success the first page replaces the list and later pages append. Fewer than
				// 10 merchants marks the end: 10 leaves noMoreData false, while 7 sets it true so
				// f_ stops.
				if (data != null && data.code == 0) {
					if (!loadingMore) {
						adapter.items.clear();
						mRecomListRecyclerView.b(0);
					}
					adapter.items.addAll(data.merchants);

					adapter.notifyDataSetChanged();
					if (data.merchants.size() > 0) {
						noResultView.setVisibility(View.GONE);
						noMoreData = false;
						if (data.merchants.size() < 10) {
							mRecomListRecyclerView.j();
							noMoreData = true;
						} else {
							mRecomListRecyclerView.h();
						}
					} else {
						// An empty page after a load-more keeps the existing rows and only ends
						// paging. The no-result view is shown only when the first page itself is
						// empty.
						if (!loadingMore) {
							noResultView.setVisibility(View.VISIBLE);
						}
						mRecomListRecyclerView.j();
						noMoreData = true;
					}
					if (!loadingMore && data.merchants.size() <= 0) {
						mRecomListRecyclerView.e();
					}

					// Sent after each successful page, first or appended.
					EventBus.getInstance()
							.dispatchEvent(
									new EventData(
											"merchant_search", 1845, Boolean.valueOf(true)));

				}
				break;
			case 5377:


				// Answers loadIndex's request. All header content (settings, categories, themes,
				// activities, backdrop) comes from this case.
				CategoryPageData categoryPageData = (CategoryPageData) response.data;
				if (categoryPageData != null && categoryPageData.code == 0) {
					mRecomListRecyclerView.postInvalidate();
					app.setSettingsBean(categoryPageData);
					CategoryCache cache = CategoryCache.getInstance();
					// The category cache is replaced, not merged: deleteAll, then one insert per
					// category.
					cache.deleteAll();
					for (CategoryData category : categoryPageData.categories) {
						cache.insert(category);
					}

					// Rows are themes over the two grid columns, rounded up. For 5 themes, 2.5 is
					// cast to 2 and then raised to 3 because 2.5 > 2, so the height is 3 ×
					// itemHeight. 4 themes give exactly 2 rows.
					int itemHeight = DensityUtil.dp2px(getActivity(), 96);
					float themesCount = categoryPageData.themes.size() / 2f;
					int realThemeCount = (int) themesCount;
					if (themesCount > realThemeCount) {
						realThemeCount += 1;
					}

					//如果不存在主题数据，隐藏主题头部
					if (categoryPageData.themes.size() <= 0) {
						themeHeaderLayout.setVisibility(View.GONE);
						themeView.setVisibility(View.GONE);
						themeView2.setVisibility(View.GONE);
					} else {
						themeHeaderLayout.setVisibility(View.VISIBLE);
						themeView.setVisibility(View.VISIBLE);
						themeView2.setVisibility(View.VISIBLE);
					}

					// A fixed height of row count × itemHeight. The LinearLayout.LayoutParams type
					// assumes the grid's parent is a LinearLayout.
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight * realThemeCount);
					headerViewHolder.mThemeRecyclerView.setLayoutParams(layoutParams);

					headerViewHolder.themeAdapter.setThemes(categoryPageData.themes);
					headerViewHolder.categoryAdapter.setCategories(categoryPageData.categories);

					//如果不存在活动数据，隐藏活动头部
					if (categoryPageData.activities.size() > 0) {
						galleryHeaderLayout.setVisibility(View.VISIBLE);
						pageGuide.build(categoryPageData.activities.size(),
								DensityUtil.dp2px(getActivity(), 6),
								DensityUtil.dp2px(getActivity(), 6));
						pageGuide.resetDrawables();
						pageGuide.setCurrentPage(0);

						// The adapter holds the activities before the gallery selects one of them.
						MerchantActivitiesGalleryAdapter adapter = activitiesAdapter;
						ArrayList<CategoryPageData.ActivityItem> activities = categoryPageData.activities;
						adapter.activities.clear();
						adapter.activities.addAll(activities);
						adapter.notifyDataSetChanged();

						autoGallery.setAutoScrollInterval(2500);
						// The starting selection is a large multiple of the activity count; for
						// example, 3 activities give 300000, which is 0 modulo 3. setItemCount
						// then passes the real count.
						autoGallery.setSelection(categoryPageData.activities.size() * 100000);
						autoGallery.setItemCount(categoryPageData.activities.size());
						autoGallery.startAutoScroll();

					} else {
						galleryHeaderLayout.setVisibility(View.GONE);
					}

					// Glide.with(this) ties the backdrop load to this fragment's lifecycle.
					com.bumptech.glide.Glide.with(this).load(categoryPageData.backgroundImage).centerCrop().into(backdrop);


				}
				return;
			case 21:
				CityData cityData = (CityData) response.data;
				// A city is accepted only with a non-empty id. Otherwise retryCount grows and
				// CityLoadRunnable is posted, so empty responses at counts 0, 1 and 2 repost, and
				// the next empty one at count 3 takes the default-city branch. Both accepting
				// branches reset the count to 0.
				if ((cityData != null && !TextUtils.isEmpty(cityData.cityId)) || retryCount >= 3) {
					retryCount = 0;
					if (cityData != null && !TextUtils.isEmpty(cityData.cityId)) {
						// The received city replaces the user bean's city and becomes the only
						// entry in the city cache.
						app.getUserBean().cityId = cityData.cityId;
						app.getUserBean().cityName = cityData.cityName;
						mCurrentCity.setText(cityData.cityName);

						CityCache userCache = CityCache.getInstance();
						userCache.deleteAll();
						userCache.insert(cityData);


						loadIndex(app.getUserBean().cityId);
						loadCityData();
					} else {
						// Fallback: the same default city as setDefaultCity is shown and cached. The
						// loads below use the user bean's city id.
						cityData = app.getUserBean();
						cityData.cityId = "1";
						cityData.cityName = "广州";
						cityData.lat = "0";
						cityData.lng = "0";
						mCurrentCity.setText(cityData.cityName);

						CityCache userCache = CityCache.getInstance();
						userCache.deleteAll();
						userCache.insert(cityData);

						loadIndex(app.getUserBean().cityId);
						loadCityData();
					}

					// 仅首次保存定位信息
					if (ZzApp.getInstance().getUserBean() != null && needSaveUserInfo) {
						needSaveUserInfo = false;
						UserSession.getInstance().setLatitude(ZzApp.getInstance().getUserBean().lat);
						UserSession.getInstance().setLongitude(ZzApp.getInstance().getUserBean().lng);
						UserSession.getInstance().setCityId(ZzApp.getInstance().getUserBean().cityId);
					}

					// 获取城市第一次加载活动页面
					CityDataLoader loader = CityDataLoader.getInstance();
					String cityId = ZzApp.getInstance().getUserBean().cityId;
					com.solvitro.groupon.common.xutils.http.RequestParams requestParams = new com.solvitro.groupon.common.xutils.http.RequestParams();
					requestParams.b("_c", "zz");
					requestParams.b("_a", "getPopUpActivity");
					requestParams.b("cityid", cityId);
					NetworkRequest networkRequest = new NetworkRequest(4103, ApiConstants.zzUrl, requestParams, this, loader);
					networkRequest.method = HttpRequest.HttpMethod.GET;
					RequestDispatcher.getInstance().dispatch(networkRequest);

				} else {
					retryCount++;
					new Handler().postDelayed(new CityLoadRunnable(this), 0L);
				}
				break;

		}
	}

	private boolean needSaveUserInfo = true;

	private void loadIndex(String cityId) {
		// When offline this returns without a word, unlike loadCityData, which also shows the
		// error state.
		if (!NetworkUtils.isNetworkAvailable(getActivity(), false)) {
			return;
		}
		CityRequest request = CityRequest.getInstance();
		com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
		params.c("_c", "zz");
		params.c("_a", "indexBase");
		params.b("city", cityId);
		NetworkRequest networkRequest = new NetworkRequest(
				5377, ApiConstants.zzUrl, params, this, request);
		networkRequest.method = HttpRequest.HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(networkRequest);

	}

	private void loadCityData() {

		if (!NetworkUtils.isNetworkAvailable(getActivity(), false)) {
			showState(FragmentState.NETWORK_ERROR);
			return;
		}

		String cityId = app.getUserBean().cityId;

		// With a city id, LoadMerchantIndexRunnable runs 200 ms later on MAIN_HANDLER. An empty id
		// does nothing and shows no state.
		if (!TextUtils.isEmpty(cityId)) {
			MAIN_HANDLER.postDelayed(new LoadMerchantIndexRunnable(this), 200L);
		}

	}

	private void setDefaultCity() {
		// Default city id "1" with zero coordinates, also written to UserSession. The 21 handler
		// writes the same values when retries end without a city.
		app.getUserBean().cityId = "1";
		app.getUserBean().cityName = "广州";
		app.getUserBean().lat = "0";
		app.getUserBean().lng = "0";


		mCurrentCity.setText(app.getUserBean().cityName);

		UserSession.getInstance().setLatitude("0");
		UserSession.getInstance().setLongitude("0");
		UserSession.getInstance().setCityId("1");

	}

	@Bind(R.id.ultimate_recycler_view)
	UltimateRecyclerView mRecomListRecyclerView;

	/**
	 * Lives in the header and is shown only when the first page returns no merchants.
	 */
	private View noResultView;

	private void refreshLocation() {
		if (NetworkUtils.isNetworkAvailable(getActivity(), false)) {
			// 启动定位
			LocationManager.getInstance().startLocation();

		}
	}

	private void refreshDid() {
		DeviceConfig.getInstance(getActivity()).getDid();
	}
}

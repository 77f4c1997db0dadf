/*
 * Shows a paged merchant list for one category, with four dropdown filters above it: region,
 * category, sort, and price/activity. onCreate reads the starting filter ids from the arguments.
 * onCreateView binds the views and builds the four filter views in filterViews, then refresh
 * requests the three filter lists and the first merchant page. Every response arrives in
 * onResponse(Response) and is routed by request id: a filter list gets its preselected item marked
 * and goes to a filter view, and a merchant page goes to the list adapter. Pull-to-refresh and
 * load-more set the refreshing flag and call loadMerchants again, and each tab handler dismisses
 * currentPopup before opening its own dropdown.
 */
package com.solvitro.groupon.core.merchant.category;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.common.bean.common.CategoryData;
import com.solvitro.groupon.common.bean.common.FilterItemData;
import com.solvitro.groupon.common.bean.common.FilterListData;
import com.solvitro.groupon.common.bean.common.RegionListData;
import com.solvitro.groupon.common.bean.common.SortListData;
import com.solvitro.groupon.common.bean.response.MerchantListData;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.event.EventListener;
import com.solvitro.groupon.common.util.MediaFileChecker;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.merchant.MerchantCommonListAdapter;
import com.solvitro.groupon.core.merchant.map.MapSearchActivity;
import com.solvitro.groupon.core.merchant.search.NewMerchantSearchActivity;
import com.solvitro.groupon.ui.CategoryCmnFilterView;
import com.solvitro.groupon.ui.CategoryPriceFilterView;
import com.solvitro.groupon.ui.CategoryRegionFilterView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MerchantCategoryFragment extends BaseFragment implements EventListener {

    public static final String NEARBY_ID = "-2";
    public static final String UNLIMITED_ID = "-3";
    @Bind(R.id.id_category_around)
    RadioButton mCategoryAround;
    @Bind(R.id.id_category_all_dish)
    RadioButton mCategoryAllDish;
    @Bind(R.id.id_category_intel_sort)
    RadioButton mCategoryIntelSort;
    @Bind(R.id.id_category_filter_sth)
    RadioButton mCategoryFilterSth;
    @Bind(R.id.id_category_results)
    UltimateRecyclerView mCategoryResults;
    @Bind(R.id.id_category_results_cover)
    FrameLayout mCategoryCover;
    @Bind(R.id.id_category_filter_container)
    LinearLayout idCategoryFilterContainer;
    @Bind(R.id.id_category_title)
    TextView mCategoryTitle;
    /**
     * Holds only the price/activity dropdown, while currentPopup holds whichever dropdown was
     * opened last.
     */
    PopupWindow filterPopup = null;
    /**
     * Price range labels passed to CategoryPriceFilterView; initFilterViews appends the five
     * entries before building that view.
     */
    LinkedList<String> priceOptions = new LinkedList<>();
    CategoryData categoryData;
    MerchantCommonListAdapter adapter;
    LinearLayoutManager layoutManager;
    public View mapNoticeView;
    /**
     * 各个筛选器的view
     */
    private List<View> filterViews = new ArrayList<>();
    private PopupWindow currentPopup;
    private View rootView;
    private Handler handler2 = new Handler(Looper.getMainLooper());
    /**
     * Next merchant page to request. loadMerchants sends this value and then increments it.
     */
    int page = 1;
    /**
     * Filter values sent with every merchant request. They are kept as strings and hold these
     * starting values until onCreate or a filter changes them.
     */
    String avgPriceX = "-1";
    String avgPriceY = "-1";
    String regionId = "0";
    String categoryId = "-1";
    String sortId = "1";
    /**
     * True when the next merchant response should replace the list instead of being appended.
     * refresh and RefreshListener set it, and LoadMoreListener clears it.
     */
    boolean refreshing = false;
    /**
     * activityFilter is sent as isActivity. activityChecked is pushed into the price view each
     * time that dropdown opens, and becomes true once activityFilter is 1.
     */
    int activityFilter = 0;
    boolean activityChecked = false;

    @OnClick(R.id.id_category_back)
    public void onBackBtnClick() {
        getActivity().finish();
    }

    @OnClick(R.id.id_category_results_cover)
    public void onCoverClick() {
        if (currentPopup != null) {
            currentPopup.dismiss();
        }
    }

    @OnClick(R.id.id_category_around)
    public void onAroundClick() {
        if (currentPopup != null && currentPopup.isShowing() && "1st".equals(currentPopup.getContentView().getTag())) {
            currentPopup.dismiss();
        } else {
            // The tab is checked here only when no popup was ever opened. Otherwise the old popup
            // is dismissed, and its listener unchecks its own tab.
            if (currentPopup != null) {
                currentPopup.dismiss();
            } else {
                mCategoryAround.setChecked(true);
            }
            mCategoryCover.setVisibility(View.VISIBLE);
            // A new PopupWindow is made on each opening, but the content is the same view instance
            // from filterViews, so any state that view holds carries over between openings.
            final PopupWindow popupWindow = new PopupWindow(getActivity());
            final CategoryRegionFilterView regionFilterView = (CategoryRegionFilterView) filterViews.get(0);
            // The listener is replaced on each opening so that it refers to the popup being
            // created now.
            regionFilterView.listener = new AroundFilterCallback(this, popupWindow);
            // However this popup is dismissed, the cover is hidden and this tab is unchecked.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mCategoryCover.setVisibility(View.GONE);
                    mCategoryAround.setChecked(false);
                }
            });
            popupWindow.setBackgroundDrawable(null);
            popupWindow.setContentView(filterViews.get(0));
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Not focusable, so the tabs behind the popup can still be tapped to toggle it or
            // switch to another filter.
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAsDropDown(mCategoryAround, 0, 0);
            // currentPopup is updated only after the popup is shown, so the next tap compares
            // against this one.
            currentPopup = popupWindow;
        }
    }

    @OnClick(R.id.id_category_all_dish)
    public void onAllDishClick() {
        // Same toggle as the region tab, keyed on tag "2nd". Here the tab is checked before the
        // previous popup is dismissed.
        if (currentPopup != null && currentPopup.isShowing() && "2nd".equals(currentPopup.getContentView().getTag())) {
            currentPopup.dismiss();
        } else {
            mCategoryAllDish.setChecked(true);
            if (currentPopup != null) {
                currentPopup.dismiss();
            } else {
                mCategoryAllDish.setChecked(true);
            }
            mCategoryCover.setVisibility(View.VISIBLE);
            final PopupWindow popupWindow = new PopupWindow(getActivity());
            // Index 1 is the category list that is filled when the 5634 response arrives.
            View contentView = filterViews.get(1);
            ((CategoryCmnFilterView) contentView).listener = new AllDishFilterCallback(this, popupWindow);
            popupWindow.setContentView(contentView);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mCategoryCover.setVisibility(View.GONE);
                    mCategoryAllDish.setChecked(false);
                }
            });
            popupWindow.setBackgroundDrawable(null);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAsDropDown(mCategoryAllDish, 0, 0);
            currentPopup = popupWindow;
        }
    }

    @OnClick(R.id.id_category_intel_sort)
    public void onIntelSortClick() {
        if (currentPopup != null && currentPopup.isShowing() && "3rd".equals(currentPopup.getContentView().getTag())) {
            currentPopup.dismiss();
        } else {
            if (currentPopup != null) {
                currentPopup.dismiss();
            }
            mCategoryCover.setVisibility(View.VISIBLE);
            final PopupWindow popupWindow = new PopupWindow(getActivity());
            View contentView = filterViews.get(2);
            popupWindow.setContentView(contentView);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mCategoryCover.setVisibility(View.GONE);
                    mCategoryIntelSort.setChecked(false);
                }
            });
            ((CategoryCmnFilterView) contentView).listener = new IntelSortFilterCallback(this, popupWindow);
            popupWindow.setBackgroundDrawable(null);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAsDropDown(mCategoryIntelSort, 0, 0);
            currentPopup = popupWindow;
        }
    }

    @OnClick(R.id.id_category_filter_sth)
    public void onFilterSthClick() {
        if (currentPopup != null && currentPopup.isShowing() && "4th".equals(currentPopup.getContentView().getTag())) {
            currentPopup.dismiss();
        } else {
            if (currentPopup != null) {
                currentPopup.dismiss();
            }
            // A starting isActivity of 1 from onCreate makes the activity option show as checked
            // when the view is handed activityChecked below.
            if (activityFilter == 1) {
                activityChecked = true;
            }
            mCategoryCover.setVisibility(View.VISIBLE);
            filterPopup = new PopupWindow(getActivity());
            View contentView = filterViews.get(3);
            filterPopup.setContentView(contentView);
            filterPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            filterPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mCategoryCover.setVisibility(View.GONE);
                    mCategoryFilterSth.setChecked(false);
                }
            });
            ((CategoryPriceFilterView) contentView).setActivityChecked(activityChecked);
            ((CategoryPriceFilterView) contentView).listener = new PriceFilterCallback(this, filterPopup);
            filterPopup.setBackgroundDrawable(null);
            filterPopup.setFocusable(false);
            filterPopup.setOutsideTouchable(true);
            filterPopup.showAsDropDown(mCategoryFilterSth, 0, 0);
            currentPopup = filterPopup;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryData = (CategoryData) getArguments().getParcelable("key_category_id");
            if (categoryData != null) {
                // Copied even when null. onResponse calls equals on each item's id, so a null
                // categoryId simply matches no item.
                categoryId = categoryData.categoryId;
                // Only one of regionId, isActivity and sortId is applied, and the first non-empty
                // one in that order wins. For example, arguments carrying both regionId and sortId
                // keep the default sortId "1".
                if (!TextUtils.isEmpty(categoryData.regionId)) {
                    regionId = categoryData.regionId;
                } else if (!TextUtils.isEmpty(categoryData.isActivity)) {
                    // Integer.valueOf throws NumberFormatException when isActivity is not a
                    // decimal integer.
                    activityFilter = Integer.valueOf(categoryData.isActivity);
                } else if (!TextUtils.isEmpty(categoryData.sortId)) {
                    sortId = categoryData.sortId;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getInstance().removeListener(this, "video_pick", 105);
        if (currentPopup != null) {
            currentPopup.dismiss();
        }
        ButterKnife.unbind(this);
    }

    /**
     * Builds the four dropdown contents in the index order that the click handlers and onResponse
     * rely on. The tags set here are what the handlers compare to detect a second tap on the same
     * tab.
     */
    private void initFilterViews() {
        priceOptions.add("50以下");
        priceOptions.add("50-100");
        priceOptions.add("100-200");
        priceOptions.add("200-500");
        priceOptions.add("500以上");
        CategoryRegionFilterView regionFilterView = new CategoryRegionFilterView(getActivity());
        regionFilterView.setTag("1st");
        filterViews.add(regionFilterView);

        CategoryCmnFilterView allDishFilterView = new CategoryCmnFilterView(getActivity());
        allDishFilterView.setTag("2nd");
        filterViews.add(allDishFilterView);

        CategoryCmnFilterView intelSortFilterView = new CategoryCmnFilterView(getActivity());
        intelSortFilterView.setTag("3rd");
        filterViews.add(intelSortFilterView);

        // Built from the priceOptions entries appended just above.
        CategoryPriceFilterView priceFilterView = new CategoryPriceFilterView(getActivity(), priceOptions);
        priceFilterView.setTag("4th");
        filterViews.add(priceFilterView);
    }

    /**
     * Dispatches the region, category and sort list requests (ids 5633, 5634 and 5635), then the
     * first merchant page. refreshing is set before loadMerchants, so the adapter is cleared, page
     * restarts at 1, and the 5636 response replaces the list.
     */
    private void refresh() {
        CategoryDataLoader loader = CategoryDataLoader.getInstance();
        RequestParams params = new RequestParams();
        params.c("_c", "zz");
        params.c("_a", "regionSearchList");
        params.c("city", ZzApp.getInstance().getUserBean().cityId);

        // The first argument is the id that onResponse switches on, and this fragment is passed as
        // the response listener.
        NetworkRequest regionRequest = new NetworkRequest(5633, ApiConstants.zzUrl, params, this, loader);
        regionRequest.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(regionRequest);

        CategoryDataLoader categoryLoader = CategoryDataLoader.getInstance();
        RequestParams categoryParams = new RequestParams();
        categoryParams.c("_c", "zz");
        categoryParams.c("_a", "categorySearchList");
        categoryParams.c("city", ZzApp.getInstance().getUserBean().cityId);

        NetworkRequest categoryRequest = new NetworkRequest(5634, ApiConstants.zzUrl, categoryParams, this, categoryLoader);
        categoryRequest.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(categoryRequest);

        CategoryDataLoader sortLoader = CategoryDataLoader.getInstance();
        RequestParams sortParams = new RequestParams();
        sortParams.c("_c", "zz");
        sortParams.c("_a", "sortSearchList");
        sortParams.c("city", ZzApp.getInstance().getUserBean().cityId);

        NetworkRequest sortRequest = new NetworkRequest(5635, ApiConstants.zzUrl, sortParams, this, sortLoader);
        sortRequest.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(sortRequest);
        refreshing = true;

        loadMerchants();
    }

    /**
     * Appends the same five labels that initFilterViews adds.
     */
    private void initPriceOptions() {
        priceOptions.add("50以下");
        priceOptions.add("50-100");
        priceOptions.add("100-200");
        priceOptions.add("200-500");
        priceOptions.add("500以上");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_merchant_category, container, false);
        ButterKnife.bind(this, rootView);
        EventBus.getInstance().addListener(this, "video_pick", 105);
        initRecyclerView();
        initFilterViews();
        refresh();
        return rootView;
    }

    /** Colours the pull-to-refresh header of the merchant list. */
    final void setupRefreshHeaderStyle() {
        mCategoryResults.d.setColorSchemeResources(R.color.accent_material_light);
    }

    /**
     * Sets up the result list with a linear layout manager, the merchant adapter, the
     * view_loading_more layout handed to the adapter, and the load-more and refresh listeners,
     * which both lead back to loadMerchants.
     */
    private void initRecyclerView() {
        bindRecyclerView(mCategoryResults);
        mCategoryResults.k();
        adapter = new MerchantCommonListAdapter();
        layoutManager = new LinearLayoutManager(getActivity());
        mCategoryResults.a(layoutManager);
        mCategoryResults.a(adapter);
        mCategoryResults.h();
        mCategoryResults.a(new com.marshalchen.ultimaterecyclerview.a.j.a_2(getActivity())
                .a(0)
                .b(6).b());
        adapter.c(LayoutInflater.from(getActivity()).inflate(R.layout.view_loading_more, mCategoryResults, false));
        mCategoryResults.a(new LoadMoreListener(this));
        mCategoryResults.a(new RefreshListener(this));
        // show the map notice only the first time
        if (MediaFileChecker.getBoolean("map_frist")) {
            initMapNotice();
            // The flag is cleared as soon as the notice is inflated rather than when it is closed,
            // so leaving the screen early still counts as having shown it.
            MediaFileChecker.putBoolean("map_frist", false);
        }
    }

    private void initMapNotice() {
        // A ViewStub can be inflated only once, and the one-time flag in initRecyclerView is the
        // only caller. The close button hides the notice, and the empty listener on the notice
        // itself takes taps so they do not reach the list underneath.
        mapNoticeView = ((ViewStub) rootView.findViewById(R.id.map_app_frist_notify)).inflate();
        ((ImageView) mapNoticeView.findViewById(R.id.app_frist_notify_but)).setOnClickListener(new CloseFilterClickListener(this));
        mapNoticeView.setOnClickListener(new NoOpClickListener(this));
    }

    private void hideMapNotice() {
        // Called only from the notice's close button, so mapNoticeView is already inflated
        // whenever this runs.
        mapNoticeView.setVisibility(View.GONE);
    }

    @Override
    public final void onResponse(ResponseListener.Response response) {
        // Runs once per finished request. The case is picked by the id given to that request's
        // NetworkRequest.
        switch (response.requestId) {
            case 5633: { // region filter list
                // Only the first region's towns are searched for the starting regionId, and the
                // search stops at the first match. An empty regions list leaves the region view
                // without data.
                RegionListData data = (RegionListData) response.data;
                if (data.regions.size() != 0) {
                    for (int i = 0; i < data.regions.get(0).towns.size(); i++) {
                        FilterItemData regionfilterItemData = data.regions.get(0).towns.get(i);
                        if (regionfilterItemData.id.equals(regionId)) {
                            regionfilterItemData.selected = true;
                            break;
                        }
                    }
                    ((CategoryRegionFilterView) filterViews.get(0)).setData(data);
                }
                break;
            }
            case 5634: { // category filter list
                // Every item whose id equals categoryId is selected and has its name written to
                // the tab, so with duplicate ids the last match labels the tab. This case has no
                // empty check, so an empty list is still passed to the view.
                FilterListData data = (FilterListData) response.data;
                for (FilterItemData filterItemData : data.items) {
                    if (filterItemData.id.equals(categoryId)) {
                        filterItemData.selected = true;
                        mCategoryAllDish.setText(filterItemData.name);
                    }
                }
                ((CategoryCmnFilterView) filterViews.get(1)).setData(data.items);
                break;
            }
            case 5635: { // sort filter list
                // The first sort whose id equals sortId is selected and labels the sort tab; with
                // the default "1", the item with id "1" is chosen. An empty list leaves the sort
                // view without data.
                SortListData data = (SortListData) response.data;

                if (data.sorts.size() != 0) {
                    for (FilterItemData filterItemData : data.sorts) {
                        if (filterItemData.id.equals(sortId)) {
                            filterItemData.selected = true;
                            mCategoryIntelSort.setText(filterItemData.name);
                            break;
                        }
                    }
                    ((CategoryCmnFilterView) filterViews.get(2)).setData(data.sorts);
                }
                break;
            }
            case 5636: { // merchant list page
                MerchantListData data = (MerchantListData) response.data;

                // refreshing decides between replacing and appending. On a refresh, a non-empty
                // page replaces the items and an empty page clears the list. On a load-more, a
                // non-empty page is appended and an empty page adds nothing.
                if (refreshing) {
                    if (data.merchants.size() != 0) {
                        adapter.setItems(data.merchants);
                        mCategoryResults.b(0);
                        mCategoryResults.i();
                    } else {
                        adapter.items.clear();
                        adapter.notifyDataSetChanged();
                        mCategoryResults.j();
                    }
                } else {
                    if (data.merchants.size() != 0) {
                        adapter.appendItems(data.merchants);
                        mCategoryResults.i();
                    } else {
                        mCategoryResults.j();
                        adapter.notifyDataSetChanged();
                    }
                }
                if (adapter.a() == 0) {
                    showState(FragmentState.LOADED);
                } else {
                    stopRefreshing();
                }

                break;
            }
        }

    }

    /**
     * Requests only the region list, which is the same request that refresh sends first, with its
     * response handled under 5633.
     */
    private void loadRegions() {
        CategoryDataLoader loader = CategoryDataLoader.getInstance();
        RequestParams params = new RequestParams();
        params.c("_c", "zz");
        params.c("_a", "regionSearchList");
        params.c("city", ZzApp.getInstance().getUserBean().cityId);

        NetworkRequest regionRequest = new NetworkRequest(5633, ApiConstants.zzUrl, params, this, loader);
        regionRequest.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(regionRequest);
    }

    /**
     * Requests only the category list, with its response handled under 5634.
     */
    private void loadCategories() {
        CategoryDataLoader categoryLoader = CategoryDataLoader.getInstance();
        RequestParams categoryParams = new RequestParams();
        categoryParams.c("_c", "zz");
        categoryParams.c("_a", "categorySearchList");
        categoryParams.c("city", ZzApp.getInstance().getUserBean().cityId);

        NetworkRequest categoryRequest = new NetworkRequest(5634, ApiConstants.zzUrl, categoryParams, this, categoryLoader);
        categoryRequest.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(categoryRequest);
    }

    /**
     * Requests only the sort list, with its response handled under 5635.
     */
    private void loadSorts() {
        CategoryDataLoader sortLoader = CategoryDataLoader.getInstance();
        RequestParams sortParams = new RequestParams();
        sortParams.c("_c", "zz");
        sortParams.c("_a", "sortSearchList");
        sortParams.c("city", ZzApp.getInstance().getUserBean().cityId);

        NetworkRequest sortRequest = new NetworkRequest(5635, ApiConstants.zzUrl, sortParams, this, sortLoader);
        sortRequest.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(sortRequest);
    }

    /**
     * Requests one merchant page with the city, location and all current filter values. When
     * refreshing, the list is emptied and page is reset first, so the request asks for page 1.
     */
    final void loadMerchants() {
        if (refreshing) {
            adapter.items.clear();
            adapter.notifyDataSetChanged();
            page = 1;
        }
        CategoryDataLoader loader = CategoryDataLoader.getInstance();
        RequestParams params = new RequestParams();
        params.c("_c", "zz");
        params.c("_a", "categroyMerchant");
        params.c("city", ZzApp.getInstance().getUserBean().cityId);
        params.c("lng", ZzApp.getInstance().getUserBean().lng);
        params.c("lat", ZzApp.getInstance().getUserBean().lat);
        params.c("regionId", regionId);
        params.c("categoryId", categoryId);
        params.c("sortId", sortId);
        params.c("avgPriceX", avgPriceX);
        params.c("avgPriceY", avgPriceY);
        params.c("isActivity", String.valueOf(activityFilter));
        // The post-increment sends the current page and then advances it. After a refresh the
        // request carries 1 and page becomes 2, so the next load-more asks for page 2.
        params.c("page", String.valueOf(page++));
        NetworkRequest categoryRequest = new NetworkRequest(5636, ApiConstants.zzUrl, params, this, loader);
        categoryRequest.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(categoryRequest);
    }

    @Override
    @OnClick({R.id.id_category_map_search, R.id.id_category_map})
    public void onClick(View v) {
        // Shared by the search and map buttons. Any other view id matches no case and does
        // nothing.
        switch (v.getId()) {
            case R.id.id_category_map_search:
                NewMerchantSearchActivity.start(getActivity());
                break;
            case R.id.id_category_map:
                startActivity(new Intent(getActivity(), MapSearchActivity.class));
                break;
        }
    }

    @Override
    public final void onResponse(EventData event) {
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CategoryDataLoader.getInstance().release();
    }

    /**
     * Pull-to-refresh. Marks the next response as a replacement and restarts from page 1 before
     * requesting.
     */
    private static class RefreshListener implements UltimateRecyclerView.a {
        private MerchantCategoryFragment fragment;

        private RefreshListener(MerchantCategoryFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void a() {
            fragment.refreshing = true;
            fragment.page = 1;
            fragment.loadMerchants();
        }
    }

    /**
     * Load-more. Clears refreshing so that loadMerchants keeps the current page and the response
     * is appended.
     */
    private static class LoadMoreListener implements UltimateRecyclerView.b {
        private MerchantCategoryFragment fragment;

        private LoadMoreListener(MerchantCategoryFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void a() {
            fragment.refreshing = false;
            fragment.loadMerchants();
        }
    }

    /**
     * A listener that does nothing; it is set on the map notice so taps on the notice are taken by
     * it.
     */
    private static class NoOpClickListener implements View.OnClickListener {
        private MerchantCategoryFragment fragment;

        private NoOpClickListener(MerchantCategoryFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * The map notice's close button; it hides the notice without removing it from the layout.
     */
    private static class CloseFilterClickListener implements View.OnClickListener {
        private MerchantCategoryFragment fragment;

        private CloseFilterClickListener(MerchantCategoryFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.hideMapNotice();
        }

    }
}

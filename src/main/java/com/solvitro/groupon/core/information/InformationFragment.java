/*
 * Hosts the information screen: a looping banner gallery with a dot indicator at the top, a
 * scrollable tab strip of article categories, and a view pager with one list page per category.
 * onCreateView builds the views and sends the categories request. parse turns the raw JSON into
 * parser objects, and onResponse for request 5907 then fills the banner, builds the tabs and hands
 * the categories to the pager adapter. Event 104 on the publish_eventsource channel, which the
 * list pages dispatch on pull-to-refresh, makes onRefresh fetch the categories again.
 */
package com.solvitro.groupon.core.information;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.event.EventListener;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.discover.ui.TitleClickListener;
import com.solvitro.groupon.core.information.ui.ScrollTab;
import com.solvitro.groupon.core.information.ui.TabHorizontalScrollView;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.ResponseParser;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;

public class InformationFragment extends BaseFragment
    implements SwipeRefreshLayout.OnRefreshListener, ResponseListener, ResponseParser, EventListener {
    /**
     * container
     */
    private CoordinatorLayout coordinatorLayout;
    private RelativeLayout.LayoutParams headerLayoutParams;
    @Bind(R.id.information_tab) ScrollTab mInformationTab;
    @Bind(R.id.information_tab_scroll) TabHorizontalScrollView mInformationTabScroll;
    @Bind(R.id.infor_list_viewPager) ViewPager mInforListViewPager;
    private View header;
    private View headerBackground;
    /**
     * banner-gallery
     */
    private AutoGallery bannerGallery;
    /**
     * current-page indicator
     */
    PageGuide pageGuide;
    private UltimateRecyclerView recyclerView;
    /**
     * banner
     */
    ArrayList<InformationListParser.ActivityItem> bannerItems;
    private BannerAdapter bannerAdapter;
    /**
     * Created on the first 5904 parse and refilled in place by each later one, so every 5904
     * result delivered is this same object.
     */
    private InformationPageParser dataHolder;

    /**
     * banner-adapter
     */
    private final class BannerAdapter extends BaseAdapter {
        /**
         * Reports Integer.MAX_VALUE items whenever there is at least one banner, so the gallery
         * can scroll almost without end; getView maps each position back into the list. With no
         * banners the count is 0 and the gallery shows nothing.
         */
        @Override public final int getCount() {
            if (bannerItems != null && bannerItems.size() > 0) return Integer.MAX_VALUE;
            return 0;
        }

        @Override public final Object getItem(int itemPosition) {
            return null;
        }

        @Override public final long getItemId(int itemId) {
            return 0;
        }

        @Override public final View getView(int pos, View view, final ViewGroup viewGroup) {
            // Example: with 3 banners, position 3,000,000 gives 3,000,000 % 3 = 0, the first
            // banner. Positions below the size are used as they are.
            if (pos >= bannerItems.size()) pos %= bannerItems.size();
            // A recycled view keeps its layout params, so only a newly inflated view has its
            // height set from DensityUtil.getStatusBarHeight.
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_information_header, null);
                view.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.getStatusBarHeight(getActivity())));
            }

            if (bannerItems != null && bannerItems.size() > 0) {
                TextView t = (TextView) view.findViewById(R.id.header_title);
                t.setText(bannerItems.get(pos).title);
                ImageLoader.getInstance()
                    .display(bannerItems.get(pos).coverImage, (ImageView) view.findViewById(R.id.header_image),
                        R.drawable.icon_default_bg_c);
            }

            return view;
        }
    }

    /**
     * Refreshes the page when a refresh event is published.
     *
     * @param event the published event
     */
    @Override public final void onResponse(EventData event) {
        // Only type 104 is handled. It is the type registered in onCreateView and removed in
        // onDestroyView.
        switch (event.type) {
            case 104:
                onRefresh();
                break;
        }
    }

    private TitleClickListener titleListener;
    private TextView titleView;
    private int tabIndex;

    /**
     * Order matters here: ButterKnife.bind must run before initPager, which reads the bound pager
     * and tab fields. The 5907 handler uses pageGuide, bannerGallery and pagerAdapter, which are
     * all assigned later in this method than the requestCategories call.
     */
    @Override @Nullable public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_information, null);
        // The layout's root must be a CoordinatorLayout, or this cast fails.
        coordinatorLayout = (CoordinatorLayout) view;
        ButterKnife.bind(this, coordinatorLayout);
        requestCategories();

        headerBehavior =
            ((CoordinatorLayout.LayoutParams) coordinatorLayout.findViewById(R.id.information_header_layout)
                .getLayoutParams()).getBehavior();

        // Paired with removeListener in onDestroyView.
        EventBus.getInstance().addListener(this, "publish_eventsource", 104);

        header = (View) coordinatorLayout.findViewById(R.id.infor_header);

        // The header and its background both take their height from
        // DensityUtil.getStatusBarHeight, and the background starts fully transparent.
        header.setLayoutParams(
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getStatusBarHeight(getActivity())));
        ((View) coordinatorLayout.findViewById(R.id.information_header_bg)).setLayoutParams(
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getStatusBarHeight(getActivity())));
        ((View) coordinatorLayout.findViewById(R.id.information_header_bg)).setAlpha(0f);

        titleListener = new TitleClickListener();
        titleListener.setListener(new InformationFragmentCallback(this));

        bannerGallery = (AutoGallery) header.findViewById(R.id.gallery_banner);
        pageGuide = (PageGuide) header.findViewById(R.id.pageguide);

        bannerAdapter = new BannerAdapter();
        // The adapter's count stays 0 until the 5907 response sets bannerItems.
        bannerGallery.setAdapter(bannerAdapter);

        bannerGallery.setOnItemSelectedListener(new InformationFragmentItemSelectedListener(this));
        bannerGallery.setOnItemClickListener(new InformationFragmentItemClickListener(this));

        // init fragment container
        initPager();

        return view;
    }

    /**
     * Expects coordinatorLayout to be assigned and the views bound already, since it reads both;
     * it does not inflate, bind or send the categories request.
     */
    private void initViews() {
        headerBehavior =
            ((CoordinatorLayout.LayoutParams) coordinatorLayout.findViewById(R.id.information_header_layout)
                .getLayoutParams()).getBehavior();

        EventBus.getInstance().addListener(this, "publish_eventsource", 104);

        header = (View) coordinatorLayout.findViewById(R.id.infor_header);

        header.setLayoutParams(
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getStatusBarHeight(getActivity())));
        ((View) coordinatorLayout.findViewById(R.id.information_header_bg)).setLayoutParams(
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getStatusBarHeight(getActivity())));
        ((View) coordinatorLayout.findViewById(R.id.information_header_bg)).setAlpha(0f);

        titleListener = new TitleClickListener();
        titleListener.setListener(new InformationFragmentCallback(this));

        bannerGallery = (AutoGallery) header.findViewById(R.id.gallery_banner);
        pageGuide = (PageGuide) header.findViewById(R.id.pageguide);

        bannerAdapter = new BannerAdapter();
        bannerGallery.setAdapter(bannerAdapter);

        bannerGallery.setOnItemSelectedListener(new InformationFragmentItemSelectedListener(this));
        bannerGallery.setOnItemClickListener(new InformationFragmentItemClickListener(this));

        // init fragment container
        initPager();
    }

    /**
     * Needs ButterKnife.bind to have run, since it reads mInforListViewPager and mInformationTab.
     */
    @TargetApi(11)
    private void initPager() {
        // place the pager below the header
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mInforListViewPager.getLayoutParams();
        // The top margin equals the header height set in onCreateView, as both come from
        // DensityUtil.getStatusBarHeight, so the pages start under the header.
        params.topMargin = DensityUtil.getStatusBarHeight(getActivity());
        mInforListViewPager.setLayoutParams(params);
        // The adapter starts with no categories, so the pager has no pages until the 5907 response
        // calls setCategories.
        pagerAdapter = new InformationViewPagerAdapter(getChildFragmentManager());
        // add pages
        mInforListViewPager.setAdapter(pagerAdapter);
        // set the number of pages that should be retained to either side of the current page in the view hierarchy
        // in an idle state.
        mInforListViewPager.setOffscreenPageLimit(2);
        mInformationTab.setOnTabSelectListener(new InformationFragmentScrollTabListener(this));
        // Starts at 0, the pager's first position.
        currentTab = 0;
        mInforListViewPager.addOnPageChangeListener(new InformationFragmentPageChangeListener(this));
    }

    private InformationViewPagerAdapter pagerAdapter;
    int currentPage = 0;

    boolean tabClicked = false;

    private final int firstPage = 1;

    private final int unsetIndex = -1;
    private final int zeroIndex = 0;

    int lastOffset = 0;

    int currentTab;

    /**
     * BaseFragment.onResponse runs first for every response. A 5904 response is accepted and
     * causes no further action here.
     */
    @Override public final void onResponse(ResponseListener.Response resp) {
        super.onResponse(resp);
        switch (resp.requestId) {
            case 5904:
                break;
            case 5907:
                // For 5907, resp.data is the InformationListParser that parse delivered.
                InformationListParser infoPage = (InformationListParser) resp.data;
                bannerItems = infoPage.activities;
                // With no banners, the gallery, indicator and auto scroll are left as they were,
                // but the tabs and pager below are still set up.
                if (bannerItems != null && bannerItems.size() > 0) {
                    // One dot per banner, each 7dp wide and 7dp high.
                    pageGuide.build(bannerItems.size(), DensityUtil.dpToPx(getActivity(), 7),
                        DensityUtil.dpToPx(getActivity(), 7));

                    // start far from both ends so the banner can scroll either way, then auto scroll
                    bannerGallery.setSelection(bannerItems.size() * 1000000);
                    // Example: 4 banners select position 4,000,000, which is 0 modulo 4, so the
                    // first banner shows first with 4,000,000 positions to its left; setItemCount
                    // receives the real count, 4.
                    bannerGallery.setItemCount(bannerItems.size());
                    bannerGallery.setAutoScrollInterval(4000);
                    bannerGallery.startAutoScroll();
                    // Redraws the banner views now that getCount has become non-zero.
                    if (bannerGallery != null && bannerGallery.getAdapter() != null) {
                        ((BannerAdapter) bannerGallery.getAdapter()).notifyDataSetChanged();
                    }
                }

                // The tab scroll view is made visible only here, once categories have arrived.
                mInformationTabScroll.setVisibility(View.VISIBLE);
                mInformationTab.setup(getActivity(), infoPage.categories, R.layout.information_heard_tab,
                    R.id.ll_information_tab, R.id.iv_information_tab_cursor, R.layout.information_heard_tab_item,
                    R.id.tv_item_information_tab);
                mInformationTab.setNormalTextColor(0xB2FFFFFF);
                mInformationTab.setSelectedTextColor(0xFFFFFFFF);
                // Selects the first tab, matching the pager's starting position 0.
                mInformationTab.selectFirst();
                // Set up after the tab strip is built, since it receives mInformationTab.
                mInformationTabScroll.setup(getActivity(), mInformationTab, null, null);
                // Lets the tab strip scroll along with the selected tab now that the tabs are built.
                mInformationTab.setScrollToListener(new InformationFragmentTabScrollListener(this));
                // For List
                pagerAdapter.setCategories(infoPage.categories);
                break;
        }
    }

    /**
     * Unbinds the views and removes the event 104 listener added in onCreateView, so refresh
     * events stop reaching this fragment once its views are gone.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        // viewBinder
        ButterKnife.unbind(this);
        EventBus.getInstance().removeListener(this, "publish_eventsource", 104);
    }

    private boolean refreshing = false;
    /**
     * Page number sent by requestInfoIndex; starts at 0, and onRefresh sets it to 1.
     */
    private int page = 0;

    /**
     * Resets refreshing and page, then asks for the categories again; the 5907 response rebuilds
     * the banner, the tabs and the pager's categories.
     */
    @Override public void onRefresh() {
        refreshing = false;
        page = 1;
        requestCategories();
    }

    /**
     * Requests the information index for the current page.
     */
    private void requestInfoIndex() {
        com.solvitro.groupon.common.xutils.http.RequestParams httpReqParam = new com.solvitro.groupon.common.xutils.http.RequestParams();
        httpReqParam.c("_c", "zz");
        httpReqParam.c("_a", "indexInfo");
        httpReqParam.c("page", String.valueOf(page));

        // 5904 is the request id that parse and onResponse switch on for this request.
        NetworkRequest req = new NetworkRequest(5904, ApiConstants.zzUrl, httpReqParam, this, this);
        req.method = HttpRequest.HttpMethod.GET;

        RequestDispatcher.getInstance().dispatch(req);
    }

    /**
     * Requests the banners and article categories for the user's city.
     */
    private void requestCategories() {
        com.solvitro.groupon.common.xutils.http.RequestParams httpReqParam = new com.solvitro.groupon.common.xutils.http.RequestParams();
        httpReqParam.c("_c", "zz");
        httpReqParam.c("_a", "articleCategories");
        httpReqParam.c("cityId", ZzApp.getInstance().getUserBean().cityId);

        // 5907 is the request id whose response fills the banner, tabs and pager.
        NetworkRequest req = new NetworkRequest(5907, ApiConstants.zzUrl, httpReqParam, this, this);
        req.method = HttpRequest.HttpMethod.GET;

        RequestDispatcher.getInstance().dispatch(req);
    }

    /**
     * Parses the response of a request.
     *
     * @param json to parse
     * @param req the request the response belongs to
     */
    @Override public final void parse(String json, NetworkRequest req) {
        // For 5904 the result goes into the reused dataHolder and is forwarded through
        // req.deliverResult even if parsing threw. For 5907 a new parser is forwarded only when parse
        // succeeds, so on JsonException nothing is forwarded.
        switch (req.requestId) {
            case 5904:
                if (dataHolder == null) dataHolder = new InformationPageParser();
                try {
                    dataHolder.parse(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                req.deliverResult(dataHolder);
                break;
            case 5907:
                // A new parser for each response, unlike 5904, so each delivered result holds only
                // that response's data.
                InformationListParser parser = new InformationListParser();
                try {
                    parser.parse(json);
                    req.deliverResult(parser);
                } catch (JsonException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Behavior of the header layout, read from its CoordinatorLayout layout params in
     * onCreateView.
     */
    CoordinatorLayout.Behavior headerBehavior;

    /**
     * The listener added in onCreateView is removed in onDestroyView.
     */
    @Override public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Builds a discovery screen: a list whose header holds hot-video avatars, a two-column topic grid,
 * a three-column category grid and a tab row, plus a second tab row outside the list. onCreateView
 * binds views, then initViews sends the share-info and message-tip requests and builds the list
 * and its header. Every network reply comes back through onResponse, which routes by request id:
 * 5633 fills the header through bindFeed, 5636 replaces or appends list items, and 5656 shows or
 * hides the message bar. Tab changes reset channelId, page and isLoadingMore before
 * loadDiscoverList runs, and mirror the choice into the header tabs.
 */
package com.solvitro.groupon.core.discover;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.api.ContextHolder;
import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.core.discover.share.DiscoverFeed;
import com.solvitro.groupon.core.discover.ui.TitleClickListener;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

/**
 * 新发现页
 */
public class NewDiscoverFragment extends BaseFragment implements ResponseListener {

    @Bind(R.id.user_msg_notify) View mNotifyLayout;
    @Bind(R.id.user_msg_notify_image) ImageView mNotifyHeaderImg;
    @Bind(R.id.user_msg_notify_content) TextView mNotifyContent;
    @Bind(R.id.recycler_new_discover) UltimateRecyclerView mDiscoverRecyclerView;
    @Bind(R.id.view_new_discover_cursor) View cursor;
    View headerView;
    /**
     * Set when the first page of a channel comes back empty, and cleared on each tab change.
     */
    boolean hasNoData;

    private View topicLayout;
    //精选话题
    private NewDiscoverHotTopicAdapter hotTopicAdapter;
    //热门视频
    private ImageView hotVideoImage1, hotVideoImage2, hotVideoImage3;
    private NewDiscoverCategoryAdapter categoryAdapter;

    @Bind(R.id.discover_title) TextView title;
    private DiscoverRecyclerViewAdapter recyclerAdapter;
    @Bind(R.id.rl_radio_group_new_discover) RelativeLayout radioGroupRelativeLayout;
    @Bind(R.id.radio_group_new_discover) RadioGroup newDiscoverRadioGroup;

    /**
     * Page sent by loadDiscoverList. It starts at 1, is reset to 1 on each tab change, and steps
     * back when a load-more reply fails.
     */
    int page = 1;
    // channel of the selected list tab
    int channelId = 5;
    /**
     * In onResponse this decides whether list items are appended or replace the list, and whether
     * a failure steps page back. Tab changes clear it.
     */
    boolean isLoadingMore;
    /**
     * Tab row inside the list header, set in initHeadTabs. TabCheckListener reads it at the same
     * child positions as newDiscoverRadioGroup, so it needs at least as many children.
     */
    private RadioGroup headRadioGroup;
    View headCursor;

    int unusedCount;
    boolean unusedFlag = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public
    @android.support.annotation.Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_new_discover, container, false);
        // Must run before initViews, which reads bound fields such as title and mNotifyLayout.
        ButterKnife.bind(this, root);
        initViews();
        return root;
    }

    private void initViews() {

        // init share message notification dot
        if (DeviceConfig.getInstance(getActivity()).hasSession()) {
            ShareApi.getInstance().requestShareMessageTip(this);
        }

        mNotifyLayout.setOnClickListener(new DiscoverNotifyClickListener(this));

        TitleClickListener titleClickListener = new TitleClickListener();
        titleClickListener.setListener(new DiscoverScrollToTopListener(this));
        title.setOnClickListener(titleClickListener);

        loadShareInfo();
        initRecyclerView();
        ((RadioButton) headRadioGroup.getChildAt(0)).setChecked(true);
    }

    private void initRecyclerView() {
        newDiscoverRadioGroup.setOnCheckedChangeListener(new TabCheckListener());

        bindRecyclerView(mDiscoverRecyclerView);
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mDiscoverRecyclerView.a(manager);
        // The header is inflated before initHeader because every init method below looks up its
        // views inside headerView.
        headerView = getActivity().getLayoutInflater().inflate(R.layout.header_new_discover, mDiscoverRecyclerView.b, false);
        // Kept so bindFeed can show or hide the topic block later.
        topicLayout = headerView.findViewById(R.id.ll_discover_topic);
        recyclerAdapter = new DiscoverRecyclerViewAdapter(getActivity());
        mDiscoverRecyclerView.a(recyclerAdapter);
        recyclerAdapter.addFooterView(getActivity().getLayoutInflater().inflate(R.layout.view_loading_more, mDiscoverRecyclerView, false));

        //header
        initHeader();
        // The header's children are found and wired by initHeader before headerView is handed to
        // the list.
        mDiscoverRecyclerView.a(headerView);

        mDiscoverRecyclerView.a(new DiscoverRadioScrollListener(this));
        mDiscoverRecyclerView.a(new DiscoverLoadMoreListener(this));
        mDiscoverRecyclerView.a(new DiscoverRefreshListener(this));
    }

    /**
     * All four steps look up views inside headerView, so it must already be inflated when this
     * runs.
     */
    private void initHeader() {
        initVideo();
        initTopics();
        initCategories();
        initHeadTabs();
    }

    private void initHeadTabs() {
        headCursor = headerView.findViewById(R.id.view_new_discover_head_cursor);
        headRadioGroup = (RadioGroup) headerView.findViewById(R.id.radio_group_head_new_discover);
        headRadioGroup.setOnCheckedChangeListener(new DiscoverRadioCheckListener(this));
        // post queues the runnable on the view's message queue, so it runs after this
        // initialisation pass rather than inside it.
        headRadioGroup.post(new DiscoverHeadOffsetRunnable(this));
    }

    //话题
    private void initTopics() {
        TextView moreTopicTextView = (TextView) headerView.findViewById(R.id.tv_new_discover_more_topic);
        moreTopicTextView.setOnClickListener(new DiscoverMoreTopicClickListener(this));

        UltimateRecyclerView topicRecyclerView = (UltimateRecyclerView) headerView.findViewById(R.id.recycler_new_discover_hot_topic);
        // Topics use a two-column vertical grid; categories use three columns.
        topicRecyclerView.a(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));

        hotTopicAdapter = new NewDiscoverHotTopicAdapter(getActivity());
        topicRecyclerView.a(hotTopicAdapter);

        hotTopicAdapter.setOnTopicClickListener(new DiscoverHotTopicClickListener(this));
    }

    //视频
    private void initVideo() {
        RelativeLayout videoLayout = (RelativeLayout) headerView.findViewById(R.id.rl_new_discover_video);
        videoLayout.setOnClickListener(new DiscoverVideoEntryClickListener(this));
        hotVideoImage1 = (ImageView) headerView.findViewById(R.id.iv_discover_hot_video_1);
        hotVideoImage2 = (ImageView) headerView.findViewById(R.id.iv_discover_hot_video_2);
        hotVideoImage3 = (ImageView) headerView.findViewById(R.id.iv_discover_hot_video_3);
    }

    //群组
    private void initCategories() {
        UltimateRecyclerView categoryRecyclerView = (UltimateRecyclerView) headerView.findViewById(R.id.recycler_new_discover_category);
        categoryRecyclerView.a(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));

        categoryAdapter = new NewDiscoverCategoryAdapter(getActivity());
        categoryRecyclerView.a(categoryAdapter);

        categoryAdapter.setCategoryClickListener(new DiscoverCategoryClickListener(this));
    }

    /**
     * Builds a GET request to ApiConstants.zzUrl carrying the user's cityId and uid under id 5633.
     * onResponse routes that id to bindFeed.
     */
    final void loadShareInfo() {
        ShareApi shareApi = ShareApi.getInstance();
        RequestParams params = new RequestParams();
        params.c("_c", "share");
        params.c("_a", "shareBase");
        params.c("cityId", ZzApp.getInstance().getUserBean().cityId);
        params.c("uid", ContextHolder.getInstance().getSettings().uid);
        NetworkRequest request = new NetworkRequest(5633, ApiConstants.zzUrl, params, this, shareApi);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    /**
     * Sends the current channelId as a string together with the current page, so callers must set
     * both first. TabCheckListener resets page to 1 before calling this.
     */
    void loadDiscoverList() {
        ShareApi.getInstance().requestShareFeed(this, String.valueOf(channelId), page, "", "", "", 0);
    }

    private void animateHeader(boolean on) {
        // Each call makes a new animator running from 0 to 180 dp, converted to pixels, over 300
        // ms. With on false, reverse() on the fresh animator plays from 180 dp back to 0, so both
        // directions share one update listener.
        ValueAnimator animator = ValueAnimator.ofInt(new int[]{0, DensityUtil.dipToPx(getActivity(), 180f)});
        animator.setDuration(300L);
        animator.addUpdateListener(new DiscoverCursorTranslationAnimator(this));
        if (on) {
            animator.start();
        } else {
            animator.reverse();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding clears every bound view field through the binder.
        ButterKnife.unbind(this);
    }

    @Override
    public final void onResponse(ResponseListener.Response response) {
        // Any non-zero code is dropped silently and shows no error. A failed next page steps page
        // back, so the next load-more asks for it again.
        if (response.code != 0) {
            if (isLoadingMore && response.requestId == 5636) {
                page--;
            }
            return;
        }

        // Ids 5633, 5636 and 5656 each expect their own data type, as the casts below show. Any
        // other id is ignored.
        switch (response.requestId) {
            case 5633:
                DiscoverFeed feed = (DiscoverFeed) response.data;
                bindFeed(feed);
                break;
            case 5636:
                ShareApi.ShareListResponse response1 = (ShareApi.ShareListResponse) response.data;

                // Only an empty first page hides the tab bar and sets hasNoData; an empty
                // load-more page does not. The empty list is still passed to the adapter below.
                if (!isLoadingMore && response1.items.size() <= 0) {
                    radioGroupRelativeLayout.setVisibility(View.GONE);
                    showState(FragmentState.LOADED);
                    hasNoData = true;
                }

                // A reply with 7 items takes the first call, while one with 10 or 25 items takes
                // the second.
                if (response1.items.size() < 10) {
                    mDiscoverRecyclerView.j();
                } else {
                    mDiscoverRecyclerView.h();
                }
                // Load-more pages are appended, while a first page after a tab change replaces the
                // whole list.
                if (isLoadingMore) {
                    recyclerAdapter.appendItems(response1.items);
                } else {
                    recyclerAdapter.setItems(response1.items);
                }
                break;
            case 5656:
                ShareApi.MessageCountResponse countResponse = (ShareApi.MessageCountResponse) response.data;
                // The avatar loads with the default head icon as fallback, and the count is
                // formatted into the notify text resource.
                if (countResponse.messageCount > 0) {
                    mNotifyLayout.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().display(countResponse.userAvatar, mNotifyHeaderImg, R.drawable.ic_default_head_icon, 100);
                    mNotifyContent.setText(String.format(getActivity().getResources().getString(R.string.user_msg_notify_text), countResponse.messageCount));
                } else {
                    mNotifyLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void bindFeed(DiscoverFeed feed) {
        // The cases fall through. With 3 shares, index 2 goes to hotVideoImage1, index 1 to
        // hotVideoImage2 and index 0 to hotVideoImage3. With 2 shares only hotVideoImage2 and
        // hotVideoImage3 are loaded.
        switch (feed.videoShares.size()) {
            case 3:
                ImageLoader.getInstance().display(feed.videoShares.get(2).avatarUrl, hotVideoImage1,
                        R.drawable.ic_default_head_icon, 50);
            case 2:
                ImageLoader.getInstance().display(feed.videoShares.get(1).avatarUrl, hotVideoImage2,
                        R.drawable.ic_default_head_icon, 50);
            case 1:
                ImageLoader.getInstance().display(feed.videoShares.get(0).avatarUrl, hotVideoImage3,
                        R.drawable.ic_default_head_icon, 50);
        }
        // These cases also fall through. Size 0 hides all three images, 1 hides hotVideoImage2 and
        // hotVideoImage1, 2 hides only hotVideoImage1, and 3 hides none.
        switch (feed.videoShares.size()) {
            case 0:
                hotVideoImage3.setVisibility(View.GONE);
            case 1:
                hotVideoImage2.setVisibility(View.GONE);
            case 2:
                hotVideoImage1.setVisibility(View.GONE);
        }
        if (feed.topics.size() > 0) {
            topicLayout.setVisibility(View.VISIBLE);
            hotTopicAdapter.setTopics(feed.topics);
        } else {
            // Only switches the block to GONE when it is not already gone.
            if (topicLayout.getVisibility() != View.GONE) {
                topicLayout.setVisibility(View.GONE);
            }
        }

        // Categories are handed over whatever their count, including an empty list.
        categoryAdapter.setCategories(feed.shareGroups);
    }

    /**
     * Walks every button of the outer tab row on each change. The checked button's index picks the
     * channel: an odd index selects channel 5 and animateHeader(true), an even index selects
     * channel 2 and animateHeader(false). With two buttons, index 1 gives channel 5 and index 0
     * gives channel 2.
     */
    private final class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public final void onCheckedChanged(RadioGroup group, int checkedId) {
            int childCount = group.getChildCount();
            hasNoData = false;
            for (int i = 0; i < childCount; i++) {
                RadioButton radioButton = (RadioButton) group.getChildAt(i);
                if (group.getChildAt(i).getId() == checkedId) {
                    if (i % 2 == 1) {
                        animateHeader(true);
                        channelId = 5;
                    } else if (i % 2 == 0) {
                        animateHeader(false);
                        channelId = 2;
                    }
                    // Resetting before the load makes the reply replace the list, starting from
                    // page 1.
                    page = 1;
                    isLoadingMore = false;
                    loadDiscoverList();
                    // The checked button and the header button at the same index get the highlight
                    // color. Every other button in both rows gets the plain color.
                    radioButton.setTextColor(Color.parseColor("#009FF0"));
                    ((RadioButton) headRadioGroup.getChildAt(i)).setChecked(true);
                    ((RadioButton) headRadioGroup.getChildAt(i)).setTextColor(Color.parseColor("#009FF0"));
                } else {
                    radioButton.setTextColor(Color.parseColor("#333333"));
                    ((RadioButton) headRadioGroup.getChildAt(i)).setTextColor(Color.parseColor("#333333"));
                }
            }
        }
    }

}

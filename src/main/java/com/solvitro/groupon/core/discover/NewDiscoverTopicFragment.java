/*
 * Shows one topic's detail header above a paged feed of shares for that topic, with two sort tabs
 * kept in step between a radio group inside the list header and a pinned radio group. onCreateView
 * reads topicId from the arguments, binds views, sets up the list and header, requests the topic
 * detail and checks the first header tab. Both network results come back through
 * onResponse(Response): the detail fills the header, and each feed page either replaces or extends
 * the adapter's items depending on isLoadingMore, while pageIndex tracks the page asked for.
 * Publish start and finish events from EventBus toggle a progress bar and, on finish, refresh the
 * feed or open a retry dialog. The EventBus listeners added in onCreateView are removed in
 * onDestroy.
 */
package com.solvitro.groupon.core.discover;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.base.UserActionTracker;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.event.EventListener;
import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.common.util.PublishRetryDialog;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.discover.share.ShareDetail;
import com.solvitro.groupon.core.publish.PublishSession;
import com.solvitro.groupon.core.publish.ui.PublishDialog;
import com.solvitro.groupon.core.publish.util.EntrySource;
import com.solvitro.groupon.ui.ShareDialog;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class NewDiscoverTopicFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        ResponseListener, EventListener {
    @Bind(R.id.recycler_new_discover_topic)
    UltimateRecyclerView discoverTopic;
    @Bind(R.id.ll_discover_topic_bottom_bar)
    LinearLayout bottomBar;

    @Bind(R.id.radio_group_discover_topic)
    RadioGroup topicRadioGroup;

    @Bind(R.id.view_topic_cursor)
    View cursor;

    @Bind(R.id.rl_radio_group_discover_topic)
    RelativeLayout radioRelativeLayout;

    @Bind(R.id.pb_discover)
    ProgressBar progressBar;

    @Bind(R.id.rl_new_discover_topic_title)
    RelativeLayout topicTitleRelativeLayout;

    @Bind(R.id.tv_topic_top_title)
    TextView topTitle;

    @Bind(R.id.iv_topic_share)
    ImageView share;

    View headCursor;

    private RadioGroup headRadioGroup;

    private TextView topicTitleView;
    private TextView topicCountView;
    private ImageView avatarView;
    private TextView userNameView;
    private TextView timeView;
    TextView contentView;
    private ImageView backgroundView;

    RelativeLayout userInfoLayout;

    private DiscoverRecyclerViewAdapter adapter;
    private String topicId;
    private String topicName;
    private ShareDetail topic;

    /**
     * Sort type sent with each feed request; TopicCheckedListener sets it to 1 or 2.
     */
    private int sortType = 1;
    /**
     * One-based page number of the feed request in flight or last sent; reset to 1 on tab change
     * and refresh.
     */
    int pageIndex = 1;
    /**
     * When true a feed result is appended to the adapter, otherwise it replaces the list.
     */
    boolean isLoadingMore;
    /**
     * Set only when a first page comes back empty; cleared on tab change and refresh.
     */
    boolean showingEmpty;
    private TopicCheckedListener checkedListener;
    int headerHeight;
    String title;

    /**
     * Listens on the pinned group and mirrors the checked tab, with its text colors, onto the
     * header group at the same child index.
     */
    private final class TopicCheckedListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
            int childCount = group.getChildCount();
            showingEmpty = false;
            // Every child is cast to RadioButton, and the header group is read at the same index,
            // so both groups need at least as many radio buttons as the pinned group.
            for (int bIndex = 0; bIndex < childCount; bIndex++) {
                final RadioButton button = (RadioButton) group.getChildAt(bIndex);
                if (group.getChildAt(bIndex).getId() == checkedId) {
                    // An odd index runs the header animation forward and an even index runs it in
                    // reverse.
                    if(bIndex % 2 == 1) {
                        animateHeader(true);
                    } else if(bIndex % 2 == 0) {
                        animateHeader(false);
                    }
                    // first tab selects sort type 2, second tab sort type 1
                    sortType = (bIndex + 1) % 2 + 1;
                    // Starting over at page 1 with isLoadingMore false makes the coming result
                    // replace the list instead of appending to it.
                    pageIndex = 1;
                    isLoadingMore = false;
                    loadTopics();
                    // The same checked color goes on the header counterpart just below, and the
                    // header button is checked too, so both groups show the same tab.
                    button.setTextColor(0xff009ff0);
                    ((RadioButton) headRadioGroup.getChildAt(bIndex)).setChecked(true);
                    ((RadioButton) headRadioGroup.getChildAt(bIndex)).setTextColor(0xff009ff0);
                } else {
                    button.setTextColor(0xff333333);
                    ((RadioButton) headRadioGroup.getChildAt(bIndex)).setTextColor(0xff333333);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager adds the returned
        // root.
        View root = inflater.inflate(R.layout.fragment_new_discover_topic, container, false);

        Bundle bundle = getArguments();

        // Without arguments topicId stays null and is still passed to both requests.
        if (bundle != null)
            topicId = bundle.getString("topicId");
        // Binding must come first because setupRecyclerView and inflateHeader use the bound
        // fields, and inflateHeader must run before the first header tab is checked.
        ButterKnife.bind(this, root);
        setupRecyclerView();
        inflateHeader();

        // The detail request is asynchronous; its result arrives in onResponse and fills the
        // header through bindTopic.
        ShareApi.getInstance().requestTopicDetail(this, topicId);
        ((RadioButton) headRadioGroup.getChildAt(0)).setChecked(true);

        // Each registration uses the same name and code as its removal in onDestroy.
        EventBus.getInstance().addListener(this, "start_publish", 14343);
        EventBus.getInstance().addListener(this, "finish_publish", 14339);
        UserActionTracker.getInstance().trackAction("浏览");

        return root;
    }

    @OnClick(R.id.iv_topic_back)
    public void back() {
        getActivity().finish();
    }

    @OnClick(R.id.tv_new_discover_topic_join)
    public void publish() {

        // topicName stays null until the detail response arrives, so joining before then passes
        // only topicId.
        PublishDialog dialog = new PublishDialog(getActivity(), EntrySource.FROM_DISCOVER_TOPIC,
                topicId, topicName);
        dialog.showIfLoggedIn(new DiscoverTopicLoginCallback(this, dialog));
        UserActionTracker.getInstance().trackAction("立即参与");
    }

    @OnClick(R.id.iv_topic_share)
    public void share() {
        // Sharing does nothing until the detail response has set topic.
        if (topic != null) {
            ShareDialog dialog = new ShareDialog(getActivity(), topic.title, topic.content,
                    topic.smallImage, topic.topicUrl);
            dialog.shareSecondary = true;
            dialog.show();
        }
    }

    /**
     * Callers set sortType and pageIndex before calling; for example, after the first tab is
     * chosen this asks for sort "2", page 1.
     */
    final void loadTopics() {
        ShareApi.getInstance().requestShareFeed(this, String.valueOf(sortType), pageIndex, "",
                "", topicId, 0);
    }

    /**
     * Looks up the header's subviews once and keeps them in fields for bindTopic to fill; the
     * header's own radio group gets a separate listener.
     */
    private void inflateHeader() {
        View header = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_head_discover_topic, discoverTopic.b, false);
        topicTitleView = (TextView) header.findViewById(R.id.tv_topic_title);
        topicCountView = (TextView) header.findViewById(R.id.tv_topic_count);
        avatarView = (ImageView) header.findViewById(R.id.iv_head_discover_user);
        userNameView = (TextView) header.findViewById(R.id.tv_head_discover_user_name);
        timeView = (TextView) header.findViewById(R.id.tv_head_discover_time);
        contentView = (TextView) header.findViewById(R.id.tv_head_discover_content);
        backgroundView = (ImageView) header.findViewById(R.id.iv_topic_bg);
        userInfoLayout = (RelativeLayout) header.findViewById(R.id.rl_user_info);
        headCursor = header.findViewById(R.id.view_topic_head_cursor);
        headRadioGroup = (RadioGroup) header.findViewById(R.id.radio_group_head_topic);
        headRadioGroup.setOnCheckedChangeListener(new DiscoverTopicRadioCheckListener(this));
        discoverTopic.a(header);
    }

    private void animateHeader(final boolean show) {
        // Animates an int from 0 to 180dp over 300 ms; reverse() on an animator that has not
        // started plays it from 180dp back to 0.
        ValueAnimator animator = ValueAnimator.ofInt(new int[]{0, DensityUtil.dip2px(getActivity(), 180.0F)});
        animator.setDuration(300L);
        animator.addUpdateListener(new DiscoverTopicCursorAnimator(this));
        if (show) {
            animator.start();
        } else {
            animator.reverse();
        }
    }

    private void setupRecyclerView() {
        // The listener is kept in a field so the publish-finished handler can call it directly.
        checkedListener = new TopicCheckedListener();
        topicRadioGroup.setOnCheckedChangeListener(checkedListener);
        bindRecyclerView(discoverTopic);
        discoverTopic.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DiscoverRecyclerViewAdapter(getActivity());
        discoverTopic.setAdapter(adapter);
        adapter.c(getActivity().getLayoutInflater().inflate(R.layout.view_loading_more,
                discoverTopic, false));
        discoverTopic.a(new DiscoverTopicLoadMoreListener(this));
        // 155dp converted to pixels for the current density and handed to the scroll listener.
        int scrollOffset = DensityUtil.dip2px(getActivity(), 155.0F);
        discoverTopic.setDefaultOnRefreshListener(this);
        discoverTopic.a(new DiscoverTopicScrollListener(this, scrollOffset));
    }

    public final void animateCursor(final boolean show) {
        // Same 300 ms animation over 0 to 47.5dp, but with the branches swapped compared with
        // animateHeader: show calls reverse().
        ValueAnimator animator = ValueAnimator.ofInt(new int[]{0, DensityUtil.dip2px(getActivity(), 47.5F)});
        animator.setDuration(300L);
        // Each animated value is passed to DiscoverTopicBottomBarAnimator, which holds this
        // fragment.
        animator.addUpdateListener(new DiscoverTopicBottomBarAnimator(this));
        if (show) {
            animator.reverse();
        } else {
            animator.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound view fields; the listener removals below use the same names
        // and codes as the registrations in onCreateView.
        ButterKnife.unbind(this);
        EventBus.getInstance().removeListener(this, "start_publish", 14343);
        EventBus.getInstance().removeListener(this, "finish_publish", 14339);
    }

    @Override
    public final void onResponse(ResponseListener.Response response) {
        // A non-zero code changes nothing on screen; a failed next page steps pageIndex back, so
        // the next load-more asks for it again. Per the casts below, 5635 carries a ShareDetail
        // and 5636 carries a ShareListResponse.
        if (response.code != 0 && response.requestId == 5636 && isLoadingMore) {
            pageIndex--;
        }
        if (response.code == 0) {
            switch (response.requestId) {
                case 5635:
                    topic = (ShareDetail) response.data;
                    topicName = topic.title;
                    bindTopic(this.topic);
                    break;
                case 5636:
                    final ShareApi.ShareListResponse shareListResponse = (ShareApi
                            .ShareListResponse) response.data;
                    // An empty first page hides the pinned tab bar, clears the list and sets
                    // showingEmpty; an empty later page leaves them alone.
                    if (!isLoadingMore && shareListResponse.items.size() <= 0) {
                        radioRelativeLayout.setVisibility(View.GONE);
                        adapter.setItems(shareListResponse.items);
                        showingEmpty = true;
                    }
                    // A page of fewer than 10 items calls j and a full page calls h; for example,
                    // 7 items calls j.
                    if (shareListResponse.items.size() < 10)
                        discoverTopic.j();
                    else
                        discoverTopic.h();
                    // A load-more result is added after the existing items; any other result
                    // replaces them.
                    if (isLoadingMore) {
                        adapter.appendItems(shareListResponse.items);
                    } else {
                        adapter.setItems(shareListResponse.items);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    // 14343: publishing started, 14339: publishing finished
    @Override
    public final void onResponse(EventData eventData) {
        // A start event shows the progress bar in place of the share button.
        if (eventData.type == 14343) {
            progressBar.setVisibility(View.VISIBLE);
            share.setVisibility(View.GONE);
        } else if(eventData.type == 14339) {
            // The finish payload is cast to Integer and picks the follow-up; an index outside 0,
            // 1, -1 and 2 gets none.
            final int index = (Integer) eventData.payload;
            // Index 0 switches to the second tab (sort type 1) unless it is already selected. It
            // then refreshes. The listener is called directly; it checks the header tab, and that
            // check is mirrored onto the pinned group.
            if(index == 0) {
                if(topicRadioGroup.getCheckedRadioButtonId() != topicRadioGroup.getChildAt(1).getId()) {
                    checkedListener.onCheckedChanged(topicRadioGroup, topicRadioGroup.getChildAt(1).getId());
                }
                onRefresh();
            } else if(index == 1) {
                // Each retry dialog is given the first entry of the matching pending list in
                // PublishSession, together with this topic.
                PublishRetryDialog.showVideoRetryDialog(getActivity(),
                        PublishSession.getInstance().pendingItems.get(0), topicId, EntrySource.FROM_DISCOVER_TOPIC);
            } else if(index == -1){
                PublishRetryDialog.showPictureRetryDialog(getActivity(), PublishSession.getInstance().pendingTags.get(0),
                        topicId, EntrySource.FROM_DISCOVER_TOPIC);
            } else if(index == 2) {
                PublishRetryDialog.showFoodNotesRetryDialog(getActivity(),
                        PublishSession.getInstance().pendingFilters.get(0), topicId, EntrySource.FROM_DISCOVER_TOPIC);
            }
            // Every finish event, whatever its index, hides the progress bar and shows the share
            // button again.
            progressBar.setVisibility(View.GONE);
            share.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the header views from the detail; the share count is followed by a label, and the
     * content starts with two tab characters.
     */
    private void bindTopic(final ShareDetail topic) {
        ImageLoader.getInstance().displayImage(topic.bigImage, backgroundView, R.drawable.icon_default_bg_c);
        topicTitleView.setText(topic.title);
        topicCountView.setText(topic.shareCount + "条参与动态");
        userNameView.setText(topic.userNick);
        ImageLoader.getInstance().displayImage(topic.userAvatar, avatarView, R.drawable.ic_default_head_icon);
        timeView.setText(topic.addTimeStr);
        contentView.setText("\t\t" + topic.content);
        // The runnable is posted to the user info view, so it runs later on that view's message
        // queue, after the text above is set.
        userInfoLayout.post(new DiscoverTopicHeaderRunnable(this));
        title = topic.title;
    }

    @Override
    public void onRefresh() {
        showingEmpty = false;
        isLoadingMore = false;
        discoverTopic.h();
        pageIndex = 1;
        loadTopics();
        ShareApi.getInstance().requestTopicDetail(this, topicId);
    }
}

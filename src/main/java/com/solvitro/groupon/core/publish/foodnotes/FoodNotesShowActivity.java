/*
 * Shows one shared food note: its cover, author, diary rows and recommendations, with a paged
 * comment list below and a bottom toolbar for like, collect and comment. onCreate binds views,
 * reads shareId and shareUrl from the intent, sets up the recycler, header and listeners in
 * getLayoutId, then requests the detail and the first comment page. Every network reply comes back
 * to onResponse, which branches on the request id. Paging state (page, isLoadingMore) is shared by
 * f_, onRefresh and the 6404 branch. Reply state set in onAction is used and then cleared when a
 * comment post succeeds.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;
import com.solvitro.groupon.base.Constants;
import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.base.GrouponApplication;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.api.ContextHolder;
import com.solvitro.groupon.common.api.ShareManager;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.util.DialogUtil;
import com.solvitro.groupon.common.util.FileCache;
import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.discover.ItemVideo.VideoPlayView;
import com.solvitro.groupon.core.discover.ShareApi;
import com.solvitro.groupon.core.discover.ShareApi.DiscoverItemData;
import com.solvitro.groupon.core.discover.ShareApi.ShareListResponse;
import com.solvitro.groupon.core.merchant.theme.comment.CommentAdapter;
import com.solvitro.groupon.core.merchant.theme.comment.CommentNormalItem;
import com.solvitro.groupon.core.merchant.theme.comment.CommentPage;
import com.solvitro.groupon.core.publish.util.EntrySource;
import com.solvitro.groupon.core.user.ChatFaceManager;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.ui.BottomToolBar;
import com.solvitro.groupon.ui.CommentDialog;
import com.solvitro.groupon.ui.ShareDialog;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.animators.l;

import java.util.ArrayList;

/**
 * The activity is its own refresh listener, the response listener for the requests it dispatches,
 * and the comment-click listener. f_ is the method it implements for UltimateRecyclerView.c.
 */
public class FoodNotesShowActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ResponseListener, CommentNormalItem.CommentClickListener, UltimateRecyclerView.c {


    @Bind(R.id.recycler_show_food_notes)
    UltimateRecyclerView foodNotesRecyclerView;

    @Bind(R.id.show_food_notes)
    BottomToolBar showFoodNotesBottom;

    @Bind(R.id.tv_food_notes_big_title)
    TextView bigTitle;

    @Bind(R.id.tv_food_notes_small_title)
    TextView smallTitle;

    @Bind(R.id.app_bar_food_notes)
    AppBarLayout appBarLayout;

    @Bind(R.id.comment_dialog_food_notes)
    CommentDialog commentDialog;

    @Bind(R.id.iv_show_food_notes_back)
    ImageView backImage;

    @Bind(R.id.iv_share_show_food_notes)
    ImageView showFood;

    @Bind(R.id.tv_food_notes_user_name)
    TextView userName;

    /**
     * Set from the detail response. share reads it to build the share title.
     */
    private String userNickname;

    /**
     * Comment page number, starting at 1. f_ raises it before a request, onRefresh resets it to 1,
     * and a failed load-more lowers it again.
     */
    private int page = 1;

    /**
     * Created in getLayoutId over the inflated header view. The detail and comment branches of
     * onResponse write into its fields.
     */
    private FoodNotesShowHeader header;

    private CommentAdapter commentAdapter;

    /**
     * Holds the note content from the detail response. It stays null until that response arrives.
     */
    private String shareTitle;

    /**
     * Taken from the intent extra in onCreate and passed to the share call.
     */
    private String shareUrl;

    @Bind(R.id.iv_show_food_notes_cover_image)
    ImageView coverImageView;

    @Bind(R.id.iv_food_notes_user_img)
    ImageView userImage;

    /**
     * Reply state: onAction fills these from the tapped comment, the 5912 branch reads them into
     * the local comment, and then resets them.
     */
    String replyCommentId;
    /**
     * "0" means the next comment is not a reply. It is restored after a successful post, or when
     * the user taps their own comment.
     */
    private String replyToUserId = "0";
    String shareId;
    String commentContent;
    private String replyToName;
    /**
     * Set by f_ and cleared by onRefresh. It decides whether a comments page is appended or
     * replaces the list, and whether a failed page request lowers page.
     */
    private boolean isLoadingMore = false;

    @OnClick(R.id.iv_show_food_notes_back)
    public void back() {
        finish();
    }

    /**
     * The share data comes from two places: the title pieces from the detail response, and the
     * link from ApiConstants.shareUrl followed by shareId.
     */
    @OnClick(R.id.iv_share_show_food_notes)
    public void share() {
        ShareManager.getInstance(this);
        ShareManager.shareToWeixin(this, userNickname + "的分享", shareTitle, shareUrl, ApiConstants.shareUrl+shareId);
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.show();
    }

    /**
     * The order matters. Views must be bound before getLayoutId touches them, and getLayoutId must
     * run before the requests, because onResponse uses header and commentAdapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_food_notes);
        // Runs after setContentView, because bind looks the views up in the activity's content.
        ButterKnife.bind(this);
        shareId = getIntent().getStringExtra("shareId");
        shareUrl = getIntent().getStringExtra("shareUrl");

       // Reads shareId for setTargetId, so the intent extras must already be read at this point.
       getLayoutId();
        ShareApi.getInstance().requestShareDetail(this, shareId);
        handleBack();
        foodNotesRecyclerView.d.post(new RefreshRunnable(this));
    }

    /**
     * Sets up the bottom toolbar (type 4, targeting this share), the comment adapter and header,
     * the refresh and load-more callbacks, a load-more footer view, a 200 ms add/remove animator,
     * and the listeners for commenting, scrolling and app bar offset.
     */
    private void getLayoutId() {
        ChatFaceManager.getInstance().load(this);
        // 设置底部工具条
        showFoodNotesBottom.setType(4);
        // Reads the shareId that onCreate took from the intent just before this call.
        showFoodNotesBottom.setTargetId(shareId);
        showFoodNotesBottom.setItem(this);
        showFoodNotesBottom.setFallbackListener(new CommentToolBarListener(this));
        //设置recycleview
        commentAdapter = new CommentAdapter(this);
        foodNotesRecyclerView.a(new LinearLayoutManager(this));
        foodNotesRecyclerView.a(commentAdapter);
        // Inflated with attachToRoot false, so it gets layout params from the parent without being
        // added to it there.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_food_notes_show, foodNotesRecyclerView.b, false);
        foodNotesRecyclerView.a(headerView);
        // The header binds its fields into this same view object, so later writes to header fields
        // change this view.
        header = new FoodNotesShowHeader(headerView);
        foodNotesRecyclerView.a((SwipeRefreshLayout.OnRefreshListener) this);
        foodNotesRecyclerView.a((UltimateRecyclerView.c) this);
        commentAdapter.c(LayoutInflater.from(this).inflate(R.layout.item_load_more, foodNotesRecyclerView.b, false));
        l animator = new l();
        // Adds and removes of comment items animate over 200 ms each.
        animator.setAddDuration(200L);
        animator.setRemoveDuration(200L);
        foodNotesRecyclerView.a(animator);
        showFoodNotesBottom.setCommentListener(new CommentClickListener(this));
        showFoodNotesBottom.setFallbackListener(new ScrollToTopListener(this));
        commentDialog.setOnCommentSubmitListener(new CommentSubmitListener(this));
        foodNotesRecyclerView.a(new FoodNotesScrollListener(this));
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
    }

    /**
     * Pairs with the ChatFaceManager load at the start of getLayoutId.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChatFaceManager.getInstance();
        ChatFaceManager.reset();
    }

    @Override
    public final void onResponse(Response response) {
        // A non-zero code closes open dialogs, shows the server message and returns before any
        // branch runs. A failed next comments page steps page back, so the next load-more asks
        // for it again.
        super.onResponse(response);
        if (response.code != 0) {
            if (isLoadingMore && response.requestId == 6404) {
                page--;
            }
            DialogUtil.dismissAll();
            Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show();
            return;
        }

        // Only the request ids below are handled. A successful reply with any other id is ignored.
        switch (response.requestId) {
            case 5653:
                showFoodNotesBottom.like();
                break;
            case 5906:
                // Toggles on each successful reply: a collect state of 0 calls collect, and any
                // other value calls uncollect.
                if (showFoodNotesBottom.getCollectState() == 0) {
                    showFoodNotesBottom.collect();
                    break;
                }
                showFoodNotesBottom.uncollect();
                break;
            case 5652:
                // Only the first item is read, so a successful detail reply must carry at least
                // one item.
                DiscoverItemData discoverItemData = ((ShareListResponse) response.data).items.get(0);
                    ImageLoader.getInstance().display(discoverItemData.firstImage, coverImageView, R.drawable.icon_default_bg_c);
                    ImageLoader.getInstance().display(discoverItemData.userImage, userImage, R.drawable.ic_default_head_icon, DensityUtil.dp2px(this , 29.0F));
                    shareTitle = discoverItemData.content;
                    userNickname = discoverItemData.nick;
                    userName.setText(discoverItemData.nick);
                    // level is a 1-based string. For example, "1" picks USER_LEVEL_ICONS[0]. A
                    // non-numeric value throws NumberFormatException, and "0" or a value above the
                    // array length throws ArrayIndexOutOfBoundsException.
                    Drawable drawable = getResources().getDrawable(Constants.USER_LEVEL_ICONS[Integer.parseInt(discoverItemData.level) - 1]);
                    assert drawable != null;
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    // setCompoundDrawables draws the drawable with its current bounds, which is
                    // why the bounds are set to its minimum size on the line above.
                    userName.setCompoundDrawables(null, null, drawable, null);
                bigTitle.setText(discoverItemData.content);
                smallTitle.setText(discoverItemData.content);
                showFoodNotesBottom.setCollectState(discoverItemData.loveCount, discoverItemData.isLove);
                showFoodNotesBottom.setLoveState(discoverItemData.praiseCount, discoverItemData.isPraised);
                showFoodNotesBottom.setCommentCount(discoverItemData.commentCount);
                // With no diary rows, the branch returns early. Old rows are not cleared, and
                // setRecommendItems is not called.
                if (discoverItemData.diaryItems.size() == 0) {
                    showState(LoadingState.LOADED);
                    return;
                }
                FoodNotesItemHolder itemHolder;
                // Clearing first means a repeated detail reply rebuilds the rows instead of
                // appending duplicates.
                header.foodNotesItemLayout.removeAllViews();
                for (int i = 0; i < discoverItemData.diaryItems.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_view_food_notes, foodNotesRecyclerView.b, false);
                    header.foodNotesItemLayout.addView(view);
                    itemHolder = new FoodNotesItemHolder(view);
                    FoodNotesItemBean item = discoverItemData.diaryItems.get(i);
                    // Markers: a single row shows both. Otherwise the first row shows only start,
                    // the last shows only end, and middle rows keep the layout's defaults. For
                    // example, with three rows, row 0 gets start, row 2 gets end, and row 1 is
                    // left alone.
                    if (i == 0 && i == discoverItemData.diaryItems.size()-1) {
                        itemHolder.start.setVisibility(View.VISIBLE);
                        itemHolder.end.setVisibility(View.VISIBLE);
                    }else {
                        if (i == 0){
                            itemHolder.start.setVisibility(View.VISIBLE);
                            itemHolder.end.setVisibility(View.GONE);
                        }
                        if (i == discoverItemData.diaryItems.size()-1){
                            itemHolder.end.setVisibility(View.VISIBLE);
                            itemHolder.start.setVisibility(View.GONE);
                        }
                    }
                    // Type 0 rows hide the image, type 1 loads the image from the URL, and type 2
                    // plays video.
                    if (item.getType() == 0) {
                        itemHolder.foodNotesImageView.setVisibility(View.GONE);
                    } else {
                        itemHolder.foodNotesImageView.setVisibility(View.VISIBLE);
                    }
                    if (item.getType() == 1) {
                        ImageLoader.getInstance().display(item.getUrl(), itemHolder.foodNotesImageView, R.drawable.icon_image_default);
                    }
                    // A video row gets a full-width, 272 dp high player, shows the first frame
                    // from getPath, and sets the video from getUrl.
                    if (item.getType() == 2) {
                        itemHolder.textureVideoView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DensityUtil.dp2px(this,272.0F)));
                        itemHolder.textureVideoView.setVisibility(View.VISIBLE);
                        itemHolder.foodNotesImageView.setVisibility(View.GONE);
                        itemHolder.textureVideoView.showFirstFrame(item.getPath());
                        itemHolder.textureVideoView.setVideo(item.getUrl() ,false);
                    } else {
                        itemHolder.textureVideoView.setVisibility(View.GONE);
                        // Non-video rows hide the player and set the image visibility again,
                        // hidden only for type 0.
                        itemHolder.foodNotesImageView.setVisibility(item.getType() == 0 ? View.GONE : View.VISIBLE);
                    }
                    // TextUtils.isEmpty treats both null and "" as empty, so either one hides the
                    // text.
                    if (TextUtils.isEmpty(item.getContent())) {
                        itemHolder.foodNotesTextView.setVisibility(View.GONE);
                    } else {
                        itemHolder.foodNotesTextView.setVisibility(View.VISIBLE);
                        itemHolder.foodNotesTextView.setText(item.getContent());
                    }
                }
                // A null list, or one with fewer than two entries, hides the recommendation block.
                header.setRecommendItems(discoverItemData.recommendList);
                break;
            // A posted comment is shown at once, without reloading. The comment title is revealed
            // in case the list was empty, and a local CommentData is prepended with the current
            // user's avatar and uid.
            case 5912:
                if (header.mCommentTitle.getVisibility() == View.GONE) {
                    header.mCommentTitle.setVisibility(View.VISIBLE);
                }
                DialogUtil.dismissAll();
                Toast.makeText(this, "发送评论成功", Toast.LENGTH_SHORT).show();
                CommentPage.CommentData comment = new CommentPage.CommentData();
                comment.userName = "我";
                comment.userAvatar = ContextHolder.getInstance().getSettings().avatar;
                comment.userId = ContextHolder.getInstance().getSettings().uid;
                // Builds the text from commentContent with emoji spans applied, and the reply
                // fields come from onAction.
                comment.content = ChatFaceManager.getInstance().getFaceHelper().applyEmojiSpans(commentContent);
                comment.toUserId = replyToUserId;
                comment.toUserName = replyToName;
                comment.addTime = FileCache.formatShortDateTime(System.currentTimeMillis());
                commentAdapter.prependItem(comment);
                // Resetting the reply state makes the next comment a top-level one again.
                replyToUserId = "0";
                commentContent = null;
                replyToName = null;
                replyCommentId = null;
                // The count is taken from the toolbar and raised by one. For example, a count of 4
                // is set to "5".
                showFoodNotesBottom.setCommentCount(String.valueOf(showFoodNotesBottom.getCommentCount() + 1));
                EventBus.getInstance().dispatchEvent(new EventData("discover_infomation", 1557, shareId));
                break;

            case 6404:
                // A comments page, either from a refresh (page 1) or from a load-more.
                CommentPage commentPage = (CommentPage) response.data;
                if (commentPage.comments.size() > 0) {
                    foodNotesRecyclerView.h();
                } else {
                    foodNotesRecyclerView.j();
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) foodNotesRecyclerView.b.getLayoutManager();
                // The first fully visible position decides whether an empty page during load-more
                // marks the list as finished.
                int postition = layoutManager.findFirstCompletelyVisibleItemPosition();
                // For example, if load-more returns no comments while the first fully visible item
                // is at position 3, setNoMore(true) is called. At position 0 it is not.
                if (isLoadingMore && commentPage.comments.size() == 0 && postition!=0) {
                    commentAdapter.setNoMore(true);
                }
                // A load-more appends the page. A refresh replaces the adapter's items.
                if (isLoadingMore) {
                    commentAdapter.appendItems(commentPage.comments);
                } else {
                    commentAdapter.setItems(commentPage.comments);
                }
                // An empty first page hides the comment title. A non-empty page does not reveal it
                // here.
                if (!isLoadingMore) {
                    if (commentPage.comments.size() == 0) {
                        header.mCommentTitle.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    private void isBackLocked() {
        ShareApi.getInstance().requestShareDetail(this, shareId);
        handleBack();
        foodNotesRecyclerView.d.post(new RefreshRunnable(this));
    }

    /**
     * Tapping your own comment clears the reply target and opens nothing. Tapping anyone else's
     * opens the publish input with a reply hint naming them.
     */
    @Override
    public final void onAction(Object comment) {//获取到点击要回复的内容
        CommentPage.CommentData commentData = (CommentPage.CommentData) comment;
        replyToUserId = commentData.userId;
        replyToName = commentData.userName;
        if (ContextHolder.getInstance().getSettings().uid.equals(replyToUserId)) {
            replyToUserId = "0";
            replyToName = null;
        } else {
            showFoodNotesBottom.clickPublish();
            commentDialog.setHint("回复：" + commentData.userName);
        }
    }

    // Requests the current page of comments for this share
    private void handleBack() {
        // With a null shareId no request is sent, so no 6404 reply arrives. page is read at call
        // time, so callers must set it before calling.
        if (this.shareId != null) {
            FoodNotesShareClient foodNotesShareClient = FoodNotesShareClient.getInstance();
            com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
            params.c("_c", "share");
            params.c("_a", "commentDetail");
            params.c("shareId", shareId);
            params.c("page", String.valueOf(page));
            // 6404 is the request id that onResponse matches for comment pages, in both its
            // success and failure paths.
            NetworkRequest request = new NetworkRequest(6404, ApiConstants.zzUrl, params, this, foodNotesShareClient);
            request.method = HttpRequest.HttpMethod.GET;
            RequestDispatcher.getInstance().dispatch(request);
        }
    }

    /**
     * Marks the request as a load-more and moves to the next page before sending it. For example,
     * page 2 becomes 3, and if that request fails, onResponse sets it back to 2.
     */
    @Override
    public final void f_() {
        isLoadingMore = true;
        page++;
        handleBack();
    }

    /**
     * Resets to page 1 so the reply replaces the list, and clears the no-more flag set by an
     * earlier empty load-more.
     */
    @Override
    public void onRefresh() {
        isLoadingMore = false;
        page = 1;
        handleBack();
        commentAdapter.setNoMore(false);
    }

    /**
     * An inner class, so its click handler can start activities through the enclosing
     * FoodNotesShowActivity.
     */
    public class FoodNotesShowHeader {

        @Bind(R.id.header_food_notes_comment_title)
        TextView mCommentTitle;

        @Bind(R.id.food_notes_item_layout)
        LinearLayout foodNotesItemLayout;

        @Bind(R.id.food_notes_more_layout)
        LinearLayout mRecommandLayout;

        @Bind(R.id.food_notes_more_item1_img)
        ImageView foodNotesMoreItem1Img;

        @Bind(R.id.food_notes_more_item1_content)
        TextView foodNotesMoreItem1Content;

        @Bind(R.id.food_notes_more_item2_img)
        ImageView foodNotesMoreItem2Img;

        @Bind(R.id.food_notes_more_item2_content)
        TextView foodNotesMoreItem2Content;

        /**
         * Stored only when setRecommendItems gets two or more entries. onClick reads indexes 0 and
         * 1 from it.
         */
        private ArrayList<DiscoverItemData.RecommendShare> recommendItems;

        public FoodNotesShowHeader(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
            ButterKnife.unbind(this);
        }

        /**
         * One handler for the three views, told apart by view id.
         */
        @OnClick({R.id.food_notes_add, R.id.food_notes_more_item1_but, R.id.food_notes_more_item2_but})
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.food_notes_add:
                    // Without a session, the add button does nothing.
                    if (DeviceConfig.getInstance(GrouponApplication.getAppContext()).hasSession()){
                    Intent intent = new Intent(FoodNotesShowActivity.this, FoodNotesActivity.class);
                    intent.putExtra("type", EntrySource.FROM_DISCOVER_CATEGORY);
                    startActivity(intent);
                }
                break;
                // Opens another FoodNotesShowActivity for the recommended share, passing only its
                // shareId.
                case R.id.food_notes_more_item1_but:
                    Intent intent1 = new Intent(FoodNotesShowActivity.this, FoodNotesShowActivity.class);
                    intent1.putExtra("shareId", recommendItems.get(0).shareId);
                    startActivity(intent1);
                    break;
                case R.id.food_notes_more_item2_but:
                    Intent intent2 = new Intent(FoodNotesShowActivity.this, FoodNotesShowActivity.class);
                    intent2.putExtra("shareId", recommendItems.get(1).shareId);
                    startActivity(intent2);
                    break;
            }
        }

        public final void setRecommendItems(ArrayList<DiscoverItemData.RecommendShare> recommendItems) {
            // Null or fewer than two entries hides the recommendation block. A shown list is read
            // at indexes 0 and 1.
            if (recommendItems == null || recommendItems.size() < 2) {
                mRecommandLayout.setVisibility(View.GONE);
                return;
            }

            // Reached only with at least two entries, so indexes 0 and 1 exist.
            mRecommandLayout.setVisibility(View.VISIBLE);
            this.recommendItems = recommendItems;
            ImageLoader.getInstance().display(recommendItems.get(0).firstImage ,foodNotesMoreItem1Img, R.drawable.icon_image_default, 5);
            ImageLoader.getInstance().display(recommendItems.get(1).firstImage ,foodNotesMoreItem2Img, R.drawable.icon_image_default, 5);
            foodNotesMoreItem1Content.setText(recommendItems.get(0).content);
            foodNotesMoreItem2Content.setText(recommendItems.get(1).content);
        }
    }

    /**
     * One holder per diary row. The detail branch of onResponse creates it over each inflated row
     * and sets the row's views through its fields.
     */
    public class FoodNotesItemHolder {

        @Bind(R.id.iv_item_view_food_notes)
        ImageView foodNotesImageView;
        @Bind(R.id.tv_item_view_food_notes)
        TextView foodNotesTextView;
        @Bind(R.id.iv_food_notes_end)
        ImageView end;
        @Bind(R.id.iv_food_notes_start)
        ImageView start;
        @Bind(R.id.video_texture_view)
        VideoPlayView textureVideoView;

        /**
         * Binds the five row views in the given view, which must contain all their ids.
         */
        public FoodNotesItemHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
            ButterKnife.unbind(this);
        }

        private void bindItem(FoodNotesItemBean item,int position,boolean isEnd) {
            if (position == 0 && isEnd) {
                start.setVisibility(View.VISIBLE);
                end.setVisibility(View.VISIBLE);
            }else {
                if (position == 0){
                    start.setVisibility(View.VISIBLE);
                    end.setVisibility(View.GONE);
                }
                if (isEnd){
                    end.setVisibility(View.VISIBLE);
                    start.setVisibility(View.GONE);
                }
            }
            if (item.getType() == 0) {
                foodNotesImageView.setVisibility(View.GONE);
            } else {
                foodNotesImageView.setVisibility(View.VISIBLE);
            }
            if (item.getType() == 1) {
                ImageLoader.getInstance().display(item.getUrl(), foodNotesImageView, R.drawable.icon_image_default);
            }
            if (item.getType() == 2) {
                textureVideoView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DensityUtil.dp2px(FoodNotesShowActivity.this,272.0F)));
                textureVideoView.setVisibility(View.VISIBLE);
                foodNotesImageView.setVisibility(View.GONE);
                textureVideoView.showFirstFrame(item.getPath());
                textureVideoView.setVideo(item.getUrl() ,false);
            } else {
                textureVideoView.setVisibility(View.GONE);
                foodNotesImageView.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(item.getContent())) {
                foodNotesTextView.setVisibility(View.GONE);
            } else {
                foodNotesTextView.setVisibility(View.VISIBLE);
                foodNotesTextView.setText(item.getContent());
            }
        }
    }
}

/*
 * Shows one theme. The header holds a cover image, text, merchant rows, a related article and two
 * recommended themes, and below it comes a paged comment list with a bottom bar for praise,
 * collect and comment. onCreate reads the theme id from the intent, asks ThemeRequestManager for
 * the detail and a comment page, and builds the views. Every answer arrives in onResponse, which
 * switches on requestId and fills either the header or the comment adapter. The fields page,
 * loadingMore and refreshing are shared by onRefresh, f_ and onResponse to decide whether a page
 * replaces, merges into or extends the list.
 */
package com.solvitro.groupon.core.merchant.theme;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.api.ContextHolder;
import com.solvitro.groupon.common.util.DialogUtil;
import com.solvitro.groupon.common.util.FileCache;
import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.merchant.theme.comment.CommentAdapter;
import com.solvitro.groupon.core.merchant.theme.comment.CommentNormalItem;
import com.solvitro.groupon.core.merchant.theme.comment.CommentPage;
import com.solvitro.groupon.core.user.ChatFaceManager;
import com.solvitro.groupon.ui.BottomToolBar;
import com.solvitro.groupon.ui.CommentDialog;
import com.solvitro.groupon.ui.ShareDialog;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;

public class ThemeActivity
        extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, CommentNormalItem.CommentClickListener, UltimateRecyclerView.c {

    @Bind(R.id.theme_top_layout)
    View mTopLayout;
    @Bind(R.id.theme_recyclerview)
    UltimateRecyclerView mThemeRecyclerview;

    /**
     * Inflated lazily by showFrontLoadMore the first time a page after the first is shown, then
     * reused as the adapter header.
     */
    View frontLoadMoreView;
    RelativeLayout.LayoutParams titleLayoutParams;

    @Bind(R.id.theme_title)
    TextView mMerThemeTitle;
    /**
     * Created in initRecycleView from the inflated header row. It is null before that, so any
     * header access must come after initRecycleView.
     */
    ThemeHeaderHolder headerHolder;
    @Bind(R.id.theme_praise_comment_layout)
    BottomToolBar themePraiseCommentLayout;
    @Bind(R.id.comment_dialog_theme)
    CommentDialog commentDialog;
    /**
     * Read from the isFromMainActivity extra, false when absent. It only decides whether allTheme
     * is shown.
     */
    private boolean fromMainActivity;
    @Bind(R.id.theme_title_img1)
    ImageView themeTitleImg1;
    @Bind(R.id.theme_title_img2)
    ImageView themeTitleImg2;
    @Bind(R.id.theme_share)
    ImageView shareImageView;

    /**
     * User id the next comment answers. It is reset to "0" after a comment is sent and when the
     * tapped comment is the current user's own.
     */
    String replyId = "0";
    String replyUserId;
    private String replyToName;

    /**
     * Taken from the themeId extra. When it is null, neither the detail nor comments are
     * requested.
     */
    String themeId;
    /**
     * Sent with the first comment request and matched against the returned page to scroll to that
     * comment. onRefresh sets it to null so a refresh does not scroll again.
     */
    private String commentId;

    ThemeDetail themeData;
    ShareDialog dialogHelper;
    String themeTitle;
    String themeContent;
    String shareUrl;
    private CommentAdapter commentAdapter;
    /**
     * f_ sets loadingMore and increments page, while onRefresh clears loadingMore and resets page
     * to 1. Starting at 1 matches the request onCreate makes.
     */
    private boolean loadingMore = false;
    private int page = 1;
    /**
     * Cleared after every successful comment page. While true, a page is merged into the current
     * list instead of replacing it.
     */
    boolean refreshing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind. Every @Bind field is null until bind has
        // run.
        setContentView(R.layout.activity_theme);
        ButterKnife.bind(this);
        themeId = getIntent().getStringExtra("themeId");
        fromMainActivity = getIntent().getBooleanExtra("isFromMainActivity", false);
        commentId = getIntent().getStringExtra("commentId");   //不为null时，加载评论后滚动到该评论
        // The faces are read before the comment reply, whose parser turns face codes into images.
        ChatFaceManager.getInstance().load(this);
        // The detail and comment requests go out before the views are configured. Their answers
        // are handled in onResponse.
        if (themeId != null) {
            ThemeRequestManager.getInstance().requestThemeDetail(this, themeId);
        }
        // Passes the intent's commentId; every later load passes null.
        loadComments(commentId);

        initViewsAndData();
    }

    private void initViewsAndData() {
        themePraiseCommentLayout.setType(3);
        themePraiseCommentLayout.setTargetId(themeId);
        themePraiseCommentLayout.setItem(this);
        themePraiseCommentLayout.setFallbackListener(new ScrollToTopListener(this));
        themePraiseCommentLayout.setCommentListener(new CommentClickListener(this));
        commentDialog.setOnCommentSubmitListener(new CommentSubmitListener(this));

        // initRecycleView creates headerHolder, so it must run before the header lines below.
        initRecycleView();

        shareImageView.setOnClickListener(new ShareClickListener(this));

        // The all-themes entry is hidden unless the screen was opened from the main activity, but
        // its click listener is still attached.
        if (!fromMainActivity) {
            headerHolder.allTheme.setVisibility(View.GONE);

        }
        headerHolder.allTheme.setOnClickListener(new OldThemeClickListener(this));
        headerHolder.headerThemeArticle.setOnClickListener(new ArticleDetailClickListener(this));

        // Only an explicit fromActivity extra of 1 hides the bottom bar. A missing extra reads as
        // -1 and leaves the bar visible.
        if (getIntent().hasExtra("fromActivity") && getIntent().getIntExtra("fromActivity", -1) == 1) {
            themePraiseCommentLayout.setVisibility(View.GONE);
        } else {
            themePraiseCommentLayout.setVisibility(View.VISIBLE);
        }


        //顶部图片yi'dong
        headerHolder.themeImgAlphe.setAlpha(0.0f);
        // The three distances are given in dp and turned into pixels for this screen. They go to
        // the scroll listener together with the title image's and header image layout's params.
        int maxOffset = DensityUtil.dp2px(this, 72f);
        int relOffset = DensityUtil.dp2px(this, 30f);
        final int initial = DensityUtil.dp2px(this, 187f);
        final RelativeLayout.LayoutParams titleViewLayoutParams = (RelativeLayout.LayoutParams) themeTitleImg1.getLayoutParams();
        final RelativeLayout.LayoutParams headerViewLayoutParams = (RelativeLayout.LayoutParams) headerHolder.headerThemeImgLayout.getLayoutParams();
        mThemeRecyclerview.a(new ThemeHeaderScrollListener(this, maxOffset, headerViewLayoutParams, initial, titleViewLayoutParams, relOffset));
        // Queued with post, so the refresh runnable runs after initViewsAndData returns rather
        // than inside it.
        mThemeRecyclerview.d.post(new RefreshRunnable(this));
    }


    private void initRecycleView() {
        commentAdapter = new CommentAdapter(this);
        mThemeRecyclerview.a(new LinearLayoutManager(this));
        LayoutInflater inflater = LayoutInflater.from(this);
        // attachToRoot is false, so the footer is not added to the list directly; it is handed to
        // the adapter instead.
        commentAdapter.setFooter(inflater.inflate(R.layout.item_load_more, mThemeRecyclerview.b, false));
        mThemeRecyclerview.a(commentAdapter);

        com.marshalchen.ultimaterecyclerview.animators.l animator = new com.marshalchen.ultimaterecyclerview.animators.l();
        animator.setAddDuration(200);
        animator.setRemoveDuration(200);
        mThemeRecyclerview.a(animator);

        //recycle添加一个头结点
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_theme_recycler, mThemeRecyclerview.b, false);
        mThemeRecyclerview.a(headerView);
        // The holder binds its fields from the header view, so the header must be inflated before
        // this line.
        headerHolder = new ThemeHeaderHolder(headerView);
        // The casts pick which overload receives this activity, since it implements both listener
        // interfaces.
        mThemeRecyclerview.a((SwipeRefreshLayout.OnRefreshListener) this);
        mThemeRecyclerview.a((UltimateRecyclerView.c) this);
    }


    @OnClick({R.id.mer_theme_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mer_theme_back:
                finish();
                break;
        }
    }

    @Override
    public final void onResponse(ResponseListener.Response response) {
        super.onResponse(response);
        // Any non-zero code is treated as a failure. Open dialogs are closed, the message is
        // shown, loading ends, and the top bar is darkened. A failed next comment page steps page
        // back, so the next load-more asks for it again.
        if (response.code != 0) {
            // Example: page is 3 after f_ and that request fails, so page drops to 2 and the next
            // f_ asks for 3 again. Failed refreshes and first loads leave page unchanged.
            if (loadingMore && !refreshing && response.requestId == 5909) {
                page--;
            }
            DialogUtil.dismissAll();
            Snackbar.make(mMerThemeTitle, response.message, Snackbar.LENGTH_SHORT).show();
            showState(BaseActivity.LoadingState.LOADED);
            mTopLayout.setBackgroundColor(getResources().getColor(R.color.bg_video_dark));
        } else {
            switch (response.requestId) {
                case 4865:
                    // Detail answer: fills the header, title and bottom bar, and copies content,
                    // smallImage and title into fields that other parts of the activity read.
                    themeData = (ThemeDetail) response.data;
                    // Two tab characters indent the first line of the content.
                    headerHolder.headerThemeContent.setText("\t\t" + themeData.content);
                    ImageLoader.getInstance().displayImage(themeData.coverImage, headerHolder.headerThemeImg);
                    if (headerHolder != null) {
                        headerHolder.bindMerchantItems(themeData.merchants);
                    }
                    mMerThemeTitle.setText(themeData.title);
                    themeTitleImg1.setVisibility(View.VISIBLE);
                    themeTitleImg2.setVisibility(View.VISIBLE);

                    // A relativeArticleId of "0" hides the article line, its icon and the bottom
                    // image. Any other id shows relativeArticleTitle.
                    if (themeData.relativeArticleId.equals("0")) {
                        headerHolder.headerThemeArticle.setVisibility(View.GONE);
                        headerHolder.mArticleIcon.setVisibility(View.GONE);
                        headerHolder.headerThemeBottomImg.setVisibility(View.GONE);
                    } else {
                        headerHolder.headerThemeArticle.setText(themeData.relativeArticleTitle);
                    }

                    // bindRecommend reads entries 0 and 1, so the layout is shown only when the
                    // list holds at least two.
                    if (themeData.recommends.size() > 1) {
                        headerHolder.mRecommandLayout.setVisibility(View.VISIBLE);
                        headerHolder.bindRecommend(themeData.recommends);
                    } else {
                        headerHolder.mRecommandLayout.setVisibility(View.GONE);
                    }
                    headerHolder.themeLove.setText(themeData.viewCount);
                    themeContent = themeData.content;
                    shareUrl = themeData.smallImage;
                    themeTitle = themeData.title;
                    themePraiseCommentLayout.setCollectState(themeData.loveCount, themeData.isLove);
                    themePraiseCommentLayout.setLoveState(themeData.praiseCount, themeData.isPraise);
                    themePraiseCommentLayout.setCommentCount(themeData.reviewCount);
                    themePraiseCommentLayout.hideWithAnimation();
                    // The loaded state and dark top bar are set here only when there are no
                    // merchants and no content; otherwise this branch leaves them as they are.
                    if (themeData.merchants.size() <= 0 && themeData.content == null) {
                        showState(BaseActivity.LoadingState.LOADED);
                        mTopLayout.setBackgroundColor(getResources().getColor(R.color.bg_video_dark));
                    }
                    break;

                case 5906:
                    // Flips the bar's local collect state without reading response data: 0 leads
                    // to collect, any other value to uncollect.
                    if (themePraiseCommentLayout.getCollectState() == 0) {
                        themePraiseCommentLayout.collect();
                    } else {
                        themePraiseCommentLayout.uncollect();
                    }
                    break;
                case 5909:
                    CommentPage commentPage = (CommentPage) response.data;
                    if (commentPage.comments.size() > 0) {
                        mThemeRecyclerview.h();
                    } else {
                        mThemeRecyclerview.j();
                    }

                    // A refresh that returns page 1 drops the front load-more header, because no
                    // earlier page exists.
                    if (refreshing && commentPage.page == 1) {
                        commentAdapter.removeHeader();
                    }

                    // An empty load-more page marks the adapter as having no more items, but only
                    // when position 0 is not fully visible at the top.
                    if (loadingMore && commentPage.comments.size() == 0) {
                        if (((LinearLayoutManager) mThemeRecyclerview.b.getLayoutManager()).findFirstCompletelyVisibleItemPosition() != 0) {
                            commentAdapter.setNoMore(true);
                        }
                    }

                    // There are three modes. A refresh merges into the current items and restores
                    // the front header's text in place of its progress bar, load-more appends, and
                    // otherwise the page replaces the list as the first load.
                    if (refreshing) {
                        commentAdapter.mergeItems(commentPage.comments);
                        ((TextView) frontLoadMoreView.findViewById(R.id.front_load_more)).setVisibility(View.VISIBLE);
                        ((ProgressBar) frontLoadMoreView.findViewById(R.id.front_load_pb)).setVisibility(View.GONE);
                    } else if (loadingMore) {
                        commentAdapter.appendItems(commentPage.comments);
                    } else {///////////////////如果是第一次加载，初始化数据/////////////////////////
                        commentAdapter.setItems(commentPage.comments);
                        showFrontLoadMore(commentPage);

                        // Each comment whose id equals commentId starts a smooth scroll. The list
                        // index is mapped to an adapter position by toAdapterPosition, and a fresh
                        // RecyclerView.State is passed.
                        if (commentId != null) {
                            for (int i = 0; i < commentPage.comments.size(); i++) {
                                if (commentPage.comments.get(i).commentId.equals(commentId)) {
                                    RecyclerView.State state = new RecyclerView.State();
                                    mThemeRecyclerview.b.getLayoutManager().smoothScrollToPosition(mThemeRecyclerview.b, state, commentAdapter.toAdapterPosition(i));
                                }
                            }
                        }
                    }
                    // Cleared after each successful page so the next page is not merged.
                    refreshing = false;
                    ////////////如果没有评论，隐藏评论标题//////////////////////////
                    if (!loadingMore && commentPage.comments.size() == 0) {
                        headerHolder.mCommentTitle.setVisibility(View.GONE);
                    }
                    break;
                case 5911:
                    // A sent comment closes dialogs and brings back the comment title, which an
                    // empty first page may have hidden.
                    DialogUtil.dismissAll();
                    if(headerHolder.mCommentTitle.getVisibility() == View.GONE){
                        headerHolder.mCommentTitle.setVisibility(View.VISIBLE);
                    }
                    Toast.makeText(this, "发送评论成功", Toast.LENGTH_SHORT).show();
                    // Built locally and prepended, so the new comment appears without reloading.
                    // Fields are mapped as stored: content from replyUserId, toUserId from
                    // replyId, and toUserName from replyToName.
                    CommentPage.CommentData commentData = new CommentPage.CommentData();
                    commentData.userName = "我";
                    commentData.userAvatar = ContextHolder.getInstance().getSettings().avatar;
                    commentData.userId = ContextHolder.getInstance().getSettings().uid;
                    commentData.content = ChatFaceManager.getInstance().getFaceHelper().applyEmojiSpans(replyUserId);
                    commentData.toUserId = replyId;
                    commentData.toUserName = replyToName;
                    commentData.addTime = FileCache.formatDateTime(System.currentTimeMillis());
                    // The count is raised locally instead of being reloaded; for example, a count
                    // of 7 is set to "8".
                    themePraiseCommentLayout.setCommentCount(String.valueOf(themePraiseCommentLayout.getCommentCount() + 1));
                    commentAdapter.prependItem(commentData);
                    // The reply fields return to their defaults, so the next comment targets no
                    // user unless onAction sets one.
                    replyId = "0";
                    replyUserId = null;
                    replyToName = null;
                    break;
                case 6147:
                    // The like answer only updates the bottom bar.
                    themePraiseCommentLayout.like();
                    break;
            }
        }
    }

    /**
     * When the first shown page is beyond 1, a header offers the earlier pages and page is synced
     * to the returned number. Example: a response with page 4 sets page to 4, so the next f_
     * requests 5. For page 1 the header is removed.
     */
    private void showFrontLoadMore(CommentPage commentPage) {
        if (commentPage.page > 1) {
            if (frontLoadMoreView == null) {
                frontLoadMoreView = LayoutInflater.from(this).inflate(R.layout.layout_front_load_more_view, mThemeRecyclerview.b, false);
            }
            commentAdapter.setHeader(frontLoadMoreView);
            page = commentPage.page;
            frontLoadMoreView.setOnClickListener(new CommentLoadMoreListener(this, commentPage));
        } else {
            commentAdapter.removeHeader();
        }
    }


    /**
     * loadingMore is set before the request so onResponse appends the page, or steps page back if
     * the request fails.
     */
    @Override
    public final void f_() {
        loadingMore = true;
        page += 1;
        loadComments(null);
    }

    @Override
    public void onRefresh() {  //下拉刷新
        commentAdapter.setNoMore(false);
        commentId = null;
        loadingMore = false;
        page = 1;
        loadComments(null);
        ThemeRequestManager.getInstance().requestThemeDetail(this, themeId);
    }

    /**
     * The parameter shadows the commentId field. Nothing is requested while themeId is null.
     */
    private void loadComments(String commentId) {
        if (themeId != null) {
            ThemeRequestManager.getInstance().requestArticleComments(this, themeId, page, commentId);
        }
    }

    @Override
    public final void onAction(Object data) {    //recycleView点击回调
        CommentPage.CommentData item = (CommentPage.CommentData) data;
        replyId = item.userId;
        replyToName = item.userName;
        if (ContextHolder.getInstance().getSettings().uid.equals(replyId)) {
            replyId = "0";
            replyToName = null;
        } else {
            themePraiseCommentLayout.clickPublish();
            commentDialog.setHint("回复：" + item.userName);
        }
    }

    /**
     * Holds the header row's views, which its binder fills from the header view, and fills the
     * merchant rows and the two recommendations.
     */
    public class ThemeHeaderHolder {


        @Bind(R.id.header_theme_img)
        ImageView headerThemeImg;
        @Bind(R.id.header_theme_content)
        TextView headerThemeContent;
        @Bind(R.id.header_theme_article)
        TextView headerThemeArticle;
        @Bind(R.id.header_theme_recommend_layout)
        RelativeLayout mRecommandLayout;

        @Bind(R.id.header_theme_article_icon)
        TextView mArticleIcon;
        @Bind(R.id.theme_img_alphe)
        View themeImgAlphe;
        @Bind(R.id.header_theme_img_layout)
        FrameLayout headerThemeImgLayout;
        @Bind(R.id.theme_love)
        TextView themeLove;
        @Bind(R.id.mer_theme_old)
        TextView allTheme;

        @Bind(R.id.header_theme_bottom_img)
        ImageView headerThemeBottomImg;
        @Bind(R.id.header_recommend_Image1)
        ImageView mRecommandImage1;
        @Bind(R.id.header_recommend_Image2)
        ImageView mRecommandImage2;

        @Bind(R.id.header_theme_comment_title)
        TextView mCommentTitle;

        @Bind(R.id.theme_item_layout)
        LinearLayout mThemeItemLayout;
        private ArrayList<ThemeDetail.ThemeRecommend> recommendList;

        public ThemeHeaderHolder(View headerView) {
            ButterKnife.bind(this, headerView);
        }

        /**
         * Old rows are removed first, so a later detail answer replaces them instead of adding
         * duplicates. Each row is inflated without a parent and filled by a ThemeItem, whose
         * constructor binds data and click.
         */
        public final void bindMerchantItems(ArrayList<ThemeDetail.ThemeMerchant> merchants) {
            if (merchants.size() > 0 && merchants != null) {
                mThemeItemLayout.removeAllViews();
                for (int i = 0, cnt = merchants.size(); i < cnt; ++i) {
                    View view = LayoutInflater.from(mThemeItemLayout.getContext()).inflate(R.layout.item_theme_merchant, null);
                    mThemeItemLayout.addView(view);
                    ThemeItem holder = new ThemeItem(view, merchants.get(i));
                }
            }
        }


        /**
         * Stores the list for onClick and loads two cover images with icon_image_default as
         * placeholder. The caller runs this only when at least two recommendations exist.
         */
        public final void bindRecommend(ArrayList<ThemeDetail.ThemeRecommend> recommends) {
            recommendList = recommends;
            ImageLoader.getInstance().displayImage(themeData.recommends.get(0).coverImage, mRecommandImage1, R.drawable.icon_image_default, 10);
            ImageLoader.getInstance().displayImage(themeData.recommends.get(1).coverImage, mRecommandImage2, R.drawable.icon_image_default, 10);
        }

        @OnClick({R.id.header_recommend_Image1, R.id.header_recommend_Image2})
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.header_recommend_Image1:
                    Intent intent1 = new Intent(ThemeActivity.this, ThemeActivity.class);
                    intent1.putExtra("themeId", recommendList.get(0).themeId);
                    startActivity(intent1);
                    break;
                case R.id.header_recommend_Image2:
                    Intent intent2 = new Intent(ThemeActivity.this, ThemeActivity.class);
                    intent2.putExtra("themeId", recommendList.get(1).themeId);
                    startActivity(intent2);
                    break;
            }
        }
    }


    /**
     * One merchant row. The constructor binds the row's views and fills them at once.
     */
    public class ThemeItem {

        final ThemeActivity themeActivity = ThemeActivity.this;
        public View itemView;
        @Bind(R.id.theme_item_img)
        ImageView themeItemImg;
        @Bind(R.id.theme_item_title)
        TextView themeItemTitle;
        @Bind(R.id.theme_item_price)
        TextView themeItemPrice;
        @Bind(R.id.theme_item_grade)
        TextView themeItemGrade;
        @Bind(R.id.theme_item_address)
        TextView themeItemAddress;
        @Bind(R.id.theme_item_address_distance)
        TextView themeItemAddressDistance;

        @Bind(R.id.header_theme_view_count)
        TextView headerThemeViewCount;
        @Bind(R.id.theme_item_recommend)
        TextView headerThemeRecommend;

        /**
         * Rating, price and recommend text go through format strings from resources; for example,
         * avgRating is put into formati_text_merchant_avh_source.
         */
        public ThemeItem(View view, ThemeDetail.ThemeMerchant data) {
            this.itemView = view;
            ButterKnife.bind(this, view);
            ImageLoader.getInstance().displayImage(data.coverImage, themeItemImg, R.drawable.icon_default_bg_c, 4);
            headerThemeViewCount.setText(data.praiseCount);
            themeItemAddress.setText(data.regionName);
            themeItemAddressDistance.setText(data.distanceDesc);
            themeItemGrade.setText(String.format(getResources().getString(R.string.formati_text_merchant_avh_source), data.avgRating));
            themeItemPrice.setText(String.format(getResources().getString(R.string.format_text_merchant_avg_price), data.avgPrice));
            themeItemTitle.setText(data.merchantName);
            headerThemeRecommend.setText(String.format(getResources().getString(R.string.format_text_recommend), data.recommendWord));
            itemView.setOnClickListener(new ThemeItemDetailsClickListener(this, data));

        }

        /**
         * Repeats the constructor's filling for a row whose views are already bound.
         */
        private void bindItem(ThemeDetail.ThemeMerchant data) {
            ImageLoader.getInstance().displayImage(data.coverImage, themeItemImg, R.drawable.icon_default_bg_c, 4);
            headerThemeViewCount.setText(data.praiseCount);
            themeItemAddress.setText(data.regionName);
            themeItemAddressDistance.setText(data.distanceDesc);
            themeItemGrade.setText(String.format(getResources().getString(R.string.formati_text_merchant_avh_source), data.avgRating));
            themeItemPrice.setText(String.format(getResources().getString(R.string.format_text_merchant_avg_price), data.avgPrice));
            themeItemTitle.setText(data.merchantName);
            headerThemeRecommend.setText(String.format(getResources().getString(R.string.format_text_recommend), data.recommendWord));

            itemView.setOnClickListener(new ThemeItemDetailsClickListener(this, data));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.a.g.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.a.g.a(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls the bound fields, so no view access may follow. After that, the request and
        // face managers are cleared.
        ButterKnife.unbind(this);
        ThemeRequestManager.getInstance();
        ThemeRequestManager.clearInstance();
        ChatFaceManager.getInstance();
        ChatFaceManager.reset();
    }

}

/*
 * Shows a user's profile header and a paged list of that user's shares, driven by asynchronous
 * replies that onResponse handles by request id. onCreateView binds the views, and initData wires
 * the list, pull-to-refresh, load-more, the app bar offset and scroll listeners, then requests the
 * first share page and the user's basic info. The info reply fills the header and sets
 * attentionStatus, which the follow button then toggles through a request whose reply flips it
 * again. Scrolling drives the header fade and the bottom bar slide. page, isLoadingMore and the
 * bound views are shared across these callbacks.
 */
package com.solvitro.groupon.core.user.album;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.base.Constants;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.api.ContextHolder;
import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.discover.DiscoverRecyclerViewAdapter;
import com.solvitro.groupon.core.discover.ShareApi;
import com.solvitro.groupon.core.user.ChatFaceManager;
import com.solvitro.groupon.core.user.UserInfoApi;
import com.solvitro.groupon.core.user.userFansAndAttention.UserFansAndAttentioActivity;
import android.animation.ValueAnimator;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

/**
 * 用户相册界面/动态界面
 */

public class DynamicFragment extends BaseFragment{

    @Bind(R.id.user_dynamic_recyclerview)
    UltimateRecyclerView mUserDynamicRecyclerview;

    Context context;
    @Bind(R.id.id_user_icon)
    ImageView idUserIcon;
    @Bind(R.id.id_user_name)
    TextView idUserName;
    @Bind(R.id.id_user_album_num)
    TextView idUserAlbumNum;
    @Bind(R.id.id_user_attention_num)
    TextView idUserAttentionNum;
    @Bind(R.id.id_user_fans_num)
    TextView idUserFansNum;
    @Bind(R.id.user_first_functions_layout)
    LinearLayout userFirstFunctionsLayout;
    private LinearLayoutManager layoutManager;
    private DiscoverRecyclerViewAdapter adapter;
    /**
     * Number of the last requested share page. Refresh resets it to 1, and a failed next-page
     * reply in onResponse steps it back.
     */
    int page = 1;
    boolean isLoadingMore = false;
    boolean hasMore = false;
    boolean isRefreshing = false;
    boolean isScrollingDown = false;
    boolean isAppBarExpanded = false;
    @Bind(R.id.dynamic_appbar)
    AppBarLayout mDynamicAppBarLayout;
    @Bind(R.id.user_header_layout_bg)
    View mHeaderLayoutBg;
    @Bind(R.id.iv_user_center_bg)
    ImageView ivUserCenterBg;
    private AppBarLayout.OnOffsetChangedListener offsetListener;
    @Bind(R.id.dynamic_bottom_bar)
    RelativeLayout dynamicBottomBar;
    @Bind(R.id.user_attention)
    TextView mUserAttention;
    @Bind(R.id.id_user_sign)
    TextView mUserSignText;
    /**
     * Filled by the info reply; follow requests use it rather than uid, so they only carry a real
     * id after that reply has arrived.
     */
    private String targetUserId;

    /**
     * Set from isAttention in the info reply. The follow button sends 2 when this is 1 and 1
     * otherwise, and a successful reply flips it.
     */
    private int attentionStatus; // 0 未关注、1 已关注
    String uid;
    private String userName;
    private String userIconUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the context from onCreate, not the given inflater, and does not attach to
        // container. Binding must come before initData, which uses the bound views.
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_dynamic, container, false);
        ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    @SuppressWarnings("deprecation")
	private void initData() {

        // uid comes from the fragment arguments. Viewing your own profile hides the bottom bar,
        // and a GONE bar disables both the follow click and animateBottomBar.
        uid = getArguments().getString("uid");
        if (uid != null) {
            if (uid.equals(ContextHolder.getInstance().getSettings().uid)) {
                dynamicBottomBar.setVisibility(View.GONE);
            }
        }

        bindRecyclerView(mUserDynamicRecyclerview);

        layoutManager =new LinearLayoutManager(context);
        mUserDynamicRecyclerview.a(layoutManager);
        adapter = new DiscoverRecyclerViewAdapter(getActivity());
        mUserDynamicRecyclerview.a(adapter);
        mUserDynamicRecyclerview.a(LayoutInflater.from(getActivity()).inflate(R.layout.header_dynamic_layout, mUserDynamicRecyclerview.b, false));
        // Pull-to-refresh resets page to 1 and asks for it again; the reply replaces the list
        // unless isLoadingMore is still set.
        mUserDynamicRecyclerview.a(new SwipeRefreshLayout.OnRefreshListener(){

            @Override
            public void onRefresh() {
                ShareApi.getInstance().requestUserShares(DynamicFragment.this, uid, page = 1);
            }
        });

        mUserDynamicRecyclerview.a(new DynamicFragmentLoadMoreListener(this));

        mHeaderLayoutBg.setAlpha(0.0F);

        //头部透明度监听器
        final int offsetWhenCollapsed = -DensityUtil.dip2px(context, 197);
        // AppBarLayout offsets run from 0 when expanded toward this negative value, so the ratio
        // runs from 0 to 1. For example, an offset of -197 px with offsetWhenCollapsed at -394 px
        // gives 0.5, a half-visible background.
        offsetListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                float verticalFactor = (float) verticalOffset/offsetWhenCollapsed;
                applyHeaderScroll(verticalFactor);
            }
        };
        mDynamicAppBarLayout.addOnOffsetChangedListener(offsetListener);

        // The first share page and the user's info are requested together here; both replies are
        // handled in onResponse.
        ShareApi.getInstance().requestUserShares(this, uid, page);

        UserInfoApi.getInstance().requestUserBaseInfo(this, uid);

        ImageLoader.getInstance().displayImage("", idUserIcon, R.drawable.ic_default_head_icon, DensityUtil.dip2px(getActivity(), 100));
        ImageLoader.getInstance().displayImage("", ivUserCenterBg, R.drawable.icon_bg_user_center);

        //列表滑动监听，控制底部栏
        mUserDynamicRecyclerview.b.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Every scroll event calls animateBottomBar. A downward move (dy > 0) plays the slide
            // forward, and any other dy, including 0, plays it back.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                animateBottomBar(dy > 0);
            }
        });
    }

    @Override
    @OnClick({R.id.id_user_album, R.id.id_user_attention, R.id.id_user_fans, R.id.discover_item_back, R.id.rl_user_attention})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.discover_item_back :
                // 后退
                getActivity().finish();
                break;
            case R.id.id_user_album:
                // Collapses the header so the share list comes into view.
                mDynamicAppBarLayout.setExpanded(false);
                break;
            case R.id.id_user_attention:
                // type 1 is used for the attention list and type 2 for fans. name is still null if
                // the info reply has not arrived.
                Intent attentionIntent = new Intent(getActivity(), UserFansAndAttentioActivity.class);
                attentionIntent.putExtra("type", 1);
                attentionIntent.putExtra("name", userName);
                attentionIntent.putExtra("userId", uid);
                getActivity().startActivity(attentionIntent);
                break;
            case R.id.id_user_fans:
                Intent fansIntent = new Intent(getActivity(), UserFansAndAttentioActivity.class);
                fansIntent.putExtra("type", 2);
                fansIntent.putExtra("name", userName);
                fansIntent.putExtra("userId", uid);
                getActivity().startActivity(fansIntent);
                break;
            case R.id.rl_user_attention:
                // The bar is visible only on someone else's profile. The request sends 2 to undo a
                // follow and 1 to follow, using targetUserId from the info reply. The button text
                // changes only when the reply is handled in case 5891.
                if (dynamicBottomBar.getVisibility() == View.VISIBLE) {
                    if (attentionStatus == 1) {
                        UserInfoApi.getInstance().requestAttention(this, targetUserId, 2);
                    } else {
                        UserInfoApi.getInstance().requestAttention(this, targetUserId, 1);
                    }
                }
                break;
        }
    }

    @SuppressWarnings("deprecation")
	@Override
    public final void onResponse(ResponseListener.Response response) {
        super.onResponse(response);
        // Any non-zero code shows the server message and skips all handling, so the list and
        // attentionStatus keep their values. A failed next page steps page back, so the next
        // load-more asks for it again.
        if (response.code != 0) {
            if (isLoadingMore && response.requestId == 5652 && page > 1) {
                page--;
            }
            Toast.makeText(getContext(), response.message, Toast.LENGTH_SHORT).show();
            return;
        }
        switch (response.requestId) {
            // The null checks below cover replies that arrive after onDestroyView has unbound the
            // views. isLoadingMore decides whether the page is appended or replaces the list.
            case 5652:
                // 检索分享列表
                ShareApi.ShareListResponse shareResp = (ShareApi.ShareListResponse) response.data;
                // 注意判空
                if (mUserDynamicRecyclerview != null) {
                    if (isLoadingMore) {
                        adapter.appendItems(shareResp.items);
                    } else {
                        adapter.setItems(shareResp.items);
                    }
                }
                
                if (mUserDynamicRecyclerview != null) {
                    // 10 is the size threshold: fewer than 10 items calls j(), and 10 or more
                    // calls h(). For example, a reply of 7 items takes j().
                    if(shareResp.items.size() < 10){
                        mUserDynamicRecyclerview.j();
                    }else{
                        mUserDynamicRecyclerview.h();
                    }
                }

                // An empty first-page or refresh reply switches the fragment to the LOADED state;
                // an empty load-more reply does not.
                if (!isLoadingMore && shareResp.items.size() <= 0) {
                    showState(FragmentState.LOADED);
                }
                break;
            case 5666: // UserInfoApi.requestUserBaseInfo
                // Same guard as for the list: a null idUserName means the views were unbound, so
                // the header is left alone.
                if (idUserName == null) {
                    break;
                }
                AlbumUserInfo albumUserInfo = (AlbumUserInfo) response.data;
                // 查看个人信息
                ImageLoader.getInstance().displayImage(albumUserInfo.userAvatar, idUserIcon, R.drawable.ic_default_head_icon, DensityUtil.dip2px(getActivity(), 100));
                ImageLoader.getInstance().displayImage(albumUserInfo.userCenterImage, ivUserCenterBg, R.drawable.icon_bg_user_center);
                userName = albumUserInfo.userNick;
                idUserName.setText(albumUserInfo.userNick);
                // userLevel is parsed as an int and shifted to a zero-based index, so level 1
                // picks the first icon; the level must lie between 1 and the array length. Bounds
                // are set first because setCompoundDrawables needs drawables that already have
                // bounds.
                Drawable nav_up=context.getResources().getDrawable(Constants.USER_LEVEL_ICONS[Integer.valueOf(albumUserInfo.userLevel)-1]);
                nav_up.setBounds(0,0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                idUserName.setCompoundDrawables(null,null,nav_up,null);
                idUserAlbumNum.setText(albumUserInfo.shareCount);
                idUserAttentionNum.setText(albumUserInfo.attentionCount);
                idUserFansNum.setText(albumUserInfo.fansCount);
                mUserSignText.setText(albumUserInfo.userSignature);

                targetUserId = albumUserInfo.userId;
                userName = albumUserInfo.userNick;
                userIconUrl = albumUserInfo.userAvatar;

                // isAttention is parsed as an int; any value other than 0 or 1 leaves the button
                // text and icon unchanged.
                attentionStatus = Integer.valueOf(albumUserInfo.isAttention);

                switch (attentionStatus) {
                    case 0 :
                        mUserAttention.setText("关注");
                        Drawable drawable = getResources().getDrawable(R.drawable.icon_add);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        mUserAttention.setCompoundDrawables(drawable, null, null, null);
                        break;
                    case 1:
                        mUserAttention.setText("取消关注");
                        mUserAttention.setCompoundDrawables(null, null, null, null);
                        break;
                    default:
                        break;
                }
                // Plays the bar animation backward toward its start position. This does nothing
                // when the bar is GONE on one's own profile.
                animateBottomBar(false);
                break;
            case 5891: // UserInfoApi.requestAttention
                // The reply is not read for a status here. The button and attentionStatus flip
                // from their current values, matching the action onClick chose from the same
                // value.
                if (attentionStatus == 1) {
                    mUserAttention.setText("关注");
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_add);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    mUserAttention.setCompoundDrawables(drawable, null, null, null);
                    attentionStatus = 0;
                } else {
                    mUserAttention.setText("取消关注");
                    mUserAttention.setCompoundDrawables(null, null, null, null);
                    attentionStatus = 1;
                }
                break;
        }
    }

    /**
     * 头部折叠内容效果
     */
    void applyHeaderScroll(float percent) {
        // headerOffset is computed on first use because it needs a context. At percent 0.5 and
        // headerOffset -244 px, the name moves up 122 px while the background is half opaque.
        if (headerOffset == 0) {
            headerOffset = -DensityUtil.dip2px(context, 122);
        }
        mHeaderLayoutBg.setAlpha(percent);
        idUserName.setTranslationY(percent*headerOffset);
    }

    int headerOffset;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, so replies arriving later see nulls, which onResponse checks
        // for. ChatFaceManager is reset along with the view.
        ButterKnife.unbind(this);
        ChatFaceManager.getInstance().reset();
    }

    /**
     * bottomBarParams, slideAnimator and bottomBarHeight are built on the first animateBottomBar
     * call that finds the bar visible, and reused after that.
     */
    FrameLayout.LayoutParams bottomBarParams;
    private ValueAnimator slideAnimator;
    private int bottomBarHeight = 0;

    void animateBottomBar(boolean isExpand) {
        // On one's own profile the bar is hidden, so the animator is never built and every call
        // returns here.
        if (dynamicBottomBar.getVisibility() == View.GONE) {
            return;
        }
        if (bottomBarHeight == 0) {
            bottomBarHeight = DensityUtil.dip2px(context, 48);
        }
        if (slideAnimator == null) {
            bottomBarParams = (FrameLayout.LayoutParams) dynamicBottomBar.getLayoutParams();
            // Animates from 0 to minus the bar height (48 dp) over 300 ms. Each value goes to
            // DynamicFragmentMarginListener, which is built with this fragment.
            slideAnimator = ValueAnimator.ofInt(new int[]{0, -bottomBarHeight});
            slideAnimator.setDuration(300L);
            slideAnimator.addUpdateListener(new DynamicFragmentMarginListener(this));
        }
        // start() plays from 0 toward -height, and reverse() plays back toward 0; every onScrolled
        // call triggers one of them.
        if (isExpand) {
            slideAnimator.start();
        } else {
            slideAnimator.reverse();
        }
    }
}

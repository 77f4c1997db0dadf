/*
 * Shows the logged-in user's album as a share list, or a single share when the activity is started
 * with a shareId extra. onCreate binds the views, subscribes to publish events, sends the first
 * request and then sets up the list. Replies come back through onResponse by request id and either
 * replace or append items, depending on isLoadingMore. A publish event triggers the same refresh
 * listener used for pulling down, and onDestroy drops the subscription.
 */
package com.solvitro.groupon.core.user.album;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;
import com.solvitro.groupon.common.api.ContextHolder;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.event.EventListener;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.discover.DiscoverRecyclerViewAdapter;
import com.solvitro.groupon.core.discover.ShareApi;
import com.solvitro.groupon.core.discover.ui.TitleClickListener;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class MyAlbumActivity extends BaseActivity implements ResponseListener, EventListener{

    @Bind(R.id.recycler_my_album)
    UltimateRecyclerView recyclerView;
    @Bind(R.id.tv_my_album)
    TextView title;
    private DiscoverRecyclerViewAdapter adapter;
    int page = 1;
    boolean isLoadingMore;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    private String shareId;

    @OnClick(R.id.iv_my_album_back)
    public void back(){
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_album);
        // The listener is registered with the same name and code that onDestroy removes, so the
        // two calls must stay in step.
        ButterKnife.bind(this);
        EventBus.getInstance().addListener(this, "publish_eventsource", 14593);
        // initAnimations must run before isBackLocked: it reads shareId from the intent, and
        // isBackLocked uses shareId to decide whether refresh and load-more are wired.
        initAnimations();
        isBackLocked();
    }
    /**
     * 加载相册数据
     */
    final void initAnimations() {
        shareId = getIntent().getStringExtra("shareId");
        // With a shareId, only that share is requested; without one, the current page of the
        // user's own shares is requested.
        if (shareId != null) {
            ShareApi.getInstance().requestShareDetail(this, shareId);
        } else {
            ShareApi.getInstance().requestUserShares(this, ContextHolder.getInstance().getSettings().uid, page);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().removeListener(this, "publish_eventsource", 14593);
        ButterKnife.unbind(this);
    }

    private void isBackLocked(){
        TitleClickListener titleClickListener = new TitleClickListener();
        titleClickListener.setListener(new MyAlbumScrollToTopListener(this));
        title.setOnClickListener(titleClickListener);
        bindRecyclerView(recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.a(layoutManager);
        adapter = new DiscoverRecyclerViewAdapter(this);
        recyclerView.a(adapter);

        View view = getLayoutInflater().inflate(R.layout.view_loading_more, recyclerView,false);
        adapter.c(view);

        // This listener is built whatever shareId is, so onResponse(EventData) can always call it
        // after onCreate, even when the list has no refresh listener attached.
        refreshListener = new MyAlbumRefreshListener(this);

        // Single-share mode attaches neither refresh nor load-more and disables d, so the list
        // shows only the requested share.
        if (shareId == null) {
            recyclerView.a(refreshListener);
            recyclerView.a(new MyAlbumLoadMoreListener(this));
        } else {
            recyclerView.d.setEnabled(false);
        }
    }

    @Override
    public final void onResponse(ResponseListener.Response response) {
        super.onResponse(response);
        if (response.code != 0) {
            // Errors show no message. A failed load-more gives back its page.
            if (isLoadingMore) {
                page--;
                isLoadingMore = false;
            }
            return;
        }
        switch (response.requestId) {
            case 5652:
                // 检索分享列表
                ShareApi.ShareListResponse shareResp = (ShareApi.ShareListResponse) response.data;

                // An empty first or refreshed page switches to the LOADED state before the items
                // are set.
                if (!isLoadingMore && shareResp.items.size() <= 0) {
                    showState(LoadingState.LOADED);
                }
                // The 10-item threshold applies only to the user's share list; for example, 7
                // items calls j() and 10 calls h().
                if (shareId == null) {
                    if(shareResp.items.size() < 10){
                        recyclerView.j();
                    }else{
                        recyclerView.h();
                    }
                }

                // isLoadingMore decides whether the page is appended or replaces the list; any
                // other request id is ignored below.
                if (isLoadingMore) {
                    adapter.appendItems(shareResp.items);
                } else {
                    adapter.setItems(shareResp.items);
                }

                break;
            default :
                break;
                
        }
    }

    /**
     * Any event delivered for the registered publish source reruns the refresh listener, even in
     * single-share mode, where that listener was never attached to the list.
     */
    @Override
    public final void onResponse(EventData data) {
        // 收到发布事件，刷新列表
        refreshListener.onRefresh();
    }
}

/*
 * Shows a paged ShareApi feed for one category. onCreateView binds the layout, subscribes to
 * "finish_publish" events of type 14340, reads categoryId from the arguments, sets up the recycler
 * view and requests the first page. Replies reach onResponse(Response), which replaces or appends
 * the adapter's items according to isLoadingMore. Pull-to-refresh and a publish event with result
 * 0 both restart from page 1 through onRefresh.
 */
package com.solvitro.groupon.core.discover;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.event.EventListener;
import com.solvitro.groupon.common.util.PublishRetryDialog;
import com.solvitro.groupon.core.publish.PublishSession;
import com.solvitro.groupon.core.publish.util.EntrySource;
import com.solvitro.groupon.core.ResponseListener;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class DiscoverVideoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        ResponseListener, EventListener {

    @Bind(R.id.recycler_discover_video)
    UltimateRecyclerView discoverVideoRecyclerView;


    private String categoryId;

    private LinearLayoutManager layoutManager;
    private DiscoverRecyclerViewAdapter adapter;

    /**
     * Decides in onResponse whether items are appended or replace the list, and whether a failure
     * steps page back; onRefresh sets it false so that a refresh always replaces.
     */
    boolean isLoadingMore;
    /**
     * 1-based page sent with each feed request; onRefresh resets it to 1.
     */
    int page = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @android.support.annotation.Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_discover_video, container,
                false);
        // Must precede setupRecyclerView, because discoverVideoRecyclerView is null until binding.
        ButterKnife.bind(this, rootView);
        // 添加事件监听器
        EventBus.getInstance().addListener(this, "finish_publish", 14340);

        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryId = bundle.getString("categoryId");
        }

        setupRecyclerView();
        loadVideos();

        return rootView;
    }

    final void loadVideos() {
        ShareApi.getInstance().requestShareFeed(this, categoryId, page, "", "", "", 2);
    }

    private void setupRecyclerView() {
        bindRecyclerView(discoverVideoRecyclerView);
        discoverVideoRecyclerView.a(layoutManager = new LinearLayoutManager(getActivity()));
        adapter = new DiscoverRecyclerViewAdapter(getActivity());
        discoverVideoRecyclerView.a(adapter);

        // With attachToRoot false the recycler only supplies layout parameters; the loading view
        // goes to the adapter and is not added to the recycler.
        adapter.c(getActivity().getLayoutInflater().inflate(R.layout.view_loading_more, discoverVideoRecyclerView, false));
        discoverVideoRecyclerView.a(new DiscoverVideoLoadMoreListener(this));
        // Initialize SwipeRefreshLayout
        discoverVideoRecyclerView.a(this);
        discoverVideoRecyclerView.a(new DiscoverVideoScrollListener(this));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // 移除事件监听器
        EventBus.getInstance().removeListener(this, "finish_publish", 14340);
        ButterKnife.unbind(this);
    }

    @Override
    public final void onResponse(Response response) {
        // A nonzero code shows the message and keeps the list. A failed load-more steps the page
        // back so that the same page is requested again.
        if (response.code != 0) {
            Toast.makeText(getActivity(), response.message, Toast.LENGTH_SHORT).show();
            // For example, a failed load-more at page 3 goes back to 2, and at page 1 the guard
            // keeps it at 1.
            if (isLoadingMore && page > 1) {
                page--;
            }
        } else {
            ShareApi.ShareListResponse resp = (ShareApi.ShareListResponse) response.data;
            // An empty first page still calls showState with LOADED, and an empty load-more reply
            // leaves the state alone.
            if (!isLoadingMore && resp.items.size() <= 0) {
                showState(BaseFragment.FragmentState.LOADED);
            }
            // Example: 7 items lead to j(), and 10 or more lead to h(); onRefresh also calls h()
            // before reloading.
            if (resp.items.size() < 10) {
                discoverVideoRecyclerView.j();
            } else {
                discoverVideoRecyclerView.h();
            }
            if (isLoadingMore) {
                adapter.appendItems(resp.items);
            } else {
                adapter.setItems(resp.items);
            }

        }
    }

    @Override
    public final void onResponse(EventData data) {
        if (data.type == 14340) {
            int result = (Integer) data.payload;
            // 0 reloads from page 1, 1 passes the first pending publish item to
            // PublishRetryDialog.showVideoRetryDialog, and other values do nothing.
            if (result == 0) {
                onRefresh();
            } else if (result == 1) {
                PublishRetryDialog.showVideoRetryDialog(getActivity(), PublishSession.getInstance()
                        .pendingItems.get(0), "0", EntrySource.FROM_DISCOVER_CATEGORY);
            }
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        isLoadingMore = false;
        discoverVideoRecyclerView.h();
        page = 1;
        loadVideos();
    }
}

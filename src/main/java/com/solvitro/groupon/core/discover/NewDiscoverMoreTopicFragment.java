/*
 * Shows the paged list of topics: onCreateView binds the views, sets up the recycler and adapter,
 * then asks for the current page. The reply comes back through onResponse under request id 5634.
 * It either replaces the adapter's items or, when loadingMore is set, appends them. page and
 * loadingMore are shared between loadTopics and onResponse; within this class loadingMore is never
 * assigned, and page only drops back after a failed extra page.
 */
package com.solvitro.groupon.core.discover;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.base.UserActionTracker;
import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.common.api.ContextHolder;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.discover.share.TopicFeed;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class NewDiscoverMoreTopicFragment extends BaseFragment implements ResponseListener {

    @Bind(R.id.recycler_new_discover_more_topic)
    UltimateRecyclerView moreTopicRecyclerView;

    private NewDiscoverMoreTopicAdapter adapter;

    int page = 1;
    boolean loadingMore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserActionTracker.getInstance().trackAction("更多话题列表");
    }

    @Override
    @android.support.annotation.Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_discover_more_topic, container, false);
        ButterKnife.bind(this, view);
        // The adapter must exist before loadTopics runs, since the reply is handed straight to it.
        initRecyclerView();
        loadTopics();

        return view;
    }

    /**
     * 加载话题
     */
    final void loadTopics() {
        ShareApi parser = ShareApi.getInstance();
        // Sends page as it stands when the call is made; with page 1 the query carries page=1.
        int currentPage = page;
        com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
        params.c("_c", "zz");
        params.c("_a", "topicList");
        params.c("cityId", ZzApp.getInstance().getUserBean().cityId);
        params.c("page", String.valueOf(currentPage));
        params.c("uid", ContextHolder.getInstance().getSettings().uid);
        // Id 5634 is what onResponse checks to pick out this reply; ShareApi.getInstance() is
        // passed as the parser for it.
        NetworkRequest request = new NetworkRequest(5634, ApiConstants.zzUrl, params, this, parser);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        moreTopicRecyclerView.a(new LinearLayoutManager(getActivity()));
        adapter = new NewDiscoverMoreTopicAdapter(getActivity());
        moreTopicRecyclerView.a(adapter);
        // Row clicks on topics reach DiscoverMoreTopicItemListener, which is given this fragment.
        adapter.setOnTopicClickListener(new DiscoverMoreTopicItemListener(this));
        moreTopicRecyclerView.a(new DiscoverMoreTopicLoadMoreListener(this));
        moreTopicRecyclerView.a(new DiscoverMoreTopicRefreshListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding after the view is gone clears moreTopicRecyclerView.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.iv_new_discover_more_topic_back)
    public void back() {
        // Closes the hosting activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public final void onResponse(Response response) {
        // Only replies with code 0 for this request id are handled. Any other reply changes
        // nothing on screen; a failed next page steps page back, so the next load-more asks for it
        // again.
        if (response.code != 0 && response.requestId == 5634 && loadingMore) {
            page--;
        }
        if (response.code == 0 && response.requestId == 5634) {
            // Assumes the parser produced a TopicFeed for this id; another type would fail the
            // cast.
            TopicFeed feed = (TopicFeed) response.data;
            // Only an empty first load switches the fragment to the LOADED state; an empty extra
            // page does not.
            if (!loadingMore && feed.items.size() <= 0) {
                showState(FragmentState.LOADED);
            }
            // Replacing on a fresh load and appending on load-more keeps earlier pages in the list
            // as the user scrolls on.
            if (loadingMore) {
                adapter.addTopics(feed.items);
            } else {
                adapter.setTopics(feed.items);
            }
            // fewer than a full page of 10 means there is nothing more to load
            if (feed.items.size() < 10) {
                moreTopicRecyclerView.j();
            } else {
                moreTopicRecyclerView.h();
            }
        }

    }

}

/*
 * Shows the article list for one category, whose id arrives in the categoryId argument set by the
 * view pager adapter. onCreateView loads page 1 through InformationArticleService and wires up the
 * recycler view. Pull-to-refresh reloads page 1 and dispatches event 104 so the host fragment
 * refreshes too, while f_ requests the next page. onResponse for request 5652 appends to or
 * replaces the adapter items depending on loadingMore, and on an error code shows the server
 * message in a Snackbar.
 */
package com.solvitro.groupon.core.information;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.core.ResponseListener;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.e_2;

public class InformationListFragment extends BaseFragment
    implements SwipeRefreshLayout.OnRefreshListener, UltimateRecyclerView.c {
    @Bind(R.id.information_list) UltimateRecyclerView informationList;
    InforecycleViewAdapter adapter;
    private String categoryId;
    /**
     * Page last requested: starts at 1, f_ increments it before each load, and onResponse steps it
     * back when that load fails.
     */
    private int page = 1;
    /**
     * True once a next-page load has been requested; onResponse then appends instead of replacing.
     * Only onRefresh sets it back to false.
     */
    private boolean loadingMore = false;
    boolean hasMore = true;
    int firstVisiblePosition = -1;


    public final boolean isAtTop() {
        return hasMore;
    }

    /**
     * Pre-increments page, so from page 1 the first call asks for page 2.
     */
    @Override public final void f_() {
        loadingMore = true;
        InformationArticleService.getInstance().loadArticleList(this, categoryId, ++page);
    }

    /**
     * Resets to page 1 in replace mode, reloads it, and dispatches event 104 on
     * publish_eventsource, which InformationFragment listens for to reload its categories and
     * banner.
     */
    @Override public void onRefresh() {
        page = 1;
        loadingMore = false;
        InformationArticleService.getInstance().loadArticleList(this, categoryId, page);
        EventBus.getInstance().dispatchEvent(new EventData("publish_eventsource", 104, null));
    }

    /**
     * ButterKnife.bind must run before informationList is used, and the arguments must carry
     * categoryId, which InformationViewPagerAdapter.getItem sets.
     */
    @Override @Nullable public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_infor_list, container, false);
        ButterKnife.bind(this, view);
        categoryId = getArguments().getString("categoryId");
        // onResponse writes into adapter, which is only created further down in this method.
        InformationArticleService.getInstance().loadArticleList(this, categoryId, page);
        bindRecyclerView(informationList);

        adapter = new InforecycleViewAdapter(getActivity());
        informationList.a(adapter);
        informationList.a(new LinearLayoutManager(getActivity()));
        informationList.a((UltimateRecyclerView.c) this);
        informationList.a((SwipeRefreshLayout.OnRefreshListener) this);

        // The loading footer is inflated with informationList.b as its parent for layout params
        // but is not attached to it.
        adapter.addFooterView(getActivity().getLayoutInflater().inflate(R.layout.view_loading_more, informationList.b, false));
        informationList.b.addOnItemTouchListener(
            new e_2(informationList.b, new InformationListItemClickListener(this)));

        informationList.a(new InformationListScrollListener(this));
        return view;
    }

    private void initListView() {
        bindRecyclerView(informationList);

        adapter = new InforecycleViewAdapter(getActivity());
        informationList.a(adapter);
        informationList.a(new LinearLayoutManager(getActivity()));
        informationList.a((UltimateRecyclerView.c) this);
        informationList.a((SwipeRefreshLayout.OnRefreshListener) this);

        adapter.addFooterView(getActivity().getLayoutInflater().inflate(R.layout.view_loading_more, informationList.b, false));
        informationList.b.addOnItemTouchListener(
            new e_2(informationList.b, new InformationListItemClickListener(this)));

        informationList.a(new InformationListScrollListener(this));
    }

    /**
     * Needs the views bound and the categoryId argument present, as onCreateView does.
     */
    private void initList() {
        categoryId = getArguments().getString("categoryId");
        InformationArticleService.getInstance().loadArticleList(this, categoryId, page);
        bindRecyclerView(informationList);

        adapter = new InforecycleViewAdapter(getActivity());
        informationList.a(adapter);
        informationList.a(new LinearLayoutManager(getActivity()));
        informationList.a((UltimateRecyclerView.c) this);
        informationList.a((SwipeRefreshLayout.OnRefreshListener) this);

        adapter.addFooterView(getActivity().getLayoutInflater().inflate(R.layout.view_loading_more, informationList.b, false));
        informationList.b.addOnItemTouchListener(
            new e_2(informationList.b, new InformationListItemClickListener(this)));

        informationList.a(new InformationListScrollListener(this));
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // viewBinder
        ButterKnife.unbind(this);
    }

    @Override public final void onResponse(ResponseListener.Response resp) {
        super.onResponse(resp);
        // Any non-zero code shows the server message and leaves the list as it was. A failed next
        // page steps page back, so the next load-more asks for it again.
        if (resp.code != 0) {
            // Example: a failing load of page 3 while loadingMore leaves page at 2, so the next f_
            // asks for 3 again. page is never stepped below 1.
            if (loadingMore && resp.requestId == 5652 && page > 1) {
                page--;
            }
            Snackbar.make(informationList, resp.message, Snackbar.LENGTH_SHORT).show();
            return;
        }
        switch (resp.requestId) {
            case 5652:
                InformationPageParser infoArticles = (InformationPageParser) resp.data;
                // Load-more appends the new themes; a first load or refresh clears the list first,
                // so it then holds only page 1.
                if (loadingMore) {
                    adapter.items.addAll(infoArticles.themes);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.items.clear();
                    adapter.items.addAll(infoArticles.themes);
                    adapter.notifyDataSetChanged();
                }
                // themeCount, not the size of themes, picks the branch: a response with themeCount
                // 2 takes j(), one with 3 or more takes h().
                if (infoArticles.themeCount < 3) {
                    informationList.j();
                } else {
                    informationList.h();
                }
                // LOADED is shown only for an empty first load or refresh; an empty load-more page
                // changes no state.
                if (!loadingMore && infoArticles.themes.size() <= 0) {
                    showState(FragmentState.LOADED);
                }
                break;
        }
    }
}

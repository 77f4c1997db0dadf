/*
 * Shows one category's themes as a two-column list that loads page by page. The category comes
 * from the "categoryId" argument set by MerchantOldThemeActivity. Each loadPage call requests the
 * current page for that category and the user's city. The refreshing and loadingMore flags decide
 * in onResponse whether a reply replaces the adapter's items or is appended to them. A page of
 * fewer than 20 themes is treated as the last.
 */
package com.solvitro.groupon.core.merchant.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.common.bean.response.ThemeListData;
import com.solvitro.groupon.common.util.NetworkUtils;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

/**
 * 老主题fragment
 */
public class OldThemeFragment extends BaseFragment {

    @Bind(R.id.all_theme_recycler_view)
    UltimateRecyclerView mAllThemeRecyclerView;

    private AllThemeAdapter adapter;
    /**
     * Set once the view is built and the first page has been requested.
     */
    public boolean pageReady = false;
    /**
     * These two flags decide how onResponse uses a reply; loadingMore wins if both are set.
     */
    boolean refreshing = false;
    boolean loadingMore = false;
    /**
     * One-based page number sent with each request; onCreateView resets it to 1.
     */
    int page = 1;

    private String categoryId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null, so the fragment has to be created with a bundle holding
        // categoryId, as MerchantOldThemeActivity does.
        categoryId = getArguments().getString("categoryId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_old_theme, container, false);
        ButterKnife.bind(this, view);
        setupRecyclerView();
        page = 1;
        loadPage();
        pageReady = true;
        // The first reply must see refreshing as true, so that it replaces the adapter's items
        // instead of leaving them untouched.
        refreshing= true;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupRecyclerView() {
        bindRecyclerView(mAllThemeRecyclerView);
        adapter = new AllThemeAdapter(getActivity());
        mAllThemeRecyclerView.k();
        mAllThemeRecyclerView.a(adapter);
        // Two columns per row.
        mAllThemeRecyclerView.a(new GridLayoutManager(getActivity(), 2));
        mAllThemeRecyclerView.h();
        // The footer is inflated against the list for its layout params, with attachToRoot false.
        adapter.c(getActivity().getLayoutInflater().inflate(R.layout.view_loading_more, mAllThemeRecyclerView,false));
        mAllThemeRecyclerView.a(new ThemeLoadMoreListener(this));
        mAllThemeRecyclerView.a(new ThemeRefreshListener(this));
    }

    final void loadPage() {
        // Without a network no request is sent: the fragment shows NETWORK_ERROR and the flags
        // keep their values.
        if(NetworkUtils.isNetworkAvailable(getActivity())) {
            ThemeDataLoader loader = ThemeDataLoader.getInstance();
            String cityId = ZzApp.getInstance().getUserBean().cityId;
            com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
            params.c("_c", "zz");
            params.c("_a", "merchantThemes");
            params.c("categoryId", categoryId);
            params.c("cityId", cityId);
            params.c("page", String.valueOf(page));
            NetworkRequest networkRequest = new NetworkRequest(1300, ApiConstants.zzUrl, params, this, loader);
            networkRequest.method = HttpRequest.HttpMethod.GET;
            RequestDispatcher.getInstance().dispatch(networkRequest);
        }else {
            showState(FragmentState.NETWORK_ERROR);
        }
    }

    @Override
    public final void onResponse(Response response) {
        super.onResponse(response);
        if (response.code != 0) {
            Toast.makeText(getActivity(), response.message, Toast.LENGTH_SHORT).show();
            return;
        }
        switch (response.requestId){
            case 1300:
                ThemeListData oldTheme = (ThemeListData) response.data;
                // An empty first page or refresh shows LOADED and leaves the items alone; an empty
                // load-more still enters this branch.
                if (loadingMore || oldTheme.themes.size() > 0) {
                    if(loadingMore){
                        // Appends the new page to the existing items, so 20 shown plus 20 new
                        // gives 40.
                        adapter.items.addAll(oldTheme.themes);
                        adapter.notifyDataSetChanged();
                        loadingMore = false;
                    }else if(refreshing){
                        // A refresh replaces everything with the new page.
                        adapter.items.clear();
                        adapter.items.addAll(oldTheme.themes);
                        adapter.notifyDataSetChanged();
                        refreshing = false;
                    }
                    if(loadingMore && oldTheme.themes.size() <= 0){
                        mAllThemeRecyclerView.j();
                    }
                    // a page shorter than 20 items is the last one
                    if(oldTheme.themes.size() < 20){
                        // For example, a page of 12 themes reaches this call, while a page of
                        // exactly 20 takes the else branch.
                        mAllThemeRecyclerView.j();
                    }else {
                        mAllThemeRecyclerView.h();
                    }
                }else {
                    showState(FragmentState.LOADED);
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The views bound in onCreateView are released only when the fragment itself is destroyed.
        ButterKnife.unbind(this);

    }
}

/*
 * Runs merchant search: a text box, a FrameLayout holding four tab fragments, and a result list.
 * Typing a non-empty keyword hides the tab area, shows the list and sends a GET search for the
 * current tab and page. onResponse then fills the adapter according to tabIndex and the flags
 * resetSearch, forceReload, pendingRefresh, pendingEmpty and returnToMain. switchTab changes the
 * visible fragment, the hint, the icon, the adapter's view type and the list decoration. Back and
 * the cancel icon step down from a returned-to tab, through clearing the text, to tab 0, and
 * finally finish.
 */
package com.solvitro.groupon.core.merchant.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;
import com.solvitro.groupon.base.UserActionTracker;
import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.common.bean.response.SearchData;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.merchant.adapter.MerchantSearchAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.List;

/**
 * 普通搜索
 */
public class NewMerchantSearchActivity extends BaseActivity implements ResponseListener {
    /**
     * Index 0 is the home fragment with the radio buttons, and indexes 1 to 3 are the per-tab
     * fragments. The index equals tabIndex and also picks from hintTextIds and iconResIds, so
     * those arrays must keep four entries in the same order.
     */
    private final Fragment[] fragments = new Fragment[4];
    // 当前Tab页
    private int tabIndex = 0;
    @Bind(R.id.et_merchant_search)
    EditText editText;

    // 搜索框里面的icon
    @Bind(R.id.iv_merchant_search_icon)
    ImageView icon;
    @Bind(R.id.ulrv_merchant_search)
    UltimateRecyclerView recyclerView;
    @Bind(R.id.fl_merchant_search)
    FrameLayout frameLayout;
    private MerchantSearchAdapter adapter;
    private RecyclerView.ItemDecoration itemDecoration;
    @Bind(R.id.iv_merchant_search_delete)
    ImageView deleteText;
    private int[] hintTextIds = {R.string.search_merchant_hint,
            R.string.search_merchant_shop_hint,
            R.string.search_merchant_news_hint,
            R.string.search_merchant_dynamic_hint};
    /**
     * One-based page number sent with each request. It is reset to 1 on a tab switch and on each
     * new keyword.
     */
    int page = 1;

    private int[] iconResIds = {R.drawable.ic_search_merchant,
            R.drawable.ic_merchant_search_shop_icon2,
            R.drawable.ic_merchant_search_news_icon,
            R.drawable.ic_merchant_search_dynamic_icon,};

    public String searchKeyword;


    public static void start(Context context) {
        Intent intent = new Intent(context, NewMerchantSearchActivity.class);
        context.startActivity(intent);
    }

    // Entry points used by the listener classes of this package
    static void access$4800(NewMerchantSearchActivity activity, String keyword) {
        activity.doSearch(keyword);
    }

    static void access$5700(NewMerchantSearchActivity activity, int index) {
        activity.loadPage(index);
    }

    /**
     * Makes the next reply whose tab list is empty reach the pendingEmpty branch of onResponse,
     * which refreshes the adapter and clears the flag.
     */
    static boolean access$5800(NewMerchantSearchActivity activity) {
        activity.pendingEmpty = true;
        return true;
    }

    /**
     * Makes the next successful reply go straight into adapter.setSearchResult, before any
     * tab-specific handling.
     */
    static boolean access$5900(NewMerchantSearchActivity activity) {
        activity.pendingRefresh = true;
        return true;
    }

    SearchData searchResult = new SearchData();

    /**
     * Set when a result page is opened from the home list through loadPage. While it is true,
     * cancel goes back to tab 0, and the tab-0 reply calls switchTab(0) and clears it.
     */
    public boolean returnToMain = false;
    boolean pendingRefresh = false;
    boolean pendingEmpty = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_search);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            // Drop the fragments restored by the system; fresh ones are added below
            List<Fragment> restoredFragments = supportFragmentManager.getFragments();
            // Each removal is committed in its own transaction.
            for (int i = 0; i < restoredFragments.size(); i++) {
                supportFragmentManager.beginTransaction().remove(restoredFragments.get(i)).commit();
            }
        }
        // initAnimations binds the views through ButterKnife, so it must run before isBackLocked,
        // which uses recyclerView.
        initAnimations();
        isBackLocked();
    }

    private void initAnimations() {
        ButterKnife.bind(this);
        UserActionTracker.getInstance().trackAction("普通搜索");
        fragments[0] = new NewMerchantSearchFragment();
        fragments[1] = new MerchantShopSearchFragment();
        fragments[2] = new MerchantNewsSearchFragment();
        fragments[3] = new MerchantDynamicSearchFragment();
        // A freshly created fragment is never added yet, so fragment 0 is always added here.
        // commitAllowingStateLoss keeps the commit from throwing if state has already been saved.
        if (!fragments[0].isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_merchant_search, fragments[0]);
            transaction.commitAllowingStateLoss();
        }
        editText.addTextChangedListener(new SearchTextWatcher());
        recyclerView.a(new KeyboardHideListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Empties the three tab lists held by the SearchHistory singleton and drops the requester
        // singleton, so a later visit starts with no history and a new requester.
        SearchHistory searchHistory = SearchHistory.getInstance();
        searchHistory.firstTabItems.clear();
        searchHistory.secondTabItems.clear();
        searchHistory.thirdTabItems.clear();
        MerchantSearchRequester.getInstance();
        MerchantSearchRequester.clearInstance();
    }

    /**
     * Sets up the result list: layout manager, adapter, and the load-more and refresh listeners.
     */
    private void isBackLocked() {
        bindRecyclerView(recyclerView);
        recyclerView.a(new LinearLayoutManager(this));
        recyclerView.h();
        getLayoutId();
        recyclerView.a(new LoadMoreListener(this));
        recyclerView.a(new RefreshListener(this));
    }

    private void getLayoutId() {
        // A new adapter replaces the old one on every call, so the items from the earlier adapter
        // are dropped. The adapter is built for the tabIndex and keyword current at the time of
        // the call.
        adapter = new MerchantSearchAdapter(this, tabIndex);
        recyclerView.a(adapter);
        adapter.setKeyword(searchKeyword);
        adapter.setItemClickListener(new TabClickListener(this));
    }

    /**
     * index counts only the three non-home tabs, so 0 opens tab 1. resetSearch and forceReload
     * make the reply rebuild the adapter, and returnToMain lets cancel come back to the home list.
     */
    private void loadPage(int index) {
        resetSearch = true;
        forceReload = true;
        switchTab(index + 1);
        recyclerView.h();
        doSearch(editText.getText().toString());
        returnToMain = true;
    }

    private Fragment handleBack() {
        return fragments[tabIndex];
    }

    /**
     * All fragment changes go through one transaction, committed at the end. tabIndex still names
     * the outgoing tab until the last line.
     */
    public final void switchTab(final int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment fragment = fragments[index];
        // The slide animations are skipped while the tab area is hidden because the result list is
        // showing.
        if (frameLayout.getVisibility() != View.GONE) {
            transaction.setCustomAnimations(R.anim.anim_merchant_search_in,
                    R.anim.anim_merchant_search_out);
        }
        // onPause and onResume are called on the fragments directly. A fragment that was never
        // added is added instead and gets its lifecycle from the FragmentManager.
        fragments[tabIndex].onPause();
        if (fragment.isAdded()) {
            fragment.onResume();
        } else {
            transaction.add(R.id.fl_merchant_search, fragment);
        }
        editText.setHint(hintTextIds[index]);
        page = 1;
        icon.setImageResource(iconResIds[index]);
        adapter.setViewType(index);

        // The old decoration is removed first so that at most one is attached. Only tab 0 gets a
        // new one.
        if (itemDecoration != null) {
            recyclerView.b.removeItemDecoration(itemDecoration);
        }
        if (index == 0) {
            itemDecoration = new com.marshalchen.ultimaterecyclerview.a.j.a_2(this).a(0xfff5f5f5).b(getResources().getDimensionPixelSize(R.dimen.merchant_search_decoration)).b();
            recyclerView.a(itemDecoration);
        }
        for (int i = 0; i < fragments.length; i++) {
            Fragment existingFragment = fragments[i];
            if (index == i) {
                transaction.show(existingFragment);
            } else if (existingFragment.isAdded()) {
                // Hiding a tab that was never added would create it with no view, and its hot
                // search reply would then find no list.
                transaction.hide(existingFragment);
            }
        }
        transaction.commitAllowingStateLoss();
        tabIndex = index;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isPressed = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancel();
        } else {
            isPressed = super.onKeyDown(keyCode, event);
        }
        return isPressed;
    }

    @OnClick(R.id.iv_merchant_search_cancel)
    public void cancel() {
        if (returnToMain) {
            fragments[tabIndex].onPause();
            tabIndex = 0;
            doSearch(editText.getText().toString());
            resetSearch = true;
        } else if (!TextUtils.isEmpty(editText.getText().toString())) {
            // Setting empty text fires SearchTextWatcher, which shows the tab area again.
            editText.setText("");
        } else if (tabIndex == 0) {
            finish();
        } else {
            EventBus.getInstance().dispatchEvent(new EventData("merchant_search", 115, true));
            switchTab(0);
        }
    }

    @OnClick(R.id.iv_merchant_search_delete)
    public void delete() {
        editText.setText("");
    }

    /**
     * The type parameter is the current tabIndex and the page is this.page. The reply comes back
     * to onResponse with request id 6145.
     */
    private void doSearch(String keyword) {
        MerchantSearchRequester requester = MerchantSearchRequester.getInstance();
        int type = tabIndex;
        int page = this.page;
        com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
        params.c("_c", "zz");
        params.c("_a", "search");
        params.c("city", ZzApp.getInstance().getUserBean().cityId);
        params.c("lng", ZzApp.getInstance().getUserBean().lng);
        params.c("lat", ZzApp.getInstance().getUserBean().lat);
        params.c("type", String.valueOf(type));
        params.c("keyword", keyword);
        params.c("page", String.valueOf(page));

        NetworkRequest request = new NetworkRequest(6145,
                ApiConstants.zzUrl, params, this, requester);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    boolean forceReload;
    /**
     * Starts as true, so the first successful reply always builds a new adapter.
     */
    boolean resetSearch = true;
    @Override
    public final void onResponse(Response response) {
        super.onResponse(response);
        if (response.code == 0) {
            searchResult = (SearchData) response.data;
            if (resetSearch || forceReload) {
                getLayoutId();
                adapter.clearSearchResult();
                resetSearch = false;
                forceReload = false;
            }
            if (pendingRefresh) {
                adapter.setSearchResult(searchResult);
                pendingRefresh = false;
            } else if (tabIndex == 0) {
                recyclerView.j();
                adapter.setSearchResult(searchResult);
                if (returnToMain) {
                    returnToMain = false;
                    // This is the second half of cancel's returnToMain path: the home tab is shown
                    // only once its reply arrives.
                    switchTab(0);
                }
            } else if (tabIndex == 1 && searchResult.shops.size() != 0) {
                if (searchResult.shops.size()  < 10) {
                    recyclerView.j();
                }
                adapter.addSearchResult(searchResult);
            } else if (tabIndex == 2 && searchResult.news.size() != 0) {
                if (searchResult.news.size() < 10) {
                    recyclerView.j();
                }
                adapter.addSearchResult(searchResult);
            } else if (tabIndex == 3 && searchResult.dynamics.size() != 0) {
                if (searchResult.dynamics.size() < 10) {
                    recyclerView.j();
                }
                adapter.addSearchResult(searchResult);
            } else if (pendingEmpty) {
                recyclerView.j();
                adapter.notifyDataSetChanged();
                pendingEmpty = false;
            } else {
                showState(LoadingState.LOADED);
            }
        }
    }

    /**
     * Every change to non-empty text starts a new search at page 1 and sets resetSearch, so the
     * reply rebuilds the adapter. Empty text hides the list and shows the tab area without sending
     * a request.
     */
    private final class SearchTextWatcher implements TextWatcher {
        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public final void onTextChanged(CharSequence string, int start, int before, int count) {
            boolean isTextEmpty = TextUtils.isEmpty(string);
            if (isTextEmpty) {
                deleteText.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                frameLayout.setVisibility(View.GONE);
                searchKeyword = string.toString();
                recyclerView.h();
                page = 1;
                deleteText.setVisibility(View.VISIBLE);
                doSearch(string.toString());
                // Moves the cursor to the end of the text, for example to position 5 for "pizza".
                editText.setSelection(string.toString().length());
                resetSearch = true;
                showState(LoadingState.LOADING);
            }
        }

        @Override
        public final void afterTextChanged(Editable s) {

        }
    }
}

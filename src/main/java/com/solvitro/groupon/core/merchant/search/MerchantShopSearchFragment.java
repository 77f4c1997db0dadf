/*
 * Shows hot searches for type 1 in a three-column grid and up to ten recent keywords from
 * ShopSearchCache in a vertical list, and copies a tapped entry into the host search activity.
 * onCreate sends the hot-search request and joins the event bus. onCreateView binds both lists,
 * loads history into historyWords and SearchHistory.firstTabItems, then wires the two adapters. A
 * successful reply hands fresh data to gridAdapter, a bus event refills historyWords in place and
 * redraws historyAdapter, and onDestroy unbinds and leaves the bus.
 */
package com.solvitro.groupon.core.merchant.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.bean.response.HotSearchData;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventListener;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.merchant.adapter.TextViewLinearLayoutAdapter;
import com.solvitro.groupon.core.merchant.adapter.ThreeGridAdapter;
import com.solvitro.groupon.db.cache.ShopSearchCache;
import com.solvitro.groupon.db.entity.CacheEntity;

import java.util.ArrayList;
import java.util.List;

public class MerchantShopSearchFragment extends BaseFragment implements ResponseListener, EventListener {

    /**
     * 热门搜索
     */
    @Bind(R.id.rcl_merchant_shop_hot_search)
    RecyclerView hotSearch;
    /**
     * 历史搜索
     */
    @Bind(R.id.rcl_merchant_shop_history_search)
    RecyclerView historySearch;
    /**
     * 热门搜索的gridAdapter
     */
    private ThreeGridAdapter gridAdapter;
    /**
     * 历史搜索的Adapter
     */
    private TextViewLinearLayoutAdapter historyAdapter;
    /**
     * 热门搜索数据
     */
    private HotSearchData searchData = new HotSearchData();
    /**
     * 历史搜索数据
     */
    private ArrayList<String> historyWords = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the literal type 1; the reply comes back in onResponse(Response) and goes to
        // gridAdapter.
        MerchantSearchRequester.getInstance().requestHotSearch(this, 1);
        //注册更新缓存的事件
        EventBus.getInstance().addListener(this, "merchant_search", 116);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_merchant_shop_search, container, false);
        // Needed before setupViews, which uses both bound lists.
        ButterKnife.bind(this, inflate);
        loadHistory();
        setupViews();
        return inflate;
    }

    /**
     * 加载历史搜索记录
     */
    private void loadHistory() {
        // An empty cache leaves historyWords and firstTabItems as they were.
        if (!ShopSearchCache.getInstance().isEmpty()) {
            SearchHistory.getInstance().firstTabItems.clear();
            List<CacheEntity> list = ShopSearchCache.getInstance().loadAll();
            //倒序
            for (int i = list.size() - 1; i > list.size() - 11 && i >= 0; i--) {
                // Reads at most ten entries from the end, highest index first: 20 stored entries
                // give indices 19 down to 10, and 2 stored give 1 and 0.
                historyWords.add(list.get(i).getValue());
            }
            //把历史搜索记录加入内存缓存
            SearchHistory.getInstance().firstTabItems.addAll(historyWords);
        }
    }

    private void setupViews() {
        hotSearch.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The grid starts from the empty HotSearchData created with the field and is refilled by
        // setGridData once the request succeeds.
        gridAdapter = new ThreeGridAdapter(searchData);
        hotSearch.setAdapter(gridAdapter);
        gridAdapter.setItemClickListener(new ShopSearchGridListener(this));
        historySearch.setLayoutManager(new LinearLayoutManager(getActivity()));
        // historyWords is handed over here and is later cleared and refilled in place by the event
        // handler.
        historyAdapter = new TextViewLinearLayoutAdapter(getActivity(), historyWords, (byte) 0);
        historySearch.setAdapter(historyAdapter);
        historyAdapter.setItemClickListener(new ShopSearchTextListener(this));
    }

    /**
     * 把textView显示的文字展示到输入框里
     */
    void fillSearchText(View view) {
        // Does nothing unless the view is a TextView and the host is NewMerchantSearchActivity;
        // then the edit field and searchKeyword both receive its text.
        if (view instanceof TextView) {
            if (getActivity() instanceof NewMerchantSearchActivity) {
                NewMerchantSearchActivity newSearchActivity = (NewMerchantSearchActivity) getActivity();
                TextView textView = (TextView) view;
                newSearchActivity.editText.setText(textView.getText().toString());
                newSearchActivity.searchKeyword = textView.getText().toString();
            }
        }
    }

    @Override
    public final void onResponse(Response response) {
        super.onResponse(response);
        if (response.code == 0) {
            // Only code 0 is applied; a payload of another type would throw ClassCastException on
            // this cast.
            searchData = (HotSearchData) response.data;
            gridAdapter.setGridData(searchData);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Must use the same key and number as addListener in onCreate.
        EventBus.getInstance().removeListener(this, "merchant_search", 116);
    }


    @Override
    public final void onResponse(EventData eventData) {
        // Emptied first since loadHistory only appends.
        historyWords.clear();
        loadHistory();
        historyAdapter.notifyDataSetChanged();
    }
}

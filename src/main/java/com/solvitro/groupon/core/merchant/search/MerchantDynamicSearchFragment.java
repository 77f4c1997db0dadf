/*
 * Shows the hot-search list for search type 3 alongside up to ten recent history keywords, and
 * copies a tapped entry into the host search activity. onCreate sends the hot-search request and
 * joins the event bus. onCreateView binds the view, reads history from DynamicSearchCache, mirrors
 * it into SearchHistory.thirdTabItems and builds the adapter. A successful network reply replaces
 * the hot-search data, while a bus event rebuilds the history in place and redraws. onDestroy
 * leaves the bus with the same key and number used to join it.
 */
package com.solvitro.groupon.core.merchant.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.solvitro.groupon.db.cache.DynamicSearchCache;
import com.solvitro.groupon.db.entity.TagEntity;

import java.util.ArrayList;
import java.util.List;

public class MerchantDynamicSearchFragment extends BaseFragment implements ResponseListener, EventListener {

    /**
     * 热门搜索类型
     */
    private final static int TYPE_HOT_SEARCH = 3;
    /**
     *热门搜索
     */
    @Bind(R.id.rcl_merchant_news_hot_search)
    RecyclerView hotSearch;
    /**
     * 热门搜索数据
     */
    private HotSearchData searchData = new HotSearchData();
    /**
     * 历史搜索数据
     */
    private ArrayList<String> historyWords = new ArrayList<>();
    /**
     * 热门搜索适配器
     */
    private TextViewLinearLayoutAdapter hotAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The reply arrives in onResponse(Response), which hands the new data to hotAdapter.
        MerchantSearchRequester.getInstance().requestHotSearch(this, TYPE_HOT_SEARCH);
        //注册更新缓存的事件
        EventBus.getInstance().addListener(this, "merchant_search", 116);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_merchant_news_search, container, false);
        // Must come before setupViews, which reads hotSearch.
        ButterKnife.bind(this, view);
        loadHistory();
        setupViews();
        return view;
    }

    /**
     * 加载历史搜索记录
     */
    private void loadHistory() {
        // With an empty cache nothing is loaded, and thirdTabItems keeps its previous contents.
        if (!DynamicSearchCache.getInstance().isEmpty()) {
            // Cleared first so the shared list mirrors only this load.
            SearchHistory.getInstance().thirdTabItems.clear();
            List<TagEntity> list = DynamicSearchCache.getInstance().loadAll();
            //倒序
            for (int i = list.size() - 1; i > list.size() - 11 && i >= 0; i--) {
                // Walks backwards from the last entry and stops after ten entries or at index 0:
                // 15 stored entries give indices 14 down to 5, while 3 give 2, 1, 0.
                historyWords.add(list.get(i).getValue());
            }
            //把历史搜索记录加入内存缓存
            SearchHistory.getInstance().thirdTabItems.addAll(historyWords);
        }
    }

    /**
     * 设置View
     */
    private void setupViews() {
        hotSearch.setLayoutManager(new LinearLayoutManager(getActivity()));
        hotAdapter = new TextViewLinearLayoutAdapter(getActivity(), searchData.hotSearchs);
        //把历史搜索记录按照类型显示在UI上
        hotAdapter.setSearchItems(historyWords, TYPE_HOT_SEARCH);
        hotSearch.setAdapter(hotAdapter);
        hotAdapter.setItemClickListener(new DynamicSearchItemClickListener(this));
    }

    /**
     * 把textView显示的文字展示到输入框里
     */
    void fillSearchText(View view) {
        // Acts only when the view is a TextView and the host is NewMerchantSearchActivity; the
        // text then goes to both the edit field and searchKeyword.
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
            // Only code 0 updates the list; any other payload type would fail this cast.
            searchData = (HotSearchData) response.data;
            hotAdapter.setHistoryItems(searchData.hotSearchs);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getInstance().removeListener(this, "merchant_search", 116);
    }


    @Override
    public final void onResponse(EventData eventData) {
        // Cleared because loadHistory only appends.
        historyWords.clear();
        loadHistory();
        hotAdapter.notifyDataSetChanged();
    }

}

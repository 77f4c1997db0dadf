/*
 * Builds a city picker screen. The top is a four-column grid of hot cities, and below it sits one
 * card per initial letter, whose city buttons wrap into rows. The list comes from the app-wide
 * cached bean when that bean holds hot cities; otherwise a request with id 6 is dispatched, and
 * onResponse caches and renders the result. Button wrapping shares state across calls: currentRow,
 * rowWidth and itemParams carry over from one button to the next and are reset per card. An event
 * bus listener is registered in onCreateView and removed in onDestroyView, and when its event
 * arrives it closes dialogs and finishes the activity.
 */
package com.solvitro.groupon.core.common;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.common.bean.common.CityData;
import com.solvitro.groupon.common.bean.common.CityListData;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.event.EventListener;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.util.DialogUtil;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.ui.CenterToast;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityFragment extends BaseFragment implements EventListener {

    /**
     * Row that the next city button is appended to. It is replaced by a new row whenever the
     * accumulated width would overflow.
     */
    private LinearLayout currentRow;
    /**
     * Running pixel width of the buttons on currentRow, with 10dp of margin counted per button. It
     * is reset to 0 after each letter card.
     */
    private int rowWidth = 0;
    /**
     * Wrap threshold in pixels, set in onCreateView to the screen width minus 14dp.
     */
    private int maxRowWidth;
    /**
     * Shared scratch params, rewritten before every use for both rows and buttons.
     */
    private LinearLayout.LayoutParams itemParams;
    private LinearLayout cityContainer;
    ZzApp app;

    private UltimateRecyclerView hotCityRecycler;
    private HotCityAdapter hotCityAdapter;

    /**
     * Accumulates the hot cities of each list passed to renderCities or renderHotCities.
     */
    ArrayList<CityData> cities = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_change_city, null);
        rootView.findViewById(R.id.id_citychange_back).setOnClickListener(new ChooseCityCloseListener(this));
        app = ZzApp.getInstance();

        cityContainer = ((LinearLayout) rootView.findViewById(R.id.change_city_container));
        // Example: on a 1080px screen at density 3, 14dp is 42px, which gives a threshold of
        // 1038px.
        maxRowWidth = DensityUtil.screenWidth - DensityUtil.dpToPx(14.0F);

        // Uses the cache only when it exists and has at least one hot city; otherwise it fetches.
        // The request id 6 is the case that onResponse handles, and this fragment is passed to the
        // request as the listener.
        if (app.getShopBean() == null || app.getShopBean().hotCities.size() == 0) {
            CityDataLoader cityDataLoader = CityDataLoader.getInstance();
            com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
            params.b("_c", "zz");
            params.b("_a", "cities");
            RequestDispatcher.getInstance().dispatch(new NetworkRequest(6, ApiConstants.zzUrl, params, this, cityDataLoader));
        } else {
            renderCities(app.getShopBean());
        }

        ButterKnife.bind(this, rootView);
        // Removed with the same arguments in onDestroyView. When the event fires,
        // onResponse(EventData) runs.
        EventBus.getInstance().addListener(this, "merchant_search", 1845);
        return rootView;
    }

    /**
     * Adds the hot-city grid first and then one card per initial letter. The grid height is rows ×
     * 90dp, so 10 hot cities give 3 rows and 270dp.
     */
    private void renderCities(CityListData citylist) {
        cities.addAll(citylist.hotCities);
        int rows = countRows(citylist);

        View hotCityHeader = LayoutInflater.from(getActivity()).inflate(R.layout.item_change_city_header, null);
        hotCityRecycler = (UltimateRecyclerView) hotCityHeader.findViewById(R.id.choose_city_hot_city_container);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rows * DensityUtil.dpToPx(getActivity(), 90.0F));
        layoutParams.setMargins(DensityUtil.dpToPx(getActivity(), 20.0F), 0, DensityUtil.dpToPx(getActivity(), 20.0F), 0);
        hotCityRecycler.setLayoutParams(layoutParams);
        hotCityRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
        hotCityAdapter = new HotCityAdapter(getActivity(), citylist);
        hotCityRecycler.setAdapter(hotCityAdapter);
        cityContainer.addView(hotCityHeader);
        hotCityAdapter.setOnCityClickListener(new ChooseCityHotCityListener(this));

        // Cards appear in the iteration order of the map's keySet.
        for (String key : citylist.citiesByInitial.keySet()) {
            View default_view = getActivity().getLayoutInflater().inflate(R.layout.item_change_city, null);
            TextView tv = ((TextView) default_view.findViewById(R.id.item_choose_city_letter));
            LinearLayout card = ((LinearLayout) default_view.findViewById(R.id.item_choose_city_container));

            tv.setText(key);
            List<CityData> content = citylist.citiesByInitial.get(key);

            // Each card starts with a fresh full-width row 54dp high.
            currentRow = new LinearLayout(getActivity());
            itemParams = new LinearLayout.LayoutParams(-1, DensityUtil.dpToPx(54.0F));
            currentRow.setLayoutParams(itemParams);
            currentRow.setOrientation(LinearLayout.HORIZONTAL);
            card.addView(currentRow);
            // 添加城市
            for(int i=0;i<content.size();i++) {
                int position=i;
                Button cityText = new Button(getActivity());

                cityText.setBackgroundResource(R.drawable.ic_filter_item_normal);
                cityText.setTextSize(14.0F);
                cityText.setText(content.get(i).cityName);
                cityText.setTextColor(getResources().getColor(R.color.color_normal_text_color_black));
                // The listener receives the whole list and the index, so a click can identify its
                // city.
                cityText.setOnClickListener(new ChooseCityItemClickListener(this, content, position));
                itemParams = new LinearLayout.LayoutParams(-2, -1);
                itemParams.setMargins(DensityUtil.dpToPx(5.0F), DensityUtil.dpToPx(10.0F), DensityUtil.dpToPx(5.0F), DensityUtil.dpToPx(10.0F));
                cityText.setLayoutParams(itemParams);
                // Measures with UNSPECIFIED specs to get the button's natural width before it is
                // laid out.
                cityText.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int width = cityText.getMeasuredWidth();
                // Adds 10dp for the 5dp left and right margins.
                rowWidth += width + DensityUtil.dpToPx(10.0F);
                // Example: with a threshold of 1038, rowWidth at 800, and a 200px button, the
                // total is 800 + 200 + 30 = 1030, so the button stays on the row. The next 200px
                // button makes 1260, which opens a new row, and rowWidth restarts at 200.
                if (rowWidth > maxRowWidth) {
                    currentRow = new LinearLayout(getActivity());
                    itemParams = new LinearLayout.LayoutParams(-1, DensityUtil.dpToPx(54.0F));
                    currentRow.setLayoutParams(itemParams);
                    currentRow.setOrientation(LinearLayout.HORIZONTAL);
                    card.addView(currentRow);
                    rowWidth = 0 + width;
                }
                currentRow.addView(cityText);
            }
            cityContainer.addView(default_view);
            // Resets the width so the next card's first row starts empty.
            rowWidth = 0;
        }
    }

    /**
     * Builds only the hot-city grid, the same way as the first part of renderCities, without any
     * letter cards.
     */
    private void renderHotCities(CityListData shopBean) {
        cities.addAll(shopBean.hotCities);

        // Ceiling of size/4: 9 cities give 2 + 1 = 3 rows, and 8 cities give exactly 2.
        int rows = (shopBean.hotCities.size() % 4 == 0) ? shopBean.hotCities.size() / 4 : (shopBean.hotCities.size() / 4 + 1);

        View hotCityHeader = LayoutInflater.from(getActivity()).inflate(R.layout.item_change_city_header, null);
        hotCityRecycler = (UltimateRecyclerView) hotCityHeader.findViewById(R.id.choose_city_hot_city_container);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rows * DensityUtil.dpToPx(getActivity(), 90.0F));
        layoutParams.setMargins(DensityUtil.dpToPx(getActivity(), 20.0F), 0, DensityUtil.dpToPx(getActivity(), 20.0F), 0);
        hotCityRecycler.setLayoutParams(layoutParams);
        hotCityRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
        hotCityAdapter = new HotCityAdapter(getActivity(), shopBean);
        hotCityRecycler.setAdapter(hotCityAdapter);
        cityContainer.addView(hotCityHeader);
        hotCityAdapter.setOnCityClickListener(new ChooseCityHotCityListener(this));


    }

    /**
     * Ceiling of the hot-city count over the 4 grid columns. For example, 5 cities give 1 + 1 = 2,
     * and 0 cities give 0.
     */
    private static int countRows(CityListData shopBean) {
        return (shopBean.hotCities.size() % 4 == 0) ? shopBean.hotCities.size() / 4 : (shopBean.hotCities.size() / 4 + 1);
    }

    @Override
    public final void onResponse(ResponseListener.Response response) {
        // Only request id 6 is handled. A code of 0 caches and renders the list, any other code
        // shows the server's message, and null data shows a fixed failure message.
        switch (response.requestId) {
            case 6:
                CityListData shopBean = (CityListData) response.data;
                if (shopBean != null) {
                    if (shopBean.code == 0) {
                        // Caching the list lets a later visit render straight from the app instead
                        // of requesting again.
                        app.setShopBean(shopBean);
                        renderCities(shopBean);
                    } else {
                        CenterToast.makeCenterToast(getActivity(), shopBean.message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    CenterToast.makeCenterToast(getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 将视图添加到当前行，超出最大宽度时换行
     *
     * @param card 行所在的容器
     * @param view 需要添加的视图
     */
    private void addItemToRow(LinearLayout card, View view) {
        // Follows the same wrapping rule as the inner loop of renderCities.
        itemParams = new LinearLayout.LayoutParams(-2, -1);
        itemParams.setMargins(DensityUtil.dpToPx(5.0F), DensityUtil.dpToPx(10.0F), DensityUtil.dpToPx(5.0F), DensityUtil.dpToPx(10.0F));
        view.setLayoutParams(itemParams);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = view.getMeasuredWidth();
        rowWidth += width + DensityUtil.dpToPx(10.0F);
        if (rowWidth > maxRowWidth) {
            currentRow = new LinearLayout(getActivity());
            itemParams = new LinearLayout.LayoutParams(-1, DensityUtil.dpToPx(54.0F));
            currentRow.setLayoutParams(itemParams);
            currentRow.setOrientation(LinearLayout.HORIZONTAL);
            card.addView(currentRow);
            // The new row counts only this view's width, without its margins.
            rowWidth = 0 + width;
        }
        currentRow.addView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getInstance().removeListener(this, "merchant_search", 1845);
        CityDataLoader.getInstance();
        CityDataLoader.clearInstance();
    }

    @Override
    public final void onResponse(EventData eventData) {
        // 收到事件后关闭弹窗并结束页面
        DialogUtil.dismissAll();
        // The fragment may already be detached when the event arrives, and in that case there is
        // nothing to finish.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}

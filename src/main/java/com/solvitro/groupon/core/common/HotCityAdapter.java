/*
 * Adapter for the hot-city grid, with one item per hot city. Each item shows the city's image and
 * name and registers a HotCityItemClickListener carrying the adapter and the position. The
 * overrides named a, b and c route to private creators: the View-taking variant builds a holder of
 * type -1 that skips view binding, and the ViewGroup-taking variant inflates a bound item layout.
 * The count is 0 when no data was given.
 */
package com.solvitro.groupon.core.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.bean.common.CityListData;
import com.solvitro.groupon.common.util.ImageLoader;
import com.marshalchen.ultimaterecyclerview.ag;
import com.marshalchen.ultimaterecyclerview.ah;

public final class HotCityAdapter extends ah {

    private CityListData cityData;
    private Context context;

    OnCityClickListener listener;

    @Override
    public final RecyclerView.ViewHolder a(View footerView) {
        // The given view gets type -1, so none of its child views are bound.
        return createHeaderViewHolder(footerView);
    }

    @Override
    public final RecyclerView.ViewHolder a(ViewGroup parent) {
        return createCityViewHolder(parent);
    }

    @Override
    public final RecyclerView.ViewHolder b() {
        return null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt) {
        // Every holder is cast to HotCityViewHolder before binding.
        bindCity((HotCityViewHolder) paramViewHolder, paramInt);

    }

    @Override
    public final void c() {

    }

    HotCityAdapter(Context mContext, CityListData mCityData) {
        cityData = mCityData;
        context = mContext;
    }

    public final void setOnCityClickListener(OnCityClickListener mOnCityClickListener) {
        listener = mOnCityClickListener;
    }

    private HotCityViewHolder createHeaderViewHolder(View view) {
        return new HotCityViewHolder(view, -1);
    }

    private HotCityViewHolder createCityViewHolder(ViewGroup parent) {
        // Inflated with the parent but not attached, so the parent's layout params apply.
        return new HotCityViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hot_city, parent, false), 1);
    }

    @Override
    public final int a() {
        // A null list bean yields zero items instead of a failed call.
        return cityData != null ? cityData.hotCities.size() : 0;
    }

    @Override
    public final long a(int paramInt) {
        // Every item reports the same id, 0.
        return 0L;
    }

    private void bindCity(HotCityViewHolder hotCityViewHolder, int paramInt) {
        // Does nothing for an empty list. Otherwise paramInt must be a valid index into hotCities.
        if (cityData.hotCities.size() != 0) {
            ImageLoader.getInstance().displayImage(cityData.hotCities.get(paramInt).img, hotCityViewHolder.hotCityImage);
            hotCityViewHolder.hotCityName.setText(cityData.hotCities.get(paramInt).cityName);
            hotCityViewHolder.linearLayout.setOnClickListener(new HotCityItemClickListener(this, paramInt));
        }
    }

    public interface OnCityClickListener {
        void onCityClick(int position);
    }

    public class HotCityViewHolder extends ag {

        @Bind(R.id.ll_hot_city)
        LinearLayout linearLayout;
        @Bind(R.id.iv_hot_city)
        ImageView hotCityImage;
        @Bind(R.id.tv_hot_city)
        TextView hotCityName;

        public HotCityViewHolder(View view, int viewType) {
            super(view);
            // 类型为 -1 的视图不绑定子控件
            if (viewType != -1) {
                ButterKnife.bind(this, view);
            }
        }
    }


}

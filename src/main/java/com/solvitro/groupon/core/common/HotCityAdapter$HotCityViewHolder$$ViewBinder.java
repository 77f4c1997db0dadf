/*
 * Binds the three views of a HotCityViewHolder by id from the source view and clears them on
 * unbind. Each lookup passes a field description, which ButterKnife uses when it reports that a
 * required view is missing.
 */
package com.solvitro.groupon.core.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

// generated code

public class HotCityAdapter$HotCityViewHolder$$ViewBinder<T extends HotCityAdapter.HotCityViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_hot_city, "field 'hotCityImage'");
        // castView converts the found view to the holder field's declared type.
        target.hotCityImage = finder.castView(view, R.id.iv_hot_city, "field 'hotCityImage'");
        view = finder.findRequiredView(source, R.id.tv_hot_city, "field 'hotCityName'");
        target.hotCityName = finder.castView(view, R.id.tv_hot_city, "field 'hotCityName'");
        view = finder.findRequiredView(source, R.id.ll_hot_city, "field 'linearLayout'");
        target.linearLayout = finder.castView(view, R.id.ll_hot_city, "field 'linearLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the unbound views.
        target.hotCityImage = null;
        target.hotCityName = null;
        target.linearLayout = null;
    }
}

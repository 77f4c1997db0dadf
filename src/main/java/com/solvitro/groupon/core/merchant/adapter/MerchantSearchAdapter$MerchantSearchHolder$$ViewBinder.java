/*
 * Fills and clears the four fields of a MerchantSearchHolder: the title text, the nested
 * ChildListView, the rl_search_more layout and the bottom text. bind looks up each id in the
 * source view, casts it to the field's type and stores it on the target. unbind nulls the same
 * fields.
 */
package com.solvitro.groupon.core.merchant.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.ui.ChildListView;

public class MerchantSearchAdapter$MerchantSearchHolder$$ViewBinder<T extends MerchantSearchAdapter.MerchantSearchHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_merchant_search_main_title, "field 'mainSearchTitle'");
        target.mainSearchTitle = finder.castView(view, R.id.tv_merchant_search_main_title, "field 'mainSearchTitle'");
        view = finder.findRequiredView(source, R.id.lv_merchant_search_main, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.lv_merchant_search_main, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.rl_search_more, "field 'relativeLayout'");
        target.relativeLayout = finder.castView(view, R.id.rl_search_more, "field 'relativeLayout'");
        view = finder.findRequiredView(source, R.id.tv_merchant_search_bottom, "field 'bottomTextView'");
        target.bottomTextView = finder.castView(view, R.id.tv_merchant_search_bottom, "field 'bottomTextView'");
    }

    @Override
    public void unbind(T target) {
        target.mainSearchTitle = null;
        target.mListView = null;
        target.relativeLayout = null;
        target.bottomTextView = null;
    }
}

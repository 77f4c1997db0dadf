/*
 * Binds the text search row's views by id: the TextView, the LinearLayout and a plain View. It
 * clears them again in unbind.
 */
package com.solvitro.groupon.core.merchant.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class TextViewLinearLayoutAdapter$TextViewHolder$$ViewBinder<T extends TextViewLinearLayoutAdapter.TextViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the id is missing from the
        // layout. castView then checks the view's type against the field.
        view = (View) finder.findRequiredView(source, R.id.tv_merchant_search_adapter, "field 'textView'");
        target.textView = (TextView) finder.castView(view, R.id.tv_merchant_search_adapter, "field 'textView'");
        view = (View) finder.findRequiredView(source, R.id.ll_merchant_search_adapter, "field 'linearLayout'");
        target.linearLayout = (LinearLayout) finder.castView(view, R.id.ll_merchant_search_adapter, "field 'linearLayout'");
        // The third view is stored as a plain View, so it needs no cast.
        target.view = (View) finder.findRequiredView(source, R.id.view_merchant_search_adapter, "field 'view'");
    }

    @Override
    public void unbind(T target) {
        target.textView = null;
        target.linearLayout = null;
        target.view = null;
    }
}

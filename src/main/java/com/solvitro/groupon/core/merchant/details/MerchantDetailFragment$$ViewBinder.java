/*
 * Binds the share selector as a plain View and the bottom toolbar cast to its field type. It
 * routes taps on the back view to the fragment's back method through a debouncing listener. Unbind
 * nulls only the two fields.
 */
package com.solvitro.groupon.core.merchant.details;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class MerchantDetailFragment$$ViewBinder<T extends com.solvitro.groupon.core.merchant.details.MerchantDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mer_detail_top_right_selector, "field 'mShareSelector'");
    target.mShareSelector = view;
    view = finder.findRequiredView(source, R.id.ll_publish_bottom_toolbar, "field 'bottomToolBar'");
    target.bottomToolBar = finder.castView(view, R.id.ll_publish_bottom_toolbar, "field 'bottomToolBar'");
    // The back view is looked up only to attach the click listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.mer_detail_item_back, "method 'back'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mShareSelector = null;
    target.bottomToolBar = null;
  }
}

/*
 * Binds the dish fragment's title bar and list fields from the inflated view, using the same
 * resource ids as the comments screen. Unbind nulls both fields. Unlike the comments binder, no
 * click handler is attached here.
 */
package com.solvitro.groupon.core.merchant.details;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class MerchantDetailDishFragment$$ViewBinder<T extends com.solvitro.groupon.core.merchant.details.MerchantDetailDishFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_mer_comms_titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.id_mer_comms_titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.id_mer_comms_list, "field 'mMerItemComms'");
    target.mMerItemComms = finder.castView(view, R.id.id_mer_comms_list, "field 'mMerItemComms'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.mMerItemComms = null;
  }
}

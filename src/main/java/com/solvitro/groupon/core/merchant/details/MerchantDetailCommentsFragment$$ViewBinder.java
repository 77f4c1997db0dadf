/*
 * Binds the comments fragment's title bar and list fields by resource id from the inflated view.
 * It wires taps on the go-top view to the fragment's onGoTop through a debouncing listener. Unbind
 * nulls the two fields so the fragment stops holding those views.
 */
package com.solvitro.groupon.core.merchant.details;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class MerchantDetailCommentsFragment$$ViewBinder<T extends com.solvitro.groupon.core.merchant.details.MerchantDetailCommentsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup. The quoted description names the target in the error raised when
    // the id is absent, and castView converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.id_mer_comms_titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.id_mer_comms_titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.id_mer_comms_list, "field 'mMerItemComms'");
    target.mMerItemComms = finder.castView(view, R.id.id_mer_comms_list, "field 'mMerItemComms'");
    view = finder.findRequiredView(source, R.id.id_mer_comms_gotop, "method 'onGoTop'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onGoTop();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.mMerItemComms = null;
  }
}

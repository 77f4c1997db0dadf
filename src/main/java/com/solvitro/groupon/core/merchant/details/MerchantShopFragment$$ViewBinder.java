/*
 * Generated view binding for MerchantShopFragment: bind finds the recycler view by id in the
 * source, failing if it is absent, and assigns it to the fragment's field.
 */
package com.solvitro.groupon.core.merchant.details;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class MerchantShopFragment$$ViewBinder<T extends MerchantShopFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mer_shop_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mer_shop_recyclerview, "field 'mRecyclerView'");
  }

  /**
   * Clears the field, so the fragment no longer holds the view.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}

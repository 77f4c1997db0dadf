/*
 * Opens the merchant details screen for an item by passing its merchantId to
 * MerchantDetailsActivity.launch with the adapter's context, keeping no state beyond the item
 * given at construction.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;

import com.solvitro.groupon.core.merchant.details.MerchantDetailsActivity;

final class DiscoverMerchantClickListener implements View.OnClickListener {

  final DiscoverRecyclerViewAdapter adapter;
  final ShareApi.DiscoverItemData item;

  DiscoverMerchantClickListener(DiscoverRecyclerViewAdapter adapter, ShareApi.DiscoverItemData item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override public final void onClick(View view) {
    MerchantDetailsActivity.launch(adapter.context, item.merchantId);
  }
}

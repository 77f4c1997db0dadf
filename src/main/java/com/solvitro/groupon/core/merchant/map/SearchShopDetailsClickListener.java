/*
 * Opens the merchant details screen for the shop bound to a SearchRecyclerAdapter row, passing the
 * shop's merchantId and starting the screen from the adapter's context.
 */
package com.solvitro.groupon.core.merchant.map;

import android.view.View;

import com.solvitro.groupon.common.bean.response.SearchShopData;
import com.solvitro.groupon.core.merchant.details.MerchantDetailsActivity;

final class SearchShopDetailsClickListener implements View.OnClickListener {
    final SearchRecyclerAdapter adapter;
    final SearchShopData shop;

    SearchShopDetailsClickListener(SearchRecyclerAdapter adapter, SearchShopData shop) {
        this.adapter = adapter;
        this.shop = shop;
    }

    @Override
    public final void onClick(View v) {
        // The shop is fixed when the listener is created, so a tap opens the shop that was bound
        // at that time.
        MerchantDetailsActivity.launch(adapter.context, shop.merchantId);
    }
}

/*
 * Opens the merchant details screen for a MapShopRecyclerAdapter row: a tap passes the captured
 * shop's merchantId to MerchantDetailsActivity.launch, using the adapter's context.
 */
package com.solvitro.groupon.core.merchant.map;

import android.view.View;

import com.solvitro.groupon.common.bean.response.SearchShopData;
import com.solvitro.groupon.core.merchant.details.MerchantDetailsActivity;

final class ShopDetailsClickListener implements View.OnClickListener {
    final MapShopRecyclerAdapter adapter;
    final SearchShopData shop;

    ShopDetailsClickListener(MapShopRecyclerAdapter adapter, SearchShopData shop) {
        this.adapter = adapter;
        this.shop = shop;
    }

    @Override
    public final void onClick(View v) {
        MerchantDetailsActivity.launch(adapter.context, shop.merchantId);
    }
}

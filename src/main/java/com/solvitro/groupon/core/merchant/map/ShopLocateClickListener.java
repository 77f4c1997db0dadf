/*
 * On click, parses the shop's lat and lng strings into a map point and asks the adapter's fragment
 * to focus that merchant with its id and verify status. A non-numeric coordinate makes
 * Double.valueOf throw NumberFormatException.
 */
package com.solvitro.groupon.core.merchant.map;

import android.view.View;

import com.amap.api.maps2d.model.LatLng;
import com.solvitro.groupon.common.bean.response.SearchShopData;

final class ShopLocateClickListener implements View.OnClickListener {
    final MapShopRecyclerAdapter target;
    final SearchShopData shop;

    ShopLocateClickListener(MapShopRecyclerAdapter target, SearchShopData shop) {
        this.target = target;
        this.shop = shop;
    }

    @Override
    public final void onClick(View v) {
        LatLng latLng = new LatLng(Double.valueOf(shop.lat), Double.valueOf(shop.lng));
        target.fragment.focusMerchant(shop.merchantId, latLng, shop.verifyStatus);
    }
}

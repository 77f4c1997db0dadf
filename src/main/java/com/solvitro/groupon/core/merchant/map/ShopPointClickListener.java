/*
 * On click, parses the shop's lat and lng strings into a LatLonPoint and passes it to the
 * fragment's drawWalkRoute. A null or non-numeric coordinate makes Double.valueOf throw.
 */
package com.solvitro.groupon.core.merchant.map;

import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.solvitro.groupon.common.bean.response.SearchShopData;

final class ShopPointClickListener implements View.OnClickListener {
    final MapShopRecyclerAdapter target;
    final SearchShopData shop;

    ShopPointClickListener(MapShopRecyclerAdapter target, SearchShopData shop) {
        this.target = target;
        this.shop = shop;
    }

    @Override
    public final void onClick(View v) {
        LatLonPoint latLonType = new LatLonPoint(Double.valueOf(shop.lat), Double.valueOf(shop.lng));
        target.fragment.drawWalkRoute(latLonType);
    }
}

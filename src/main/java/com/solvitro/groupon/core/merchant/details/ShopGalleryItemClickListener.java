/*
 * Handles item clicks on the shop gallery with an empty body, so tapping a picture does nothing
 * beyond keeping a reference to the MerchantShopFragment.
 */
package com.solvitro.groupon.core.merchant.details;

import android.view.View;
import android.widget.AdapterView;

final class ShopGalleryItemClickListener implements AdapterView.OnItemClickListener {
    final MerchantShopFragment fragment;

    ShopGalleryItemClickListener(MerchantShopFragment merchantShopFragment) {
        this.fragment = merchantShopFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}

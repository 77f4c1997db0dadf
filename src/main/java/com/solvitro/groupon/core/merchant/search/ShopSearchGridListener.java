package com.solvitro.groupon.core.merchant.search;

import android.view.View;

import com.solvitro.groupon.core.merchant.adapter.ThreeGridAdapter;

/**
 * Forwards grid item clicks to the fragment through fillSearchText, the same path that text item
 * clicks take.
 */
final class ShopSearchGridListener implements ThreeGridAdapter.OnGridItemClickListener {
    final MerchantShopSearchFragment fragment;

    ShopSearchGridListener(MerchantShopSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View aView) {
        fragment.fillSearchText(aView);
    }
}

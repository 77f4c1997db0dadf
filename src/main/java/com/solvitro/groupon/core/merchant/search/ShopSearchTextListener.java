package com.solvitro.groupon.core.merchant.search;

import android.view.View;

import com.solvitro.groupon.core.merchant.adapter.TextViewLinearLayoutAdapter;

/**
 * Forwards text item clicks to fillSearchText, so they behave exactly like grid item clicks.
 */
final class ShopSearchTextListener implements TextViewLinearLayoutAdapter.OnTextItemClickListener {
    final MerchantShopSearchFragment fragment;

    ShopSearchTextListener(MerchantShopSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View view) {
        fragment.fillSearchText(view);
    }
}

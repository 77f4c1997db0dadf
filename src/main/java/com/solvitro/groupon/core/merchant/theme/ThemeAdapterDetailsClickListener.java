/*
 * Opens the details screen of the merchant captured at construction, using the adapter's context,
 * when the bound view is tapped.
 */
package com.solvitro.groupon.core.merchant.theme;

import android.view.View;

import com.solvitro.groupon.core.merchant.details.MerchantDetailsActivity;

final class ThemeAdapterDetailsClickListener implements View.OnClickListener {
    final ThemeAdpater adapter;
    final ThemeDetail.ThemeMerchant merchant;

    ThemeAdapterDetailsClickListener(ThemeAdpater adapter, ThemeDetail.ThemeMerchant merchant) {
        this.adapter = adapter;
        this.merchant = merchant;
    }

    @Override
    public void onClick(View v) {
            // merchantId is read at click time from the ThemeMerchant held by reference.
            MerchantDetailsActivity.launch(adapter.context, merchant.merchantId);
    }
}

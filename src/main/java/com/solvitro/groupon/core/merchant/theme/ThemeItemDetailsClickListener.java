/*
 * Opens the details screen of one theme merchant when the bound view is tapped, launching from the
 * activity reached through the ThemeItem.
 */
package com.solvitro.groupon.core.merchant.theme;

import android.view.View;

import com.solvitro.groupon.core.merchant.details.MerchantDetailsActivity;

final class ThemeItemDetailsClickListener implements View.OnClickListener {
    final ThemeActivity.ThemeItem item;
    final ThemeDetail.ThemeMerchant merchant;

    ThemeItemDetailsClickListener(ThemeActivity.ThemeItem item, ThemeDetail.ThemeMerchant merchant) {
        this.item = item;
        this.merchant = merchant;
    }

    @Override
    public void onClick(View v) {
        // The item's themeActivity is the launching context, and merchantId is read at click time.
        MerchantDetailsActivity.launch(item.themeActivity, merchant.merchantId);
    }
}

/*
 * Click listener whose onClick does nothing; setting it on a view makes that view clickable, so
 * taps on it end without any action.
 */
package com.solvitro.groupon.core.merchant.category;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    final MerchantCategoryFragment fragment;

    NoOpClickListener(MerchantCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
    }
}

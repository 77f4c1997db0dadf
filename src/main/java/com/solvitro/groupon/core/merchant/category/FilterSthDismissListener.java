/*
 * Resets the filter bar whenever the price filter popup closes, whatever closed it: the dim cover
 * over the list is hidden and the tab is unchecked.
 */
package com.solvitro.groupon.core.merchant.category;

import android.view.View;
import android.widget.PopupWindow;

final class FilterSthDismissListener implements PopupWindow.OnDismissListener {
    final MerchantCategoryFragment fragment;

    FilterSthDismissListener(MerchantCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        fragment.mCategoryCover.setVisibility(View.GONE);
        fragment.mCategoryFilterSth.setChecked(false);
    }
}

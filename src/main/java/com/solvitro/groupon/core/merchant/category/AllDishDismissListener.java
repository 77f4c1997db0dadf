/*
 * Resets the filter bar whenever the all-dish popup closes, whatever closed it: the dim cover over
 * the list is hidden and the tab is unchecked.
 */
package com.solvitro.groupon.core.merchant.category;

import android.view.View;
import android.widget.PopupWindow;

final class AllDishDismissListener implements PopupWindow.OnDismissListener {
    final MerchantCategoryFragment fragment;

    AllDishDismissListener(MerchantCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        fragment.mCategoryCover.setVisibility(View.GONE);
        fragment.mCategoryAllDish.setChecked(false);
    }
}

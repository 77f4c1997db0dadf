/*
 * Resets the filter bar whenever the sort popup closes, whatever closed it: the dim cover over the
 * list is hidden and the tab is unchecked.
 */
package com.solvitro.groupon.core.merchant.category;

import android.view.View;
import android.widget.PopupWindow;

final class IntelSortDismissListener implements PopupWindow.OnDismissListener {
    final MerchantCategoryFragment fragment;

    IntelSortDismissListener(MerchantCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        fragment.mCategoryCover.setVisibility(View.GONE);
        fragment.mCategoryIntelSort.setChecked(false);
    }
}

/*
 * Forwards a category selection to the owning CategoryCmnFilterView's listener and does nothing
 * when that listener is null; the field is read on each call, so it may be assigned after
 * construction.
 */
package com.solvitro.groupon.ui;

import com.solvitro.groupon.common.bean.common.FilterItemData;

final class CategoryFilterListener implements CategoryCmnFilterView.OnCategorySelectListener {
    final CategoryCmnFilterView filterView;

    CategoryFilterListener(CategoryCmnFilterView categoryCmnFilterView) {
        this.filterView = categoryCmnFilterView;
    }

    @Override
    public final void onSelect(FilterItemData filterItemData) {
        if (this.filterView.listener != null) {
            this.filterView.listener.onSelect(filterItemData);
        }
    }
}

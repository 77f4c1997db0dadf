/*
 * Forwards a FilterItemData selection, unchanged, to the owning CategoryRegionFilterView's
 * listener; the field is read on each call, and the call is skipped when it is null.
 */
package com.solvitro.groupon.ui;

import com.solvitro.groupon.common.bean.common.FilterItemData;

final class CategoryRegionFilterListener implements CategoryRegionFilterView.RegionFilterListener {
    private final CategoryRegionFilterView regionFilterView;

    CategoryRegionFilterListener(CategoryRegionFilterView categoryRegionFilterView) {
        this.regionFilterView = categoryRegionFilterView;
    }

    @Override
    public final void onSelect(FilterItemData filterItemData) {
        if (this.regionFilterView.listener != null) {
            this.regionFilterView.listener.onSelect(filterItemData);
        }
    }
}

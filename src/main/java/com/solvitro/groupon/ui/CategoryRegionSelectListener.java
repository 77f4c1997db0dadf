/*
 * Given a primary-list index, reads that item's selected flag from primaryAdapter and passes it to
 * the view's checkedListener if one is set; the index must lie within primaryAdapter.items.
 */
package com.solvitro.groupon.ui;

final class CategoryRegionSelectListener implements CategoryRegionFilterView.OnRegionItemSelectListener {
    private final CategoryRegionFilterView regionFilterView;

    CategoryRegionSelectListener(CategoryRegionFilterView regionFilterView) {
        this.regionFilterView = regionFilterView;
    }

    @Override
    public final void onSelect(int i) {
        if (this.regionFilterView.checkedListener != null) {
            this.regionFilterView.checkedListener.onChecked(this.regionFilterView.primaryAdapter.items.get(i).selected);
        }
    }
}

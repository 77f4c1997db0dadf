/*
 * Receives a tag index, stores the matching priceItems entry as selectedText and the index as
 * selectedIndex, then reports both to the view's listener as unconfirmed.
 */
package com.solvitro.groupon.ui;

final class CategoryPriceFilterListener implements CategoryPriceFilterView.OnPriceTagSelectListener {
    private final CategoryPriceFilterView priceFilterView;

    CategoryPriceFilterListener(CategoryPriceFilterView priceFilterView) {
        this.priceFilterView = priceFilterView;
    }

    @Override
    public final void onSelect(int i) {
        // i must be a valid index into priceItems, and the entry is cast to String, so an entry of
        // any other type throws ClassCastException.
        this.priceFilterView.selectedText = (String) this.priceFilterView.priceItems.get(i);
        this.priceFilterView.selectedIndex = i;
        if (this.priceFilterView.listener != null) {
            this.priceFilterView.listener.onSelect(i, this.priceFilterView.selectedText, false, this.priceFilterView.highlighted);
        }
    }
}

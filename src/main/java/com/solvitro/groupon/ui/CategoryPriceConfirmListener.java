/*
 * Confirm-button handler that reports the price view's current index, text and highlight flag to
 * its listener with the third argument true; the other price listeners pass false.
 */
package com.solvitro.groupon.ui;

import android.view.View;

final class CategoryPriceConfirmListener implements View.OnClickListener {
    private final CategoryPriceFilterView priceFilterView;

    CategoryPriceConfirmListener(CategoryPriceFilterView priceFilterView) {
        this.priceFilterView = priceFilterView;
    }

    @Override
    public final void onClick(View view) {
        if (this.priceFilterView.listener != null) {
            this.priceFilterView.listener.onSelect(this.priceFilterView.selectedIndex, this.priceFilterView.selectedText, true, this.priceFilterView.highlighted);
        }
    }
}

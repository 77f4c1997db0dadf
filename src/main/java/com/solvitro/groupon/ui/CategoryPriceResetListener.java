/*
 * Reset-button handler that returns the price view to its unselected state: the default label
 * text, index -2, highlight off, adapter selection -1 and label colour #333333.
 */
package com.solvitro.groupon.ui;

import android.graphics.Color;
import android.view.View;

final class CategoryPriceResetListener implements View.OnClickListener {
    private final CategoryPriceFilterView priceFilterView;

    CategoryPriceResetListener(CategoryPriceFilterView priceFilterView) {
        this.priceFilterView = priceFilterView;
    }

    @Override
    public final void onClick(View view) {
        // The reset runs only while a listener is attached; with no listener the click changes
        // nothing. The listener itself is never called here.
        if (this.priceFilterView.listener != null) {
            this.priceFilterView.selectedText = "筛选";
            // -2 is the same index CategoryPriceToggleListener writes when the text still equals
            // the default label, while the adapter is given -1 separately.
            this.priceFilterView.selectedIndex = -2;
            this.priceFilterView.highlighted = false;
            this.priceFilterView.adapter.setSelectedIndex(-1);
            this.priceFilterView.priceLabel.setTextColor(Color.parseColor("#333333"));
            this.priceFilterView.adapter.notifyDataSetChanged();
        }
    }
}

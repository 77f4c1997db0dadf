/*
 * Click handler that flips the price view's highlight state and label colour, then, if a listener
 * is attached, reports the current selection as unconfirmed unless the text still equals the
 * default label.
 */
package com.solvitro.groupon.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.solvitro.customer.R;

final class CategoryPriceToggleListener implements View.OnClickListener {
    private final CategoryPriceFilterView priceFilterView;
    private final Context context;

    CategoryPriceToggleListener(CategoryPriceFilterView priceFilterView, Context context) {
        this.priceFilterView = priceFilterView;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // Each click flips the state: a highlighted label goes back to #333333 with the flag
        // false, and otherwise it takes the app main colour with the flag true.
        if (this.priceFilterView.highlighted) {
            this.priceFilterView.priceLabel.setTextColor(Color.parseColor("#333333"));
            this.priceFilterView.highlighted = false;
        } else {
            this.priceFilterView.priceLabel.setTextColor(this.context.getResources().getColor(R.color.color_app_main));
            this.priceFilterView.highlighted = true;
        }
        if (this.priceFilterView.listener != null) {
            // When selectedText still equals the default label, no price has been chosen, so the
            // listener is skipped and the index is set to -2, the same value the reset handler
            // uses.
            if (!this.priceFilterView.selectedText.equals("筛选")) {
                this.priceFilterView.listener.onSelect(this.priceFilterView.selectedIndex, this.priceFilterView.selectedText, false, this.priceFilterView.highlighted);
            } else {
                this.priceFilterView.selectedIndex = -2;
            }
        }
    }
}

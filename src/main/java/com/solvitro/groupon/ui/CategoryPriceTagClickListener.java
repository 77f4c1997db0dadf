/*
 * Click handler shared by the price tags. Each tag view's tag holds its Integer index, which
 * becomes selectedTag, is applied through selectTag and is then sent to the adapter listener.
 */
package com.solvitro.groupon.ui;

import android.view.View;

final class CategoryPriceTagClickListener implements View.OnClickListener {
    private final CategoryPriceFilterView.PriceTagAdapter adapter;

    CategoryPriceTagClickListener(CategoryPriceFilterView.PriceTagAdapter priceTagAdapter) {
        this.adapter = priceTagAdapter;
    }

    @Override
    public final void onClick(View view) {
        // The view's tag must be an Integer, or the cast throws.
        this.adapter.selectedTag = (Integer) view.getTag();
        this.adapter.selectTag(this.adapter.selectedTag);
        if (this.adapter.listener != null) {
            this.adapter.listener.onSelect(this.adapter.selectedTag);
        }
    }
}

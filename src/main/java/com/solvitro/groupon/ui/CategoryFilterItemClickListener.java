/*
 * Click handler bound to one row position of a CategoryAdapter; it moves the single selection to
 * that row, reports the row to the adapter's listener if one is set, and then redraws the list.
 */
package com.solvitro.groupon.ui;

import android.view.View;

final class CategoryFilterItemClickListener implements View.OnClickListener {
    private final CategoryCmnFilterView.CategoryAdapter adapter;
    private final int position;

    CategoryFilterItemClickListener(CategoryCmnFilterView.CategoryAdapter categoryAdapter, int i) {
        this.adapter = categoryAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // selectedItem is null before the first selection; once it is set, its flag is cleared
        // here so the old row stops showing as selected.
        if (this.adapter.selectedItem != null) {
            this.adapter.selectedItem.selected = false;
        }
        this.adapter.items.get(this.position).selected = true;
        this.adapter.selectedItem = this.adapter.items.get(this.position);
        if (this.adapter.listener != null) {
            this.adapter.listener.onSelect(this.adapter.items.get(this.position));
        }
        this.adapter.notifyDataSetChanged();
    }
}

/*
 * Click handler for one row of a two-mode region adapter. In mode 0 it moves the selected flag
 * within the primary list by index and reports the position; in any other mode it moves the flag
 * within the secondary list by object and reports the item.
 */
package com.solvitro.groupon.ui;

import android.view.View;

final class CategoryRegionItemClickListener implements View.OnClickListener {
    private final CategoryRegionFilterView.RegionAdapter adapter;
    private final int position;

    CategoryRegionItemClickListener(CategoryRegionFilterView.RegionAdapter regionAdapter, int i) {
        this.adapter = regionAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 finds the previous row by index, so selectedPrimaryIndex must already be a valid
        // index into primaryHolder.items before the first click.
        if (this.adapter.mode == 0) {
            this.adapter.primaryHolder.items.get(this.adapter.selectedPrimaryIndex).selected = false;
            this.adapter.primaryHolder.items.get(this.position).selected = true;
            this.adapter.selectedPrimaryIndex = this.position;
        } else {
            // selectedSecondary is null until the first secondary selection, so clearing the old
            // flag is guarded.
            if (this.adapter.selectedSecondary != null) {
                this.adapter.selectedSecondary.selected = false;
            }
            this.adapter.secondaryItems.get(this.position).selected = true;
            this.adapter.selectedSecondary = this.adapter.secondaryItems.get(this.position);
        }
        // Mode 1 reports the chosen item to listener; any other mode reports the position to
        // positionListener. Either call is skipped when its listener is null.
        if (this.adapter.mode == 1) {
            if (this.adapter.listener != null) {
                this.adapter.listener.onSelect(this.adapter.secondaryItems.get(this.position));
            }
        } else if (this.adapter.positionListener != null) {
            this.adapter.positionListener.onSelect(this.position);
        }
        this.adapter.notifyDataSetChanged();
    }
}

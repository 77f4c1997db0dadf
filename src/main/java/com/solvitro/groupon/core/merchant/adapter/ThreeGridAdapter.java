/*
 * Shows the hot search terms from a HotSearchData as grid cells, one cell per term. Each bound
 * title gets a ThreeGridClickListener carrying its index, which can reach the item click listener
 * stored here. Replacing the data through setGridData redraws the grid.
 */
package com.solvitro.groupon.core.merchant.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.bean.response.HotSearchData;

public final class ThreeGridAdapter extends RecyclerView.Adapter {
    /**
     * Package-visible so the per-cell click listener can reach it. It may be null until
     * setItemClickListener is called.
     */
    OnGridItemClickListener itemClickListener;
    private HotSearchData gridData;

    private void bindItem(final GridViewHolder gridViewHolder, final int n) {
        // The bounds check leaves a cell untouched if its position is past the end of the current
        // term list.
        if (n < this.gridData.hotSearchs.size()) {
            gridViewHolder.title.setText(this.gridData.hotSearchs.get(n));
            gridViewHolder.title.setOnClickListener(new ThreeGridClickListener(this, n));
        }
    }

    @Override
    public final int getItemCount() {
        // Null data gives zero rows, so the grid is empty until setGridData provides terms.
        if (this.gridData != null) {
            return this.gridData.hotSearchs.size();
        }
        return 0;
    }

    public final void setItemClickListener(final OnGridItemClickListener onGridItemClickListener) {
        this.itemClickListener = onGridItemClickListener;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        this.bindItem((GridViewHolder) viewHolder, n);
    }

    public ThreeGridAdapter(final HotSearchData gridData) {
        this.gridData = gridData;
    }

    /**
     * Swaps in the new terms and redraws every cell, since a full data set change is reported.
     */
    public final void setGridData(final HotSearchData gridData) {
        this.gridData = gridData;
        this.notifyDataSetChanged();
    }

    private GridViewHolder createViewHolder(final ViewGroup viewGroup) {
        return new GridViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_three_grid_adapter, viewGroup, false));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        return this.createViewHolder(viewGroup);
    }

    public interface OnGridItemClickListener {
        void onItemClick(final View p0);
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        @Bind({R.id.tv_three_grid_item})
        TextView title;

        public GridViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

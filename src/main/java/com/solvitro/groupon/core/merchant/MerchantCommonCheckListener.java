/*
 * Toggles one row's membership in the adapter's shared selectedPositions collection, where rows
 * are keyed by their position as a decimal string such as "4".
 */
package com.solvitro.groupon.core.merchant;

import android.view.View;

final class MerchantCommonCheckListener implements View.OnClickListener {
    final MerchantCommonListAdapter adapter;
    final int position;
    final MerchantCommonListAdapter.MerchItemViewHolder holder;

    MerchantCommonCheckListener(MerchantCommonListAdapter adapter, int position, MerchantCommonListAdapter.MerchItemViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // The check box is set to checked only when the position is added; the removal branch does
        // not touch the box.
        if (adapter.selectedPositions.contains(position + "")) {
            adapter.selectedPositions.remove(position + "");
        } else {
            holder.mCheckBox.setChecked(true);
            adapter.selectedPositions.add(position + "");
        }
    }
}

/*
 * Handles a click on a merchant row in two ways. When the adapter's selectMode is on, it toggles
 * the row's check box and keeps the adapter's selectedPositions in step, using the position as a
 * string key such as "2". When selectMode is off, it opens the merchant details screen for
 * item.merchantId.
 */
package com.solvitro.groupon.core.merchant;

import android.view.View;

import com.solvitro.groupon.common.bean.response.MerchantItemData;
import com.solvitro.groupon.core.merchant.details.MerchantDetailsActivity;

final class MerchantCommonItemClickListener implements View.OnClickListener {
    final MerchantCommonListAdapter adapter;
    final MerchantCommonListAdapter.MerchItemViewHolder holder;
    final int position;
    final MerchantItemData item;

    MerchantCommonItemClickListener(MerchantCommonListAdapter adapter, MerchantCommonListAdapter.MerchItemViewHolder holder, int position, MerchantItemData item) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // selectMode is read at click time, not when the listener is created, so switching modes
        // takes effect on rows that are already bound.
        if (adapter.selectMode) {
            // The check box state, not selectedPositions, decides whether this click selects the
            // row or clears it.
            if (holder.mCheckBox.isChecked()) {
                holder.mCheckBox.setChecked(false);
                if (adapter.selectedPositions.contains(position + "")) {
                    adapter.selectedPositions.remove(position + "");
                }
            } else {
                holder.mCheckBox.setChecked(true);
                adapter.selectedPositions.add(position + "");
            }
        } else {
            // Uses the adapter's context, so that context must be set before any row is clicked.
            MerchantDetailsActivity.launch(adapter.context, item.merchantId);
        }
    }
}

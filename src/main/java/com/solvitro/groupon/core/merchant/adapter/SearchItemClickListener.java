/*
 * Reports a tap on a section row to the adapter's item click listener, passing the row's position.
 * When no listener is set, the tap does nothing.
 */
package com.solvitro.groupon.core.merchant.adapter;

import android.view.View;

final class SearchItemClickListener implements View.OnClickListener {
    final MerchantSearchAdapter adapter;
    final int position;

    SearchItemClickListener(final MerchantSearchAdapter adapter, final int n) {
        this.adapter = adapter;
        this.position = n;
    }

    @Override
    public final void onClick(final View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onSectionClick(position);
        }
    }
}

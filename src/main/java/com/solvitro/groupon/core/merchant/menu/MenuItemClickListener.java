/*
 * Per-cell click handler created on each bind of MerchantMenuRecyclerAdapter. It looks up the
 * category at its stored position and forwards it to the adapter's OnCategoryClickListener.
 */
package com.solvitro.groupon.core.merchant.menu;

import android.view.View;

final class MenuItemClickListener implements View.OnClickListener {
    final MerchantMenuRecyclerAdapter adapter;
    final int position;

    MenuItemClickListener(MerchantMenuRecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // If no listener has been set, the tap is ignored.
        if (this.adapter.listener != null) {
            this.adapter.listener.onCategoryClick(this.adapter.categories.get(position));
        }
    }
}

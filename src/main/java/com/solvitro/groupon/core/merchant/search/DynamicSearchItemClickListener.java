package com.solvitro.groupon.core.merchant.search;

import android.view.View;

import com.solvitro.groupon.core.merchant.adapter.TextViewLinearLayoutAdapter;

/**
 * Forwards item clicks from the text list to the fragment's fillSearchText and keeps a reference to
 * the fragment.
 */
final class DynamicSearchItemClickListener implements TextViewLinearLayoutAdapter.OnTextItemClickListener {
    final MerchantDynamicSearchFragment fragment;

    DynamicSearchItemClickListener(MerchantDynamicSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View view) {
        fragment.fillSearchText(view);
    }
}

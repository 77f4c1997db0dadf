package com.solvitro.groupon.core.merchant.search;

import android.view.View;

import com.solvitro.groupon.core.merchant.adapter.TextViewLinearLayoutAdapter;

/**
 * Forwards item clicks from the text list to the fragment's fillSearchText and keeps a reference to
 * the fragment.
 */
final class NewsSearchItemClickListener implements TextViewLinearLayoutAdapter.OnTextItemClickListener {
    final MerchantNewsSearchFragment fragment;

    NewsSearchItemClickListener(MerchantNewsSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View view) {
        fragment.fillSearchText(view);
    }
}

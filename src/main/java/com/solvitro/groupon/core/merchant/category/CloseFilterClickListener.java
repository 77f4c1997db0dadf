/*
 * Hides the fragment's map notice view on click. The activity's back handling also hides this view
 * while it is showing.
 */
package com.solvitro.groupon.core.merchant.category;

import android.view.View;

final class CloseFilterClickListener implements View.OnClickListener {
    final MerchantCategoryFragment fragment;

    CloseFilterClickListener(MerchantCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.mapNoticeView.setVisibility(View.GONE);
    }
}

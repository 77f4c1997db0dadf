/*
 * Keeps the banner's page indicator in step with the selected banner item.
 */
package com.solvitro.groupon.core.information;

import android.view.View;
import android.widget.AdapterView;

final class InformationFragmentItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final InformationFragment fragment;

    InformationFragmentItemSelectedListener(InformationFragment paramInformationFragment) {
        this.fragment = paramInformationFragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // Uses the same wrap as the click listener: with 4 items, position 9 lights indicator 9 %
        // 4 = 1.
        if (paramInt >= this.fragment.bannerItems.size()) {
            paramInt %= this.fragment.bannerItems.size();
        }
        this.fragment.pageGuide.setCurrentPage(paramInt);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> paramAdapterView) {
    }
}

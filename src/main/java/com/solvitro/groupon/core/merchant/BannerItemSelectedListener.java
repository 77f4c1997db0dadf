/*
 * Keeps the page indicator in step with the banner by mapping each selected position onto the
 * activities list and marking that page as current.
 */
package com.solvitro.groupon.core.merchant;

import android.view.View;
import android.widget.AdapterView;

final class BannerItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final MerchantFragment fragment;

    BannerItemSelectedListener(MerchantFragment merchantPageFragment) {
        super();
        this.fragment = merchantPageFragment;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int index;
        // This is the same wrap the click listener uses: with 4 activities, position 9 selects
        // page 1.
        if (position < fragment.activitiesAdapter.activities.size())
            index = position;
        else
            index = position % fragment.activitiesAdapter.activities.size();
        fragment.pageGuide.setCurrentPage(index);
    }

    /**
     * Left empty, so the indicator keeps its last page.
     */
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

package com.solvitro.groupon.core.merchant;

import android.view.View;
import android.widget.AdapterView;

final class BannerItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final MerchantFragment fragment;

    BannerItemSelectedListener(MerchantFragment merchantPageFragment) {
        super();
        this.fragment = merchantPageFragment;
    }

    /**
     * Positions past the item count wrap by modulo, e.g. position 7 of 5 items selects indicator
     * 2. Items must be non-empty.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int index;
        if (position < fragment.bannerAdapter.items.size())
            index = position;
        else
            index = position % fragment.bannerAdapter.items.size();
        fragment.bannerIndicator.select(index);
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }
}

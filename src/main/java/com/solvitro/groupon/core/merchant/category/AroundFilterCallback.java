/*
 * Applies a choice from the region popup. The popup closes, the tab shows the region name, and the
 * merchant list is reloaded as a refresh with the new region id.
 */
package com.solvitro.groupon.core.merchant.category;

import android.widget.PopupWindow;

import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.bean.common.FilterItemData;
import com.solvitro.groupon.ui.CategoryRegionFilterView;

/**
 * 筛选周边
 */
final class AroundFilterCallback implements CategoryRegionFilterView.RegionFilterListener {
    final MerchantCategoryFragment fragment;
    final PopupWindow popup;

    AroundFilterCallback(MerchantCategoryFragment fragment, PopupWindow popup) {
        this.fragment = fragment;
        this.popup = popup;
    }

    @Override
    public final void onSelect(FilterItemData filterItemData) {
        popup.dismiss();
        fragment.mCategoryAround.setText(filterItemData.name);
        // Set before loadMerchants below, so the new id is in place when the reload starts.
        fragment.regionId = filterItemData.id;

        // True marks this load as a refresh, unlike the load-more path, which clears the flag
        // before loading.
        fragment.refreshing = true;
        fragment.loadMerchants();
        fragment.showState(BaseFragment.FragmentState.LOADING);
    }
}

/*
 * Applies a choice from the smart-sort popup. The popup closes, the new sort id is stored, and the
 * merchant list is reloaded as a refresh while the loading state shows.
 */
package com.solvitro.groupon.core.merchant.category;

import android.widget.PopupWindow;

import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.bean.common.FilterItemData;
import com.solvitro.groupon.ui.CategoryCmnFilterView;

/**
 * 智能排序
 */
final class IntelSortFilterCallback implements CategoryCmnFilterView.OnCategorySelectListener {
    final MerchantCategoryFragment fragment;
    final PopupWindow popup;

    IntelSortFilterCallback(MerchantCategoryFragment fragment, PopupWindow popup) {
        this.fragment = fragment;
        this.popup = popup;
    }

    @Override
    public final void onSelect(FilterItemData item) {
        popup.dismiss();

        // Stored before loadMerchants below, so the new sort id is in place when the reload
        // starts.
        fragment.sortId = item.id;

        fragment.refreshing = true;
        fragment.loadMerchants();
        fragment.showState(BaseFragment.FragmentState.LOADING);

        // The tab label changes only after the reload has been started, unlike the category tab,
        // which is relabelled first.
        fragment.mCategoryIntelSort.setText(item.name);
    }
}

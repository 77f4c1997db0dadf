/*
 * Applies a choice from the all-dish category popup. The tab shows the chosen name, the popup
 * closes, and the merchant list is reloaded as a refresh with the new category id.
 */
package com.solvitro.groupon.core.merchant.category;

import android.widget.PopupWindow;

import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.bean.common.FilterItemData;
import com.solvitro.groupon.ui.CategoryCmnFilterView;

/**
 * 筛选全部菜式
 */
final class AllDishFilterCallback implements CategoryCmnFilterView.OnCategorySelectListener {
    final MerchantCategoryFragment fragment;
    final PopupWindow popup;

    AllDishFilterCallback(MerchantCategoryFragment fragment, PopupWindow popup) {
        this.fragment = fragment;
        this.popup = popup;
    }

    @Override
    public final void onSelect(FilterItemData item) {
        fragment.mCategoryAllDish.setText(item.name);
        popup.dismiss();
        // Set before loadMerchants below, so the new id is in place when the reload starts.
        fragment.categoryId = item.id;

        // True marks this load as a refresh, unlike the load-more path, which clears the flag
        // first.
        fragment.refreshing = true;
        fragment.loadMerchants();
        fragment.showState(BaseFragment.FragmentState.LOADING);
    }
}

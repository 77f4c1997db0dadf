/*
 * Turns reports from the price popup into the fragment's filter state. type picks an average price
 * band, checked sets the activity filter, and dismiss closes the popup and reloads the list.
 */
package com.solvitro.groupon.core.merchant.category;

import android.widget.PopupWindow;

import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.ui.CategoryPriceFilterView;

/**
 * 筛选价格
 */
final class PriceFilterCallback implements CategoryPriceFilterView.PriceFilterListener {
    final MerchantCategoryFragment fragment;
    final PopupWindow popup;

    PriceFilterCallback(MerchantCategoryFragment fragment, PopupWindow popup) {
        this.fragment = fragment;
        this.popup = popup;
    }

    @Override
    public final void onSelect(int type, String value, boolean dismiss, boolean checked) {
        // Bands are stored as text bounds, e.g. type 1 sets 50 and 100. Types -2 and 4 both use -1
        // as the upper value, -1 only relabels the tab, and any other type keeps the current band.
        switch (type) {
            case -2:
                fragment.avgPriceX = "0";
                fragment.avgPriceY = "-1";
                break;
            case -1:
                fragment.mCategoryFilterSth.setText(value);
                break;
            case 0:
                fragment.avgPriceX = "0";
                fragment.avgPriceY = "50";
                break;
            case 1:
                fragment.avgPriceX = "50";
                fragment.avgPriceY = "100";
                break;
            case 2:
                fragment.avgPriceX = "100";
                fragment.avgPriceY = "200";
                break;
            case 3:
                fragment.avgPriceX = "200";
                fragment.avgPriceY = "500";
                break;
            case 4:
                fragment.avgPriceX = "500";
                fragment.avgPriceY = "-1";
                break;
        }

        // Both activity fields are rewritten on every call, so each report must carry the current
        // checkbox state.
        if (checked) {
            fragment.activityFilter = 1;
            fragment.activityChecked = true;
        } else {
            fragment.activityFilter = 0;
            fragment.activityChecked = false;
        }

        if (dismiss) {
            popup.dismiss();
            // Type -1 closes the popup without reloading, so the list stays as it was.
            if (type != -1) {
                fragment.refreshing = true;
                fragment.loadMerchants();
                fragment.showState(BaseFragment.FragmentState.LOADING);
            }
            // The label is set from value after the reload has started; for type -1 it was already
            // set by the switch.
            fragment.mCategoryFilterSth.setText(value);
        }
    }
}

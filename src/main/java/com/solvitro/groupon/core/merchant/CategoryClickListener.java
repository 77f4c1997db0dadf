/*
 * Opens the category screen for the one category bound to this listener, then records that
 * category's name as a user action.
 */
package com.solvitro.groupon.core.merchant;

import android.view.View;

import com.solvitro.groupon.base.UserActionTracker;
import com.solvitro.groupon.common.bean.common.CategoryData;
import com.solvitro.groupon.core.merchant.category.MerchantCategoryActivity;

final class CategoryClickListener implements View.OnClickListener {

    final CategoryData data;

    final MerchatCategoryRecyclerAdpater adapter;

    CategoryClickListener(MerchatCategoryRecyclerAdpater merchantCategoryRecyclerAdpater, CategoryData data) {
        this.adapter = merchantCategoryRecyclerAdpater;
        this.data = data;
    }

    public void onClick(View view) {
        // The category is fixed when the listener is built, so each item needs its own listener.
        MerchantCategoryActivity.start(adapter.context, data);
        UserActionTracker.getInstance().trackAction(data.categoryName);
    }
}

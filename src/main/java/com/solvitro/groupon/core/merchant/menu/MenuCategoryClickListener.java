/*
 * Category callback that MerchantMenuFragment installs on its grid adapter: a tapped category is
 * handed to MerchantCategoryActivity.start together with the fragment's host activity.
 */
package com.solvitro.groupon.core.merchant.menu;

import com.solvitro.groupon.common.bean.common.CategoryData;
import com.solvitro.groupon.core.merchant.category.MerchantCategoryActivity;

final class MenuCategoryClickListener implements MerchantMenuRecyclerAdapter.OnCategoryClickListener {
    final MerchantMenuFragment fragment;

    MenuCategoryClickListener(MerchantMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCategoryClick(CategoryData category) {
        MerchantCategoryActivity.start(this.fragment.getActivity(), category);
    }
}

/*
 * When the bottom toolbar's comment action fires, scrolls the detail fragment's view pager to page
 * index 2 with smooth scrolling.
 */
package com.solvitro.groupon.core.merchant.details;

import com.solvitro.groupon.ui.BottomToolBar;

final class ToolBarTabListener implements BottomToolBar.CommentClickListener {
    final MerchantDetailFragment fragment;

    ToolBarTabListener(MerchantDetailFragment merchantDetailFragment) {
        this.fragment = merchantDetailFragment;
    }

    @Override
    public final void onAction() {
        fragment.viewPager.setCurrentItem(2, true);
    }
}

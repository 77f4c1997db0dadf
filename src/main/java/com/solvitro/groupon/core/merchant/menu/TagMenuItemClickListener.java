/*
 * Handles a tap on a tag cell: it reads the tag at its stored position from the owning fragment's
 * tags list and starts MerchantCategoryActivity with it from the fragment's host activity.
 */
package com.solvitro.groupon.core.merchant.menu;

import android.view.View;

import com.solvitro.groupon.core.merchant.category.MerchantCategoryActivity;

final class TagMenuItemClickListener implements View.OnClickListener {
    final MerchantTagsFragment.MenuRecyclerAdapter adapter;
    final int position;

    TagMenuItemClickListener(MerchantTagsFragment.MenuRecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The position is fixed at bind time, so the tag used is whatever is at that index of tags
        // when the tap arrives.
        MerchantCategoryActivity.start(this.adapter.fragment.getActivity(), this.adapter.fragment.tags.get(position));
    }
}

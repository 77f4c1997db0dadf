/*
 * Binds the fragment's single recycler view field from its inflated layout and clears it on
 * unbind. The field name in quotes is what the finder reports if the id is missing from the
 * layout.
 */
package com.solvitro.groupon.core.merchant.details;

import android.view.View;

import com.solvitro.customer.R;

// ButterKnife-generated ViewBinder for MerchantInformationFragment.
public class MerchantInformationFragment$$ViewBinder<T extends MerchantInformationFragment>
        implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // @Bind(R.id.mer_detail_information_recyclerview)
        view = finder.findRequiredView(source, R.id.mer_detail_information_recyclerview, "field 'mInforRecyclerView'");
        target.mInforRecyclerView = finder.castView(view, R.id.mer_detail_information_recyclerview, "field 'mInforRecyclerView'");

    }

    @Override
    public void unbind(T target) {
        // After this runs the fragment must not touch mInforRecyclerView until bind is called
        // again.
        target.mInforRecyclerView = null;
    }
}

/*
 * Closes the whole hosting activity when clicked, not just the dish fragment.
 */
package com.solvitro.groupon.core.merchant.details;

import android.view.View;

final class DishFragmentCloseListener implements View.OnClickListener {
    final MerchantDetailDishFragment fragment;

    DishFragmentCloseListener(MerchantDetailDishFragment merchantDetailDishFragment) {
        this.fragment = merchantDetailDishFragment;
    }

    @Override
    public final void onClick(View view) {
        // getActivity() returns null once the fragment is detached, so this needs the fragment to
        // still be attached when the click arrives.
        fragment.getActivity().finish();
    }
}

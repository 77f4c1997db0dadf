/*
 * Hides the fragment's notify view on click, using GONE so the view no longer takes up layout
 * space.
 */
package com.solvitro.groupon.core.merchant;

import android.view.View;

final class HideViewClickListener implements View.OnClickListener {

    final MerchantFragment fragment;

    HideViewClickListener(MerchantFragment merchantPageFragment) {
        this.fragment = merchantPageFragment;
    }

    public void onClick(View v) {
        fragment.notifyView.setVisibility(View.GONE);
    }
}

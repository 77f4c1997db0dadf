/*
 * Takes clicks and does nothing with them, so a view that has this listener consumes the tap with
 * no action following.
 */
package com.solvitro.groupon.core.merchant;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {

    final MerchantFragment fragment;

    NoOpClickListener(MerchantFragment merchantPageFragment) {
        this.fragment = merchantPageFragment;
    }

    @Override
    public void onClick(View v) {

    }
}

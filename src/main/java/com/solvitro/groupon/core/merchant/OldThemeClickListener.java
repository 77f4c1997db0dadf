/*
 * Opens the old theme screen from the fragment's header and records a fixed tracking label.
 */
package com.solvitro.groupon.core.merchant;

import android.content.Intent;
import android.view.View;

import com.solvitro.groupon.base.UserActionTracker;
import com.solvitro.groupon.core.merchant.activities.MerchantOldThemeActivity;

final class OldThemeClickListener implements View.OnClickListener {

    final MerchantFragment.HeaderViewHolder holder;
    final MerchantFragment fragment;

    OldThemeClickListener(MerchantFragment.HeaderViewHolder headerViewHolder, MerchantFragment merchantPageFragment) {
        this.holder = headerViewHolder;
        this.fragment = merchantPageFragment;
    }

    public void onClick(View view) {
        // The launch goes through the holder's fragment, not this listener's fragment field. That
        // fragment must be attached to an activity when the click happens.
        Intent i = new Intent(holder.fragment.getActivity(), MerchantOldThemeActivity.class);
        holder.fragment.startActivity(i);
        UserActionTracker.getInstance().trackAction("美食主题");
    }
}

/*
 * Feeds the picture pager one MerchantPictureItemFragment per entry of the dialog's goodsList.
 * Each fragment gets its position and the dialog's saved screen location.
 */
package com.solvitro.groupon.core.merchant.details;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

final class PictureViewPagerAdapter extends FragmentStatePagerAdapter {
    final MerchantPictureViewDialogFragment dialog;

    PictureViewPagerAdapter(MerchantPictureViewDialogFragment merchantPictureViewDialogFragment, FragmentManager fudim) {
        super(fudim);
        this.dialog = merchantPictureViewDialogFragment;
    }

    @Override
    public final Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putInt("user_arg_position", position);

        // Only the first fragment built for currentIndex gets stute 1, because firstLaunch is
        // cleared here; a fragment rebuilt later for that page goes without it.
        if (position == (dialog.currentIndex) && dialog.firstLaunch) {
            args.putInt("stute", 1);
            dialog.firstLaunch = false;
        }

        args.putIntArray("location", dialog.location);
        Fragment fragment = new MerchantPictureItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final int getCount() {
        return dialog.goodsList.size();
    }
}

/*
 * Keeps the banner dots and fragment.bannerIndex in step with the page the user lands on.
 * CreditsMallHandler reads bannerIndex when it moves the pager.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final CreditsMallFragment fragment;

    PageChangeListener(final CreditsMallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(final int arg0) {

    }

    @Override
    public final void onPageScrolled(final int arg0, final float arg1, final int arg2) {
    }

    @Override
    public final void onPageSelected(final int position) {
        // dotGroup needs a child for every page, or getChildAt returns null.
        fragment.dotGroup.check(fragment.dotGroup.getChildAt(position).getId());
        fragment.bannerIndex = position;
    }

}

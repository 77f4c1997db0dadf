/*
 * Replays the guide's entry animations whenever a page becomes selected, using the fragment's
 * prebuilt page views. The scroll callbacks do nothing.
 */
package com.solvitro.groupon.core.common;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.solvitro.customer.R;

final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideFragment fragment;

    GuidePageChangeListener(GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        // The position indexes detailViews directly, so the array needs a view for every page the
        // adapter reports, each containing both image ids.
        ImageView appImage = (ImageView)this.fragment.detailViews[position].findViewById(R.id.guide_detail_app_image);
        ImageView titleImage = (ImageView)this.fragment.detailViews[position].findViewById(R.id.guide_detail_title_image);
        GuideFragment.animateAppImage(appImage);
        GuideFragment.animateTitleImage(titleImage);
    }
}
